/*
 * Touch handler for an IconFont that gives press feedback by recoloring its text and turns a
 * release into a click. Every event restores from the iconFont.textColor field, read fresh each
 * time, so the base color is whatever that field holds at that moment.
 */
package com.zomato.ui.atomiclib.atom;

import android.view.MotionEvent;
import android.view.View;

import com.zomato.ui.atomiclib.utils.ViewUtils2;

// Dims the icon while pressed and restores its color on release, move or cancel.
public final class IconFontTouchListener implements View.OnTouchListener {
    public final IconFont iconFont;

    public IconFontTouchListener(IconFont iconFont) {
        this.iconFont = iconFont;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (view == null) {
            return true;
        }
        // Action codes 0 to 3 are MotionEvent's DOWN, UP, MOVE and CANCEL; other actions leave the
        // color alone.
        switch (motionEvent.getAction()) {
            case 0:
                this.iconFont.setTextColor(ViewUtils2.getPressedColor(1.0f, 0.7f, this.iconFont.textColor));
                break;
            case 1:
                this.iconFont.setTextColor(this.iconFont.textColor);
                // The listener consumes every event by returning true, so the view's own click
                // handling never sees the gesture; this call is the only way a tap reaches its
                // click listener.
                view.performClick();
                break;
            case 2:
            // Any movement restores the color at once, so a finger that shifts slightly loses the
            // pressed tint but still clicks on release.
            case 3:
                this.iconFont.setTextColor(this.iconFont.textColor);
                break;
        }
        return true;
    }
}
