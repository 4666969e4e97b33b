/*
 * A NestedScrollWebView whose constructors each register a JavascriptTracker under the name
 * "Android", so scripts in the loaded page can call its track method. Its scroll-change and
 * fading-edge overrides pass straight through to the superclass.
 */
package payments.zomato.ui.android.wrapper;

import android.content.Context;
import android.util.AttributeSet;

import payments.zomato.ui.android.helpers.EventTracker;
import payments.zomato.ui.android.scrollView.OnScrollChangedCallback;
import payments.zomato.ui.android.webviewhelpers.NestedScrollWebView;

public class ObservableWebView extends NestedScrollWebView {

    public boolean fadingEdgeEnabled = true;

    public ObservableWebView(Context context) {
        super(context);
        addJavascriptInterface(getJavaScriptInterface(), "Android");
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(getJavaScriptInterface(), "Android");
    }

    public ObservableWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addJavascriptInterface(getJavaScriptInterface(), "Android");
    }

    /**
     * Builds a new tracker on each call, so every view gets its own instance.
     */
    private EventTracker getJavaScriptInterface() {
        return new JavascriptTracker();
    }

    public void setOnScrollChangedCallback(final OnScrollChangedCallback onScrollChangedCallback) {}

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Calls the WebView handling without adding any of its own.
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public float getTopFadingEdgeStrength() {
        return super.getTopFadingEdgeStrength();
    }

    @Override
    public float getBottomFadingEdgeStrength() {
        return super.getBottomFadingEdgeStrength();
    }
}
