/*
 * Binds one album row. It shows the album's name, a count string chosen by media type, and a
 * thumbnail, and it routes row clicks to an album-selection handler. setViewModel and field
 * changes set dirty bit 1, invalidateAll sets bit 2, and executeBindings reads and clears the mask
 * under a lock before applying the values that the bits allow. A click stores the album name on
 * the media loader, signals a load state and finishes the album activity, in that order.
 */
package com.zomato.android.zmediakit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import com.application.zomato.R;
import com.zomato.android.zmediakit.generated.callback.ClickCallback;
import com.zomato.android.zmediakit.photos.photos.listeners.AlbumItemListener;
import com.zomato.android.zmediakit.photos.photos.model.AlbumModel;
import com.zomato.android.zmediakit.photos.photos.model.MediaLoader;
import com.zomato.android.zmediakit.photos.photos.view.SelectAlbumActivityHolder;
import com.zomato.android.zmediakit.photos.photos.viewmodel.AlbumItemViewModel;
import com.zomato.android.zmediakit.photos.photos.viewmodel.AlbumSelectionHandler;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.init.AtomicLibGlobals;
import com.zomato.zimageloader.ZImageLoader;

public final class ItemSelectAlbumBindingImpl extends ItemSelectAlbumBinding implements ClickCallback.Listener {
    /**
     * Only the holder frame has an id. Slots 1 to 3 and the root at 0 are filled from tagged
     * views.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Created with this binding as listener and source id 1, so row clicks arrive at
     * _internalCallbackOnClick.
     */
    public final ClickCallback mCallback1;
    public long dirtyFlags = -1;
    @NonNull
    public final RelativeLayout mboundView0;

    static {
        viewsWithIds.put(R.id.image_view_holder, 4);
    }

    public ItemSelectAlbumBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewsWithIds));
    }

    private ItemSelectAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2 and 3 become thumbnail, title and count, matching the base constructor's
        // parameter order.
        super(root, (ImageView) bindings[1], (ZTextView) bindings[2], (ZTextView) bindings[3], bindingComponent);
        FrameLayout frameLayout = (FrameLayout) bindings[4];
        // The mapping tags have been used to find these views and are cleared once the references
        // are held.
        this.thumbnail.setTag(null);
        this.title.setTag(null);
        this.count.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Built before invalidateAll so that the first executeBindings has a listener to attach.
        this.mCallback1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while any dirty bit is set, including right after construction.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value 2 is the full-rebind bit; executeBindings uses it to decide whether to
            // attach the click listener.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 702 is accepted; it is treated as the view model.
        if (702 != variableId) {
            return false;
        }
        setViewModel((AlbumItemViewModel) variable);
        return true;
    }

    @Override
    public final void setViewModel(AlbumItemViewModel viewModel) {
        // Registers the model as observable local field 0, so its changes come back through
        // onFieldChange. Passing null drops the registration.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 1 refreshes text and image but does not reattach the click listener.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((AlbumItemViewModel) object, fieldId);
    }

    private boolean onChangeViewModel(AlbumItemViewModel viewModel, int fieldId) {
        // Only field id 0 marks the row dirty; other field ids return false without a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        String viewModelCount;
        String viewModelThumb;
        String viewModelTitle;
        synchronized (this) {
            // Copies and clears the mask in one locked step, so changes that arrive during binding
            // set fresh bits for the next pass.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AlbumItemViewModel viewModel = this.mViewModel;
        // Mask 3 tests bits 1 or 2. For example, flags 1 after setViewModel update the texts and
        // image, and flags 2 after invalidateAll also reattach the click listener.
        if ((dirtyFlags2 & 3) != 0) {
            AlbumModel viewModelAlbum = viewModel != null ? viewModel.album : null;
            // With no view model or no album, the title, thumbnail and count all stay null, and
            // the views are then set to null values.
            if (viewModelAlbum != null) {
                viewModelTitle = viewModelAlbum.name;
            } else {
                viewModelTitle = null;
            }
            if (viewModelAlbum != null) {
                viewModelThumb = viewModelAlbum.thumbnailPath;
            } else {
                viewModelThumb = null;
            }
            if (viewModelAlbum != null) {
                // VIDEOS uses videos_count and IMAGES_AND_VIDEOS uses media_count. Any other type
                // falls to photos_count, and each is formatted with the album's count.
                switch (viewModelAlbum.mediaType) {
                    case VIDEOS:
                        viewModelCount = AtomicLibGlobals.INSTANCE.getFormattedString(R.string.videos_count, viewModelAlbum.count);
                        break;
                    case IMAGES_AND_VIDEOS:
                        viewModelCount = AtomicLibGlobals.INSTANCE.getFormattedString(R.string.media_count, viewModelAlbum.count);
                        break;
                    default:
                        viewModelCount = AtomicLibGlobals.INSTANCE.getFormattedString(R.string.photos_count, viewModelAlbum.count);
                        break;
                }
            } else {
                viewModelCount = null;
            }
        } else {
            // These nulls are never applied, because the next block uses the same mask and is
            // skipped in this case.
            viewModelCount = null;
            viewModelTitle = null;
            viewModelThumb = null;
        }
        if ((dirtyFlags2 & 3) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelTitle);
            TextViewBindingAdapter.setText(this.count, viewModelCount);
            // The thumbnail path is handed to ZImageLoader with a null third argument, even when
            // the path itself is null.
            ZImageLoader.loadImage(this.thumbnail, viewModelThumb, null);
        }
        if ((dirtyFlags2 & 2) != 0) {
            // Reattached only on a full invalidation, since the callback object never changes.
            this.mboundView0.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is ignored because this binding has a single callback. Clicks do nothing unless
        // both the view model and its listener are present.
        AlbumItemViewModel viewModel = this.mViewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            AlbumItemListener viewModelItemListener = viewModel.listener;
            if (viewModelItemListener != null) {
                // Requires a non-null album, since it is dereferenced without a check. The album's
                // name is what gets passed on as the selection.
                String viewModelAlbumId = viewModel.album.name;
                // Stores the chosen album on the loader and closes the album picker.
                AlbumSelectionHandler selectionHandler = (AlbumSelectionHandler) viewModelItemListener;
                // Assumes the listener is an AlbumSelectionHandler and that its view model's
                // listener is a SelectAlbumActivityHolder; any other type throws
                // ClassCastException.
                MediaLoader mediaLoader = selectionHandler.viewModel.albumManager;
                // The name is stored before the load state is signalled, so whatever reacts to the
                // signal sees the new album.
                mediaLoader.setSelectedAlbum(viewModelAlbumId);
                // The activity is finished only after the loader has been updated and notified.
                mediaLoader.notifyLoadState(4);
                ((SelectAlbumActivityHolder) selectionHandler.viewModel.listener).this$0.finish();
            }
        }
    }
}
