/*
 * Builds two lookup tables at class load, one per model enum, indexed by a constant's ordinal and
 * holding the case number a switch jumps to. Entries left unset stay 0, which matches no case in a
 * switch reading the table. Each store sits in its own try, so a NoSuchFieldError from the
 * constant read skips only that entry.
 */
package app.analytics;

import com.torraria.shared_resources.weatherdata.model.AlertType;
import com.torraria.shared_resources.weatherdata.model.WeatherStatus;

public abstract class SwitchMaps {

    // Ordinal-to-case tables used by switch statements over the model enums
    public static final int[] $SwitchMap$com$torraria$shared_resources$weatherdata$model$AlertType;
    /**
     * Same layout as the AlertType table; here only three ordinals get cases.
     */
    public static final int[] $SwitchMap$com$torraria$shared_resources$weatherdata$model$WeatherStatus;

    static {
        // Sized by the enum's constant count, so every ordinal is a valid index; the twenty-four
        // stores below touch indexes 0 to 23, so AlertType needs at least 24 constants or class
        // initialization fails with an uncaught ArrayIndexOutOfBoundsException.
        int[] alertCases = new int[AlertType.values().length];
        try {
            AlertType type = AlertType.SPECIALWEATHERALERT;
            // Index 13 gets case 1, so a switch over a value with ordinal 13 runs its first case.
            alertCases[13] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AlertType type = AlertType.SPECIALWEATHERALERT;
            alertCases[14] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            AlertType type = AlertType.SPECIALWEATHERALERT;
            alertCases[8] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            AlertType type = AlertType.SPECIALWEATHERALERT;
            alertCases[9] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            AlertType type = AlertType.SPECIALWEATHERALERT;
            alertCases[12] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            AlertType type = AlertType.SPECIALWEATHERALERT;
            alertCases[10] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            AlertType type = AlertType.SPECIALWEATHERALERT;
            alertCases[1] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            AlertType type = AlertType.SPECIALWEATHERALERT;
            alertCases[2] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            AlertType type = AlertType.SPECIALWEATHERALERT;
            alertCases[5] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            AlertType type = AlertType.SPECIALWEATHERALERT;
            alertCases[6] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            AlertType type = AlertType.SPECIALWEATHERALERT;
            alertCases[3] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            AlertType type = AlertType.SPECIALWEATHERALERT;
            alertCases[4] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            AlertType type = AlertType.SPECIALWEATHERALERT;
            alertCases[15] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            AlertType type = AlertType.SPECIALWEATHERALERT;
            alertCases[7] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            AlertType type = AlertType.SPECIALWEATHERALERT;
            alertCases[16] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            AlertType type = AlertType.SPECIALWEATHERALERT;
            alertCases[17] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            AlertType type = AlertType.SPECIALWEATHERALERT;
            alertCases[18] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            AlertType type = AlertType.SPECIALWEATHERALERT;
            alertCases[19] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            AlertType type = AlertType.SPECIALWEATHERALERT;
            alertCases[20] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            AlertType type = AlertType.SPECIALWEATHERALERT;
            alertCases[21] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            AlertType type = AlertType.SPECIALWEATHERALERT;
            alertCases[23] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            AlertType type = AlertType.SPECIALWEATHERALERT;
            alertCases[22] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            AlertType type = AlertType.SPECIALWEATHERALERT;
            alertCases[11] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            AlertType type = AlertType.SPECIALWEATHERALERT;
            // Ordinal 0 is mapped last and receives the highest case number, 24.
            alertCases[0] = 24;
        } catch (NoSuchFieldError e) {}
        // Every index from 0 to 23 now holds a distinct case number from 1 to 24; any later
        // ordinals stay 0.
        $SwitchMap$com$torraria$shared_resources$weatherdata$model$AlertType = alertCases;
        // WeatherStatus needs at least 5 constants for the stores at indexes 2 to 4; ordinals 0
        // and 1 keep 0 and so match no case.
        int[] statusCases = new int[WeatherStatus.values().length];
        try {
            WeatherStatus status = WeatherStatus.UNKNOWN;
            // Ordinal 3 maps to case 1, 4 to case 2 and 2 to case 3, so the case order differs
            // from the ordinal order.
            statusCases[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            WeatherStatus status = WeatherStatus.UNKNOWN;
            statusCases[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            WeatherStatus status = WeatherStatus.UNKNOWN;
            statusCases[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$torraria$shared_resources$weatherdata$model$WeatherStatus = statusCases;
    }

    
}
