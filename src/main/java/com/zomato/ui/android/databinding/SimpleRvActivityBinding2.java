/*
 * Base data binding of a screen with a frame layout and a recycler view; the subclass implements
 * setViewModel to take a NitroOverlayListener, and viewModel holds it.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.simpleRvActivity.NitroOverlayListener;

public abstract class SimpleRvActivityBinding2 extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameLayout;

    public NitroOverlayListener viewModel;

    @NonNull
    public final RecyclerView recyclerView;

    public abstract void setViewModel(NitroOverlayListener viewModel);

    public SimpleRvActivityBinding2(Object obj, View view, FrameLayout frameLayout, RecyclerView recyclerView) {
        // Reserves one observable field slot, which the implementing binding tracks.
        super(obj, view, 1);
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
    }
}
