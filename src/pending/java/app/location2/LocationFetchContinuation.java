/*
 * Runs one of three follow-up steps after a Play services Task completes, chosen by kind. Kind 0
 * reads a Boolean result and starts one current-location request, using the fused client when it
 * is true and LocationManager otherwise, then delivers the location or null to a waiting
 * coroutine. Kind 1 turns a fetched reCAPTCHA configuration into a cached tasks client for a
 * tenant string. Other kinds call a Callable.
 */
package app.location2;

import android.app.Application;
import android.location.LocationManager;
import android.os.CancellationSignal;
import android.text.TextUtils;
import android.util.Log;

import app.text2.Checks;
import app.util.ColorMathUtils;
import com.google.firebase.FirebaseApp;
import kotlin.jvm.functions.Function1;
import authclient.RecaptchaClientCache;
import consumers.ResultConsumer;
import kotlinx.coroutines.CancellableContinuation;
import location.ResultUtils;
import androidx.core.location.LocationManagerCompat;
import kotlin.Result;
import kotlin.Unit;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzab;
import com.google.android.gms.internal.firebase_auth_api.zzac;
import com.google.android.gms.internal.firebase_auth_api.zzadt;
import com.google.android.gms.internal.firebase_auth_api.zzj;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.Recaptcha;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.google.firebase.auth.internal.zzbo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LocationFetchContinuation implements Continuation {
    public final int kind;
    public final Object owner;
    /**
     * The casts in then depend on kind. For 0, target is a CancellableContinuation and owner a
     * LocationHelper. For 1, target is the tenant String and owner a RecaptchaClientCache.
     * Otherwise target is a Callable.
     */
    public final Object target;

    /**
     * One background thread is shared by every instance, so platform location results arrive one
     * at a time.
     */
    private static final ExecutorService LOCATION_EXECUTOR = Executors.newSingleThreadExecutor();

    public LocationFetchContinuation(int i, Object owner, Object target) {
        this.kind = i;
        this.owner = owner;
        this.target = target;
    }

    public LocationFetchContinuation(CancellableContinuation continuation, LocationHelper locationHelper) {
        this.kind = 0;
        this.target = continuation;
        this.owner = locationHelper;
    }

    @Override
    public final Object then(Task task) throws Exception {
        int i = this.kind;
        Object owner = this.owner;
        Object target = this.target;
        switch (i) {
            case 0:
                // A continuation that is already cancelled or completed gets no request at all.
                if (((kotlinx.coroutines.CancellableContinuation) target).isActive()) {
                    Object result = task.getResult();
                    Checks.checkNotNull(result);
                    if (((Boolean) result).booleanValue()) {
                        // Cancelling the coroutine cancels this token and so the fused request;
                        // LocationResultListener kind 0 then resumes with the location or null.
                        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
                        ((kotlinx.coroutines.CancellableContinuation) target).invokeOnCancellation(new CancelTokenHandler(cancellationTokenSource, 0));
                        ((LocationHelper) owner).fusedLocationClient.getCurrentLocation(102, cancellationTokenSource.getToken()).addOnCompleteListener(new LocationResultListener((kotlinx.coroutines.CancellableContinuation) target, 0));
                    } else {
                        // This signal is cancelled from the coroutine's cancellation handler and
                        // passed to LocationManagerCompat, so a cancelled coroutine also stops the
                        // platform request.
                        final androidx.core.os.CancellationSignal cancellationHolder = new androidx.core.os.CancellationSignal();
                        ((kotlinx.coroutines.CancellableContinuation) target).invokeOnCancellation((Function1<Throwable, Unit>) cause -> { cancellationHolder.cancel(); return Unit.INSTANCE; });
                        final String bestProvider = ((LocationHelper) owner).getBestProvider();
                        // With no provider, the coroutine resumes with null at once instead of
                        // waiting.
                        if (bestProvider == null) {
                            if (((kotlinx.coroutines.CancellableContinuation) target).isActive()) {
                                ((kotlinx.coroutines.CancellableContinuation) target).resumeWith(null);
                            }
                        } else {
                            final LocationHelper locationHelper = (LocationHelper) owner;
                            final kotlinx.coroutines.CancellableContinuation continuation = (kotlinx.coroutines.CancellableContinuation) target;
                            Object outcome;
                            try {
                                LocationManager locationManager = locationHelper.locationManager;
                                ExecutorService executor = LOCATION_EXECUTOR;
                                // The consumer is handed the continuation and is called on
                                // LOCATION_EXECUTOR with the platform result.
                                ResultConsumer consumer = new ResultConsumer(continuation, 2);
                                CancellationSignal signal;
                                // Create the platform signal on first use; apply a cancel that came earlier.
                                synchronized (cancellationHolder) {
                                    if (cancellationHolder.getCancellationSignalObject() == null) {
                                        CancellationSignal created = new CancellationSignal();
                                        if (cancellationHolder.isCanceled()) {
                                            created.cancel();
                                        }
                                    }
                                    signal = (CancellationSignal) cancellationHolder.getCancellationSignalObject();
                                }
                                LocationManagerCompat.getCurrentLocation(locationManager, bestProvider, cancellationHolder, executor, consumer);
                                outcome = Unit.INSTANCE;
                            } catch (Throwable error) {
                                outcome = ResultUtils.createFailure(error);
                            }
                            Throwable failure = outcome instanceof Result.Failure ? ((Result.Failure) outcome).exception : null;
                            // A start-up failure is logged at priority 4 (Log.INFO) and resumes
                            // the coroutine with null, the same outcome as a missing provider.
                            if (failure != null) {
                                ColorMathUtils.logThrowableWithMessage(4, failure, "LocationProvider: Error retrieving location...");
                                if (continuation.isActive()) {
                                    continuation.resumeWith(null);
                                }
                            }
                        }
                    }
                }
                // The Task value is always Unit; the location travels only through the
                // continuation.
                return Unit.INSTANCE;
            case 1:
                // A failed config fetch becomes a failed Task carrying the original message; a
                // missing exception or message makes the Preconditions checks throw instead.
                if (!task.isSuccessful()) {
                    return Tasks.forException(new zzbo(Preconditions.checkNotNull(Preconditions.checkNotNull(task.getException()).getMessage())));
                }
                zzadt config = (zzadt) task.getResult();
                String siteKeyName = config.zzb();
                // When zzac.zzd returns true for the site-key name, the task fails with the
                // missing-siteKey message naming the tenant.
                if (zzac.zzd(siteKeyName)) {
                    return Tasks.forException(new zzbo("No Recaptcha Enterprise siteKey configured for tenant/project ".concat(String.valueOf((String) target))));
                }
                List parts = zzab.zzb(zzj.zzb('/')).zzd(siteKeyName);
                // The key is the fourth entry only when the list built from siteKeyName with '/'
                // has exactly four entries. Any other size, or an empty fourth entry, fails with
                // the invalid-format message.
                String siteKey = parts.size() == 4 ? (String) parts.get(3) : null;
                if (TextUtils.isEmpty(siteKey)) {
                    return Tasks.forException(new Exception("Invalid siteKey format ".concat(String.valueOf(siteKeyName))));
                }
                if (Log.isLoggable("RecaptchaHandler", 4)) {
                    Log.i("RecaptchaHandler", "Successfully obtained site key for tenant ".concat(String.valueOf((String) target)));
                }
                RecaptchaClientCache clientCache = (RecaptchaClientCache) owner;
                // The cache keeps the latest config, and clientTasks maps each tenant string to
                // its client Task; a repeated tenant replaces the earlier entry.
                clientCache.config = config;
                FirebaseApp contextHolder = (FirebaseApp) clientCache.contextHolder;
                contextHolder.getApplicationContext();
                Task<RecaptchaTasksClient> clientTask = Recaptcha.getTasksClient((Application) contextHolder.getApplicationContext(), siteKey);
                ((Map) clientCache.clientTasks).put((String) target, clientTask);
                // The caller receives the pending client Task itself, the same object kept in the
                // cache.
                return clientTask;
            default:
                // An exception from the Callable propagates out of then, which fails the Task this
                // continuation produces.
                return ((Callable) target).call();
        }
    }
}
