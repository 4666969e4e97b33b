/*
 * Replacement span that draws its text unchanged and then a dashed line a fixed offset below the
 * baseline. The span's width comes from measuring the covered character range. The dash length
 * comes from measuring the string passed to the constructor, so the line can be longer or shorter
 * than the span when that string differs from the spanned text.
 */
package payments.zomato.paymentkit.nativeotp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.style.ReplacementSpan;

import com.application.zomato.R;

public final class DashedUnderlineSpan extends ReplacementSpan {

    public Paint linePaint;
    public final Context context;
    public float textWidth;
    public String text;

    public DashedUnderlineSpan(int lineColor, String text, Context context) {
        this.context = context;
        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.STROKE);
        // Dash pattern of 10 px drawn, 5 px gap, starting at phase 0.
        linePaint.setPathEffect(new DashPathEffect(new float[]{10, 5}, 0));
        // Stroke width comes from a dimension resource, turned into whole pixels by
        // getDimensionPixelOffset, which truncates.
        linePaint.setStrokeWidth(context.getResources().getDimensionPixelOffset(R.dimen.sushi_spacing_pico));
        this.text = text;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // Leaves fontMetricsInt untouched, so line height follows the surrounding text and only
        // the width is reported.
        return (int) paint.measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.drawText(text, start, end, x, y, paint);
        // Measured again on every draw with the current paint, so the line follows changes in text
        // size.
        textWidth = paint.measureText(this.text);
        // Dashed line just below the baseline, as wide as the stored text
        Path path = new Path();
        path.moveTo(x, y + context.getResources().getDimensionPixelOffset(R.dimen.size_3));
        path.lineTo(x + textWidth, y + context.getResources().getDimensionPixelOffset(R.dimen.size_3));
        canvas.drawPath(path, linePaint);
    }

}
