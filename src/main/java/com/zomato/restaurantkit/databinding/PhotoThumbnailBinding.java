/*
 * Binds a RestaurantPhotoViewModel to a rounded thumbnail image inside a frame. Setting the view
 * model or getting a whole-object change from it marks bit 1 of mDirtyFlags. The constructor and
 * invalidateAll mark bit 2. executeBindings reads and clears those bits under the lock, reloads
 * the thumbnail URL when either bit is set, and attaches the click callback only on a full rebind.
 * A tap goes through mCallback1 into _internalCallbackOnClick, which passes the current photo
 * details to the view model's listener.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.restaurantkit.generated.callback.BindingClickListener;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.PhotoItemData;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.RestaurantPhotoViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

public final class PhotoThumbnailBinding extends PhotoThumbnailBaseBinding implements BindingClickListener.ClickCallback {

    /**
     * Bit 1 means the view model changed and bit 2 means rebind everything. Starting at -1 sets
     * every bit until the constructor's invalidateAll narrows it to 2.
     */
    public long mDirtyFlags = -1L;
    /**
     * Its id is 1, but _internalCallbackOnClick ignores the id because there is only one callback.
     */
    public final BindingClickListener mCallback1;

    public PhotoThumbnailBinding(DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The 2 is the number of views mapped, with the frame at index 0 and the image at index 1.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, null, null));
    }

    // Receives the views mapped once by the public constructor.
    private PhotoThumbnailBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (RoundedImageView) bindings[1], (FrameLayout) bindings[0]);
        // Tags left by layout inflation are cleared once the views are mapped.
        this.image.setTag(null);
        this.container.setTag(null);
        setRootTag(view);
        this.mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void _internalCallbackOnClick(int i, View view) {
        // The view model is read at click time, so the latest one set is used. A null view model
        // or listener makes the tap do nothing, and null renderData sends null details.
        RestaurantPhotoViewModel restaurantPhotoViewModel = this.viewModel;
        boolean z = restaurantPhotoViewModel != null;
        if (z) {
            RestaurantPhotoViewModel.PhotoClickListener photoClickListener = restaurantPhotoViewModel.listener;
            if (photoClickListener != null) {
                PhotoItemData photoItemData = restaurantPhotoViewModel.renderData;
                photoClickListener.onPhotoClicked(photoItemData != null ? photoItemData.photoDetails : null);
            }
        }
    }

    @Override
    public void setViewModel(RestaurantPhotoViewModel restaurantPhotoViewModel) {
        // Registering in slot 0 is what routes whole-object change notifications back through
        // onFieldChange with index 0.
        updateRegistration(0, restaurantPhotoViewModel);
        this.viewModel = restaurantPhotoViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 699 is the same variable id that setVariable accepts.
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RestaurantPhotoViewModel restaurantPhotoViewModel = this.viewModel;
        String str = null;
        // Mask 3 is bits 1 and 2. For example, after setViewModel alone j is 1, so the URL is
        // recomputed but the listener is not reattached. A null chain anywhere leaves str null.
        if ((j & 3) != 0 && restaurantPhotoViewModel != null) {
            PhotoItemData photoItemData = restaurantPhotoViewModel.renderData;
            if (photoItemData != null) {
                ZPhotoDetails zPhotoDetails = photoItemData.photoDetails;
                if (zPhotoDetails != null) {
                    str = zPhotoDetails.getThumbUrl();
                }
            }
        }
        // mCallback1 never changes, so it is attached only on a full rebind (bit 2).
        if ((j & 2) != 0) {
            this.image.setOnClickListener(this.mCallback1);
        }
        if ((j & 3) != 0) {
            ViewModelBindings.loadImageDefault(this.image, str);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 2 is set, and 2 & 3 is nonzero, so a full rebind also reloads the image.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onChangeViewModel((RestaurantPhotoViewModel) obj, i2);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        if (699 != i) {
            return false;
        }
        setViewModel((RestaurantPhotoViewModel) obj);
        return true;
    }

    private boolean onChangeViewModel(RestaurantPhotoViewModel restaurantPhotoViewModel, int i) {
        // A property id of 0 is the whole-object notification. Changes to any single property are
        // ignored.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }
}
