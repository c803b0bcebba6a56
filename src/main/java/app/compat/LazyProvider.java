/*
 * Gives each instance two lazily built objects, an HTTP client and an icon provider, both obtained
 * from GlideHolder on first access and reused afterwards; subclasses supply the Context.
 */
package app.compat;

import android.content.Context;

import com.bumptech.glide.GlideHolder;

import okhttp3.OkHttpClient;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.icons.IconProvider;

public abstract class LazyProvider {
    public final Lazy primaryLazy;
    public final Lazy secondaryLazy;

    {
        final kotlin.jvm.functions.Function0<OkHttpClient> w2Client = GlideHolder::client;
        // LazyKt.lazy uses synchronized mode by default, so each supplier runs at most once even
        // when several threads read first.
        primaryLazy = LazyKt.lazy(w2Client);
        final kotlin.jvm.functions.Function0<IconProvider> w2Playlist = GlideHolder::iconProvider;
        secondaryLazy = LazyKt.lazy(w2Playlist);
    }

    public abstract Context getContext();

    public final OkHttpClient getPrimary() {
        return (OkHttpClient) primaryLazy.getValue();
    }

    public final IconProvider getSecondary() {
        return (IconProvider) secondaryLazy.getValue();
    }
}
