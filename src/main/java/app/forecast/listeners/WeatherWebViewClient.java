/*
 * WebViewClient that trims each loaded page and refuses pages with certificate errors. When a page
 * finishes loading, it runs five scripts that each hide one element by id. Page starts pass
 * straight to the base class.
 */
package app.forecast.listeners;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.text2.Checks;

public final class WeatherWebViewClient extends WebViewClient {

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        Checks.checkNotNullParameter(webView, "webView");
        Checks.checkNotNullParameter(str, "url");
        super.onPageFinished(webView, str);
        // Each script checks that its element exists before hiding it, so a page without that id
        // is left as it is. The null callback discards the script's result.
        webView.evaluateJavascript("(function() { var element = document.getElementById('header');if (element) { element.style.display = 'none'; }})()", null);
        webView.evaluateJavascript("(function() { var element = document.getElementById('dropdown-result');if (element) { element.style.display = 'none'; }})()", null);
        webView.evaluateJavascript("(function() { var element = document.getElementById('get-current-location');if (element) { element.style.display = 'none'; }})()", null);
        webView.evaluateJavascript("(function() { var element = document.getElementById('searchbutton');if (element) { element.style.display = 'none'; }})()", null);
        // The scripts run once, after loading finishes, so elements the page adds later are not
        // hidden.
        webView.evaluateJavascript("(function() { var element = document.getElementById('share-btn');if (element) { element.style.display = 'none'; }})()", null);
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        super.onPageStarted(webView, str, bitmap);
    }

    @Override // android.webkit.WebViewClient
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        Checks.checkNotNullParameter(webView, "webView");
        Checks.checkNotNullParameter(sslErrorHandler, "handler");
        Checks.checkNotNullParameter(sslError, "error");
        // Cancelling stops the load on any certificate error instead of proceeding.
        sslErrorHandler.cancel();
    }
}
