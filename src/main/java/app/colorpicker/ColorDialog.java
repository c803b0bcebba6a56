package app.colorpicker;

/** The colour-picker dialog whose hex-code field SearchTextWatcher (mode 1) follows. */
public class ColorDialog {
}
