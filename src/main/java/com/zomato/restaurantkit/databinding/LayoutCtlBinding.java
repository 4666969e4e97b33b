/*
 * Binds an action item's image into a fixed-width, rounded, clickable ImageView. The view model is
 * observed as local field 0 and accepted as variable 699. Replacing or changing it sets bit 1, and
 * a full invalidation sets bit 2. executeBindings applies the click listener, width and image when
 * either bit is set, and the rounded corners only when bit 2 is set.
 */
package com.zomato.restaurantkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.CtlItemData;
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.CtlViewHolder;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ActionCallbackAdapter;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ActionItemViewModel;
import com.zomato.ui.android.internal.listeners.OnClickListenerAdapter;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.lib.utils.ViewModelBindings;

public final class LayoutCtlBinding extends SimpleVmBinding {

    
    @NonNull
    public final ImageView imageView;
    /**
     * Bit 1: view model replaced or changed; bit 2: full invalidation. All bits start set until
     * the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;

    public LayoutCtlBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // Two slots: the FrameLayout root at 0 and the image at 1, both found by tag.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** Inflates layout_ctl under parent (for its layout params), attaching only when asked. */
    @NonNull
    public static LayoutCtlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_ctl, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public final void setViewModel(ActionItemViewModel viewModel) {
        // Local field 0 observes the view model, so its whole-object notifications set bit 1.
        super.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ActionItemViewModel vm = viewModel;
        int ctlWidth = 0;
        OnClickListenerAdapter onClickListenerAdapter = null;
        String imageUrl;
        // URL, width and listener are computed only for a non-null view model; otherwise the view
        // gets a null URL, width 0 and no click listener.
        if ((dirtyFlags & 3L) != 0L && vm != null) {
            CtlItemData data = vm.data;
            imageUrl = (data != null) ? data.getImageUrl() : null;
            // A missing URL is passed on as an empty string rather than null.
            if (imageUrl == null) {
                imageUrl = "";
            }
            // The width comes from the view holder's companion, so every item gets the same width
            // regardless of its data.
            ctlWidth = CtlViewHolder.Companion.getCtlItemWidth();
            // A new listener wrapping the current view model is built on each pass, so clicks go
            // to the latest one.
            onClickListenerAdapter = new OnClickListenerAdapter(new ActionCallbackAdapter(vm));
        } else {
            imageUrl = null;
        }

        if ((dirtyFlags & 3L) != 0L) {
            this.imageView.setOnClickListener(onClickListenerAdapter);
            ViewGroup.LayoutParams layoutParams = this.imageView.getLayoutParams();
            // Layout params can be null before the view has a parent; the width is then left
            // unchanged.
            if (layoutParams != null) {
                layoutParams.width = ctlWidth;
                this.imageView.setLayoutParams(layoutParams);
            }
            BindingUtils.loadImageWithVisibility(this.imageView, imageUrl, true);
        }

        if ((dirtyFlags & 2L) != 0L) {
            // The corner radius doesn't depend on the view model, so it is applied only on a full
            // invalidation (bit 2).
            ViewModelBindings.setRoundedCorners(
                    this.imageView,
                    this.imageView.getResources().getDimension(R.dimen.corner_radius_small));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 alone still passes mask 3, so a full invalidation rebinds the image and listener
            // as well as the corners.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int callbackId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ActionItemViewModel) object, callbackId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(ActionItemViewModel viewModel, int fieldId) {
        // Only a whole-object change (field 0) is tracked; any other property change is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable 699 is accepted; any other id returns false.
        if (699 == variableId) {
            setViewModel((ActionItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
