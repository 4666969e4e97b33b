/*
 * Abstract data-binding holder for a fragment layout with a root FrameLayout and one text view;
 * subclasses store the view model through setViewModel, and bind wraps an inflated view.
 */
package payments.zomato.paymentkit.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZTextView;

import payments.zomato.paymentkit.adcbtouchpoints.viewmodel.ADCBTouchPointsViewModel;

public abstract class ADCBTouchPointsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout rootLayout;
    public ADCBTouchPointsViewModel mViewModel;
    @NonNull
    public final ZTextView textView;
    public static final int LAYOUT_ID = 0;
    public ADCBTouchPointsFragmentBinding(Object _bindingComponent, View _root, FrameLayout frameLayout, ZTextView zTextView) {
        // The third argument reserves 11 local observable field slots for the implementing class.
        super(_bindingComponent, _root, 11);

        this.rootLayout = frameLayout;
        this.textView = zTextView;
    }

    public abstract void setViewModel(ADCBTouchPointsViewModel aDCBTouchPointsViewModel);

    public ADCBTouchPointsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ADCBTouchPointsFragmentBinding bind(@NonNull View view) {
        // Returns an AdcbTouchPointsBinding, a subtype of this class, built with no binding
        // component.
        return new AdcbTouchPointsBinding(null, view);
    }

}
