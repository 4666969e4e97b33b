/*
 * A link-style clickable span that hands clicks to an optional listener and draws the text without
 * underline, in a given colour or the paint's link colour.
 */
package com.zomato.android.zcommons.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class ClickableTextSpan extends ClickableSpan {

    public final View.OnClickListener listener;
    public final boolean underline;
    public final int color;

    /**
     * Underline is fixed to false here, so a span built through this constructor is never
     * underlined.
     */
    public ClickableTextSpan(int color, View.OnClickListener listener) {
        this.listener = listener;
        this.underline = false;
        this.color = color;
    }

    @Override
    public void onClick(View view) {
        // A span with a null listener still reacts to touches as a link but does nothing on click.
        if (listener != null) {
            listener.onClick(view);
        }
    }

    @Override
    public void updateDrawState(TextPaint drawState) {
        // The superclass sets the link colour and underline first, so the two lines after it must
        // come later to override them.
        super.updateDrawState(drawState);
        drawState.setUnderlineText(underline);
        // A colour of 0 leaves the link colour chosen by the superclass in place.
        if (color != 0) {
            drawState.setColor(color);
        }
    }
}
