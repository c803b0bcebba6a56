/*
 * A loader that declines every model: canHandle is always false and buildLoadData returns null, so
 * it never gives a load.
 */
package app.loader;

import com.bumptech.glide.load.Options;

/** Takes no model and loads nothing. */
public final class EmptyModelLoader implements ModelLoader {
    public final int kind;

    public EmptyModelLoader(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean canHandle(Object model) {
        return false;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        return null;
    }
}
