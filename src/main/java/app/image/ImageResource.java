/*
 * Wraps one payload as a Glide Resource, with the integer kind choosing how each method treats it:
 * 0 is a Bitmap, 1 a byte array, 2 an AnimatedImageDrawable, and any other value (the File
 * constructor uses 3) falls to each method's default branch. Kind and data are fixed at
 * construction, so get, getSize, getResourceClass and recycle all apply the cast that matches that
 * kind.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Util;

public final class ImageResource implements Resource {

    /**
     * Its runtime type must match kind, or the casts in get, getSize and recycle throw
     * ClassCastException.
     */
    public final Object data;
    public final int kind;

    public ImageResource(Object data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return (Bitmap) data;
            case 1:
                return (byte[]) data;
            case 2:
                return (AnimatedImageDrawable) data;
            default:
                // File payloads (kind 3) and unknown kinds are returned without a cast.
                return data;
        }
    }

    @Override
    public final void recycle() {
        switch (kind) {
            case 2:
                // Only animated drawables are released: the animation is stopped and its callbacks
                // dropped. Bitmaps, bytes and files are left as they are.
                AnimatedImageDrawable animatedImageDrawable = (AnimatedImageDrawable) data;
                animatedImageDrawable.stop();
                animatedImageDrawable.clearAnimationCallbacks();
                return;
            default:
                return;
        }
    }

    @Override
    public final int getSize() {
        switch (kind) {
            case 0:
                return Util.getBitmapByteSize((Bitmap) data);
            case 1:
                return ((byte[]) data).length;
            case 2:
                AnimatedImageDrawable animatedImageDrawable = (AnimatedImageDrawable) data;
                // Estimate for animated drawables is width times height times bytes per pixel,
                // doubled. For example, 100x50 at 4 bytes per pixel gives 4 * 5000 * 2 = 40000.
                int pixelCount =
                        animatedImageDrawable.getIntrinsicWidth()
                                * animatedImageDrawable.getIntrinsicHeight();
                // The config is ARGB_8888 here, so the switch below resolves to 4 bytes per pixel.
                Bitmap.Config config = Bitmap.Config.ARGB_8888;
                if (config == null) {
                    config = Bitmap.Config.ARGB_8888;
                }
                int bytesPerPixel;
                switch (config) {
                    case ALPHA_8:
                        bytesPerPixel = 1;
                        break;
                    case RGB_565:
                    case ARGB_4444:
                        bytesPerPixel = 2;
                        break;
                    case RGBA_F16:
                        bytesPerPixel = 8;
                        break;
                    default:
                        bytesPerPixel = 4;
                        break;
                }
                // Rough estimate: pixel bytes, doubled.
                return bytesPerPixel * pixelCount * 2;
            default:
                // Files and unknown kinds report a nominal size of 1.
                return 1;
        }
    }

    @Override
    public final Class getResourceClass() {
        switch (kind) {
            case 0:
                return Bitmap.class;
            case 1:
                return byte[].class;
            case 2:
                // Animated drawables report the Drawable base class rather than their concrete
                // type.
                return Drawable.class;
            default:
                return data.getClass();
        }
    }

    /**
     * Sets kind 1 and rejects a null array through Glide's Preconditions before storing it.
     */
    public ImageResource(byte[] data) {
        this.kind = 1;
        com.bumptech.glide.util.Preconditions.checkNotNull(data);
        this.data = data;
    }

    /**
     * File payloads get kind 3, which every method handles in its default branch.
     */
    public ImageResource(File data) {
        this.kind = 3;
        com.bumptech.glide.util.Preconditions.checkNotNull(data);
        this.data = data;
    }
}
