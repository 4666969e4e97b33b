/*
 * Abstract binding for a list row: it holds two NitroTextView fields and an ImageView supplied by
 * a subclass, plus the ZListItemData in mObj, which has no setter here and so is assigned
 * directly.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;

public abstract class ListItemBinding extends ViewDataBinding {

    @NonNull
    public final NitroTextView getTextView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final NitroTextView textView;

    public ZListItemData mObj;

    public ListItemBinding(Object component, View view, NitroTextView getTextView, ImageView imageView, NitroTextView textView) {
        super(component, view, 1);
        this.getTextView = getTextView;
        this.imageView = imageView;
        this.textView = textView;
    }
}
