package app.loader;

import android.net.Uri;
import android.text.TextUtils;

import com.bumptech.glide.load.Options;

import java.io.File;

/**
 * Loads a String model (a Uri, or a file path) through the Uri loader it is given; a text that
 * names no Uri that loader takes gives no load.
 */
public final class StreamModelLoader implements ModelLoader {
    public final com.bumptech.glide.load.model.ModelLoader uriLoader;
    public final int kind;

    public StreamModelLoader(com.bumptech.glide.load.model.ModelLoader uriLoader, int kind) {
        this.uriLoader = uriLoader;
        this.kind = kind;
    }

    @Override
    public boolean canHandle(Object model) {
        return model instanceof String;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = parseUri((String) model);
        if (uri == null || !uriLoader.handles(uri)) {
            return null;
        }
        com.bumptech.glide.load.model.ModelLoader.LoadData loadData = uriLoader.buildLoadData(uri, width, height, options);
        return loadData == null ? null : new LoadData(loadData.sourceKey, loadData.fetcher);
    }

    private static Uri parseUri(String model) {
        if (TextUtils.isEmpty(model)) {
            return null;
        }
        if (model.charAt(0) == '/') {
            return Uri.fromFile(new File(model));
        }
        Uri uri = Uri.parse(model);
        return uri.getScheme() == null ? Uri.fromFile(new File(model)) : uri;
    }
}
