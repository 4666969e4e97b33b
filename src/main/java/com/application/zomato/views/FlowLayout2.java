/*
 * Arranges child views in wrapping lines, with spacing and gravity taken from the view, from each
 * child or from XML attributes. onMeasure measures every visible child, then steps along the flow
 * axis (swapped when orientation is non-zero). It wraps when a child would pass the available size
 * or asks for a new line, and it reports the longest line and the summed line thickness plus
 * padding. onLayout then does its own left-to-right wrapping, stores each line's children, height
 * and start x in the shared lists, and places the children line by line. It applies the view's
 * gravity to the whole block and each child's gravity within its line. When debugDraw is set,
 * drawChild draws spacing arrows and line-start marks over each child.
 */
package com.application.zomato.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.zomato.commons.logging.ExceptionLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays child views out in lines. A line is flushed and a new line started when
 * its child views do not fit into the horizontal space available to this view.
 */
public class FlowLayout2 extends ViewGroup {

    /**
     * Per-child settings. A spacing of -1 means unset, so onMeasure falls back to the view-wide
     * value. newLine forces onMeasure to start a new line at this child. Of the gravity values,
     * only 16, 17 and 80 change where onLayout places the child.
     */
    public static final class FlowLayoutParams extends ViewGroup.MarginLayoutParams {
        public int gravity = -1;
        public int horizontalSpacing = -1;
        public int verticalSpacing = -1;
        public boolean newLine = false;

        public FlowLayoutParams(Context ctx, AttributeSet attrs) {
            super(ctx, attrs);
            // Reads the child's attributes by styleable index, and an absent index keeps the
            // default given here. recycle in the finally block releases the TypedArray even if a
            // read throws.
            TypedArray a = ctx.obtainStyledAttributes(attrs, com.application.zomato.R.styleable.FlowLayout2_LayoutParams);
            try {
                this.horizontalSpacing = a.getDimensionPixelSize(0, -1);
                this.verticalSpacing = a.getDimensionPixelSize(2, -1);
                this.newLine = a.getBoolean(1, false);
                this.gravity = a.getInt(3, -1);
            } finally {
                a.recycle();
            }
        }

        /**
         * Only the width and height of source are copied by the superclass constructor, so the
         * spacing and gravity fields stay -1 and newLine stays false.
         */
        public FlowLayoutParams(LayoutParams source) {
            super(source);
        }

        public FlowLayoutParams(int width, int height) {
            super(width, height);
        }
    }

    /**
     * These three lists run in parallel and every onLayout rebuilds them. lines holds each line's
     * child views, lineHeights holds its tallest child height including vertical margins, and
     * lineStarts holds its starting x. Index i refers to the same line in all three.
     */
    public final ArrayList lines;
    public final ArrayList lineHeights;
    public final ArrayList lineStarts;
    /**
     * View-wide spacing that onMeasure uses for children whose own spacing is -1. With orientation
     * 0, horizontalSpacing applies along a line and verticalSpacing applies between lines.
     */
    public int horizontalSpacing;
    /**
     * With 0, children flow in rows. Any other value makes onMeasure swap width and height, while
     * onLayout always builds rows.
     */
    public int orientation;
    public int verticalSpacing;
    public boolean debugDraw;

    /**
     * Builds an anti-aliased paint with a 2-pixel stroke in the given color for the debug overlay.
     * drawDebugMarkers creates new paints on every call.
     */
    public static Paint createPaint(int color) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(2f);
        return paint;
    }

    /**
     * Packed gravity bits for the whole block of lines. onLayout reads the low three bits for
     * horizontal placement and the bits under 0x70 for vertical placement.
     */
    public int gravity;

    /**
     * Each of the three constructors sets the same defaults first, and then readAttributes may
     * override them from the attribute set.
     */
    public FlowLayout2(Context context) {
        super(context);
        lines = new ArrayList();
        lineHeights = new ArrayList();
        lineStarts = new ArrayList();
        horizontalSpacing = 0;
        verticalSpacing = 0;
        orientation = 0;
        debugDraw = false;
        // The low three bits of this default are 3 and its vertical bits are 48, and onLayout
        // gives neither an offset, so lines start at the left padding and the block at the top
        // padding. It is set before readAttributes so that setGravity's change check compares
        // against it.
        gravity = 0x800033;
        readAttributes(context, null);
    }

    public FlowLayout2(Context context, AttributeSet attr) {
        super(context, attr);
        lines = new ArrayList();
        lineHeights = new ArrayList();
        lineStarts = new ArrayList();
        horizontalSpacing = 0;
        verticalSpacing = 0;
        orientation = 0;
        debugDraw = false;
        gravity = 0x800033;
        readAttributes(context, attr);
    }

    public FlowLayout2(Context context, AttributeSet attr, int defaultStyle) {
        super(context, attr, defaultStyle);
        lines = new ArrayList();
        lineHeights = new ArrayList();
        lineStarts = new ArrayList();
        horizontalSpacing = 0;
        verticalSpacing = 0;
        orientation = 0;
        debugDraw = false;
        gravity = 0x800033;
        readAttributes(context, attr);
    }

    /**
     * Does nothing unless debugDraw is set. It draws an arrow from the child's right edge across
     * its horizontal spacing and one from its bottom edge down its vertical spacing. The arrow is
     * yellow when the child sets its own spacing and green when the view-wide value applies, and
     * spacing of zero or less draws no arrow.
     */
    public final void drawDebugMarkers(Canvas canvas, View view) {
        if (!debugDraw) {
            return;
        }

        Paint spacing = createPaint(Color.YELLOW);
        Paint globalSpacing = createPaint(Color.GREEN);
        Paint lineStart = createPaint(Color.RED);
        // This cast relies on checkLayoutParams having turned every child's params into
        // FlowLayoutParams.
        FlowLayoutParams params = (FlowLayoutParams) view.getLayoutParams();

        if (params.horizontalSpacing > 0) {
            float left = view.getRight();
            float top = view.getTop();
            float y = top + 0.5f * (float) view.getHeight();
            canvas.drawLine(left, y, left + (float) params.horizontalSpacing, y, spacing);
            // Together with the next line, these short strokes start 4 pixels back and 4 pixels
            // above or below the end of the gap, forming the arrowhead.
            canvas.drawLine(left + (float) params.horizontalSpacing - 4f, y - 4f, left + (float) params.horizontalSpacing, y, spacing);
            canvas.drawLine(left + (float) params.horizontalSpacing - 4f, y + 4f, left + (float) params.horizontalSpacing, y, spacing);
        } else if (this.horizontalSpacing > 0) {
            float left = view.getRight();
            float top = view.getTop();
            float y = top + 0.5f * (float) view.getHeight();
            canvas.drawLine(left, y, left + (float) horizontalSpacing, y, globalSpacing);
            canvas.drawLine(left + (float) horizontalSpacing - 4f, y - 4f, left + (float) horizontalSpacing, y, globalSpacing);
            canvas.drawLine(left + (float) horizontalSpacing - 4f, y + 4f, left + (float) horizontalSpacing, y, globalSpacing);
        }

        if (params.verticalSpacing > 0) {
            float left = view.getLeft();
            float width = view.getWidth();
            float x = left + 0.5f * width;
            float bottom = view.getBottom();
            canvas.drawLine(x, bottom, x, bottom + (float) params.verticalSpacing, spacing);
            canvas.drawLine(x - 4f, bottom + (float) params.verticalSpacing - 4f, x, bottom + (float) params.verticalSpacing, spacing);
            canvas.drawLine(x + 4f, bottom + (float) params.verticalSpacing - 4f, x, bottom + (float) params.verticalSpacing, spacing);
        } else if (verticalSpacing > 0) {
            float left = view.getLeft();
            float width = view.getWidth();
            float x = left + 0.5f * width;
            float bottom = view.getBottom();
            canvas.drawLine(x, bottom, x, bottom + (float) verticalSpacing, globalSpacing);
            canvas.drawLine(x - 4f, bottom + (float) verticalSpacing - 4f, x, bottom + (float) verticalSpacing, globalSpacing);
            canvas.drawLine(x + 4f, bottom + (float) verticalSpacing - 4f, x, bottom + (float) verticalSpacing, globalSpacing);
        }

        // Marks a child that forces a new line with a red 12-pixel tick. It is vertical at the
        // left edge when orientation is 0, and horizontal across the top centre otherwise.
        if (params.newLine) {
            if (orientation == 0) {
                float left = view.getLeft();
                float top = view.getTop();
                float y = top + 0.5f * (float) view.getHeight();
                canvas.drawLine(left, y - 6f, left, y + 6f, lineStart);
            } else {
                float left = view.getLeft();
                float halfWidth = 0.5f * (float) view.getWidth();
                float top = view.getTop();
                canvas.drawLine(left + halfWidth - 6f, top, left + halfWidth + 6f, top, lineStart);
            }
        }
    }

    /**
     * Reads view-wide settings by styleable index. When an attribute is absent, spacing stays 0,
     * orientation stays 0 and debugDraw stays false.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, com.application.zomato.R.styleable.FlowLayout2);
        try {
            horizontalSpacing = a.getDimensionPixelSize(2, 0);
            verticalSpacing = a.getDimensionPixelSize(7, 0);
            orientation = a.getInteger(6, 0);
            debugDraw = a.getBoolean(1, false);
            int gravity = a.getInt(0, -1);
            // Only a positive gravity attribute replaces the default. setGravity then fills in any
            // missing horizontal or vertical bits and requests layout.
            if (gravity > 0) {
                this.setGravity(gravity);
            }
        } finally {
            a.recycle();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false for other types makes ViewGroup convert them through
        // generateLayoutParams(LayoutParams) when a child is added. The casts in measuring, layout
        // and debug drawing depend on this.
        return p instanceof FlowLayoutParams;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Any exception or error while drawing a child, including one from the debug overlay, is
        // logged and reported as false instead of leaving the draw pass.
        try {
            boolean rv = super.drawChild(canvas, child, drawingTime);
            drawDebugMarkers(canvas, child);
            return rv;
        } catch (Exception e) {
            ExceptionLogger.logException(e);
        } catch (Error error) {
            ExceptionLogger.logException(error);
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final LayoutParams generateDefaultLayoutParams() {
        // Children added without params get wrap-content width and height, with the spacing and
        // gravity fields unset.
        return new FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FlowLayoutParams(this.getContext(), attrs);
    }


    public int getGravity() {
        return gravity;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // The shared per-line lists are cleared first because each layout pass rebuilds them.
        // Without this, lines from earlier passes would be laid out again.
        lines.clear();
        lineHeights.clear();
        lineStarts.clear();
        // maxWidth is the full view width, padding included, and it is the wrap limit in the loop
        // below.
        int maxWidth = this.getWidth();
        int maxHeight = this.getHeight();
        int usedHeight = this.getPaddingTop();
        int lineWidth = 0;
        ArrayList lineWidths = new ArrayList();
        ArrayList line = new ArrayList();
        int lineHeight = 0;

        float startBias = 0f;
        // The low three gravity bits set the horizontal bias. A value of 1 centres the leftover
        // width in each line, 5 puts all of it before the line so the line ends at the right, and
        // any other value keeps lines at the start. For example, maxWidth 300, a line width of 200
        // and value 1 give a start of paddingStart + 50.
        switch (gravity & 0x7) {
            case 1:
                startBias = 0.5f;
                break;
            case 5:
                startBias = 1f;
                break;
            case 0:
            default:
                break;
        }


        // First pass: greedy wrapping over the visible children. Only measured width plus
        // horizontal margins decides where a line breaks here.
        for (int index = 0; index < this.getChildCount(); index++) {
            View child = this.getChildAt(index);
            if (child.getVisibility() == View.GONE) {
                continue;
            }

            FlowLayoutParams params = (FlowLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            int childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;

            // begin new line (check if child fits into current line)
            if (lineWidth + childWidth > maxWidth) {
                // Closes the current line when the next child would overflow, recording the line's
                // height, start x and width. For example, with maxWidth 300 and widths 120, 120
                // and 100, the third child would reach 340, so line one holds two children of
                // width 240. If the first child alone is wider than maxWidth, an empty line of
                // height 0 is recorded before it.
                lineHeights.add(lineHeight);
                lines.add(line);
                lineStarts.add(this.getPaddingStart() + (int) (startBias * (maxWidth - lineWidth)));
                lineWidths.add(lineWidth);
                usedHeight += lineHeight;
                line = new ArrayList();
                lineWidth = 0;
                lineHeight = 0;
            }

            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            line.add(child);
        }
        // The last, still-open line is recorded after the loop. With no visible children this
        // gives one empty line of height 0.
        lineHeights.add(lineHeight);
        lines.add(line);
        lineStarts.add(this.getPaddingStart() + (int) (startBias * (maxWidth - lineWidth)));
        lineWidths.add(lineWidth);
        usedHeight += lineHeight;

        // space remaining after all lines have been laid out.
        int verticalBias = 0;
        // Vertical offset added to every line. Vertical bits of 16 centre the block, 80 push it to
        // the bottom, and other values keep it at the top padding. usedHeight includes the top
        // padding but not the bottom padding. For example, height 200, paddingTop 10 and lines
        // totalling 100 give (200 - 110) / 2 = 45. Content taller than the view makes the offset
        // negative.
        switch (gravity & 0x70) {
            case 16:
                verticalBias = (maxHeight - usedHeight) / 2;
                break;
            case 80:
                verticalBias = (maxHeight - usedHeight);
                break;
            case 48:
            default:
                break;
        }

        // Second pass: places each recorded line's children from its start x, moving down by each
        // line's height.
        int top = this.getPaddingTop();
        int nLines = lines.size();
        for (int i = 0; i < nLines; i++) {
            lineHeight = (Integer) lineHeights.get(i);
            line = (ArrayList) lines.get(i);
            int lineX = (Integer) lineStarts.get(i);
            lineWidth = (Integer) lineWidths.get(i);
            int nChildren = line.size();
            for (int j = 0; j < nChildren; j++) {
                View child = (View) line.get(j);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                FlowLayoutParams params = (FlowLayoutParams) child.getLayoutParams();
                // A child with height -1 (MATCH_PARENT) is measured again to fill the line height
                // minus its vertical margins. A width of -1 becomes exactly the line width, any
                // other negative width becomes at most the line width, and a fixed width stays
                // exact.
                if (params.height == -1) {
                    int childWidth = params.width;
                    int spec = View.MeasureSpec.AT_MOST;
                    if (childWidth == -1) {
                        childWidth = lineWidth;
                        spec = View.MeasureSpec.EXACTLY;
                    } else if (childWidth < 0) {
                        childWidth = lineWidth;
                    } else {
                        spec = View.MeasureSpec.EXACTLY;
                    }
                    int widthSpec = View.MeasureSpec.makeMeasureSpec(childWidth, spec);
                    int heightSpec = View.MeasureSpec.makeMeasureSpec(lineHeight - params.topMargin - params.bottomMargin, View.MeasureSpec.EXACTLY);
                    child.measure(widthSpec, heightSpec);
                }
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                // A child's own gravity moves it within its line only when it is exactly 16 or 17
                // (centred) or 80 (bottom). For example, a line height of 60 and a child of 40
                // with no margins give 10 when centred and 20 at the bottom. Any other value
                // leaves the child at the top of its line.
                int childVertBias = 0;
                int gravitySpec = params.gravity;
                if (Gravity.isVertical(gravitySpec)) {
                    gravitySpec = params.gravity;
                    if (gravitySpec == 16 || gravitySpec == 17) {
                        childVertBias = (lineHeight - childHeight - params.topMargin - params.bottomMargin) / 2;
                    } else if (gravitySpec == 80) {
                        childVertBias = lineHeight - childHeight - params.topMargin - params.bottomMargin;
                    }
                }
                int x2 = lineX + params.leftMargin;
                // y adds the line top, the child's top margin, its bias within the line and the
                // block offset from the view's gravity.
                int y2 = top + params.topMargin + childVertBias + verticalBias;
                int x3 = x2 + childWidth;
                int y3 = y2 + childHeight;
                child.layout(x2, y2, x3, y3);
                // Children in a line sit edge to edge, separated only by their margins.
                lineX += childWidth + params.leftMargin + params.rightMargin;
            }
            // Lines are stacked directly, with no gap between them.
            top += lineHeight;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // x is the next start position along the flow axis. y is the current line's thickness plus
        // its cross spacing. Both are reset whenever a line wraps.
        int x;
        int y;
        // The available sizes exclude padding. When orientation is not 0, sizes and modes are
        // swapped below, so the loop always treats width as the flow direction.
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingEnd() - this.getPaddingStart();
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec) - this.getPaddingTop() - this.getPaddingBottom();
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        if (orientation != 0) {
            int temp = widthSize;
            widthSize = heightSize;
            heightSize = temp;
            temp = widthMode;
            widthMode = heightMode;
            heightMode = temp;
        }

        int viewCount = this.getChildCount();
        x = 0;
        y = 0;
        // along the flow direction: totalWidth is the longest line, totalHeight the summed line thickness
        int totalWidth = 0;
        int totalHeight = 0;
        int maxY = 0;
        int lineTop = 0;

        for (int i = 0; i < viewCount; i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            FlowLayoutParams params = (FlowLayoutParams) child.getLayoutParams();
            // Each child is measured against this view's spec minus padding and its own requested
            // size, in the standard ViewGroup way.
            int maxWidthSpec = getChildMeasureSpec(widthMeasureSpec, this.getPaddingStart() + this.getPaddingEnd(), params.width);
            int maxHeightSpec = getChildMeasureSpec(heightMeasureSpec, this.getPaddingBottom() + this.getPaddingTop(), params.height);
            child.measure(maxWidthSpec, maxHeightSpec);

            // A child spacing of -1 means unset and falls back to the view-wide value. Any other
            // value, including 0, is used as given.
            boolean flag = params.horizontalSpacing != -1;
            int intraSpacingmain = flag ? params.horizontalSpacing : this.horizontalSpacing;
            flag = params.verticalSpacing != -1;
            int interSpacingSec = flag ? params.verticalSpacing : this.verticalSpacing;

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int childWidthMaxSpans = childWidth, childHeightMaxSpans = childHeight, maxSpanSize = intraSpacingmain, intraSpacingperpendicular = interSpacingSec;

            // if orientation differs from default, swap width/height, hspace/vspace
            if (orientation != 0) {
                maxSpanSize = interSpacingSec;
                childWidthMaxSpans = childHeight;
                childHeightMaxSpans = childWidth;
                intraSpacingperpendicular = intraSpacingmain;
            }

            // next position
            int lineEnd = x + childWidthMaxSpans;
            // x moves past the child and its flow spacing. lineEnd is the child's far edge without
            // the trailing spacing, and both the wrap test and the width total use it.
            x = lineEnd + maxSpanSize;

            // wrap boundary reached
            if (params.newLine || (widthMode != View.MeasureSpec.UNSPECIFIED && lineEnd > widthSize)) {
                // A wrap adds the finished line's thickness plus cross spacing to lineTop and
                // starts a new line with this child. Unless newLine is set, nothing wraps when the
                // flow-axis mode is UNSPECIFIED. A newLine on the first child adds 0 because y is
                // still 0. For example, with widthSize 100, spacing 10 and three children 40 wide,
                // ends of 40 and 90 fit, but the third would end at 140, so it starts line two and
                // totalWidth stays 90.
                lineTop += y;
                y = childHeightMaxSpans + intraSpacingperpendicular;
                x = maxSpanSize + childWidthMaxSpans;
                maxY = childHeightMaxSpans;
                lineEnd = childWidthMaxSpans;
            }

            // update metrics
            y = Math.max(y, childHeightMaxSpans + intraSpacingperpendicular);
            // totalHeight counts every earlier line with its cross spacing, but the last line
            // without it, because maxY holds only the tallest child of the current line.
            maxY = Math.max(maxY, childHeightMaxSpans);
            totalWidth = Math.max(totalWidth, lineEnd);
            totalHeight = lineTop + maxY;
        }

        // Padding is added back and the flow-axis totals are mapped to real width and height.
        // resolveSize keeps each result within an EXACTLY or AT_MOST spec.
        if (orientation == 0) {
            totalWidth += this.getPaddingStart() + this.getPaddingEnd();
            totalHeight += this.getPaddingTop() + this.getPaddingBottom();
            setMeasuredDimension(resolveSize(totalWidth, widthMeasureSpec), resolveSize(totalHeight, heightMeasureSpec));
        } else {
            totalWidth += this.getPaddingBottom() + this.getPaddingTop();
            totalHeight += this.getPaddingStart() + this.getPaddingEnd();
            setMeasuredDimension(resolveSize(totalHeight, widthMeasureSpec), resolveSize(totalWidth, heightMeasureSpec));
        }
    }

    /**
     * An unchanged value is ignored. Otherwise 0x800003 is ORed in when none of the bits under
     * 0x800007 are set, 0x30 is ORed in when no vertical bits are set, and layout is requested.
     * For example, passing 16 stores 16 | 0x800003, and its low bits of 3 keep onLayout's
     * horizontal bias at 0.
     */
    public void setGravity(int gravity) {
        if (this.gravity != gravity) {
            if ((gravity & 0x800007) == 0) {
                gravity |= 0x800003;
            }
            if ((gravity & 0x70) == 0) {
                gravity |= 0x30;
            }
            this.gravity = gravity;
            requestLayout();
        }
    }

    /**
     * Only stores the value and requests no layout, so it takes effect on the next measure pass
     * started elsewhere.
     */
    public void setHorizontalSpacing(int spacing) {
        horizontalSpacing = spacing;
    }

    public void setVerticalSpacing(int spacing) {
        verticalSpacing = spacing;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // Converts params of another type when a child is added, as checkLayoutParams requires.
        // The spacing fields stay unset.
        return new FlowLayoutParams(layoutParams);
    }
}
