/*
 * Abstract binding for one media grid item that holds the thumbnail, check icon, duration text and
 * container views plus a PhotoItemViewModel slot. The static bind methods attach it to an inflated
 * item_select_media view.
 */
package com.zomato.android.zmediakit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.zmediakit.photos.photos.viewmodel.PhotoItemViewModel;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class ItemSelectMediaBinding extends ViewDataBinding {
    public static final int DEFAULT_ID = 0;
    @NonNull
    public final ZIconFontTextView checkIcon;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ZTextView durationText;
    /**
     * Stays null until a subclass's setViewModel stores a model.
     */
    public PhotoItemViewModel mViewModel;
    @NonNull
    public final ImageView thumbnail;

    public abstract void setViewModel(PhotoItemViewModel photoItemViewModel);

    /**
     * Views are assigned by position in the order thumbnail, check icon, duration, container.
     */
    public ItemSelectMediaBinding(Object _bindingComponent, View _root, ImageView thumbnail2, ZIconFontTextView checkIcon2, ZTextView durationText2, LinearLayout container2) {
        // Reserves three observable local field slots, unlike the single slot used by the album
        // bindings.
        super(_bindingComponent, _root, 3);
        this.thumbnail = thumbnail2;
        this.checkIcon = checkIcon2;
        this.durationText = durationText2;
        this.container = container2;
    }

    @NonNull
    public static ItemSelectMediaBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component, which may be null.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSelectMediaBinding bind(@NonNull View view, @androidx.annotation.Nullable Object component) {
        // Binds against the item_select_media layout id; the result is cast to this type.
        return (ItemSelectMediaBinding) ViewDataBinding.bind(component, view, com.application.zomato.R.layout.item_select_media);
    }
}
