package format;

/**
 * Wind direction texts.
 */
public final class WindFormat {
    private static final String[] POINTS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE",
            "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};

    private WindFormat() {
    }

    /**
     * The 16-point compass text for a direction in degrees: 0 gives "N", 100 gives "E", 350 gives
     * "N". Null gives an empty string.
     */
    public static String toCompassText(Integer degrees) {
        if (degrees == null) {
            return "";
        }
        int bearing = ((degrees % 360) + 360) % 360;
        return POINTS[(int) Math.round(bearing / 22.5) % 16];
    }
}
