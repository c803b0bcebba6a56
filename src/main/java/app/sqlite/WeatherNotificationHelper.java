/*
 * Starts and runs refreshes of the ongoing weather notification, and implements several Glide and
 * media interfaces whose behavior the kind field selects. enqueueWeatherNotificationRefresh packs
 * an action string and a false force flag into WorkManager input data and enqueues one
 * unconstrained, non-unique request. refreshWeatherNotification runs WeatherRefresher.refresh as a
 * suspendable call. The Glide side opens and closes file descriptors, copies a GIF's raw bytes
 * into an ImageResource, points media extractors and retrievers at file or asset descriptors, logs
 * executor errors and picks a model loader in build(). getOrCreateWrapper caches one
 * DatabaseWrapper per SQLiteDatabase in a holder.
 */
package app.sqlite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.work.WorkRequest.Builder;
import androidx.work.OneTimeWorkRequest;

import com.bumptech.glide.util.ByteBufferUtil;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.executor.ExceptionHandler;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import app.image.ImageResource;
import kotlin.Unit;
import com.bumptech.glide.util.pool.FactoryPools.Factory;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import app.loader.ModelLoader;
import app.loader.ModelLoaderFactory;
import com.bumptech.glide.load.model.FileLoader.FileOpener;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import app.loader.UrlModelLoader;
import app.text2.Checks;
import app.util.ColorMathUtils;
import notifications.WeatherRefresher;
import transcode.Transcoder;
import androidx.work.impl.WorkManagerImpl;

import com.torraria.forecast.notifications.WeatherNotificationWorker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

public final class WeatherNotificationHelper implements app.functions.Transformer, ExceptionHandler, ModelLoaderFactory, FileOpener, Transcoder, Factory {

    /**
     * Read by build(), initializeExtractor and initializeRetriever; 16 selects asset descriptors,
     * while 12 and 14 pick their own loaders.
     */
    public int kind;

    public static app.framework.DatabaseWrapper getOrCreateWrapper(DBRefHolder referenceHolder, SQLiteDatabase sQLiteDatabase) {
        Checks.checkParameterNotNull(referenceHolder, "refHolder");
        Checks.checkParameterNotNull(sQLiteDatabase, "sqLiteDatabase");
        // The cached wrapper is reused only while it wraps this same database; a null value or a
        // different database gets a new wrapper stored back in the holder, so the holder always
        // ends up holding the returned wrapper.
        app.framework.DatabaseWrapper databaseWrapper = (app.framework.DatabaseWrapper) referenceHolder.value;
        if (databaseWrapper == null || !Checks.areEqual(databaseWrapper.database, sQLiteDatabase)) {
            databaseWrapper = new app.framework.DatabaseWrapper(sQLiteDatabase);
            referenceHolder.value = databaseWrapper;
        }
        return databaseWrapper;
    }

    /**
     * COROUTINE_SUSPENDED is passed through so the caller suspends. Any other result is replaced
     * by Unit.
     */
    public static Object refreshWeatherNotification(Context context, kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        int notificationId = WeatherNotificationWorker.NOTIFICATION_ID;
        // The refresh receives the application context rather than the caller's context.
        Object result = WeatherRefresher.INSTANCE.refresh(context.getApplicationContext(), continuationImpl, false);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public static void enqueueWeatherNotificationRefresh(Context context) {
        int notificationId = WeatherNotificationWorker.NOTIFICATION_ID;
        Context applicationContext = context.getApplicationContext();
        Checks.checkExpressionNotNull(applicationContext, "getApplicationContext(...)");
        // The Intent only carries values: its action and extra are copied into the work's input
        // Data below, and it is not sent here.
        Intent putExtra = new Intent("SimpleWeather.Droid.action.REFRESH_NOTIFICATION").putExtra("SimpleWeather.Droid.extra.FORCE_REFRESH", false);
        Checks.checkExpressionNotNull(putExtra, "putExtra(...)");
        ColorMathUtils.logWithPriority(Log.INFO, "%s: Requesting to start work", "WeatherNotificationWorker");
        Builder requestBuilder = new androidx.work.OneTimeWorkRequest.Builder(WeatherNotificationWorker.class).setConstraints(androidx.work.Constraints.NONE);
        HashMap hashMap = new HashMap();
        hashMap.put("action", putExtra.getAction());
        // getBooleanExtra reads back the false just stored, so the flag in the input data is
        // false.
        hashMap.put("SimpleWeather.Droid.extra.FORCE_REFRESH", putExtra.getBooleanExtra("SimpleWeather.Droid.extra.FORCE_REFRESH", false));
        androidx.work.Data inputData = new androidx.work.Data(hashMap);
        androidx.work.Data.toByteArrayInternal(inputData);
        requestBuilder.setInputData(inputData);
        OneTimeWorkRequest v2 = (OneTimeWorkRequest) requestBuilder.build();
        // Plain enqueue rather than unique work, so each call adds another request, unlike the
        // REPLACE scheduling of the daily job.
        WorkManagerImpl.getInstance(applicationContext).enqueue(v2);
        ColorMathUtils.logWithPriority(Log.INFO, "%s: One-time work enqueued", "WeatherNotificationWorker");
    }

    /**
     * Refreshes the ongoing notification now, e.g. after its settings changed (the name the
     * settings screen uses).
     */
    public static void enqueueImmediateWeatherNotification(Context context) {
        enqueueWeatherNotificationRefresh(context);
    }

    /**
     * The mode is always AndroidLogger.DEFAULT; only the value and verification mode vary.
     */
    public static ValidSpecification createLazy(Object value, int verificationMode) {
        return new ValidSpecification(value, verificationMode, AndroidLogger.DEFAULT);
    }

    @Override
    public final Class getDataClass() {
        return ParcelFileDescriptor.class;
    }

    public final void b(Activity activity) {
    }

    @Override
    public final void close(Object descriptor) throws IOException {
        ((ParcelFileDescriptor) descriptor).close();
    }

    @Override
    public final Object create() {
        return new ArrayList();
    }

    @Override
    public final Object apply(Object data) {
        return null;
    }

    @Override
    public final com.bumptech.glide.load.engine.Resource transcode(com.bumptech.glide.load.engine.Resource toTranscode, Options options) {
        AtomicReference atomicReference = new AtomicReference();
        // The read-only view shares the decoder's bytes without changing the decoder buffer's
        // position or limit.
        ByteBuffer asReadOnlyBuffer = ((StandardGifDecoder) ((app.gif.GifDrawable) toTranscode.get()).state.frameLoader.gifDecoder).getData().asReadOnlyBuffer();
        // The backing array can be used directly only when it covers the buffer exactly
        boolean wholeArray = false;
        if (wholeArray) {
            byte[] array2 = asReadOnlyBuffer.array();
            return new ImageResource(array2);
        }
        // The copy goes through a further view whose position is reset to 0 before limit bytes are
        // read, so it always starts at index 0 whatever the source position. Example: a buffer
        // with limit 2048 yields a 2048-byte array in the ImageResource.
        ByteBuffer asReadOnlyBuffer2 = asReadOnlyBuffer.asReadOnlyBuffer();
        byte[] bytes = new byte[asReadOnlyBuffer2.limit()];
        ((Buffer) asReadOnlyBuffer2).position(0);
        asReadOnlyBuffer2.get(bytes);
        return new ImageResource(bytes);
    }

    @Override
    public final Object open(File file) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file, 268435456);
    }

    // Kind 16 reads from an AssetFileDescriptor, every other kind from a ParcelFileDescriptor
    public final void initializeExtractor(MediaExtractor extractor, Object source) throws IOException {
        switch (this.kind) {
            case 16: {
                AssetFileDescriptor descriptor = (AssetFileDescriptor) source;
                // Offset and length restrict reading to the asset's slice of the underlying file.
                extractor.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                return;
            }
            default:
                extractor.setDataSource(((ParcelFileDescriptor) source).getFileDescriptor());
                return;
        }
    }

    @Override
    public final void handle(Throwable error) {
        // The throwable is logged only when the GlideExecutor tag is loggable at the level
        // checked; otherwise nothing records it.
        if (Log.isLoggable("GlideExecutor", 6)) {
            Log.e("GlideExecutor", "Request threw uncaught throwable", error);
        }
    }

    public final void initializeRetriever(MediaMetadataRetriever retriever, Object source) {
        switch (this.kind) {
            case 16: {
                AssetFileDescriptor descriptor = (AssetFileDescriptor) source;
                // As in initializeExtractor, kind 16 reads only the asset's slice; any other kind
                // needs a ParcelFileDescriptor or the cast fails.
                retriever.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                return;
            }
            default:
                retriever.setDataSource(((ParcelFileDescriptor) source).getFileDescriptor());
                return;
        }
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory multiModelLoaderFactory) {
        // Kind 12 passes this object as the file opener, since it implements FileOpener through
        // open, close and getDataClass. Kind 14 wraps the Uri-to-AssetFileDescriptor loader, and
        // every other kind, including the default 5, uses a UrlModelLoader over the
        // GlideUrl-to-InputStream loader.
        switch (this.kind) {
            case 12:
                return new app.loader.FileModelLoader(this, 0);
            case 14:
                return new app.loader.StreamModelLoader(multiModelLoaderFactory.build(Uri.class, AssetFileDescriptor.class), 0);
            default:
                return new UrlModelLoader(multiModelLoaderFactory.build(GlideUrl.class, InputStream.class));
        }
    }

    public WeatherNotificationHelper(Object unused) {
        // The argument is ignored; kind 16 selects asset descriptors in the extractor and
        // retriever setup.
        this(16);
    }

    // Known kinds are kept as given; any other value falls back to 0
    public WeatherNotificationHelper(int kind, int unused) {
        // Example: 4 or 25 is kept, while 5, 12, 14 or 16 becomes 0, so those kinds come only from
        // the other constructors.
        this((kind == 1 || kind == 2 || kind == 3 || kind == 4 || kind == 6 || kind == 7 || (22 <= kind && kind < 30)) ? kind : 0);
    }

    public WeatherNotificationHelper(int kind) {
        this.kind = kind;
    }

    public WeatherNotificationHelper() {
        // Kind 5 falls to the default branch of build().
        this.kind = 5;
    }
}
