/*
 * Loads a bound URL into a WebView after installing default clients. Blank URLs are ignored.
 */
package dk.brarono.beoplay.viewmodels.bindings;

import android.databinding.BindingAdapter;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import dk.brarono.library.basekit.lang.StringUtils;

public class WebViewBindings {

    @BindingAdapter( value = {"webUrl"} )
    public static void setUrl(WebView webView, String url) {
        if ( StringUtils.isNotBlank(url) ) {
            webView.setWebChromeClient(new WebChromeClient());
            // With a WebViewClient set, followed links load inside this WebView.
            webView.setWebViewClient(new WebViewClient());

            webView.loadUrl(url);
        }
    }
}
