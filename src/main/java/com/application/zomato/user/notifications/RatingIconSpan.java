package com.application.zomato.user.notifications;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import com.zomato.ui.atomiclib.utils.FontWrapper;

/**
 * Draws the rating glyph of a notification summary (see NotificationCellViewData) in the icon
 * font, which maps each glyph to a rating badge.
 */
public final class RatingIconSpan extends MetricAffectingSpan {

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTypeface(FontWrapper.getTypeface(FontWrapper.Fonts.IconFont));
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        tp.setTypeface(FontWrapper.getTypeface(FontWrapper.Fonts.IconFont));
    }
}
