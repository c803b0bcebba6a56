/*
 * Credit details for a background photo, copied from ImageData into final fields, with its colour
 * string parsed into an int. author, source and link hold the same values as artistName, siteName
 * and originalLink. Equality and hashing cover only the five source fields, compared null-safely.
 * Two credits built from ImageData with equal values therefore compare equal.
 */
package app.weather.view;

import android.graphics.Color;

import com.torraria.forecast.images.model.ImageData;

public final class ImageCredit {
    public final String artistName;
    public final int colorValue;
    public final String imageUrl;
    public final String originalLink;
    public final String siteName;
    public final String author;
    public final String source;
    /** The page the credit line opens: the photo's original page. */
    public final String link;

    public ImageCredit(ImageData imageData) {
        this.artistName = imageData.getArtistName();
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so such
        // an ImageData fails construction.
        this.colorValue = Color.parseColor(imageData.getColor());
        this.imageUrl = imageData.getImageURL();
        this.siteName = imageData.getSiteName();
        this.originalLink = imageData.getOriginalLink();
        // The credit line reads "<prefix> author (source)".
        this.author = artistName;
        this.source = siteName;
        this.link = originalLink;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ImageCredit.class == obj.getClass()) {
            ImageCredit imageCredit = (ImageCredit) obj;
            if (this.colorValue != imageCredit.colorValue) {
                return false;
            }
            String str2 = this.artistName;
            String str3 = imageCredit.artistName;
            // Two nulls count as equal; a null against a value does not.
            if (str2 != null ? !str2.equals(str3) : str3 != null) {
                return false;
            }
            String str4 = this.imageUrl;
            String str5 = imageCredit.imageUrl;
            if (str4 != null ? !str4.equals(str5) : str5 != null) {
                return false;
            }
            String str6 = this.siteName;
            String str7 = imageCredit.siteName;
            if (str6 != null ? !str6.equals(str7) : str7 != null) {
                return false;
            }
            String str8 = this.originalLink;
            String str9 = imageCredit.originalLink;

            if (str8 != null) {
                return str8.equals(str9);
            }
            if (str9 != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.artistName;
        int hashCode = str != null ? str.hashCode() : 0;
        // Folds the fields in order with multiplier 31, as ((((artist*31 + colour)*31 + url)*31 +
        // site)*31 + link). Nulls count as 0 and overflow wraps. For colour 1 with every string
        // null: 1*31 = 31, *31 = 961, *31 = 29791.
        int i = (((this.colorValue + (hashCode * 31)) * 31)
                + (this.imageUrl != null ? this.imageUrl.hashCode() : 0)) * 31;
        int hashCode2 = 31 * (i + (this.siteName != null ? this.siteName.hashCode() : 0));
        String str2 = this.originalLink;
        return hashCode2 + (str2 != null ? str2.hashCode() : 0);
    }
}
