package ui.selector;

/**
 * Thirteen ids; any reader that indexes by position depends on this order.
 */
public abstract class SelectorAttrs {
    // Styleable attribute ids read by the state item selector.
    public static final int[] selectorAttrs = {2130969507, 2130969508, 2130969509, 2130969510, 2130969511, 2130969512, 2130969513,
            2130969514, 2130969515, 2130969516, 2130969517, 2130969518, 2130969519};
}
