/*
 * Text span that sets the paint to one fixed colour both when text is drawn and when it is
 * measured, through MetricAffectingSpan's two hooks.
 */
package payments.zomato.paymentkit.nativeotp.view;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class ColorSpan extends MetricAffectingSpan {

    public int color;

    public ColorSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint td) {
        td.setColor(color);
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        p.setColor(color);
    }
}
