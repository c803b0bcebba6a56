package clients;

/**
 * Marks a location provider that looks up the device location through the Play services client
 * rather than the platform LocationManager.
 */
public interface ClientHolder {
}
