/*
 * Declares the eight views of one timeline row together with its BaseTimeLineVM. The constructor
 * only stores the views it is handed. A subclass supplies setTimeLineVM and all binding work.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.android.zcommons.legacyViews.ZTextButton;
import com.zomato.ui.android.nitro.timeline.data.BaseTimeLineVM;

/**
 * Base binding of item_timeline_layout: the views of one timeline row and its BaseTimeLineVM;
 * ItemTimelineLayoutBinding does the binding.
 */
public abstract class ItemTimelineLayoutBaseBinding extends ViewDataBinding {
    @NonNull
    public final View topLine;
    @NonNull
    public final View highlightView;
    @NonNull
    public final NitroTextView subtitleView;
    @NonNull
    public final NitroTextView dateView;
    @NonNull
    public final View bottomLine;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ZTextButton actionButton;
    @NonNull
    public final NitroTextView titleView;
    /**
     * Only declared here; filling it is left to the setTimeLineVM implementation.
     */
    public BaseTimeLineVM viewModel;

    /**
     * Views are stored by position, and several share the types View or NitroTextView. A swapped
     * argument order would still compile but would put the wrong view in a field.
     */
    public ItemTimelineLayoutBaseBinding(Object component, View root, View topLine, View highlightView, NitroTextView subtitleView, NitroTextView dateView, View bottomLine, FrameLayout rootLayout, ZTextButton actionButton, NitroTextView titleView) {
        // One observable slot, for the BaseTimeLineVM.
        super(component, root, 1);
        this.topLine = topLine;
        this.highlightView = highlightView;
        this.subtitleView = subtitleView;
        this.dateView = dateView;
        this.bottomLine = bottomLine;
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.titleView = titleView;
    }

    public abstract void setTimeLineVM(@Nullable BaseTimeLineVM timeLineVM);
}
