/*
 * Binds a ResRatingStreakViewModel to a rating streak card made of a title, a list of rating items
 * bound into streakContainer, a tip text with a rounded grey background and a close icon. Property
 * changes on the view model set bits in mDirtyFlags through onFieldChange, and executeBindings
 * clears those bits and updates only the matching views. The container's visibility also depends
 * on the stored "rating_streak_tip_disabled" preference. A click reaching _internalCallbackOnClick
 * stores true there and notifies property 317, which reruns the visibility check and hides the
 * container.
 */
package com.zomato.restaurantkit.databinding;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.application.zomato.R;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.restaurantkit.generated.callback.BindingAdapterListener;
import com.zomato.restaurantkit.generated.callback.BindingClickListener;
import com.zomato.restaurantkit.newRestaurant.viewmodel.ResRatingStreakData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.ResRatingStreakViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.atomiclib.atom.ZTextView;

import java.util.ArrayList;

/**
 * Implements both callback interfaces so that containerClickListener (source id 1) and
 * closeClickListener (id 2) can call back into this binding.
 */
public final class ResRatingStreakBinding2 extends ResRatingStreakBinding implements BindingAdapterListener.BindingAdapterCallback, BindingClickListener.ClickCallback {

    public final BindingAdapterListener closeClickListener;
    public final BindingClickListener containerClickListener;
    // views
    @NonNull
    public final ZTextView tipContainer;
    @NonNull
    public final AppCompatImageView closeIcon;
    /**
     * The bits are 0x1 for a new or whole-changed view model, 0x2 for id 652 (title), 0x4 for id
     * 317 (visibility), 0x8 for id 431 (item list) and 0x10 for a full invalidation. Every mask in
     * executeBindings includes 0x10.
     */
    public long mDirtyFlags;


    public ResRatingStreakBinding2(DataBindingComponent bVar, @NonNull View view) {
        // Six slots are mapped, with no includes and no id-only views. The root ConstraintLayout
        // in slot 0 is not kept in a field.
        this(bVar, view, ViewDataBinding.mapBindings(bVar, view, 6, null, null));
    }

    private ResRatingStreakBinding2(DataBindingComponent bVar, View view, Object[] bindings) {
        super(bVar, view,
                (LinearLayout) bindings[2],
                (ZTextView) bindings[1],
                (LinearLayout) bindings[5]);
        // This value is overwritten with 0x10 by the invalidateAll call at the end of the
        // constructor.
        mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.tipContainer = (ZTextView) bindings[3];
        this.tipContainer.setTag(null);
        this.closeIcon = (AppCompatImageView) bindings[4];
        this.closeIcon.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.streakContainer.setTag(null);
        setRootTag(view);
        this.closeClickListener = new BindingAdapterListener(this, 2);
        this.containerClickListener = new BindingClickListener(this, 1);

        invalidateAll();
    }

    private boolean onChangeViewModel(ResRatingStreakViewModel resRatingStreakViewModel, int i) {
        boolean changed = false;
        switch (i) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            case 652:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            case 317:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 431:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        return changed;
    }

    @Override
    public final void executeBindings() {
        // The bits are copied and reset under the lock, so a change arriving mid-pass triggers a
        // new pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArrayList viewModelRatingStreakVOList = null;
        ResRatingStreakViewModel viewModel = this.viewModel;
        java.lang.String title = null;
        int streakLayoutVisibility = 0;
        if ((dirtyFlags & 0x1fL) != 0) {
            // A null data object or null title becomes "", so the title view is cleared.
            if ((dirtyFlags & 0x13L) != 0 && viewModel != null) {
                ResRatingStreakData viewModelRatingStreakData = viewModel.ratingStreakData;
                java.lang.String dataRatingStreakTitle = viewModelRatingStreakData != null ? viewModelRatingStreakData.getRatingStreakTitle() : null;
                title = (dataRatingStreakTitle) != (null) ? dataRatingStreakTitle : "";
            }
            // Worked case: with the preference unset (default false) and iconType 8, the result is
            // 0 (View.VISIBLE). An iconType of 5, or a stored true, gives 8 (View.GONE). With a
            // null viewModel the value stays 0.
            if ((dirtyFlags & 0x15L) != 0 && viewModel != null) {
                boolean baseBindingUtilsGetBoolean = BasePreferencesManager.getBoolean("rating_streak_tip_disabled", false);
                // shown only while the tip is not dismissed and the icon type is 8
                streakLayoutVisibility = (!baseBindingUtilsGetBoolean && viewModel.iconType == 8) ? 0 : 8;
            }
            if ((dirtyFlags & 0x19L) != 0 && viewModel != null) {
                viewModelRatingStreakVOList = viewModel.ratingBlockItems;
            }
        }
        // This setup does not depend on the view model, so it runs only on full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            int colorFromResource = getColorFromResource(this.tipContainer, R.color.sushi_grey_200);
            float dimension = this.tipContainer.getResources().getDimension(R.dimen.corner_radius_small);
            GradientDrawable drawable = androidx.activity.q.e(0, colorFromResource);
            if (dimension > 0.0F) {
                drawable.setCornerRadius(dimension);
            }
            // The tip background comes from ViewUtils.getRectangleDrawable, using the small corner
            // radius and sushi_grey_200.
            this.tipContainer.setBackground(ViewUtils.getRectangleDrawable(dimension, colorFromResource));
            ViewBindingAdapter.setOnAttachStateChangeListener(this.closeIcon, this.closeClickListener, null);
            this.container.setOnClickListener(this.containerClickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.container.setVisibility(streakLayoutVisibility);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The item list, which is null when there is no view model, is passed to bindItemViews
            // together with the item_res_interstial_rating_block layout.
            ViewModelBindings.bindItemViews(this.streakContainer, viewModelRatingStreakVOList, R.layout.item_res_interstial_rating_block);
        }
    }

    @Override
    public final void invalidateAll() {
        // Only 0x10 is set, so the next pass runs every block, including the background and
        // listener setup.
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }


    @Override
    public final boolean hasPendingBindings() {
        // There are no included bindings, so only this binding's own bits decide the result.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Only variable id 702 is accepted and forwarded to setViewModel; any other id returns
        // false.
        boolean variableSet = true;
        if (702 == variableId) {
            setViewModel((ResRatingStreakViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(ResRatingStreakViewModel viewModel) {
        // Registering on slot 0 routes later property changes to onChangeViewModel. Bit 0x1 is
        // part of every value mask, so a new view model refreshes all views.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ResRatingStreakViewModel) object, fieldId);
        }
        return false;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        ResRatingStreakViewModel viewModel = this.viewModel;

        // Worked trace: putBoolean stores true, and notifyPropertyChanged(317) reaches
        // onChangeViewModel, which sets 0x4. The next pass matches mask 0x15, reads true and sets
        // the container to 8 (View.GONE).
        if (viewModel != null) {
            // dismiss the tip permanently and refresh its visibility
            BasePreferencesManager.putBoolean("rating_streak_tip_disabled", true);
            viewModel.notifyPropertyChanged(317);
        }
    }
}
