/*
 * ProgressBar that installs its own indeterminate and progress drawables according to a style and
 * a size mode, tinted with a color from the constructor or from XML attributes. Each constructor
 * sets style, size mode and tint first and then calls updateDrawables, which builds the drawables
 * and records a target width and height. Those targets are applied to the layout params on the
 * next global layout, by a listener that removes itself after one run.
 */
package payments.zomato.ui.android.progressView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;

import com.appsflyer.R;

import payments.zomato.ui.android.internal.progressViewImplementation.CompositeProgressDrawable;
import payments.zomato.ui.android.internal.progressViewImplementation.IndeterminateBaseDrawable;
import payments.zomato.ui.android.internal.progressViewImplementation.IndeterminateHorizontalProgressDrawable;
import payments.zomato.ui.android.internal.progressViewImplementation.IndeterminateProgressDrawable;
import com.zomato.library.mediakit.photos.album.StripStyleable;

public class RenamedZProgressView extends ProgressBar {
    public static final int
            DEFAULT_STYLE = 0,
            HORIZONTAL_STYLE = 1;

    public int sizeMode = 0;
    public int progressStyle = DEFAULT_STYLE;
    // -2147483647 marks a value that is not set
    public int tintColor = -2147483647;
    public int width = -2147483647, height = -2147483647;

    public RenamedZProgressView(Context context, int color, int sizeMode, int style) {
        super(context);
        // color is a resource id, resolved here to the actual tint value.
        this.tintColor = context.getResources().getColor(color);
        this.sizeMode = sizeMode;
        this.progressStyle = style;
        updateDrawables();
    }

    public RenamedZProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before updateDrawables, which depends on the style, the size
        // mode and the tint.
        readAttributes(attrs);
        updateDrawables();
    }

    public RenamedZProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
        updateDrawables();
    }

    public final void readAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, StripStyleable.progressViewAttrs);
        // Index 2 of the styleable array is the style; the tint (index 0) and the size mode (index
        // 1) are read below.
        progressStyle = ta.getInt(2, DEFAULT_STYLE);
        TypedValue typedValue = new TypedValue();
        TypedArray a = getContext().obtainStyledAttributes(typedValue.data, new int[]{R.attr.colorAccent});
        a.recycle();

        TypedArray accentTypedArray = getContext().obtainStyledAttributes(new TypedValue().data, new int[]{R.attr.colorAccent});
        // colorAccent supplies the tint fallback when the XML gives none, and a missing accent
        // yields 0.
        int fallbackColor = accentTypedArray.getColor(0, 0);
        accentTypedArray.recycle();
        tintColor = ta.getColor(0, fallbackColor);
        this.sizeMode = ta.getInt(1, 0);
    }

    public final void updateDrawables() {
        IndeterminateBaseDrawable indeterminateDrawable;
        Drawable progressDrawable;
        switch (progressStyle) {
            case DEFAULT_STYLE:
                indeterminateDrawable = new IndeterminateProgressDrawable(getContext());
                // initModel is switched off on each new drawable, and the drawable is invalidated
                // so it redraws with the changed setting.
                if (indeterminateDrawable.initModel) {
                    indeterminateDrawable.initModel = false;
                    indeterminateDrawable.invalidateSelf();
                }
                // Tint is applied only when a color was set; otherwise the drawable keeps its own
                // color.
                if (tintColor != -2147483647) indeterminateDrawable.setTint(tintColor);
                // Size modes 0 and 1 both give a square of the size_42 dimension, while other
                // values keep any width and height set earlier.
                switch (sizeMode) {
                    case 0:
                    case 1:
                        height = (int) getResources().getDimension(com.application.zomato.R.dimen.size_42);
                        width = (int) getResources().getDimension(com.application.zomato.R.dimen.size_42);
                        break;
                    default:
                        break;
                }
                progressDrawable = indeterminateDrawable;
                break;
            case HORIZONTAL_STYLE:
                indeterminateDrawable = new IndeterminateHorizontalProgressDrawable(getContext());
                if (indeterminateDrawable.initModel) {
                    indeterminateDrawable.initModel = false;
                    indeterminateDrawable.invalidateSelf();
                }
                if (tintColor != -2147483647) indeterminateDrawable.setTint(tintColor);
                // The composite drawable serves as the determinate progress drawable and has three
                // layers, each needing the same initModel reset.
                CompositeProgressDrawable compositeDrawable = new CompositeProgressDrawable(getContext());
                progressDrawable = compositeDrawable;
                if (compositeDrawable.firstLayer.initModel) {
                    compositeDrawable.firstLayer.initModel = false;
                    compositeDrawable.firstLayer.invalidateSelf();
                }
                if (compositeDrawable.secondLayer.initModel) {
                    compositeDrawable.secondLayer.initModel = false;
                    compositeDrawable.secondLayer.invalidateSelf();
                }
                if (compositeDrawable.thirdLayer.initModel) {
                    compositeDrawable.thirdLayer.initModel = false;
                    compositeDrawable.thirdLayer.invalidateSelf();
                }
                if (tintColor != -2147483647) compositeDrawable.setTint(tintColor);
                switch (sizeMode) {
                    case 0:
                    case 1:
                        height = (int) getResources().getDimension(com.application.zomato.R.dimen.sushi_spacing_nano);
                        // Width goes back to unset so the layout's own width is kept and only the
                        // height is forced.
                        width = -2147483647;
                        break;
                    default:
                        break;
                }
                break;
            default:
                // An unknown style leaves the ProgressBar with no drawables.
                indeterminateDrawable = null;
                progressDrawable = null;
                break;
        }
        setIndeterminateDrawable(indeterminateDrawable);
        setProgressDrawable(progressDrawable);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void setSize(int sizeMode) {
        this.sizeMode = sizeMode;
        updateDrawables();
    }

    /**
     * Field initializers run before constructor bodies, so this listener exists when the
     * constructors call updateDrawables.
     */
    public GlobalLayoutListener layoutListener = new GlobalLayoutListener();
    private class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            // Only sizes that were set are written, so an unset dimension keeps the value from XML
            // or from the parent.
            if (height != -2147483647) {
                getLayoutParams().height = height;
            }
            if (width != -2147483647) {
                getLayoutParams().width = width;
            }
            // Reassigning the params makes the view request a new layout with the changed size,
            // and the listener then removes itself so this runs once.
            setLayoutParams(getLayoutParams());
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
