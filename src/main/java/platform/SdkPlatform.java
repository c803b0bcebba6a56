package platform;

/**
 * An implementation chosen by Android API level, as WeatherUtils.getSdkPlatform() hands it out
 * (one object for API 30 and newer). Only the level it starts from is known.
 */
public class SdkPlatform {
    public final int minSdk;

    public SdkPlatform(int minSdk) {
        this.minSdk = minSdk;
    }
}
