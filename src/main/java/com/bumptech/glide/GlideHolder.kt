package com.bumptech.glide

import android.content.Context
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * Holds the app's one OkHttp client, which every weather provider request goes through (enqueued
 * with FirebasePerfOkHttpClient). Responses are cached on disk so the max-age the providers set on
 * their requests takes effect. The callers reach it as get()/instance() and the client as
 * client()/httpClient(); context() is the app context, and iconProvider()/iconSet() the
 * weather-icon provider.
 */
object GlideHolder {

    private const val CACHE_SIZE = 10L * 1024 * 1024

    private val okHttpClient: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .callTimeout(60, TimeUnit.SECONDS)
        runCatching { builder.cache(Cache(File(context().cacheDir, "okhttp"), CACHE_SIZE)) }
        builder.build()
    }

    @JvmStatic
    fun get(): GlideHolder = this

    @JvmStatic
    fun instance(): GlideHolder = this

    @JvmStatic
    fun context(): Context = prefs.AppPreferences.environment().context

    @JvmStatic
    fun client(): OkHttpClient = okHttpClient

    @JvmStatic
    fun httpClient(): OkHttpClient = okHttpClient

    @JvmStatic
    fun getInstance(): GlideHolder = this

    /** The weather-icon provider (icon packs), made on first use. */
    val iconProvider: app.icons.IconProvider by lazy { app.icons.IconProvider() }

    @JvmStatic
    fun iconProvider(): app.icons.IconProvider = iconProvider

    @JvmStatic
    fun iconSet(): app.icons.IconProvider = iconProvider
}
