/*
 * Glide bitmap transformation that copies the input onto a pooled bitmap and paints a translucent
 * black rectangle over all of it. The alpha is fixed, so every instance produces the same output.
 * The disk cache key, equals and hashCode all reflect that single configuration.
 */
package app.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * A {@link BitmapTransformation} that darkens an image with a translucent black overlay.
 */
public final class DarkenTransformation extends BitmapTransformation {
    private static final String ID = "v4.b";
    /**
     * The disk cache key uses the class name, while hashCode uses ID; the two must not be confused
     * when this key is changed.
     */
    public static final byte[] ID_BYTES = DarkenTransformation.class.getName().getBytes(Key.CHARSET);
    private final int alpha = 51;

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Appends alpha as four big-endian bytes, so a different alpha would give a different
        // cache entry.
        messageDigest.update(ByteBuffer.allocate(4).putInt(alpha).array());
    }

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap bitmap, int w, int h) {

        // The output takes the input's own size and config; the requested w and h are not used.
        Bitmap mask = pool.get(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        mask.setHasAlpha(true);

        Canvas canvas = new Canvas(mask);

        Paint solidColor = new Paint(Paint.ANTI_ALIAS_FLAG);
        solidColor.setColor(Color.BLACK);
        // 51 out of 255 gives the overlay 20% opacity.
        solidColor.setAlpha(alpha);

        // The original is drawn first so that the black rectangle lands on top of it.
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawRect(0, 0, mask.getWidth(), mask.getHeight(), solidColor);
        return mask;
    }

    @Override
    public final boolean equals(Object o) {
        // Any two instances are equal because alpha is the same constant in all of them.
        return o instanceof DarkenTransformation;
    }

    @Override
    public final int hashCode() {
        int idHash = ID.hashCode();
        return 17918 + idHash;
    }
}
