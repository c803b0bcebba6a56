package di.scoped;

/**
 * Marker type accepted by LazySingleton.provider; it declares nothing beyond wf.a_2.
 */
public interface ScopedProvider extends wf.a_2 {
}
