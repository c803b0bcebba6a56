/*
 * Holds the metadata of one background image (artist, condition, document id, hex color, image
 * URL, location, original link, site name), filled through setters and read through getters.
 * copyWithNewImageUrl makes a second instance that differs only in its URL. isValid decides
 * whether the entry can be shown: it checks the URL and color, then checks the URL target
 * according to its scheme. toString prints only the id, condition and URL.
 */
package com.torraria.forecast.images.model;

import app.weatherapi.TemperatureFormatter;

import android.content.Context;
import android.net.Uri;

import okhttp3.internal.Util;

import java.util.Objects;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import kotlin.text.StringsKt;

import util.AddressMapper;

public class ImageData {
    private String artistName;
    private String condition;
    private String documentId;
    private String hexColor;
    private String imageURL;
    private String location;
    private String originalLink;
    private String siteName;


    /**
     * Builds a new object field by field, so the source is never changed; a null source throws
     * NullPointerException on the first field read.
     */
    public static ImageData copyWithNewImageUrl(ImageData imageData, String str) {
        ImageData imageData2 = new ImageData();
        imageData2.artistName = imageData.artistName;
        imageData2.condition = imageData.condition;
        imageData2.documentId = imageData.documentId;
        imageData2.hexColor = imageData.hexColor;
        imageData2.imageURL = str;
        imageData2.location = imageData.location;
        imageData2.originalLink = imageData.originalLink;
        imageData2.siteName = imageData.siteName;
        return imageData2;
    }

    public String getArtistName() {
        return this.artistName;
    }

    public String getColor() {
        return this.hexColor;
    }

    public String getCondition() {
        return this.condition;
    }

    public String getDocumentId() {
        return this.documentId;
    }

    public String getImageURL() {
        return this.imageURL;
    }

    public String getLocation() {
        return this.location;
    }

    public String getOriginalLink() {
        return this.originalLink;
    }

    public String getSiteName() {
        return this.siteName;
    }

    /**
     * Returns false when imageURL is null or AddressMapper.isNullOrBlank reports the color, before
     * any URI parsing is done.
     */
    public boolean isValid(Context context) {
        String path;
        boolean z = false;
        if (this.imageURL != null && !AddressMapper.isNullOrBlank(this.hexColor)) {
            String str = this.imageURL;
            Uri parse = Uri.parse(str);
            if ("file".equals(parse.getScheme())) {
                path = parse.getPath();
                if (path != null) {
                    boolean exists = false;
                    // This repeated scheme test always holds here, because the outer branch
                    // already matched "file".
                    if (Objects.equals(parse.getScheme(), "file")) {
                        // The prefix test is case-sensitive (ignoreCase false), so
                        // "/Android_asset/..." is treated as an ordinary file path.
                        if (StringsKt.startsWith(path, "/android_asset", false)) {
                            // Asset paths are checked by opening the asset
                            String assetPath = path.substring(StringsKt.indexOf(path, "/android_asset/", 0, false) + 15);
                            InputStream stream = null;
                            boolean opened = true;
                            try {
                                // Opening the stream is the existence test; an IOException means
                                // the asset is missing and is swallowed rather than thrown.
                                stream = context.getResources().getAssets().open(assetPath);
                            } catch (IOException e) {
                                opened = false;
                            }
                            if (opened) {
                                if (stream != null) {
                                    // The stream is closed at once, since only whether it opened
                                    // matters.
                                    Util.closeQuietly(stream);
                                }
                                exists = true;
                            }
                        } else {
                            exists = new File(path).exists();
                        }
                    }
                    z = exists;
                }
            } else {
                // A non-file URI counts as valid only if it is absolute, that is, if it has a
                // scheme.
                z = parse.isAbsolute();
            }
        }
        return z;
    }

    public void setArtistName(String str) {
        this.artistName = str;
    }

    public void setColor(String str) {
        this.hexColor = str;
    }

    public void setCondition(String str) {
        this.condition = str;
    }

    public void setDocumentId(String str) {
        this.documentId = str;
    }

    public void setImageURL(String str) {
        this.imageURL = str;
    }

    public void setLocation(String str) {
        this.location = str;
    }

    public void setOriginalLink(String str) {
        this.originalLink = str;
    }

    public void setSiteName(String str) {
        this.siteName = str;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ImageData{documentId='");
        sb.append(this.documentId);
        sb.append("', condition='");
        sb.append(this.condition);
        sb.append("', imageURL='");
        return TemperatureFormatter.finish(sb, this.imageURL, "'}");
    }
}
