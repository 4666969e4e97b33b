/*
 * Declares a data binding for a FrameLayout item that shows a thumbnail, a badge image, a title
 * and a subtitle, and inflates it from layout_info_rail_type_13_item. The constructor stores each
 * view in a final field and registers no observable slots, so nothing here reacts to model
 * changes.
 */
package com.zomato.ui.lib.databinding;

import com.application.zomato.R;
import androidx.databinding.DataBindingUtil;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView;

public abstract class AbstractRoundedImageTextBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ZRoundedImageView badgeImage;
    @NonNull
    public final ZRoundedImageView thumbnail;
    @NonNull
    public final StaticTextView titleText;
    @NonNull
    public final StaticTextView subtitleText;

    public AbstractRoundedImageTextBinding(Object obj, View view, ZRoundedImageView zRoundedImageView, FrameLayout frameLayout, StaticTextView staticTextView, StaticTextView staticTextView2, ZRoundedImageView zRoundedImageView2) {
        super(obj, view, 0);
        this.thumbnail = zRoundedImageView;
        this.container = frameLayout;
        this.titleText = staticTextView;
        this.subtitleText = staticTextView2;
        this.badgeImage = zRoundedImageView2;
    }

    /**
     * Inflates through DataBindingUtil, which returns the concrete binding for this layout; when
     * attachToRoot is false, root only supplies layout parameters.
     */
    public static AbstractRoundedImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_info_rail_type_13_item, root, attachToRoot);
    }
}
