/*
 * Abstract binding base for a list cell. It holds title, subtitle and value text views, an image,
 * and left and right icon-font views, plus the ZListItemData item that a subclass binds through
 * setItem.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.atomiclib.atom.IconFont;

public abstract class TableCellBinding extends ViewDataBinding {
    public static final int INITIAL_VALUE;
    @NonNull
    public final NitroTextView titleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final IconFont leftIcon;
    @NonNull
    public final IconFont rightIcon;
    @NonNull
    public final NitroTextView subtitleView;
    @NonNull
    public final NitroTextView valueView;
    public ZListItemData item;

    static {
        INITIAL_VALUE = 0;
    }

    public TableCellBinding(Object obj, View view, NitroTextView nitroTextView, ImageView imageView, IconFont iconFont, IconFont iconFont2, NitroTextView nitroTextView2, NitroTextView nitroTextView3) {
        // One observable field slot is reserved for the subclass, so only slot 0 can be used for
        // observation.
        super(obj, view, 1);
        this.titleView = nitroTextView;
        this.iconView = imageView;
        this.leftIcon = iconFont;
        this.rightIcon = iconFont2;
        this.subtitleView = nitroTextView2;
        this.valueView = nitroTextView3;
    }

    /**
     * Implementations store the item and schedule a rebind; null is accepted.
     */
    public abstract void setItem(@Nullable ZListItemData zListItemData);
}
