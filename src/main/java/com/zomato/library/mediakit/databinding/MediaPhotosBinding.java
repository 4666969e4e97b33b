/*
 * Abstract binding for a layout with a button, an overlay and a RecyclerView. It holds those view
 * references and the current MediaPreviewViewModel; subclasses implement setViewModel and the
 * actual binding.
 */
package com.zomato.library.mediakit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.library.mediakit.photos.photos.viewmodel.MediaPreviewViewModel;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.atomiclib.atom.ZUKButton;

public abstract class MediaPhotosBinding extends ViewDataBinding {
    @NonNull
    public final ZUKButton button;
    @NonNull
    public final NitroOverlay overlay;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Non-final so that setViewModel in a subclass can replace it; it stays null until set.
     */
    public MediaPreviewViewModel viewModel;

    public MediaPhotosBinding(Object bindingComponent, View root, ZUKButton button, NitroOverlay overlay, RecyclerView recyclerView) {
        // The 2 reserves two observed-object slots, which the subclass uses for the overlay
        // LiveData and the view model.
        super(bindingComponent, root, 2);
        this.button = button;
        this.overlay = overlay;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(MediaPreviewViewModel mediaPreviewViewModel);
}
