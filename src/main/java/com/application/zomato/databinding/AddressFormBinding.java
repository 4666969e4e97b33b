/*
 * Declares the views of the address form screen: a title, a subtitle, a list, an overlay, an
 * action button with a loader, and a toolbar. It passes zero observable slots to ViewDataBinding,
 * so nothing on this binding is observed for changes. The static inflate method creates a binding
 * from the activity_address_form layout without a parent and with the default binding component.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;

import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class AddressFormBinding extends ViewDataBinding {
    public static final int defaultIndex = 0;
    @NonNull
    public final ZButtonWithLoader actionButton;
    @NonNull
    public final BaseNitroOverlay overlay;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ZTextView subtitle;
    @NonNull
    public final ZTextView title;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The constructor takes the views in a different order from the fields it assigns. Each
     * parameter is stored in the field of the same base name.
     */
    public AddressFormBinding(Object _bindingComponent, View _root, ZTextView title2, BaseNitroOverlay overlay2, ZTextView subtitle2, RecyclerView recyclerView2, ZButtonWithLoader actionButton2, Toolbar toolbar2) {
        super(_bindingComponent, _root, 0);
        this.title = title2;
        this.overlay = overlay2;
        this.subtitle = subtitle2;
        this.recyclerView = recyclerView2;
        this.actionButton = actionButton2;
        this.toolbar = toolbar2;
    }

    @NonNull
    public static AddressFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and attachToParent false, so the caller must add the returned root
        // view to a container itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_address_form, null, false, DataBindingUtil.getDefaultComponent());
    }
}
