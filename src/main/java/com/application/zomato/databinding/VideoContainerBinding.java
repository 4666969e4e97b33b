/*
 * Abstract binding for a layout whose root is a video Container, with a RecyclerData item field
 * that subclasses fill.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.mvvm.data.RecyclerData;
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container;

public abstract class VideoContainerBinding extends ViewDataBinding {

    @NonNull
    public final Container container;

    public RecyclerData mDataItem;

    public VideoContainerBinding(Object obj, View view, Container container2) {
        // Zero observer slots, so the item is never observed.
        super(obj, view, 0);
        this.container = container2;
    }
}
