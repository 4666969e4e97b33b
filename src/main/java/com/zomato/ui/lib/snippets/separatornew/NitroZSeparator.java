/*
 * Draws one of several separator styles, chosen by the integer separatorType: solid horizontal or
 * vertical lines, dotted rows and columns, dashed lines, a pink line and a menu line with a
 * triangular notch. onMeasure picks each type's height or width from dimension resources. For
 * horizontal types it also widens the left and right margins from the side-padding flags, but only
 * once per view. onDraw reuses one Paint, with an optional linear gradient shader built from
 * gradientColors. The setters store a value and call invalidate.
 */
package com.zomato.ui.lib.snippets.separatornew;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.init.AtomicLibGlobals;
import com.zomato.ui.atomiclib.utils.ViewUtils2;

public class NitroZSeparator extends View {
    public Paint paint;
    public int separatorType = 0;
    public boolean startIntended;
    public boolean endIntended;
    public boolean bothSidesIntended;
    public int separatorColor;

    public @ColorInt int[] gradientColors;
    public LinearGradient gradient;

    /**
     * Field initializers run after the super constructor, so getContext is available here. The
     * spacing equals the radius and a dash is twice the spacing; with a 3 px radius that gives
     * spacing 3 and dash length 6.
     */
    public  final int dotRadius = Math.round(ViewUtils2.dpToPx(1.5f, getContext()));
    public final int dotSpacing = dotRadius;
    public final int segmentLength = 2*dotSpacing;
    /**
     * Stays false until margins are actually added, so a view without margin layout params retries
     * on each measure.
     */
    public boolean marginsApplied = false;

    /**
     * startOffset is added to the left margin and endOffset to the right, whatever the layout
     * direction.
     */
    public final void applyMargins(int startOffset,int endOffset){
        if(!marginsApplied) {

            if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
                params.setMargins(
                        params.leftMargin + startOffset,
                        params.topMargin,
                        params.rightMargin + endOffset,
                        params.bottomMargin);
                // Margins changed during measuring, so a new layout pass is requested to apply
                // them.
                requestLayout();
                marginsApplied = true;
            }
        }
    }

    public NitroZSeparator(Context context) {
        super(context);
        separatorColor = AtomicLibGlobals.getColor(R.color.z_color_separator);
        paint = new Paint();
    }

    public NitroZSeparator(Context context, AttributeSet attr) {
        super(context, attr);
        // Reads the type, the three side flags and the color from XML; missing values fall back to
        // type 0, false and the default separator color.
        TypedArray styles = context.obtainStyledAttributes(attr, R.styleable.NitroZSeparator);
        try {
            separatorType = styles.getInt(R.styleable.NitroZSeparator_zseparator_type, 0);
            startIntended = styles.getBoolean(R.styleable.NitroZSeparator_is_start_intended, false);
            endIntended = styles.getBoolean(R.styleable.NitroZSeparator_is_endintended, false);
            bothSidesIntended = styles.getBoolean(R.styleable.NitroZSeparator_start_end_intended, false);
            separatorColor = styles.getColor(R.styleable.NitroZSeparator_zseparator_color, AtomicLibGlobals.getColor(R.color.z_color_separator));
        } finally {
            styles.recycle();
        }
        paint = new Paint();
    }

    public NitroZSeparator(Context context, int separatorType) {
        super(context);
        this.separatorType = separatorType;
        separatorColor = AtomicLibGlobals.getColor(R.color.z_color_separator);
        paint = new Paint();
    }

    /**
     * Builds a new stroke Paint on every call, in the default separator color, so type 7 ignores
     * separatorColor and the gradient.
     */
    public Paint getMenuSeparatorPaint() {
        Paint paint = new Paint();
        paint.setStrokeWidth(AtomicLibGlobals.getDimensionOffset(R.dimen.separator_height));
        paint.setPathEffect(null);
        paint.setColor(AtomicLibGlobals.getColor(R.color.z_color_separator));
        paint.setStyle(Paint.Style.STROKE);
        return paint;
    }

    /**
     * Traces a horizontal line at the triangle height with an upward notch. With padding 16, half
     * width 8 and height 8, it goes from (0, 8) to (16, 8), up to (24, 0), down to (32, 8), then
     * on to the view width.
     */
    public Path getMenuSeparatorPath() {
        Path path = new Path();
        int NITRO_SIDE_PADDING = AtomicLibGlobals.getDimensionOffset(R.dimen.nitro_side_padding);
        int triangleStartX = NITRO_SIDE_PADDING + AtomicLibGlobals.getDimensionOffset(R.dimen.menu_triangle_half_width);
        int triangleEndX = NITRO_SIDE_PADDING + 2 * AtomicLibGlobals.getDimensionOffset(R.dimen.menu_triangle_half_width);
        int triangleHeight = AtomicLibGlobals.getDimensionOffset(R.dimen.menu_triangle_height);
        path.moveTo(0, triangleHeight);
        path.lineTo(NITRO_SIDE_PADDING, triangleHeight);
        path.moveTo(NITRO_SIDE_PADDING, triangleHeight);
        path.lineTo(triangleStartX, 0);
        path.moveTo(triangleStartX, 0);
        path.lineTo(triangleEndX, triangleHeight);
        path.moveTo(triangleEndX, triangleHeight);
        path.lineTo(getWidth(), triangleHeight);
        return path;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        Paint paint = this.paint;

        // The gradient is built once from the size at that draw and cached; later size changes
        // keep it until setSeparatorGradient clears it. A null or single-color array removes the
        // shader.
        if (gradientColors != null && gradientColors.length > 1) {
            if (gradient == null) {
                gradient = new LinearGradient(0, 0, getWidth(), getHeight(), gradientColors, null, Shader.TileMode.MIRROR);
            }
            paint.setShader(gradient);
        } else {
            paint.setShader(null);
        }

        switch (separatorType) {
            // Types 0 and 5 draw one line as thick as the view, centered vertically.
            case 0:
            case 5:
                paint.setColor(separatorColor);
                paint.setStrokeWidth(getHeight());
                canvas.drawLine(0, getHeight() / 2, getWidth(), getHeight() / 2, paint);
                break;
            case 1:
                paint.setColor(separatorColor);
                // With a 3 px radius, a cell is 9. A 100 px width gives (100 + 3) / 9 = 11 dots,
                // and padding (100 - 66 - 30) / 2 = 2 centers them. Centers then run from 5 in
                // steps of 9 up to the limit of 95, which makes 11 dots.
                int cellWidth = segmentLength + dotSpacing;
                int dotsCount = (width + dotSpacing) / (cellWidth);
                int padding = (width - (dotsCount * segmentLength) - (dotSpacing * (dotsCount - 1))) / 2;
                int dotMargin = padding + dotRadius;
                while (dotMargin <= (width - padding - dotRadius)) {
                    canvas.drawCircle(dotMargin, getMeasuredHeight() / 2, dotRadius, paint);
                    dotMargin = dotMargin + dotRadius + dotSpacing + dotRadius;
                }
                break;
            case 2:
                // The pink type uses its own color resource and ignores separatorColor.
                paint.setColor(AtomicLibGlobals.getColor(R.color.color_pink_separator));
                paint.setStrokeWidth(getHeight());
                canvas.drawLine(0, getHeight() / 2, getWidth(), getHeight() / 2, paint);
                break;
            case 3:
                paint.setColor(separatorColor);
                int bound = segmentLength + dotSpacing;
                // Same centering math as type 1, laid out along the height, with dots centered on
                // the measured width.
                int pairs = (height + dotSpacing) / (bound);
                int pad = (height - (pairs * segmentLength) - (dotSpacing * (pairs - 1))) / 2;
                int margin = pad + dotRadius;
                while (margin <= (height - pad - dotRadius)) {
                    canvas.drawCircle(getMeasuredWidth() / 2, margin, dotRadius, paint);
                    margin = margin + dotRadius + dotSpacing + dotRadius;
                }
                break;
            case 4:
                paint.setColor(separatorColor);
                paint.setStrokeWidth(getHeight());
                // Uses the same count and padding as type 1. Each dash is segmentLength long, and
                // the step of two radii plus spacing leaves a gap of one spacing between dashes.
                int cellSize = segmentLength + dotSpacing;
                int count = (width + dotSpacing) / (cellSize);
                int paddingLeft = (width - (count * segmentLength) - (dotSpacing * (count - 1))) / 2;
                int mrgn = paddingLeft;
                while (mrgn <= (width - paddingLeft - dotRadius)) {
                    canvas.drawLine(mrgn, getHeight() / 2, mrgn + segmentLength, getHeight() / 2, paint);
                    mrgn = mrgn + dotRadius + dotSpacing + dotRadius;
                }
                break;
            case 6:
                paint.setColor(separatorColor);
                // A vertical line as thick as the view's width, drawn through its horizontal
                // center.
                paint.setStrokeWidth(getWidth());
                canvas.drawLine(getWidth() / 2, 0, getWidth() / 2, getHeight(), paint);
                break;
            case 7:
                canvas.drawPath(getMenuSeparatorPath(), getMenuSeparatorPaint());
                break;
            case 10:
                paint.setColor(separatorColor);
                paint.setStrokeWidth(getHeight());
                // The step here is two radii plus two spacings, so gaps are wider. With a 3 px
                // radius the step is 12, and a 100 px width gives (6 + 100) / 12 = 8 dashes.
                // Padding is (100 - 48 - 42) / 2 = 5, so dashes start at 5, 17 and so on up to 89.
                int dotSize = (dotSpacing * 2 + segmentLength);
                int dotSizeWithSpace = (dotSpacing * 2 + width) / dotSize;
                padding = (width - (dotSizeWithSpace * segmentLength) - (dotSpacing * 2 * (dotSizeWithSpace - 1))) / 2;
                int currentPosition = padding;
                while ((width - padding - dotRadius) >= currentPosition) {
                    canvas.drawLine(currentPosition, getHeight() / 2, currentPosition + segmentLength, getHeight() / 2, paint);
                    currentPosition = currentPosition + 2 * dotRadius + 2 * dotSpacing;
                }
                break;
            // Types 8, 9 and 16 draw nothing; they only take up the space set in onMeasure.
            default:
                break;
        }
    }

    /**
     * Clearing the cached gradient makes the next draw rebuild it with the new colors and the
     * current size.
     */
    public void setSeparatorGradient(@NonNull @ColorInt int[] gradientColors) {
        gradient = null;
        this.gradientColors = gradientColors;
        invalidate();
    }

    /**
     * The flag is read only in onMeasure, and invalidate alone does not request a new measure.
     */
    public void setBothSideIntented(boolean bothSideIntented) {
        this.bothSidesIntended = bothSideIntented;
        invalidate();
    }

    public void setSeparatorColor(int separatorColor) {
        this.separatorColor = separatorColor;
        invalidate();
    }

    /**
     * Only invalidates, so the type's measured size changes on the next measure pass.
     */
    public void setZSeparatorType(int separatorType) {
        this.separatorType = separatorType;
        invalidate();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Types that do not set a width keep the width measure spec as measured width
        int measuredWidth = widthMeasureSpec;
        int  measuredHeight = 0;
        int xOffSetStart;
        int xOffSetEnd;

        // Each side uses the side-padding dimension when its flag or bothSidesIntended is set, and
        // otherwise the view's own start or end padding.
        if (startIntended || bothSidesIntended) {
            xOffSetStart = AtomicLibGlobals.getDimensionOffset(R.dimen.nitro_side_padding);
        } else {
            xOffSetStart = getPaddingStart();
        }
        if (endIntended || bothSidesIntended) {
            xOffSetEnd = AtomicLibGlobals.getDimensionOffset(R.dimen.nitro_side_padding);
        } else {
            xOffSetEnd = getPaddingEnd();
        }
        switch (separatorType) {
            case 0:
            case 4:
            case 5:
            case 10:
                // Types 0, 4 and 10 take the straight-separator height, and type 5 the macro
                // spacing; each is resolved against the height spec.
                int defaultHeight = R.dimen.straight_separator_height;
                if (separatorType == 5) {
                    defaultHeight = R.dimen.sushi_spacing_macro;
                    measuredHeight = resolveSize(AtomicLibGlobals.getDimensionSize(defaultHeight), heightMeasureSpec);
                }
                else {
                    measuredHeight = resolveSize(AtomicLibGlobals.getDimensionSize(defaultHeight), heightMeasureSpec);
                }
                applyMargins(xOffSetStart, xOffSetEnd);
                break;
            case 1:
                measuredHeight = resolveSize(AtomicLibGlobals.getDimensionOffset(R.dimen.dotted_separator_height), heightMeasureSpec);
                applyMargins(xOffSetStart, xOffSetEnd);
                break;
            case 2:
                // The pink type's width is fixed to the two offsets plus the pink width, without
                // resolving it against the width spec.
                measuredWidth = xOffSetStart + xOffSetEnd + AtomicLibGlobals.getDimensionOffset(R.dimen.pink_separator_width);
                measuredHeight = resolveSize(getPaddingTop() + AtomicLibGlobals.getDimensionOffset(R.dimen.pink_separator_height) + getPaddingBottom(), heightMeasureSpec);
                break;
            case 3:
                // The width comes from the vertical dotted dimension, resolved against the width
                // spec.
                measuredWidth = resolveSize(AtomicLibGlobals.getDimensionOffset(R.dimen.vertical_dotted_separator_width), widthMeasureSpec);
                measuredHeight = getPaddingTop() + heightMeasureSpec + getPaddingBottom();
                break;
            case 6:
                measuredWidth = resolveSize(AtomicLibGlobals.getDimensionOffset(R.dimen.straight_separator_height), widthMeasureSpec);
                measuredHeight = getPaddingTop() + heightMeasureSpec + getPaddingBottom();
                break;
            case 7:
                measuredHeight = resolveSize(AtomicLibGlobals.getDimensionOffset(R.dimen.menu_triangle_height), heightMeasureSpec);
                applyMargins(xOffSetStart, xOffSetEnd);
                break;
            case 8:
                measuredHeight = resolveSize(AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_micro), heightMeasureSpec);
                applyMargins(xOffSetStart, xOffSetEnd);
                break;
            case 9:
                measuredHeight = resolveSize(AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_mini), heightMeasureSpec);
                applyMargins(xOffSetStart, xOffSetEnd);
                break;
            case 16:
                measuredHeight = resolveSize(AtomicLibGlobals.getDimensionSize(R.dimen.sushi_spacing_extra), heightMeasureSpec);
                applyMargins(xOffSetStart, xOffSetEnd);
                break;
            default:
                // An unhandled type measures as zero by zero, so it takes no space.
                measuredWidth = 0;
                break;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
