/*
 * Chooses how a URI is loaded by kind: 0 reads the MediaStore file path, 1 builds image
 * thumbnails, and 2 builds video thumbnails. canHandle and buildLoadData both defer to
 * isSupportedUri and createLoadData, which hold the real rules. Any kind other than 0, 1 or 2
 * keeps the context as passed, like kind 0, but otherwise follows the kind 2 rules.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;

import app.text2.BindingAdapters;

import com.bumptech.glide.load.Options;

public final class UriLoader implements ModelLoader {

    public final int     kind;
    public final Context context;

    public UriLoader(Context context, int kind) {
        this.kind = kind;

        // Kinds 1 and 2 keep the application context, so the loader does not hold on to the passed
        // context.
        switch (kind) {
            case 0:
            default:
                this.context = context;
                break;

            case 1:
                this.context = context.getApplicationContext();
                break;

            case 2:
                this.context = context.getApplicationContext();
                break;
        }
    }

    @Override
    public boolean canHandle(Object model) {
        Uri uri = (Uri) model;

        switch (kind) {
            case 0:
                return isSupportedUri(uri);

            case 1:
                return isSupportedUri(uri);

            case 2:
            default:
                return isSupportedUri(uri);
        }
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        Uri uri = (Uri) model;

        switch (kind) {
            case 0:
                return createLoadData(uri, width, height, options);

            case 1:
                return createLoadData(uri, width, height, options);

            case 2:
            default:
                return createLoadData(uri, width, height, options);
        }
    }

    /**
     * May return null when the size or options rule out a thumbnail; kind 0 always returns a
     * LoadData.
     */
    public LoadData createLoadData(Uri uri, int width, int height, Options options) {
        LoadData loadData = null;

        switch (kind) {
            case 0:
                loadData = new LoadData(new com.bumptech.glide.signature.ObjectKey(uri), new MediaStoreFetcher(context, uri));
                break;

            case 1:
                // Both sizes must be real values no larger than 512 by 384; a width of 600, or
                // Integer.MIN_VALUE for either size, gives null.
                if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
                    loadData = new LoadData(new com.bumptech.glide.signature.ObjectKey(uri), com.bumptech.glide.load.data.mediastore.ThumbFetcher.buildImageFetcher(context, uri));
                }
                break;

            case 2:
            default:
                if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384) {
                    // A missing TARGET_FRAME option, or any frame other than -1, leaves loadData
                    // null so the video thumbnail path is skipped.
                    Long targetFrame = (Long) options.get(com.bumptech.glide.load.resource.bitmap.VideoDecoder.TARGET_FRAME);
                    if (targetFrame != null && targetFrame.longValue() == -1L) {
                        loadData = new LoadData(new com.bumptech.glide.signature.ObjectKey(uri), com.bumptech.glide.load.data.mediastore.ThumbFetcher.buildVideoFetcher(context, uri));
                    }
                }
                break;
        }
        return loadData;
    }

    /**
     * Kinds 1 and 2 split MediaStore URIs on whether a path segment equals "video", so a URI is
     * accepted by one of them but never both.
     */
    public final boolean isSupportedUri(Uri uri) {
        boolean z = false;

        switch (kind) {
            case 0:
                return BindingAdapters.isMediaStoreUri(uri);

            case 1:
                return BindingAdapters.isMediaStoreUri(uri) && !uri.getPathSegments().contains("video");

            case 2:
            default:
                if (BindingAdapters.isMediaStoreUri(uri) && uri.getPathSegments().contains("video")) {
                    z = true;
                }
                return z;
        }
    }
}
