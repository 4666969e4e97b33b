// Stand-in for the BlurView library's blur settings object (eightbitlab.com.blurview is not served by the
// registry): the settings a BlurView returns from setupWith, kept for the view; nothing is blurred.
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

public class BlurViewFacade {

    /** The blur radius. */
    public float a = 16f;
    /** The drawable that clears each frame before the content behind the view is drawn. */
    public Drawable m;

    final BlurView blurView;
    ViewGroup rootView;

    BlurViewFacade(BlurView blurView) {
        this.blurView = blurView;
    }

    public float getBlurRadius() {
        return a;
    }

    public void setBlurRadius(float radius) {
        a = radius;
        blurView.invalidate();
    }

    /** The colour drawn over the view's area, as the view's own setOverlayColor. */
    public BlurViewFacade setOverlayColor(int overlayColor) {
        return blurView.setOverlayColor(overlayColor);
    }
}
