/*
 * Abstract data-binding base for a layout holding one ZTouchInterceptRecyclerView, with a
 * RecyclerData field whose setter a subclass supplies.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.mvvm.data.RecyclerData;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {

    public static final int sLayoutId;

    public RecyclerData data;
    @NonNull
    public final ZTouchInterceptRecyclerView recyclerView;

    static {
        sLayoutId = 0;
    }

    public RecyclerBinding(Object bindingComponent, View root
        , ZTouchInterceptRecyclerView recyclerView) {
        // Passes 0 as the count of observed fields, so this base registers no change listeners of
        // its own.
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
    }
    public abstract void setRecyclerData(RecyclerData data);

}
