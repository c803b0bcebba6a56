/*
 * Base for a settings component whose subclasses provide the context, shared preferences, a
 * LocationFetcher and change-listener registration. Every instance builds its own coroutine scope
 * during construction, pairing a job from ResultUtils.createContext with the main dispatcher, so
 * coroutines launched from it run on the main thread under that job.
 */
package app.compat;

import android.content.Context;
import android.content.SharedPreferences;

import kotlinx.coroutines.internal.ContextScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import kotlinx.coroutines.scheduling.DefaultIoScheduler;

import location.ResultUtils;

import app.session.LocationFetcher;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;

import kotlin.coroutines.CoroutineContext;

public abstract class PrefsBase {
    public final ContextScope scheduler;

    {
        CompletableJob dispatcher = ResultUtils.createContext();
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        // A Job in the context becomes the parent of coroutines launched in scheduler, so
        // cancelling it cancels all of them; the main dispatcher sets where they run.
        CoroutineContext coroutineContext = dispatcher.plus(MainDispatcherLoader.dispatcher);
        scheduler = new ContextScope(coroutineContext);
    }

    public abstract int getVersion();

    public abstract Context getContext();

    public abstract SharedPreferences getPreferences();

    public abstract LocationFetcher getSettings();

    public abstract boolean isEnabled();

    public abstract void reset();

    public abstract void registerPreferenceListener(SharedPreferences.OnSharedPreferenceChangeListener l);

    public abstract void refresh();



    public abstract void unregisterPreferenceListener(SharedPreferences.OnSharedPreferenceChangeListener l);
}
