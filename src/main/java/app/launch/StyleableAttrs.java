/*
 * Four public static constant int arrays, each under one name. final binds only the array
 * reference, so the elements and their order stay as written unless some code assigns into them.
 */
package app.launch;

public abstract class StyleableAttrs {
    public static final int[] customViewAttrs = {
            2130969521,
            2130969522,
            2130969523,
            2130969524,
            2130969525,
            2130969526,
            2130969527,
            2130969528, 2130969529};

    public static final int[] androidViewAttrs = {
            16843722,
            16843723,
            16843724
    };

    public static final int[] extraViewAttrs = {
            2130969252,
            2130969356
    };

    public static final int[] dividerViewAttrs = {
            2130969343
    };
}
