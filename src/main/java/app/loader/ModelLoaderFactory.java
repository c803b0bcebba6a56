/*
 * Builds a ModelLoader from Glide's MultiModelLoaderFactory.
 */
package app.loader;

public interface ModelLoaderFactory {

    ModelLoader build(com.bumptech.glide.load.model.MultiModelLoaderFactory multiFactory);
}
