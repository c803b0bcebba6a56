/*
 * Holds a shared static array of two fixed int values.
 */
package app.layout2;

public abstract class AttributeIds {

    public static final int[] ids = {2130969019, 2130969027};
}
