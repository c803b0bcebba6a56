/*
 * WebView helpers: one reads the loaded WebView provider's package info through reflection, and
 * the other wraps a WebView in the androidx provider adapter.
 */
package app.webview;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebView;

import androidx.webkit.internal.WebViewProviderAdapter;
import androidx.webkit.internal.WebViewGlueCommunicator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class WebViewUtils {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
        // Both parse results are discarded.
        Uri.parse("*");
        Uri.parse("");
    }

    /**
     * Returns information regarding the currently loaded WebView provider inside this application's
     * process.
     */
    public static PackageInfo getWebViewPackageInfo()
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // WebViewFactory is not part of the public SDK, so it is reached by name. Any lookup
        // failure surfaces as one of the declared checked exceptions.
        Class<?> webViewFactoryClass = Class.forName("android.webkit.WebViewFactory");
        Method getLoadedPackageInfoMethod = webViewFactoryClass.getMethod("getLoadedPackageInfo");
        // The receiver is null because getLoadedPackageInfo is static. Exceptions it throws arrive
        // wrapped in InvocationTargetException.
        return (PackageInfo) getLoadedPackageInfoMethod.invoke(null);
    }

    /** Create a {@link WebViewProviderAdapter} object from {@code webView}. */
    public static WebViewProviderAdapter createWebView(WebView webView) {
        // The glue factory builds the provider-side object for this WebView, and the adapter wraps
        // that object rather than the WebView itself.
        return new WebViewProviderAdapter(WebViewGlueCommunicator.getFactory().createWebView(webView));
    }
}
