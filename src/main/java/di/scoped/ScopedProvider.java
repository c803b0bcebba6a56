package di.scoped;

/**
 * Marker type accepted by LazySingleton.provider; it declares nothing beyond javax.inject.Provider.
 */
public interface ScopedProvider extends javax.inject.Provider {
}
