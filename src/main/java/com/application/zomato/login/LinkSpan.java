/*
 * Makes a span of text clickable, so that a tap opens the given URL in WebViewActivity with a
 * title taken from a string resource. The span is drawn without underline, in the given font and
 * colour. The activity comes from the LoginTracker's weak reference, so both taps and drawing do
 * nothing once it is gone.
 */
package com.application.zomato.login;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.zomato.android.zcommons.webview.ui.WebViewActivity;
import com.zomato.ui.atomiclib.utils.FontWrapper;

public final class LinkSpan extends ClickableSpan {
    public final int color;
    public final LoginTracker helper;
    public final FontWrapper.Fonts font;
    public final int textResId;
    public final String url;

    public LinkSpan(LoginTracker loginTracker, String linkUrl, int titleResId, FontWrapper.Fonts fonts, int linkColor) {
        this.helper = loginTracker;
        this.url = linkUrl;
        this.textResId = titleResId;
        this.font = fonts;
        this.color = linkColor;
    }

    @Override
    public final void onClick(@NonNull View view) {
        Activity activity = this.helper.activityRef.get();
        if (activity != null) {
            // The title is resolved from textResId through the activity's resources at tap time,
            // not when the span is built.
            activity.startActivity(WebViewActivity.createIntent(activity, this.url, activity.getResources().getString(this.textResId)));
        }
    }

    @Override
    public final void updateDrawState(@NonNull TextPaint textPaint) {
        // super applies the default link styling first, and the lines below then override
        // underline, typeface and colour.
        super.updateDrawState(textPaint);
        Activity activity = this.helper.activityRef.get();
        if (activity != null) {
            textPaint.setUnderlineText(false);
            activity.getApplicationContext();
            textPaint.setTypeface(FontWrapper.getTypeface(this.font));
            textPaint.setColor(this.color);
        }
    }
}
