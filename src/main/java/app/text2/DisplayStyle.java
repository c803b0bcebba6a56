/*
 * Lists three display styles: location, long and short.
 */
package app.text2;

public enum DisplayStyle {
        LOCATION,
        LONG,
        SHORT
    }
