/*
 * WebChromeClient that overrides only onProgressChanged, checks there that the WebView is
 * non-null, and otherwise ignores progress updates.
 */
package app.forecast.listeners;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.text2.Checks;

public final class WeatherWebChromeClient extends WebChromeClient {

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        Checks.checkNotNullParameter(webView, "webView");
    }

}
