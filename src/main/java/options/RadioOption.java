package options;

/** One choice of a radio list screen: the stored value (key) and what is shown for it (item). */
public final class RadioOption {
    /** What a radio row shows. */
    public interface Item {
        CharSequence getLabel();
    }

    public final String key;
    public final Item item;

    public RadioOption(String key, Item item) {
        this.key = key;
        this.item = item;
    }
}
