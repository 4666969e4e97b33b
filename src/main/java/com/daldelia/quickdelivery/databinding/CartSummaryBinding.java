package com.daldelia.quickdelivery.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZSeparator;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * View binding for a cart summary card. It combines two title/subtitle row bindings, a summary
 * header binding, side frames with icons, a separator and an item list.
 */
public final class CartSummaryBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * firstItem and secondItem share a type but are separate included rows.
     */
    @NonNull
    public final TitleSubtitleBinding firstItem;
    @NonNull
    public final TitleSubtitleBinding secondItem;
    @NonNull
    public final SummaryHeaderBinding headerInclude;
    @NonNull
    public final ZTextView titleText;
    @NonNull
    public final FrameLayout leftFrame;
    @NonNull
    public final ZIconFontTextView leftIcon;
    @NonNull
    public final FrameLayout rightFrame;
    @NonNull
    public final LinearLayout middleLayout;
    @NonNull
    public final ZSeparator separator;
    @NonNull
    public final ZIconFontTextView rightIcon;
    @NonNull
    public final RecyclerView itemsRecyclerView;
    @NonNull
    public final GenericCartButtonBinding bottomButton;
    @NonNull
    public final GenericCartButtonBinding bottomButton2;
    @NonNull
    public final ZTextView bottomText;

    public CartSummaryBinding(@NonNull LinearLayout rootView,
            @NonNull TitleSubtitleBinding firstItem,
            @NonNull TitleSubtitleBinding secondItem,
            @NonNull SummaryHeaderBinding headerInclude,
            @NonNull ZTextView titleText,
            @NonNull FrameLayout leftFrame,
            @NonNull ZIconFontTextView leftIcon,
            @NonNull FrameLayout rightFrame,
            @NonNull LinearLayout middleLayout,
            @NonNull ZSeparator separator,
            @NonNull ZIconFontTextView rightIcon,
            @NonNull RecyclerView itemsRecyclerView, @NonNull GenericCartButtonBinding bottomButton, @NonNull GenericCartButtonBinding bottomButton2, @NonNull ZTextView bottomText) {
        this.rootView = rootView;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.headerInclude = headerInclude;
        this.titleText = titleText;
        this.leftFrame = leftFrame;
        this.leftIcon = leftIcon;
        this.rightFrame = rightFrame;
        this.middleLayout = middleLayout;
        this.separator = separator;
        this.rightIcon = rightIcon;
        this.itemsRecyclerView = itemsRecyclerView;
        this.bottomButton = bottomButton;
        this.bottomButton2 = bottomButton2;
        this.bottomText = bottomText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
