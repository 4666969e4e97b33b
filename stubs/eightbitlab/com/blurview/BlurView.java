// Stand-in for the BlurView library's BlurView (eightbitlab.com.blurview is not served by the registry).
// A plain stand-in for a renderer: a FrameLayout that draws its overlay colour behind its children while
// blur is enabled, without blurring what lies behind it.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {

    private final BlurViewFacade facade = new BlurViewFacade(this);
    private int overlayColor;
    private boolean blurEnabled = true;

    public BlurView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /** Ties the view to the root whose content it would blur, and returns its settings. */
    public BlurViewFacade setupWith(ViewGroup rootView) {
        facade.rootView = rootView;
        invalidate();
        return facade;
    }

    public BlurViewFacade setOverlayColor(int overlayColor) {
        if (this.overlayColor != overlayColor) {
            this.overlayColor = overlayColor;
            invalidate();
        }
        return facade;
    }

    public BlurViewFacade setBlurEnabled(boolean enabled) {
        if (blurEnabled != enabled) {
            blurEnabled = enabled;
            invalidate();
        }
        return facade;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blurEnabled && overlayColor != 0) {
            canvas.drawColor(overlayColor);
        }
    }
}
