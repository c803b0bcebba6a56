package alerts;

/**
 * How a weather provider is authenticated (not a weather alert): no key, HTTP Basic
 * username/password, a single API key, or an app id and app code pair.
 */
public enum AlertType {
    NONE,
    BASIC,
    APIKEY,
    APPID_APPCODE
}
