package com.zomato.library.mediakit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.library.mediakit.photos.album.PhotoAlbumViewModel;

/**
 * Base binding of layout_photo_text_view (one photo album tile), with one observed slot for the
 * model; the views are held by the implementation.
 */
public abstract class LayoutPhotoTextViewBinding extends ViewDataBinding {

    public PhotoAlbumViewModel viewModel;

    public LayoutPhotoTextViewBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 1);
    }

    public abstract void setViewModel(PhotoAlbumViewModel viewModel);

    @NonNull
    public static LayoutPhotoTextViewBinding bind(@NonNull View view) {
        return (LayoutPhotoTextViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_photo_text_view);
    }
}
