/*
 * Adapts java.net.URL models to a GlideUrl loader: canHandle accepts only URL instances, and
 * buildLoadData wraps the URL in a GlideUrl, hands it to that loader, and repackages its key and
 * fetcher.
 */
package app.loader;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;

import java.net.URL;

/** Loads a java.net.URL model through the GlideUrl stream loader it is given. */
public final class UrlModelLoader implements ModelLoader {
    public final com.bumptech.glide.load.model.ModelLoader glideUrlLoader;

    public UrlModelLoader(com.bumptech.glide.load.model.ModelLoader glideUrlLoader) {
        this.glideUrlLoader = glideUrlLoader;
    }

    @Override
    public boolean canHandle(Object model) {
        return model instanceof URL;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        com.bumptech.glide.load.model.ModelLoader.LoadData loadData =
                glideUrlLoader.buildLoadData(new GlideUrl((URL) model), width, height, options);
        // When the GlideUrl loader gives no load data, this loader gives none either.
        return loadData == null ? null : new LoadData(loadData.sourceKey, loadData.fetcher);
    }
}
