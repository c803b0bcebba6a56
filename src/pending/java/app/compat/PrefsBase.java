package app.compat;

import android.content.Context;
import android.content.SharedPreferences;

import dj.f_2;
import dj.r_2;

import ej.d_2;

import location.ResultUtils;

import app.session.LocationFetcher;

import yi.k0_2;
import yi.m1_2;

import bg.h_2;

/**
 * Subclasses supply the context, the preferences and the settings source. This base class only
 * builds the shared scheduler.
 */
public abstract class PrefsBase {
    public final f_2 scheduler;

    {
        m1_2 dispatcher = ResultUtils.createContext();
        d_2 ioDispatcher = k0_2.a;
        h_2 coroutineContext = dispatcher.k(r_2.a);
        // This runs in an instance initializer, before any subclass constructor body, so
        // subclasses can already use scheduler while they are being constructed.
        scheduler = new f_2(coroutineContext);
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
