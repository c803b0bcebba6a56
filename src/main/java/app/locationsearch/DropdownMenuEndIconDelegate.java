package app.locationsearch;

/**
 * The dropdown-menu end icon of a text field, as LocationSearchFocusListener (other modes) drives
 * it. The material library keeps its own delegate package-private; the app creates no listener of
 * this mode, so this is the shape that mode expects.
 */
public abstract class DropdownMenuEndIconDelegate {
    public boolean editTextHasFocus;
    public boolean popupDirty;

    public abstract void refreshIconState();

    public abstract void setIconChecked(boolean checked);

    /** A click on the end icon opens or closes the dropdown (ClickDispatcher kind 19). */
    public abstract void onIconClicked();
}
