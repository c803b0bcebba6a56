/*
 * Holds fixed integer identifiers for configuration values as public static constants; the
 * abstract class has no instance state or methods.
 */
package app.compat;

public abstract class ConfigResources {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    public static final int config_materialPreferenceIconSpaceReserved = 2131034114;
    public static final int enable_localeservice = 2131034117;
    public static final int isPhone = 2131034122;
}
