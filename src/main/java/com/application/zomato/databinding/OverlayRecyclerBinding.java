/*
 * Abstract binding for the recyclerview_overlay_container layout, exposing a NitroOverlay, a
 * RecyclerView and an OverlayViewModel. Unlike its siblings it declares no abstract setter, so the
 * model is set only through setVariable on the concrete binding that inflate obtains from the
 * default component.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.tabbed.ui.viewmodel.OverlayViewModel;
import com.zomato.ui.android.overlay.NitroOverlay;

public abstract class OverlayRecyclerBinding extends ViewDataBinding {

    public static final int STATIC_MARKER;

    @NonNull
    public final NitroOverlay overlay;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Set and read by subclasses such as RecyclerviewOverlayContainerBinding, which passes its
     * overlay data to the overlay view.
     */
    public OverlayViewModel mViewModel;

    static {
        STATIC_MARKER = 0;
    }

    public OverlayRecyclerBinding(Object obj, View view, NitroOverlay nitroOverlay, RecyclerView recyclerView2) {
        // One observer slot, for the view model.
        super(obj, view, 1);
        this.overlay = nitroOverlay;
        this.recyclerView = recyclerView2;
    }

    @NonNull
    public static OverlayRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.recyclerview_overlay_container, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
