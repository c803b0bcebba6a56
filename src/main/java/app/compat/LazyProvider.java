package app.compat;

import android.content.Context;

import app.weather.lambdas.y_2;

import okhttp3.OkHttpClient;

import app.paging.b3_2;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.icons.IconProvider;

public abstract class LazyProvider {
    public final Lazy primaryLazy;
    public final Lazy secondaryLazy;

    {
        final y_2 w2Client = new y_2(this, 12);
        // Both wrappers are created in the instance initializer, which runs before any subclass
        // constructor body.
        primaryLazy = LazyKt.lazy(w2Client);
        final b3_2 w2Playlist = b3_2.U;
        secondaryLazy = LazyKt.lazy(w2Playlist);
    }

    public abstract Context getContext();

    public final OkHttpClient getPrimary() {
        // The stored value is cast here. A value of any other type throws ClassCastException.
        return (OkHttpClient) primaryLazy.getValue();
    }

    public final IconProvider getSecondary() {
        return (IconProvider) secondaryLazy.getValue();
    }
}
