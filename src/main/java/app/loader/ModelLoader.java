/*
 * Decides whether a model is accepted and builds the LoadData that fetches it.
 */
package app.loader;

import com.bumptech.glide.load.Options;

public interface ModelLoader {

    boolean canHandle(Object uri);

    LoadData buildLoadData(Object uri, int width, int height, Options options);
}
