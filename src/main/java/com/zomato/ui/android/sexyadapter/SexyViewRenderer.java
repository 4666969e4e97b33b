/*
 * Base for binding view holders that take only an item view and pass null as the second
 * BaseBindingViewHolder argument.
 */
package com.zomato.ui.android.sexyadapter;

import android.view.View;

import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;

public abstract class SexyViewRenderer<T,VT extends ItemViewModel> extends BaseBindingViewHolder<T,VT> {
    public SexyViewRenderer(View v) {
        super(v, null);
    }
}
