/*
 * Lets a header holder set its label text and its text colour as two separate calls.
 */
package app.forecast.ui;

public interface HeaderBindable {
    void bindLabel();

    void applyTextColor();
}
