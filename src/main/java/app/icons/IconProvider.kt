package app.icons

import android.content.Context

/**
 * The app's weather icons: the installed icon packs and the one in use. The UI, the widgets and
 * the notifications ask it for the drawable of a condition glyph and whether that drawable is a
 * monochrome one to tint. The widgets name these two questions in several ways
 * (getIconRes/resourceFor/resourceId/tintFor/getIconResId, and isTinted/shouldTint/isTintable/
 * isAvailable/isSupported); each alias is the same call.
 */
class IconProvider(private val context: () -> Context) {

    constructor() : this({ prefs.AppPreferences.environment().context })

    /** The installed icon packs, the default first. */
    val iconPacks: List<WeatherIconPack> = listOf(
        WeatherIconPack(DEFAULT_PACK, "Weather Icons", "wi_", true, context)
    )

    /** The pack in use: null until [loadCurrentPack] or the first icon request. */
    var currentPack: WeatherIconPack? = null
        private set

    /** Picks the pack in use (the default pack) and returns it. */
    @Synchronized
    fun loadCurrentPack(): WeatherIconPack {
        return currentPack ?: getProvider(DEFAULT_PACK).also { currentPack = it }
    }

    /** The pack with this id; the default pack for an unknown id. */
    fun getProvider(name: String?): WeatherIconPack =
        iconPacks.firstOrNull { it.id == name } ?: iconPacks.first()

    /** Drawable of a condition glyph in the pack in use. */
    fun getIconResource(icon: String?): Int = if (icon == null) 0 else loadCurrentPack().getIconResource(icon)

    fun getIconRes(icon: String?): Int = getIconResource(icon)
    fun getIconResId(icon: String?): Int = getIconResource(icon)
    fun resourceFor(icon: String?): Int = getIconResource(icon)
    fun resourceId(icon: String?): Int = getIconResource(icon)
    fun tintFor(icon: String?): Int = getIconResource(icon)

    /** True when the pack in use draws single-colour icons, tinted by the UI. */
    fun isMonochrome(): Boolean = loadCurrentPack().isMonochrome

    fun isTinted(): Boolean = isMonochrome()
    fun shouldTint(): Boolean = isMonochrome()
    fun isTintable(): Boolean = isMonochrome()

    /** The pack in use can give a notification's small icon (which must be single-colour). */
    fun isSupported(): Boolean = isMonochrome()

    val isTinted: Boolean
        @JvmName("isTintedValue") get() = isMonochrome()

    val isAvailable: Boolean
        @JvmName("isAvailableValue") get() = isMonochrome()

    companion object {
        /** The built-in pack, drawn from the weather-icons font glyphs. */
        const val DEFAULT_PACK = "wi-icon-maker"

        /** Whether the pack with this id (null: the default) is monochrome. */
        @JvmStatic
        fun isMonochrome(packId: String?): Boolean = packId == null || packId == DEFAULT_PACK

        @JvmStatic
        fun isMonochromeByDefault(): Boolean = isMonochrome(DEFAULT_PACK)
    }
}
