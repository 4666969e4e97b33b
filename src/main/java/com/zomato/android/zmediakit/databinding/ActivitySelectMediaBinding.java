/*
 * Abstract base that holds the back arrow and recycler view of a media-selection layout, with an
 * abstract setViewModel that takes no arguments.
 */
package com.zomato.android.zmediakit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.atomiclib.atom.ZIconFontTextView;

public abstract class ActivitySelectMediaBinding extends ViewDataBinding {
    @NonNull
    public final ZIconFontTextView backArrow;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Passes one observable local field slot to ViewDataBinding.
     */
    public ActivitySelectMediaBinding(Object _bindingComponent, View _root, ZIconFontTextView backArrow2, RecyclerView recyclerView2) {
        super(_bindingComponent, _root, 1);
        this.backArrow = backArrow2;
        this.recyclerView = recyclerView2;
    }

    public abstract void setViewModel();
}
