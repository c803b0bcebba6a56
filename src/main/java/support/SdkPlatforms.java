package support;

import platform.SdkPlatform;

/** The API-level implementations of SdkPlatform. */
public final class SdkPlatforms {
    /** The implementation for API 30 and newer. */
    public static final SdkPlatform modern = new SdkPlatform(30);

    private SdkPlatforms() {
    }
}
