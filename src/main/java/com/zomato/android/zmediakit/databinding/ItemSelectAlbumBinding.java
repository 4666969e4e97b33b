/*
 * Abstract binding for one album row that holds the thumbnail, title and count views plus an
 * AlbumItemViewModel slot. The static bind methods attach it to an inflated item_select_album
 * view.
 */
package com.zomato.android.zmediakit.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.zmediakit.photos.photos.viewmodel.AlbumItemViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class ItemSelectAlbumBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    @NonNull
    public final ZTextView count;
    public AlbumItemViewModel mViewModel;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final ZTextView title;

    public abstract void setViewModel(AlbumItemViewModel albumItemViewModel);

    /**
     * The root view comes first and the binding component last, unlike the sibling bindings.
     */
    public ItemSelectAlbumBinding(View _root, ImageView thumbnail2, ZTextView title2, ZTextView count2, Object _bindingComponent) {
        super(_bindingComponent, _root, 1);
        this.title = title2;
        this.count = count2;
        this.thumbnail = thumbnail2;
    }

    @NonNull
    public static ItemSelectAlbumBinding bind(@NonNull View view) {
        // Uses the default component that DataBindingUtil holds, which may be null.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSelectAlbumBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        // Binds against the item_select_album layout id; the result is cast to this type.
        return (ItemSelectAlbumBinding) ViewDataBinding.bind(component, view, com.application.zomato.R.layout.item_select_album);
    }
}
