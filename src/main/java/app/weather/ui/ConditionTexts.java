package app.weather.ui;

import app.weather2.DelegatingWeatherProvider;

/**
 * Condition texts of the current weather provider: whether the provider's own text is shown, and
 * the description of a condition code or glyph otherwise.
 */
public final class ConditionTexts {
    private final DelegatingWeatherProvider provider;

    public ConditionTexts(DelegatingWeatherProvider provider) {
        this.provider = provider;
    }

    /** Whether the text the provider sends with the forecast is shown as it is. */
    public boolean useProviderText() {
        return provider == null || provider.delegate == null || provider.delegate.providesConditionText();
    }

    /** The provider's localized description of a condition code or glyph. */
    public String describe(String conditionCode) {
        return provider.delegate.describeIcon(conditionCode);
    }
}
