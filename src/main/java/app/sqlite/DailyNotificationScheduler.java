/*
 * Schedules and cancels a once-a-day weather notification through WorkManager, and also implements
 * several Glide interfaces whose behavior the kind field selects. enqueueDailyNotification reads
 * the stored "HH:mm" time and works out the delay to its next occurrence. It then enqueues one
 * network-constrained one-time request under a unique name with REPLACE, and
 * cancelDailyNotification cancels that same name. On the Glide side it writes a GIF's source bytes
 * to a file, hands out new ByteBufferPool instances and picks a model loader in build(); the
 * remaining callbacks have empty bodies.
 */
package app.sqlite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.work.WorkRequest.Builder;
import androidx.work.multiprocess.RemoteWorkManagerClient;
import androidx.work.OneTimeWorkRequest;

import app.actions.Action;
import com.bumptech.glide.util.ByteBufferUtil;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import app.executor.ExceptionHandler;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks;
import app.listeners.Listener;
import com.bumptech.glide.util.pool.FactoryPools.Factory;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import app.loader.ModelLoader;
import app.loader.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import app.resource.ByteBufferPool;
import app.session.LocationFetcher;
import kotlin.text.StringsKt;
import app.text2.Checks;
import androidx.work.multiprocess.RemoteWorkManager;
import app.util.ColorMathUtils;
import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;

import com.torraria.forecast.notifications.DailyWeatherNotificationWorker;

import location.ResultUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class DailyNotificationScheduler implements Factory, ExceptionHandler, ModelLoaderFactory, DecodeCallbacks, ResourceEncoder, Listener {

    /**
     * Read only by build(): 12 and 13 have their own branches and every other value takes the
     * default. It is public and not final, so it can change after construction.
     */
    public int kind;

    public static Path createLinePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    public static void enqueueDailyNotification(Context context) {
        Checks.checkParameterNotNull(context, "context");
        ColorMathUtils.logWithPriority(Log.INFO, "%s: Requesting to start work", "DailyWeatherNotificationWorker");
        // Nothing is added to this set, so the trigger set given to Constraints is empty on every
        // API level.
        Set linkedHashSet = new LinkedHashSet();
        Set triggers = Build.VERSION.SDK_INT >= 24 ? CollectionsKt.toSet(linkedHashSet) : EmptySet.INSTANCE;
        // The only requirement set is a connected network; every boolean flag is false and both
        // long values are -1.
        androidx.work.Constraints constraints = new androidx.work.Constraints(androidx.work.NetworkType.CONNECTED, false, false, false, false, -1L, -1L, triggers);
        Builder requestBuilder = (androidx.work.OneTimeWorkRequest.Builder) new androidx.work.OneTimeWorkRequest.Builder(DailyWeatherNotificationWorker.class).setConstraints(constraints);
        long currentTimeMillis = System.currentTimeMillis();
        LocationFetcher.Companion.getClass();
        Context applicationContext = context.getApplicationContext();
        Checks.checkExpressionNotNull(applicationContext, "getApplicationContext(...)");
        // A stored value without a colon makes timeParts.get(1) throw IndexOutOfBoundsException,
        // and a non-numeric part makes parseInt throw NumberFormatException, so nothing is
        // enqueued in either case.
        String time = new LocationFetcher(applicationContext).preferences.getString("key_dailynotificationtime", "08:00");
        Checks.checkNotNull(time);
        List timeParts = StringsKt.split(time, new String[]{":"}, false, 0);
        // The calendar starts at the current instant and only the two fields below are replaced,
        // so the target keeps the current seconds and milliseconds.
        Calendar calendar = Calendar.getInstance();
        calendar.set(11, Integer.parseInt((String) timeParts.get(0)));
        calendar.set(12, Integer.parseInt((String) timeParts.get(1)));
        long timeInMillis = calendar.getTimeInMillis();
        // If today's time has already passed, schedule for the same time tomorrow
        if (currentTimeMillis > timeInMillis) {
            timeInMillis += TimeUnit.DAYS.toMillis(1L);
        }
        long millis = timeInMillis - currentTimeMillis;
        // The delay is truncated to whole minutes. Example: with the default "08:00" and the clock
        // at 09:30, today's target has passed, a day is added, and 22.5 hours becomes 1350
        // minutes; at 07:15 the delay is 45 minutes.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        ColorMathUtils.logWithPriority(Log.DEBUG, "%s: delay = " + minutes + " min", "DailyWeatherNotificationWorker");
        OneTimeWorkRequest v1 = (OneTimeWorkRequest) ((androidx.work.OneTimeWorkRequest.Builder) requestBuilder.setInitialDelay(minutes, TimeUnit.MINUTES)).build();
        RemoteWorkManager workManager = RemoteWorkManager.getInstance(context.getApplicationContext());
        List singletonList = Collections.singletonList(v1);
        RemoteWorkManagerClient remoteWorkManagerClient = (RemoteWorkManagerClient) workManager;
        WorkManagerImpl workManagerImpl = remoteWorkManagerClient.c;
        workManagerImpl.getClass();
        if (singletonList.isEmpty()) {
            throw new IllegalArgumentException("beginUniqueWork needs at least one OneTimeWorkRequest.");
        } else {
            // REPLACE under the unique name means a new call replaces any existing work with that
            // name, so repeated scheduling leaves one request; cancelDailyNotification cancels by
            // the same name.
            WorkContinuationImpl continuationImpl = new WorkContinuationImpl(workManagerImpl, "DailyWeatherNotificationWorker", androidx.work.ExistingWorkPolicy.REPLACE, singletonList);
            ResultUtils.map(remoteWorkManagerClient.f(new EnqueueContinuationDispatcher(remoteWorkManagerClient, continuationImpl)), ResultUtils.VOID_MAPPER, remoteWorkManagerClient.d);
            ColorMathUtils.logWithPriority(Log.INFO, "%s: One-time work enqueued", "DailyWeatherNotificationWorker");
        }
    }

    /**
     * Reschedules the daily notification for the stored time (the name the settings screen uses).
     */
    public static void schedule(Context context) {
        // Because the enqueue uses REPLACE, repeated calls leave a single request timed from the
        // latest stored value.
        enqueueDailyNotification(context);
    }

    @Override
    public final void onDecodeComplete(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool, Bitmap bitmap) {
    }

    /**
     * Unlike the enqueue methods this is an instance method; it cancels by the unique name that
     * enqueueDailyNotification uses.
     */
    public final void cancelDailyNotification(Context context) {
        Checks.checkParameterNotNull(context, "context");
        RemoteWorkManager.getInstance(context.getApplicationContext()).cancelUniqueWork("DailyWeatherNotificationWorker");
        ColorMathUtils.logWithPriority(Log.INFO, "%s: Canceled work", "DailyWeatherNotificationWorker");
    }

    @Override
    public final void onObtainBounds() {
    }

    @Override
    public final Object create() {
        return new ByteBufferPool();
    }

    @Override
    public final boolean encode(Object resource, File file, Options options) {
        boolean encoded;
        // The resource must wrap a GifDrawable; any other type throws ClassCastException before
        // the try block, so it is never turned into a false result.
        app.gif.GifDrawable gifDrawable = (app.gif.GifDrawable) ((app.resource.ResourceWrapper) resource).get();
        try {
            // The read-only view shares the decoder's bytes but has its own position, so writing
            // the file leaves the decoder buffer's position unchanged.
            ByteBufferUtil.toFile(((StandardGifDecoder) gifDrawable.state.frameLoader.gifDecoder).getData().asReadOnlyBuffer(), file);
            encoded = true;
        } catch (IOException e) {
            // The IOException is logged only when the GifEncoder tag is loggable at the level
            // checked, and the caller gets false rather than an exception.
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            encoded = false;
        }
        return encoded;
    }

    @Override
    public final com.bumptech.glide.load.EncodeStrategy getEncodeStrategy(Options options) {
        // SOURCE matches encode(), which stores the undecoded GIF data.
        return com.bumptech.glide.load.EncodeStrategy.SOURCE;
    }

    @Override
    public final void onChanged(Object value) {
    }

    @Override
    public final void handle(Throwable error) {
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory multiModelLoaderFactory) {
        // Kind 12 pairs a FileModelLoader with an Action built from this object and 20, kind 13
        // returns an EmptyModelLoader, and every other kind wraps the factory's Uri-to-InputStream
        // loader in a StreamModelLoader.
        switch (this.kind) {
            case 12:
                return new app.loader.FileModelLoader(new Action(this, 20), 0);
            case 13:
                return new app.loader.EmptyModelLoader(0);
            default:
                return new app.loader.StreamModelLoader(multiModelLoaderFactory.build(Uri.class, InputStream.class), 0);
        }
    }

    // Known kinds are kept as given; any other value falls back to 0
    public DailyNotificationScheduler(int kind, int unused) {
        // Example: 5 or 24 is kept, while 12 or 13 becomes 0, so an object built here always takes
        // the default branch of build().
        this((kind == 1 || (((3 <= kind && kind < 9) || (22 <= kind && kind < 30)))) ? kind : 0);
    }

    /**
     * Stores kind without filtering; this is the only way to get 12 or 13, which the two-argument
     * constructor maps to 0.
     */
    public DailyNotificationScheduler(int kind) {
        this.kind = kind;
    }

    public DailyNotificationScheduler() {
        this.kind = 2;
    }
}
