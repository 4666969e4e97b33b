/*
 * Abstract data binding for a story item with a root view, title and subtitle text views, an image
 * and a relative-layout container. The constructor stores the five views and declares one
 * observable slot to the binding base. storyViewModel is a plain mutable field with no setter
 * here, so assigning it does not by itself schedule a rebind.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.red.screens.search.recyclerview.viewmodel.ItemPlanStoryVM;
import com.zomato.android.zcommons.legacyViews.NitroTextView;

public abstract class PlanStoryItemBinding extends ViewDataBinding {

    @NonNull
    public final View storyRoot;

    @NonNull
    public final NitroTextView titleText;

    @NonNull
    public final ImageView storyImage;

    @NonNull
    public final RelativeLayout storyContainer;

    @NonNull
    public final NitroTextView subtitleText;

    public ItemPlanStoryVM storyViewModel;

    public PlanStoryItemBinding(Object obj, View view, View storyRoot, NitroTextView titleText, ImageView storyImage, RelativeLayout storyContainer, NitroTextView subtitleText) {
        super(obj, view, 1);
        this.storyRoot = storyRoot;
        this.titleText = titleText;
        this.storyImage = storyImage;
        this.storyContainer = storyContainer;
        this.subtitleText = subtitleText;
    }
}
