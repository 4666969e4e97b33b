/*
 * Draws a filled triangle that spans the whole view, with its tip on one edge and its base on the
 * opposite edge. Direction and color come from XML attributes or defaults in the constructors. The
 * setters change them later and call invalidate, so onDraw rebuilds the path from the current size
 * on each pass.
 */
package com.zomato.ui.lib.snippets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;


import com.application.zomato.R;

/**
 * Triangle snippet, draws a filled triangle.
 * Supported directions, i.e. where the tip points:
 * NORTH ('/\')
 * EAST ('|>')
 * SOUTH ('\/')
 * WEST ('<|')
 */
public class ZTriangle extends View {

    public Paint paint;

    public int color;
    public Direction direction = Direction.SOUTH;

    /**
     * Constructs a ZTriangle from a layout XML; the styled attributes give its color and direction.
     */
    public ZTriangle(Context context, AttributeSet attrs) {
        super(context, attrs);

        direction = Direction.SOUTH;
        // This default also serves as the fallback when the XML color attribute is absent.
        color = getContext().getResources().getColor(R.color.sushi_black);

        TypedArray typed = context.obtainStyledAttributes(attrs, R.styleable.ZTriangle);

        // The attribute is read as an int, defaulting to SOUTH's mapping of 2; the switch below
        // turns it back into a Direction.
        int index = typed.getInt(R.styleable.ZTriangle_ztriangle_direction, Direction.getMapping(direction));
        color = typed.getColor(R.styleable.ZTriangle_ztriangle_color, color);

        // A value outside 0 to 3 matches no case, so direction stays SOUTH.
        switch (index) {
            case 0:
                direction = Direction.NORTH;
                break;

            case 1:
                direction = Direction.EAST;
                break;

            case 2:
                direction = Direction.SOUTH;
                break;

            case 3:
                direction = Direction.WEST;
                break;
        }

        typed.recycle();

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    /**
     * Sets the color of the ZTriangle.
     */
    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }

    /**
     * Sets the direction of the triangle's anchor.
     */
    public void setDirection(Direction dir) {
        // direction must not be null, because onDraw calls equals on it.
        this.direction = dir;
        invalidate();
    }

    /**
     * Without attributes, a triangle built in code starts as SOUTH in sushi_black until the
     * setters change it.
     */
    public ZTriangle(Context context) {
        super(context);

        direction = Direction.SOUTH;
        color = getContext().getResources().getColor(R.color.sushi_black);

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    /**
     * The mapping values line up with the integers handled by the constructor's switch.
     */
    public enum Direction {
        NORTH(0),
        EAST(1),
        SOUTH(2),
        WEST(3),
        ;

        private int maping;

        Direction(int val) {
            this.maping = val;
        }

        public static int getMapping(Direction dir) {
            return dir.maping;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Direction dir = direction;
        Path path = new Path();

        Point point1 = new Point();
        Point point2 = null;
        Point point3 = null;

        point1.x = 0;
        point1.y = 0;

        int xEnd = getWidth();
        int yEnd = getHeight();

        // NORTH on a 40 by 10 view gives a base from (0, 10) to (40, 10) and a tip at (20, 0); an
        // odd width such as 41 still puts the tip at x 20 through integer division.
        if (dir.equals(Direction.NORTH)) {
            point1.y += yEnd;
            point2 = new Point(point1.x + xEnd, point1.y);
            point3 = new Point(point1.x + xEnd / 2, 0);

        } else if (dir.equals(Direction.SOUTH)) {
            point2 = new Point(point1.x + xEnd, point1.y);
            // The tip depth uses the full height; on a 40 by 10 view the tip lands at (20, 10),
            // on the view bottom.
            point3 = new Point(point1.x + xEnd / 2, point1.y + yEnd);

        } else if (dir.equals(Direction.EAST)) {
            // EAST on a 40 by 10 view puts the tip at (40, 5), with the base running down the left
            // edge from (0, 0) to (0, 10).
            point1.x = xEnd;
            point1.y = yEnd / 2;
            point2 = new Point(0, 0);
            point3 = new Point(0, yEnd);

        } else if (dir.equals(Direction.WEST)) {
            // WEST mirrors EAST: the tip is at (0, 5) and the base is on the right edge.
            point1.x = 0;
            point1.y = yEnd / 2;
            point2 = new Point(xEnd, 0);
            point3 = new Point(xEnd, yEnd);
        }

        // The path is left open; filling it with a FILL paint closes it implicitly.
        path.moveTo(point1.x, point1.y);
        path.lineTo(point2.x, point2.y);
        path.lineTo(point3.x, point3.y);

        canvas.drawPath(path, paint);
    }
}
