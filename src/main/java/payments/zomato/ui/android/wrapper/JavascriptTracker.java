package payments.zomato.ui.android.wrapper;

import android.webkit.JavascriptInterface;

import payments.zomato.ui.android.helpers.EventTracker;

/**
 * JavaScript interface exposed to the page of an ObservableWebView;
 * track calls are ignored.
 */
public final class JavascriptTracker implements EventTracker {

    /**
     * Callable from page script as Android.track(info); the string is discarded.
     */
    @JavascriptInterface
    @Override
    public void track(String info) {}
}
