/*
 * Handles locale-change broadcasts that name this app's own package and stores the app language
 * through Locales.saveLanguage. It saves an empty tag when the broadcast carries no locales, or
 * the first locale's tag when that differs from Locales.current().
 */
package com.torraria.shared_resources.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.LocaleList
import app.locale.Locales
import app.launch.LocaleUtil

/**
 * Keeps track of the last locale we know about, to figure out whether the app language
 * is changed or not.
 */
class LocaleChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null || intent.action != Intent.ACTION_LOCALE_CHANGED) {
            return
        }
        val pkgName = intent.getStringExtra(Intent.EXTRA_PACKAGE_NAME)
        // Broadcasts aimed at other packages, or lacking the package extra, are ignored.
        if (pkgName != context.packageName) {
            return
        }
        val locales = intent.getParcelableExtra(Intent.EXTRA_LOCALE_LIST, LocaleList::class.java) as LocaleList?
        if (locales == null || locales.isEmpty) {
            Locales.saveLanguage("")
            return
        }
        val systemLocale = LocaleUtil.getFirstLocale(locales)
        // An unchanged locale writes nothing, so repeated broadcasts leave the saved language
        // alone.
        if (systemLocale != Locales.current()) {
            Locales.saveLanguage(systemLocale.toLanguageTag())
        }
    }
}
