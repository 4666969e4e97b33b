package com.application.zomato.user.notifications;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import com.zomato.ui.atomiclib.utils.FontWrapper;

/**
 * Sets the filled-in parts of a notification summary (names, template text) in the semibold
 * font, so they stand out from the plain text around them.
 */
public final class NotificationTextSpan extends MetricAffectingSpan {

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTypeface(FontWrapper.getTypeface(FontWrapper.Fonts.Semibold));
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        tp.setTypeface(FontWrapper.getTypeface(FontWrapper.Fonts.Semibold));
    }
}
