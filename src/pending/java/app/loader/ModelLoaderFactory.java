package app.loader;

public interface ModelLoaderFactory {

    /**
     * Builds one ModelLoader from the SupportDatabase it is given.
     */
    ModelLoader build(SupportDatabase multiFactory);
}
