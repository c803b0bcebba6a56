/*
 * Int constants in three families: six daily forecast slots, six hourly slots and five location
 * slots. Each forecast or hourly slot has a base id followed by date, divider, hi, icon and lo at
 * consecutive values. Each location slot has a base and a name id one above it. As compile-time
 * constants they are copied into the code that uses them, so changing a value means rebuilding
 * that code too.
 */
package app.launch;

public abstract class WeatherWidgetIds {
    /**
     * Slot N starts at 2131362122 + 6 × (N - 1): slot 3 gives 2131362134, and its lo is that plus
     * 5, which is 2131362139.
     */
    public static final int forecast1 = 2131362122;
    public static final int forecast1_date = 2131362123;
    public static final int forecast1_divider = 2131362124;
    public static final int forecast1_hi = 2131362125;
    public static final int forecast1_icon = 2131362126;
    public static final int forecast1_lo = 2131362127;
    public static final int forecast2 = 2131362128;
    public static final int forecast2_date = 2131362129;
    public static final int forecast2_divider = 2131362130;
    public static final int forecast2_hi = 2131362131;
    public static final int forecast2_icon = 2131362132;
    public static final int forecast2_lo = 2131362133;
    /**
     * forecast3 is one above forecast2_lo (2131362133), because each block of six ends just where
     * the next one starts.
     */
    public static final int forecast3 = 2131362134;
    public static final int forecast3_date = 2131362135;
    public static final int forecast3_divider = 2131362136;
    public static final int forecast3_hi = 2131362137;
    public static final int forecast3_icon = 2131362138;
    public static final int forecast3_lo = 2131362139;
    public static final int forecast4 = 2131362140;
    public static final int forecast4_date = 2131362141;
    public static final int forecast4_divider = 2131362142;
    public static final int forecast4_hi = 2131362143;
    public static final int forecast4_icon = 2131362144;
    public static final int forecast4_lo = 2131362145;
    public static final int forecast5 = 2131362146;
    public static final int forecast5_date = 2131362147;
    public static final int forecast5_divider = 2131362148;
    public static final int forecast5_hi = 2131362149;
    public static final int forecast5_icon = 2131362150;
    public static final int forecast5_lo = 2131362151;
    /**
     * Slot 6 ends with lo at 2131362157, while the next value declared here, hrforecast1, is
     * 2131362206, so the families do not form one continuous range.
     */
    public static final int forecast6 = 2131362152;

    public static final int forecast6_date = 2131362153;
    public static final int forecast6_divider = 2131362154;
    public static final int forecast6_hi = 2131362155;

    public static final int forecast6_icon = 2131362156;
    public static final int forecast6_lo = 2131362157;

    /**
     * Hourly slot N starts at 2131362206 + 6 × (N - 1): slot 4 gives 2131362224, which matches
     * hrforecast4 below.
     */
    public static final int hrforecast1 = 2131362206;
    public static final int hrforecast1_date = 2131362207;

    public static final int hrforecast1_divider = 2131362208;

    public static final int hrforecast1_hi = 2131362209;

    public static final int hrforecast1_icon = 2131362210;
    public static final int hrforecast1_lo = 2131362211;

    /**
     * Each hourly block repeats the daily layout: base, then date, divider, hi, icon and lo in
     * that order.
     */
    public static final int hrforecast2 = 2131362212;
    public static final int hrforecast2_date = 2131362213;

    public static final int hrforecast2_divider = 2131362214;
    public static final int hrforecast2_hi = 2131362215;

    public static final int hrforecast2_icon = 2131362216;
    public static final int hrforecast2_lo = 2131362217;

    public static final int hrforecast3 = 2131362218;
    public static final int hrforecast3_date = 2131362219;

    public static final int hrforecast3_divider = 2131362220;
    public static final int hrforecast3_hi = 2131362221;

    public static final int hrforecast3_icon = 2131362222;
    public static final int hrforecast3_lo = 2131362223;

    public static final int hrforecast4 = 2131362224;

    public static final int hrforecast4_date = 2131362225;
    public static final int hrforecast4_divider = 2131362226;

    public static final int hrforecast4_hi = 2131362227;
    public static final int hrforecast4_icon = 2131362228;
    public static final int hrforecast4_lo = 2131362229;

    public static final int hrforecast5 = 2131362230;
    public static final int hrforecast5_date = 2131362231;

    public static final int hrforecast5_divider = 2131362232;
    public static final int hrforecast5_hi = 2131362233;

    public static final int hrforecast5_icon = 2131362234;

    public static final int hrforecast5_lo = 2131362235;
    /**
     * The last hourly slot runs from 2131362236 to 2131362241, the sixth block of six counted from
     * hrforecast1.
     */
    public static final int hrforecast6 = 2131362236;

    public static final int hrforecast6_date = 2131362237;
    public static final int hrforecast6_divider = 2131362238;

    public static final int hrforecast6_hi = 2131362239;

    public static final int hrforecast6_icon = 2131362240;
    public static final int hrforecast6_lo = 2131362241;
    /**
     * Location slot N is 2131362299 + 2 × (N - 1), and its name id is one higher: slot 5 gives
     * 2131362307 and 2131362308.
     */
    public static final int location1 = 2131362299;
    public static final int location1_name = 2131362300;
    public static final int location2 = 2131362301;
    public static final int location2_name = 2131362302;
    public static final int location3 = 2131362303;
    public static final int location3_name = 2131362304;
    public static final int location4 = 2131362305;
    public static final int location4_name = 2131362306;
    public static final int location5 = 2131362307;
    /**
     * location5_name, at 2131362308, is the highest value in the class.
     */
    public static final int location5_name = 2131362308;
}
