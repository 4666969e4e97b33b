/*
 * Binds one selected-photo row: a caption editor, an image sized to the photo's height, a remove
 * icon and a label that opens the photo editor. setViewModel registers the PhotoItemViewModel2 in
 * slot 1, and executeBindings registers its Photo in slot 0. A change to either sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits in one step
 * and updates only the views that depend on them. Clicks go through two ClickCallback objects back
 * to _internalCallbackOnClick, which reads the current view model at click time and either
 * launches EditPhotoActivity or shows a removal confirmation dialog.
 */
package com.zomato.library.mediakit.databinding;

import android.content.Intent;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.android.zcommons.legacyViews.ZBaseTextView;
import com.zomato.android.zmediakit.photos.photos.model.Photo;
import com.zomato.library.mediakit.generated.callback.ClickCallback;
import com.zomato.library.mediakit.photos.photos.adapter.SelectedMediaAdapter;
import com.zomato.library.mediakit.photos.photos.adapter.SelectedMediaItemClickListener;
import com.zomato.library.mediakit.photos.photos.view.EditPhotoActivity;
import com.zomato.library.mediakit.photos.photos.view.MediaPreviewActivity;
import com.zomato.library.mediakit.photos.photos.view.PhotoRemoveDialogListener;
import com.zomato.library.mediakit.photos.photos.viewmodel.SelectedMediaListenerImpl;
import com.zomato.library.mediakit.photos.photos.viewmodel.PhotoItemViewModel2;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;
import com.zomato.zimageloader.ZImageLoader;

public final class ItemSelectedMediaBinding extends PhotoEditBinding implements ClickCallback.ClickCallbackListener {

    /**
     * Source id 1 (mCallback3) is attached to iconView and source id 2 (mCallback4) to labelText,
     * and _internalCallbackOnClick switches on these ids.
     */
    public final ClickCallback mCallback3;
    public final ClickCallback mCallback4;
    /**
     * Bit meanings: 0x1 means the Photo changed, 0x2 means the view model was set or changed, and
     * 0x4 means invalidateAll asked for a full rebind; 0x4 is the only bit that reattaches the
     * click listeners. The constructor's call to invalidateAll replaces the -1 starting value with
     * 0x4.
     */
    public long mDirtyFlags = -1L;

    public ItemSelectedMediaBinding(DataBindingComponent bindingComponent,
                                    @NonNull View root) {
        // mapBindings gathers the layout's five bound views into slots 0 to 4, and the private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private ItemSelectedMediaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ZEditTextFinal) bindings[4],
                (ZBaseTextView) bindings[3],
                (IconFont) bindings[2],
                (ImageView) bindings[1]);
        // Clears the tags that mapBindings read from the layout, then setRootTag attaches this
        // binding to root so it can be found from that view.
        this.editText.setTag(null);
        this.labelText.setTag(null);
        this.iconView.setTag(null);
        this.imageView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback3 = new ClickCallback(this, 1);
        this.mCallback4 = new ClickCallback(this, 2);
        // Sets bit 0x4 so the first executeBindings pass fills every view and wires both click
        // listeners.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs because 0x4 alone already runs every block in
                // executeBindings: 0x4 & 0x7, 0x4 & 0x6 and 0x4 & 0x4 are all non-zero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 702 is the only variable this binding accepts; any other id returns false so the
            // caller knows it was not set here.
            if (702 == variableId) {
                setViewModel((PhotoItemViewModel2) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the Photo registered in executeBindings, and local field 1 is the view
        // model registered in setViewModel.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPhoto((Photo) object, fieldId);
            case 1 :
                return onChangeViewModel((PhotoItemViewModel2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhoto(Photo ViewModelPhoto, int fieldId) {
        // Field id 0 is what data binding reports for a change to the whole object. Any other
        // field id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(PhotoItemViewModel2 ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(PhotoItemViewModel2 ViewModel) {
        // Registering in slot 1 drops the observer on any previous view model and observes this
        // one, so its later changes arrive through onFieldChange.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that variable 702 changed; requestRebind then
        // schedules a pass with bit 0x2 set.
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a change flagged while this pass
            // runs is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextWatcher viewModelCaptionWatcher = null;
        int viewModelPhotoHeight = 0;
        PhotoItemViewModel2 viewModel = this.viewModel;
        int viewModelEnabledViewVISIBLEViewGONE = 0;
        String viewModelPhotoImageUri = null;
        boolean viewModelEnabled = false;
        Photo viewModelPhoto = null;
        String viewModelPhotoCaption = null;

        // Example: after setViewModel only 0x2 is set, so this block and the 0x6 blocks run but
        // the 0x4 listener block does not. A Photo-only change (0x1) runs just this block and the
        // text, image and height writes.
        if ((dirtyFlags & 0x7L) != 0) {


            // captionWatcher and enabled are read only when the view model changed or a full
            // rebind was asked for. With a null view model, enabled stays false and the caption
            // editor is hidden.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.captionWatcher
                        viewModelCaptionWatcher = viewModel.captionWatcher;
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.enabled;
                    }
                if((dirtyFlags & 0x6L) != 0) {
                    if(viewModelEnabled) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read viewModel.enabled ? View.VISIBLE : View.GONE
                    viewModelEnabledViewVISIBLEViewGONE = ((viewModelEnabled) ? (View.VISIBLE) : (View.GONE));
            }


                // The photo is read on every pass that reaches here, including a Photo-only
                // change, so the caption, image and height always come from the current photo.
                if (viewModel != null) {
                    // read viewModel.photo
                    viewModelPhoto = viewModel.photo;
                }
            // Registering slot 0 on every pass moves the observer to whichever Photo the view
            // model holds now.
            updateRegistration(0, viewModelPhoto);


                // With a null photo the caption and URI stay null and the height stays 0, and
                // these values are still pushed to the views below.
                if (viewModelPhoto != null) {
                    // read viewModel.photo.height
                    viewModelPhotoHeight = viewModelPhoto.getHeight();
                    // read viewModel.photo.caption
                    viewModelPhotoCaption = viewModelPhoto.getCaption();
                    // read viewModel.photo.imageUri
                    viewModelPhotoImageUri = viewModelPhoto.getImageUri();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.editText.setText(viewModelPhotoCaption);
            ZImageLoader.loadImage(this.imageView, viewModelPhotoImageUri, null);
            ViewUtils.setHeight(viewModelPhotoHeight, this.imageView);
        }
        // Hands the editor the view model's captionWatcher and shows the editor only when enabled
        // is true.
        if ((dirtyFlags & 0x6L) != 0) {

            this.editText.setTextWatcher(viewModelCaptionWatcher);
            this.editText.setVisibility(viewModelEnabledViewVISIBLEViewGONE);
        }
        // Listeners are set only on a full rebind. They need no resetting when the view model
        // changes, because each click reads this.viewModel when it happens.
        if ((dirtyFlags & 0x4L) != 0) {

            this.labelText.setOnClickListener(mCallback4);
            this.iconView.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {

        // Source 2 is labelText and source 1 is iconView. A null view model or a null item
        // listener makes the click do nothing.
        switch(sourceId) {
            case 2: {
                // opens the photo editor for the clicked photo
                PhotoItemViewModel2 viewModel = this.viewModel;

                if (viewModel != null) {

                    SelectedMediaAdapter.SelectedMediaItemListener photoEditClickListener = viewModel.itemListener;

                    if (photoEditClickListener != null) {

                        String imageUri = viewModel.photo.getImageUri();
                        // These casts require the item listener, its adapter's listener and that
                        // listener's view-model callback to be exactly these types; any other
                        // implementation throws ClassCastException.
                        SelectedMediaAdapter.SelectedMediaListener mediaActionListener = ((SelectedMediaItemClickListener) photoEditClickListener).adapter.listener;
                        if (mediaActionListener != null) {
                            MediaPreviewActivity.MediaPreviewActivityRef actionHandler = (MediaPreviewActivity.MediaPreviewActivityRef) ((SelectedMediaListenerImpl) mediaActionListener).viewModel.callback;
                            Intent intent = new Intent(actionHandler.getActivity(), EditPhotoActivity.class);
                            intent.putExtra("original_path", imageUri);
                            // Starts the editor for a result with request code 1 and passes the
                            // photo's URI as the original_path extra.
                            actionHandler.getActivity().startActivityForResult(intent, 1);
                        }
                    }
                }
                break;
            }
            case 1: {
                // deselects the photo and asks for confirmation before removing it
                PhotoItemViewModel2 viewModel = this.viewModel;

                if (viewModel != null) {

                    // Deselection happens before any listener check, so the photo is unselected
                    // even when no dialog can be shown.
                    viewModel.photo.setSelected(false);
                    SelectedMediaAdapter.SelectedMediaItemListener photoEditClickListener = viewModel.itemListener;

                    if (photoEditClickListener != null) {

                        String imageUri = viewModel.photo.getImageUri();
                        SelectedMediaItemClickListener itemClickListener = (SelectedMediaItemClickListener) photoEditClickListener;
                        if (itemClickListener.adapter.listener != null) {
                            // The adapter position is captured when the dialog opens and is
                            // passed, with the URI, to the PhotoRemoveDialogListener given to the
                            // dialog's buttons.
                            int adapterPosition = itemClickListener.holder.getAdapterPosition();
                            MediaPreviewActivity.MediaPreviewActivityRef actionHandler = (MediaPreviewActivity.MediaPreviewActivityRef) ((SelectedMediaListenerImpl) itemClickListener.adapter.listener).viewModel.callback;
                            ZCustomDialog.ZCustomDialogBuilder builder = new ZCustomDialog.ZCustomDialogBuilder(actionHandler.getActivity());
                            builder.setTitleText(actionHandler.getActivity().getString(R.string.delete_photo_title));
                            builder.setMessageText(actionHandler.getActivity().getString(R.string.delete_photo_message));
                            builder.setPositiveText(R.string.yes);
                            builder.setNegativeText(R.string.no);
                            builder.setButtonListener(new PhotoRemoveDialogListener(actionHandler, adapterPosition, imageUri));
                            builder.show();
                        }
                    }
                }
                break;
            }
        }
    }
}
