/*
 * Custom view that draws a bar of five circles, filled with a gold gradient up to the rating and
 * grey after it. onMeasure works out the geometry from the circle width and a margin dimension and
 * stores it in the public fields startX, endX, top, bottom and circleSpacing. onDraw reads those
 * fields, so a measure pass has to happen before any drawing. onDraw paints a filled rectangle
 * layer and a layer of white circles into two bitmaps, then masks the rectangle with the circles.
 * setCircleWidthPX asks for a new layout, while setRating only asks for a redraw.
 */
package com.zomato.ui.android.nitro.ratingBar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;

public class NitroRatingView extends View {

    /**
     * Number of filled circles. A fractional value fills part of a circle; onDraw reads it through
     * getRating.
     */
    public double rating = 0;
    public int top = 0;
    public int bottom = 0;

    // RatingBars Dimens parameters
    public int startX = 0;
    public int endX = 0;

    /**
     * Circle diameter in pixels, set by setCircleWidthPX. circleSpacing is recomputed on each
     * measure as twice the margin dimension.
     */
    public int circleWidth = 0;
    public int circleSpacing = 0;

    public NitroRatingView(final Context context) {
        super(context);
    }

    public NitroRatingView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    private double getRating() {
        return rating;
    }

    /**
     * Returns margin plus diameter plus margin and, as a side effect, sets top and bottom to the
     * edges of the circle band. For example, margin 4 and width 20 give a height of 28, with top 4
     * and bottom 24.
     */
    private int getTotalHeight() {
        int topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_rating_circle_margin);
        int bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_rating_circle_margin);
        int totalHeight = topMargin + circleWidth + bottomMargin;

        top = topMargin;
        bottom = totalHeight - bottomMargin;

        return totalHeight;
    }

    /**
     * Besides returning the width, this writes circleSpacing, startX and endX. With margin 4 and
     * width 20 the spacing is 8 and the total is 4+100+32+4=140, with startX 4 and endX 136, the
     * right edge of the fifth circle.
     */
    private int getTotalWidth() {
        // Total circle space is denoted by <startWhiteSpace>+[5*circleWidth + 4*circleSpacing]+<endWhiteSpace>
        int startWhiteSpace = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_rating_circle_margin);
        int endWhiteSpace = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_rating_circle_margin);
        circleSpacing = 2 * ResourceUtils.getDimensionPixelSize(R.dimen.nitro_rating_circle_margin);

        int totalWidth = startWhiteSpace + (5 * circleWidth + 4 * circleSpacing) + endWhiteSpace;

        startX = startWhiteSpace;
        endX = totalWidth - endWhiteSpace;

        return totalWidth;
    }

    /**
     * Center of the 1-based circle: skip the circles and gaps before it, then add half a diameter.
     * With the numbers above, circle 1 is at 14 and circle 5 at 126.
     */
    public final int getStarCenterX(int starCount) {
        return startX + (starCount - 1) * circleWidth + (starCount - 1) * circleSpacing + circleWidth / 2;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int direction = getLayoutDirection();

        /*----- This part will draw 5 circle over the canvas -------*/
        Bitmap circleBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);

        // Both layers are full-canvas ARGB bitmaps, so they line up pixel for pixel when
        // composited.
        Canvas circleCanvas = new Canvas(circleBitmap);

        Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        circlePaint.setColor(android.graphics.Color.WHITE);
        // Circles are centered on the actual canvas height, but the fill rectangle uses top and
        // bottom from measuring. The two agree only when the view gets the height it asked for.
        int centerY = canvas.getHeight() / 2;

        circleCanvas.drawCircle(getStarCenterX(1), centerY, circleWidth / 2, circlePaint);
        circleCanvas.drawCircle(getStarCenterX(2), centerY, circleWidth / 2, circlePaint);
        circleCanvas.drawCircle(getStarCenterX(3), centerY, circleWidth / 2, circlePaint);
        circleCanvas.drawCircle(getStarCenterX(4), centerY, circleWidth / 2, circlePaint);
        circleCanvas.drawCircle(getStarCenterX(5), centerY, circleWidth / 2, circlePaint);


        /*----- This part will draw gradient rating value over a bitmap then over canvas -------*/

        Bitmap ratingBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas ratingCanvas = new Canvas(ratingBitmap);
        double ratingFilled = getRating();

        Paint ratingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ratingPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        int firstStartX = 0, firstEndX = 0, lastStartX = 0, lastEndX = 0;

        if (direction == View.LAYOUT_DIRECTION_LTR) {
            firstStartX = startX;

            // A whole rating ends at the right edge of the last full circle, so the gap after it
            // is left out. Rating 3 gives 4+60+16=80, the edge of circle 3.
            if (ratingFilled - Math.floor(ratingFilled) == 0) {
                firstEndX = (int) (startX + (Math.floor(ratingFilled)) * circleWidth
                        + (Math.floor(ratingFilled) - 1) * circleSpacing);
            } else {
                // A fractional rating fills every whole circle and its trailing gap, then that
                // fraction of the next circle. Rating 3.5 gives 4+60+24+10=98, the center of
                // circle 4.
                firstEndX = (int) (startX + (Math.floor(ratingFilled)) * circleWidth
                        + Math.floor(ratingFilled) * circleSpacing
                        + (ratingFilled - Math.floor(ratingFilled)) * circleWidth);
            }

            // The grey part runs from where the fill stops to the end of the bar.
            lastStartX = firstEndX;
            lastEndX = endX;

            // Create filled rating gradient
            LinearGradient gradient = new LinearGradient(firstStartX, centerY, firstEndX, centerY,
                    ResourceUtils.getColor(R.color.gold_light_gradient),
                    ResourceUtils.getColor(R.color.gold_dark_gradient), Shader.TileMode.MIRROR);

            // The gradient spans only the filled stretch, so its full light-to-dark range shows
            // whatever the rating.
            ratingPaint.setShader(gradient);

        } else {
            // The whole bar gets the gradient; the unfilled start part is then covered in grey
            firstStartX = lastStartX = startX;
            firstEndX = endX;

            // Mirrors the left-to-right sums, measured back from endX. Rating 3 gives
            // 136-60-16=60, so grey covers 4 to 60 and gold shows from 60 to 136.
            if (ratingFilled - Math.floor(ratingFilled) == 0) {
                lastEndX = (int) (endX - (Math.floor(ratingFilled)) * circleWidth
                        - (Math.floor(ratingFilled) - 1) * circleSpacing);
            } else {
                lastEndX = (int) (endX - (Math.floor(ratingFilled)) * circleWidth
                        - Math.floor(ratingFilled) * circleSpacing
                        - (ratingFilled - Math.floor(ratingFilled)) * circleWidth);
            }

            // Create filled rating gradient
            LinearGradient gradient = new LinearGradient(lastEndX, centerY, firstEndX, centerY,
                    ResourceUtils.getColor(R.color.gold_dark_gradient),
                    ResourceUtils.getColor(R.color.gold_light_gradient), Shader.TileMode.MIRROR);

            // Dark at lastEndX and light at endX, so in right-to-left reading the fill also runs
            // light to dark.
            ratingPaint.setShader(gradient);
        }

        // Draw filled box
        ratingCanvas.drawRect(new Rect(firstStartX, top, firstEndX, bottom), ratingPaint);

        // Draw rest box
        Rect leftFill = new Rect(lastStartX, top, lastEndX, bottom);
        // The grey rectangle is drawn after the gold one. In right-to-left layout it therefore
        // paints over the gold on the unfilled start.
        Paint leftPaint = new Paint();
        leftPaint.setColor(ResourceUtils.getColor(R.color.z_color_rating_grey));
        ratingCanvas.drawRect(leftFill, leftPaint);


        /*----- This part will contain logic to draw rating over canvas and draw circle as background -------*/

        Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The rating layer goes onto the canvas first. Drawing the circle layer with DST_IN then
        // keeps that content only where the circles are opaque, which cuts both rectangles to five
        // circles.
        canvas.drawBitmap(ratingBitmap, 0, 0, backgroundPaint);
        backgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(circleBitmap, 0, 0, backgroundPaint);
        // Reset so the paint passed to setLayerType carries no transfer mode.
        backgroundPaint.setXfermode(null);
        // Requests a hardware layer, so the view renders into its own offscreen buffer.
        setLayerType(LAYER_TYPE_HARDWARE, backgroundPaint);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // These calls also refresh the geometry fields that onDraw reads. resolveSize then applies
        // the parent's limits, so the measured size may differ from the computed one.
        int totalWidth = getTotalWidth();
        int totalHeight = getTotalHeight();

        int width = resolveSize(totalWidth, widthMeasureSpec);
        int height = resolveSize(totalHeight, heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    /**
     * The argument is the circle diameter in pixels. The view's size depends on it, so a full
     * layout is requested.
     */
    public void setCircleWidthPX(final int padding) {
        this.circleWidth = padding;
        requestLayout();
    }

    /**
     * The size does not depend on the rating, so a redraw is enough.
     */
    public void setRating(double rating) {
        this.rating = rating;
        invalidate();
    }
}
