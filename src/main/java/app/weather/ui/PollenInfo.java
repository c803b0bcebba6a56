/*
 * Turns a Pollen reading into the three level words its panel shows, resolved once when the object
 * is built from string resources. The texts are stored, so a later change of language does not
 * alter an existing instance. Equality and hash use only those three texts.
 */
package app.weather.ui;

import android.content.Context;

import com.torraria.forecast.R;
import com.torraria.shared_resources.weatherdata.model.Pollen;

import java.util.Objects;

/**
 * Pollen panel texts: the level of tree, grass and ragweed pollen in words ("Low", "High", ...).
 * A missing level reads as unknown.
 */
public final class PollenInfo {
    public final String treePollen;
    public final String grassPollen;
    public final String ragweedPollen;

    /**
     * pollen must not be null; its three counts are read directly.
     */
    public PollenInfo(Pollen pollen) {
        // Strings come from an app-wide context, not from the caller.
        Context context = com.bumptech.glide.GlideHolder.instance().context();
        this.treePollen = levelText(context, pollen.getTreePollenCount());
        this.grassPollen = levelText(context, pollen.getGrassPollenCount());
        this.ragweedPollen = levelText(context, pollen.getRagweedPollenCount());
    }

    private static String levelText(Context context, Pollen.PollenCount count) {
        // A missing count gives the unknown text, as does any level not matched below.
        if (count == null) {
            return context.getString(R.string.pollen_count_unknown);
        }
        switch (count) {
            case LOW:
                return context.getString(R.string.pollen_count_low);
            case MODERATE:
                return context.getString(R.string.pollen_count_moderate);
            case HIGH:
                return context.getString(R.string.pollen_count_high);
            case VERY_HIGH:
                return context.getString(R.string.pollen_count_veryhigh);
            default:
                return context.getString(R.string.pollen_count_unknown);
        }
    }

    public String getTreeLevel() {
        return treePollen;
    }

    public String getGrassLevel() {
        return grassPollen;
    }

    public String getRagweedLevel() {
        return ragweedPollen;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only another PollenInfo of exactly this class can be equal.
        if (o == null || PollenInfo.class != o.getClass()) {
            return false;
        }
        PollenInfo that = (PollenInfo) o;
        // Compares the words, not the counts, so two readings with the same three levels are
        // equal.
        return Objects.equals(treePollen, that.treePollen)
                && Objects.equals(grassPollen, that.grassPollen)
                && Objects.equals(ragweedPollen, that.ragweedPollen);
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals, so equal objects hash alike.
        return Objects.hash(treePollen, grassPollen, ragweedPollen);
    }
}
