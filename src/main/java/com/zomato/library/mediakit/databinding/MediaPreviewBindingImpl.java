/*
 * Binds a MediaPreviewViewModel to the button, overlay and RecyclerView, and turns a button click
 * into the screen's next step. Change notices from the view model and its overlayData LiveData set
 * bits in mDirtyFlags: 1 for the overlay value, 2 for the view model or all its properties, 4 for
 * property 78, and 8 for full invalidation. executeBindings later reads and clears these bits and
 * refreshes only the views whose mask they touch. The click handler reads the selection source and
 * arguments to choose between starting ChooseRestaurantActivity, queueing uploads, or finishing
 * the activity.
 */
package com.zomato.library.mediakit.databinding;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.app.CommonLib;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.android.zmediakit.photos.photos.MediaUtils;
import com.zomato.android.zmediakit.photos.photos.model.Photo;
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource;
import com.zomato.library.mediakit.generated.callback.ClickCallback;
import com.zomato.library.mediakit.photos.photos.view.MediaPreviewActivity;
import com.zomato.library.mediakit.photos.photos.view.MediaPreviewActivity.MediaPreviewActivityRef;
import com.zomato.library.mediakit.photos.photos.viewmodel.MediaPreviewViewModel;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UploadObject;
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;
import com.zomato.reviewsFeed.chooserestaurant.ChooseRestaurantActivity;
import com.zomato.ui.android.mvvm.viewmodel.RecyclerViewScrollRunnable;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.atomiclib.atom.ZUKButton;

import java.util.ArrayList;

public final class MediaPreviewBindingImpl extends MediaPhotosBinding implements ClickCallback.Listener {
    /**
     * Click listener with id 1 that forwards to _internalCallbackOnClick. It is created once and
     * attached on the full-invalidation pass.
     */
    public final ClickCallback mCallback13;
    public long mDirtyFlags = -1;

    public MediaPreviewBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private MediaPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 mapped views come back as index 0 the root FrameLayout, 1 the RecyclerView, 2 the
        // button and 3 the overlay, matching these casts.
        super(bindingComponent, root, (ZUKButton) bindings[2], (NitroOverlay) bindings[3], (RecyclerView) bindings[1]);
        // The tags used to find the views are cleared once the views are located; setRootTag then
        // links the root back to this binding.
        this.button.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.overlay.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        this.mCallback13 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. Bit 8 is in every mask that executeBindings tests, so one
            // pass refreshes all views and reattaches the click listener.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 702 is the view model's variable id, the same id sent by notifyPropertyChanged in
        // setViewModel. Any other id is rejected with false.
        if (702 == variableId) {
            setViewModel((MediaPreviewViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(MediaPreviewViewModel ViewModel) {
        // Registers the new view model as observed slot 1, so its property changes reach
        // onFieldChange with localFieldID 1.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        boolean z;
        // Slot 0 is the overlayData LiveData registered in executeBindings, and slot 1 is the view
        // model; any other slot is ignored.
        switch (localFieldID) {
            case 0:
                z = onChangeViewModelOverlayData((MutableLiveData) object, fieldID);
                return z;
            case 1:
                z = onChangeViewModel((MediaPreviewViewModel) object, fieldID);
                return z;
        }
        return false;
    }

    private boolean onChangeViewModelOverlayData(MutableLiveData<NitroOverlayData> mutableLiveData, int fieldId) {
        // Only field id 0 is handled for the LiveData slot. It sets bit 1, so only the overlay
        // (mask 11) is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(MediaPreviewViewModel ViewModel, int fieldId) {
        // Field id 0 means all properties and sets bit 2. Property 78 sets bit 4, which only the
        // button-title mask 14 contains, so a change to 78 alone retitles the button and leaves
        // the overlay and list untouched.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        if (fieldId == 78) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock. Changes that arrive while the views
            // update set fresh bits and schedule another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MediaPreviewViewModel ViewModel = this.viewModel;
        int ViewModelScrollTarget = 0;
        LiveData ViewModelOverlayData = null;
        NitroOverlayData ViewModelOverlayDataGetValue = null;
        String ViewModelButtonText = null;
        // 15 covers all bits. With a null view model, the title stays null, the overlay value
        // stays null and the scroll target stays 0.
        if ((15 & dirtyFlags) != 0) {
            if ((dirtyFlags & 14) != 0) {
                if (ViewModel != null) {
                    ViewModelButtonText = ViewModel.buttonText;
                }
            }
            if ((dirtyFlags & 11) != 0) {
                if (ViewModel != null) {
                    ViewModelOverlayData = ViewModel.overlayData;
                }
                // Points slot 0 at the view model's current overlayData, or drops the observer
                // when that is null, so later LiveData updates arrive as bit 1.
                updateLiveDataRegistration(0, ViewModelOverlayData);
                if (ViewModelOverlayData != null) {
                    ViewModelOverlayDataGetValue = (NitroOverlayData) ViewModelOverlayData.getValue();
                }
            }
            if ((dirtyFlags & 10) != 0) {
                if (ViewModel != null) {
                    ViewModelScrollTarget = ViewModel.scrollTarget;
                }
            }
        }
        if ((dirtyFlags & 8) != 0) {
            this.button.setOnClickListener(this.mCallback13);
        }
        if ((dirtyFlags & 14) != 0) {
            this.button.setTitle(ViewModelButtonText);
        }
        if ((dirtyFlags & 11) != 0) {
            this.overlay.setItem(ViewModelOverlayDataGetValue);
        }
        if ((dirtyFlags & 10) != 0) {
            ViewModelBindings.attachViewModel(this.recyclerView, ViewModel);
            // Only a positive target position triggers a scroll
            if (ViewModelScrollTarget > 0) {
                this.recyclerView.post(new RecyclerViewScrollRunnable(ViewModelScrollTarget, this.recyclerView));
            }
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is not read, since this binding registers a single callback. Nothing happens
        // when the view model is null.
        MediaPreviewViewModel ViewModel = this.viewModel;
        boolean ViewModelGetIsLoggedIn = false;
        if (ViewModel != null) {
            // An external share without a "res_id" argument (default -1) is handled here. A
            // logged-in user gets ChooseRestaurantActivity started for result with request code 3;
            // otherwise the activity is passed to CommonLib with "ReviewPage".
            if (ViewModel.getSource() == SelectMediaSource.EXTERNAL_PHOTO_SHARE && ViewModel.arguments.getInt("res_id", -1) == -1) {
                ViewModelGetIsLoggedIn = CommonLib.isLoggedIn();
                if (ViewModelGetIsLoggedIn) {
                    MediaPreviewActivityRef viewModelCallback = (MediaPreviewActivityRef) ViewModel.callback;
                    MediaPreviewActivity activity = viewModelCallback.getActivity();
                    Intent intent = new Intent(activity, ChooseRestaurantActivity.class);
                    intent.putExtra("target", ChooseRestaurantActivity.Target.TARGET_PHOTOS_RESULT);
                    activity.startActivityForResult(intent, 3);
                } else {
                    MediaPreviewActivityRef viewModelCallback2 = (MediaPreviewActivityRef) ViewModel.callback;
                    MediaPreviewActivity activity2 = viewModelCallback2.getActivity();
                    CommonLib.openZomatoActivity(false, activity2, "ReviewPage", null);
                }
            } else {
                // The first branch already took external shares without res_id, so this test sends
                // PHOTO_UPLOAD and external shares that carry a res_id to the upload branch below.
                // Every other source finishes here.
                if (ViewModel.getSource() != SelectMediaSource.PHOTO_UPLOAD && (ViewModel.getSource() != SelectMediaSource.EXTERNAL_PHOTO_SHARE || ViewModel.arguments.getInt("res_id", -1) == -1)) {
                    if (ViewModel.getSource() == SelectMediaSource.WRITE_REVIEW_PHOTO_ROW) {
                        MediaPreviewActivityRef viewModelCallback4 = (MediaPreviewActivityRef) ViewModel.callback;
                        ArrayList<Photo> selectedPhotos = ViewModel.selectionModel.getSelectedPhotos();
                        MediaUtils.finishWithSelectedMedia(viewModelCallback4.getActivity(), selectedPhotos);
                    } else {
                        MediaPreviewActivityRef viewModelCallback3 = (MediaPreviewActivityRef) ViewModel.callback;
                        // -1 is Activity.RESULT_OK.
                        viewModelCallback3.getActivity().setResult(-1);
                        viewModelCallback3.getActivity().finish();
                    }
                } else {
                    String resName = ViewModel.arguments.getString("res_name");
                    int resId = ViewModel.arguments.getInt("res_id", -1);
                    ArrayList<Photo> photos = ViewModel.selectionModel.getSelectedPhotos();
                    UploadManager UploadManagerInstance = UploadManager.getInstance();
                    // The selected photos become upload objects for the res_id and res_name
                    // arguments. The wrapper is created only when the conversion returns a list,
                    // but the activity finishes with RESULT_OK either way.
                    ArrayList<UploadObject> uploadObjects = UploadManager.toUploadObjects(photos, resId, resName, 0, -1);
                    if (uploadObjects != null) {
                        UploadManagerInstance.createUploadWrapper(resId, resName, "", uploadObjects);
                    }
                    MediaPreviewActivityRef viewModelCallback5 = (MediaPreviewActivityRef) ViewModel.callback;
                    viewModelCallback5.getActivity().setResult(-1);
                    viewModelCallback5.getActivity().finish();
                }
            }
        }
    }
}
