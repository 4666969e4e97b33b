package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;

/**
 * Base binding of zlabelcellvertical: a title over a description, bound to a ZListItemData;
 * ListItemDataBindingImpl does the binding.
 */
public abstract class ListItemDataBinding extends ViewDataBinding {
    @NonNull
    public final NitroTextView descriptionView;
    @NonNull
    public final NitroTextView titleView;
    public ZListItemData mData;

    public ListItemDataBinding(Object component, View root, NitroTextView descriptionView, NitroTextView titleView) {
        // One observable slot, for the ZListItemData.
        super(component, root, 1);
        this.descriptionView = descriptionView;
        this.titleView = titleView;
    }
}
