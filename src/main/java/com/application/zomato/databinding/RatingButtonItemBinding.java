/*
 * Binds one NPS rating button (a label with an icon, a text, a container background and a click
 * handler), all read from an NpsReviewViewModel3. The view model is registered for change
 * notifications, and onFieldChange maps each notified field to its own dirty bit, so
 * executeBindings can refresh the icon, text, background or text colour separately. A click marks
 * the view model selected and notifies the fields behind the background and text colour so the
 * button redraws. It then reports the rating through the view model's selection listener.
 */
package com.application.zomato.databinding;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.application.zomato.generated.callback.ClickCallback;
import com.application.zomato.npsreview.viewmodel.NpsReviewViewModel3;
import com.application.zomato.npsreview.viewmodel.RatingSelectionListener;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.utils.UiViewUtils;
import payments.zomato.PaymentsBindingAdapters;

public final class RatingButtonItemBinding extends NpsRatingButtonBinding implements ClickCallback.ClickCallbackListener {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ZTextView labelText;

    @NonNull
    public final ZTextView buttonText;

    /**
     * Created with source id 1 and set on rootLayout; its clicks arrive in
     * _internalCallbackOnClick.
     */
    public final ClickCallback clickCallback;

    /**
     * Bits: 1 view model set or field 0; 2 field 233; 4 field 24; 8 field 633; 16 field 635; 32
     * full invalidation.
     */
    public long mDirtyFlags;

    public RatingButtonItemBinding(DataBindingComponent component, @NonNull View root) {
        // Four slots with no id map: 0 the root LinearLayout, 1 the label, 2 the container passed
        // to the superclass, 3 the button text.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, null));
    }

    private RatingButtonItemBinding(DataBindingComponent component, View root, Object[] objArrMapBindings) {
        super(component, root, (FrameLayout) objArrMapBindings[2]);
        this.mDirtyFlags = -1;
        this.container.setTag(null);
        LinearLayout linearLayout = (LinearLayout) objArrMapBindings[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        ZTextView zTextView = (ZTextView) objArrMapBindings[1];
        this.labelText = zTextView;
        zTextView.setTag(null);
        ZTextView zTextView2 = (ZTextView) objArrMapBindings[3];
        this.buttonText = zTextView2;
        zTextView2.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll requests the first bind, which installs it as rootLayout's
        // click listener.
        this.clickCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 32 is part of every mask in executeBindings, so a full refresh rebuilds every
            // value and also reinstalls the click listener.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        NpsReviewViewModel3 npsRatingButtonViewModel = (NpsReviewViewModel3) object;
        // Each notified field sets one bit; an unknown field returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        if (fieldId == 24) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        if (fieldId == 233) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        if (fieldId == 633) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        if (fieldId != 635) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    @Override // com.application.zomato.databinding.NpsRatingButtonBinding
    public final void setViewModel(NpsReviewViewModel3 newViewModel) {
        updateRegistration(0, newViewModel);
        this.viewModel = newViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        if (129 != variableId) {
            return false;
        }
        setViewModel((NpsReviewViewModel3) variable);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        int color;
        long j;
        RippleDrawable drawable;
        String text;
        String str;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        NpsReviewViewModel3 npsRatingButtonViewModel = this.viewModel;
        // Mask 63 covers all six bits; each later mask is bit 32 plus bit 1 plus one field bit: 35
        // icon, 37 background, 41 text, 49 text colour.
        long j4 = 63 & j;
        RippleDrawable rippleDrawable = null;
        String text2 = null;
        String icon = null;
        int color2 = 0;
        if (j4 != 0) {
            int color3 = R.color.sushi_grey_700;
            if ((j & 41) != 0 && npsRatingButtonViewModel != null) {
                text2 = npsRatingButtonViewModel.getData().getText();
            }
            if ((j & 37) != 0 && npsRatingButtonViewModel != null) {
                // Selected gives a solid sushi_red_500 fill with 2 dp corners; not selected gives
                // a white fill with a 1 dp sushi_grey_700 stroke. Either is wrapped in a ripple
                // coloured sushi_grey_400.
                float cornerRadius = ViewUtils.dpToPx(2.0f);
                Drawable gradientDrawable = npsRatingButtonViewModel.getSelected()
                        ? ViewUtils.getRoundedDrawable(cornerRadius, ResourceUtils.getColor(R.color.sushi_red_500))
                        : ViewUtils.getRoundedStrokeDrawable(ResourceUtils.getColor(R.color.color_white), ResourceUtils.getColor(color3), cornerRadius, (int) ViewUtils.dpToPx(1.0f));
                rippleDrawable = UiViewUtils.getRippleDrawable(ResourceUtils.getColor(R.color.sushi_grey_400), gradientDrawable, null, null);
            }
            if ((j & 49) != 0 && npsRatingButtonViewModel != null) {
                int i = R.color.color_white;
                // White text on the selected red fill, sushi_grey_700 text otherwise.
                if (!npsRatingButtonViewModel.getSelected()) {
                    i = color3;
                }
                color2 = ResourceUtils.getColor(i);
            }
            // 35 is 32 + 2 + 1, so the icon refreshes on field 233.
            if ((j & 35) != 0 && npsRatingButtonViewModel != null) {
                icon = npsRatingButtonViewModel.getData().getIcon();
            }
            color = color2;
            text = text2;
            str = icon;
            drawable = rippleDrawable;
        } else {
            drawable = null;
            text = null;
            str = null;
            color = 0;
        }
        // With bit 1 set and no view model the drawable is null, so the background is cleared.
        if ((j & 37) != 0) {
            this.container.setBackground(drawable);
        }
        // The click listener is installed only on full invalidation, not when the view model
        // changes.
        if ((j & 32) != 0) {
            this.rootLayout.setOnClickListener(this.clickCallback);
        }
        if ((j & 35) != 0) {
            PaymentsBindingAdapters.setIcon(this.labelText, str, null);
        }
        if ((j & 41) != 0) {
            TextViewBindingAdapter.setText(this.buttonText, text);
        }
        if ((j & 49) != 0) {
            this.buttonText.setTextColor(color);
        }
    }

    @Override // com.application.zomato.generated.callback.ClickCallback.ClickCallbackListener
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        NpsReviewViewModel3 npsRatingButtonViewModel = this.viewModel;
        boolean z = npsRatingButtonViewModel != null;
        // Only a click on an unselected button has an effect; nothing here ever clears the
        // selection.
        if (z && !npsRatingButtonViewModel.getSelected()) {
            npsRatingButtonViewModel.setSelected(true);
            // In onFieldChange, field 635 sets bit 16 and field 24 sets bit 4, so the next bind
            // runs masks 49 and 37: the text turns white and the background turns red.
            npsRatingButtonViewModel.notifyPropertyChanged(635);
            npsRatingButtonViewModel.notifyPropertyChanged(24);
            RatingSelectionListener ratingSelectionListener = npsRatingButtonViewModel.getInteraction();
            Integer id = npsRatingButtonViewModel.getData().getId();
            // Without an id the button stays selected but no selection is reported.
            if (id != null) {
                ratingSelectionListener.onRatingSelected(id, npsRatingButtonViewModel.getQuestionId());
            }
        }
    }
}
