/*
 * Wraps the given list of models, storing the same reference.
 */
package app.loader;

import java.util.List;

public final class ModelLoaders {

    public final List models;

    public ModelLoaders(List models) {
        this.models = models;
    }
}
