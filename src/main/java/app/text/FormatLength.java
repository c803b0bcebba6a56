/*
 * Two named lengths, SHORT and LONG, declared as a plain enum.
 */
package app.text;

public enum FormatLength {
    SHORT,
    LONG
}
