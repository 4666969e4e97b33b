package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.user.cover.viewmodel.CoverPhotosViewModel;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.atomiclib.atom.ZButton;

/**
 * Base of the cover photo picker's binding: the list, its overlay, the confirm button and the
 * container holding them, bound to a CoverPhotosViewModel.
 */
public abstract class CoverPhotoFragmentBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final NitroOverlay overlay;
    public final RecyclerView recyclerView;
    public final ZButton button;
    public final View loaderView;
    @Nullable
    protected CoverPhotosViewModel mViewModel;

    public CoverPhotoFragmentBinding(Object bindingComponent, View root, FrameLayout container,
                                     NitroOverlay overlay, RecyclerView recyclerView, ZButton button,
                                     View loaderView) {
        // One observable slot, the view model.
        super(bindingComponent, root, 1);
        this.container = container;
        this.overlay = overlay;
        this.recyclerView = recyclerView;
        this.button = button;
        this.loaderView = loaderView;
    }

    public abstract void setViewModel(@Nullable CoverPhotosViewModel viewModel);

    @Nullable
    public CoverPhotosViewModel getViewModel() {
        return mViewModel;
    }
}
