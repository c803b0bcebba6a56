/*
 * Glide bitmap transformation that clips an image to a rectangle with the same corner radius on
 * all four corners. It first makes sure the source is in the target pixel config, copying it into
 * a pooled bitmap if it is not. It then paints the source through a shader into a cleared pooled
 * bitmap, along a rounded path. The temporary copy is returned to the pool afterwards. The cache
 * key, equals and hashCode all depend on the radius.
 */
package app.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import app.text2.Checks;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.concurrent.locks.Lock;

public final class RoundedCornersTransformation extends BitmapTransformation {
    public static final String ID = RoundedCornersTransformation.class.getName();
    public static final byte[] ID_BYTES;
    public final float radius;

    static {
        Charset charset = Key.CHARSET;
        // Fails fast if Glide's charset or the encoded bytes come back null, before ID_BYTES is
        // assigned.
        Checks.checkExpressionNotNull(charset, "CHARSET");
        byte[] bytes = ID.getBytes(charset);
        Checks.checkExpressionNotNull(bytes, "getBytes(...)");
        ID_BYTES = bytes;
    }

    public RoundedCornersTransformation(float radius) {
        this.radius = radius;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        Checks.checkParameterNotNull(messageDigest, "messageDigest");
        messageDigest.update(ID_BYTES);
        // The radius is written as its four IEEE float bytes, so 8f and 8.5f give different disk
        // cache keys.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
    }

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        Checks.checkParameterNotNull(pool, "pool");
        Checks.checkParameterNotNull(bitmap, "inBitmap");
        float radius = this.radius;
        // RGBA_F16 is kept only on API 26+ and only when the input already uses it; every other
        // case falls back to ARGB_8888.
        Bitmap.Config targetBitmapConfig = Build.VERSION.SDK_INT >= 26 && Bitmap.Config.RGBA_F16.equals(bitmap.getConfig())
                ? Bitmap.Config.RGBA_F16 : Bitmap.Config.ARGB_8888;
        Bitmap sourceBitmap;
        Bitmap.Config bitmapConfig = Build.VERSION.SDK_INT >= 26 && Bitmap.Config.RGBA_F16.equals(bitmap.getConfig())
                ? Bitmap.Config.RGBA_F16
                : Bitmap.Config.ARGB_8888;
        // An input already in the chosen config is used directly. Otherwise it is drawn into a
        // pooled bitmap of the same size to convert it.
        if (bitmapConfig.equals(bitmap.getConfig())) {
            sourceBitmap = bitmap;
        } else {
            sourceBitmap = pool.get(bitmap.getWidth(), bitmap.getHeight(), bitmapConfig);
            Canvas canvas = new Canvas(sourceBitmap);
            canvas.drawBitmap(bitmap, 0f, 0f, null);
        }
        // The result matches the source size; outWidth and outHeight are not used.
        Bitmap result = pool.get(sourceBitmap.getWidth(), sourceBitmap.getHeight(), targetBitmapConfig);
        result.setHasAlpha(true);
        // CLAMP repeats edge pixels, although the rect never extends past the source.
        final Shader shader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        final RectF rect = new RectF(0f, 0f, result.getWidth(), result.getHeight());
        // Drawing happens under Glide's shared bitmap drawing lock. The finally block releases the
        // lock even if drawing throws.
        Lock lock = TransformationUtils.getBitmapDrawableLock();
        lock.lock();
        try {
            Canvas canvas = new Canvas(result);
            // A pooled bitmap may hold old pixels, so it is cleared to transparent first;
            // otherwise the areas outside the rounded corners would show them.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            Path path = new Path();
            float roundRadius = radius;
            // The array holds an x and y radius for each of the four corners, eight values in all,
            // all equal here.
            path.addRoundRect(rect, new float[]{roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius}, Path.Direction.CW);
            canvas.drawPath(path, paint);
            // Detaches the result from the canvas before the lock is released.
            canvas.setBitmap(null);
        } finally {
            lock.unlock();
        }
        // Only the temporary converted copy goes back to the pool; the caller's input bitmap is
        // left alone.
        if (!sourceBitmap.equals(bitmap)) {
            pool.put(sourceBitmap);
        }
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation && this.radius == ((RoundedCornersTransformation) o).radius;
    }

    @Override
    public final int hashCode() {
        int iHashCode = ID.hashCode();
        int fieldHash = Float.floatToIntBits(radius);
        // For radius 8f, floatToIntBits gives 0x41000000. Multiplied by 31 it wraps to 0xDF000000,
        // which is -553648128, and the ID hash is then added.
        return (fieldHash * 31) + iHashCode;
    }
}
