/*
 * Gives typed access to a cart summary view tree rooted at a LinearLayout. It holds fourteen child
 * members, five of them nested bindings for included layouts. bind searches the root's children
 * for each required id in a fixed order. It stops at the first absent id and throws with that id's
 * resource name; otherwise it builds the binding. The nested TitleSubtitleBinding,
 * SummaryHeaderBinding and GenericCartButtonBinding objects are created by their own bind methods,
 * and only after every top-level view has been found.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZSeparator;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class CartSummaryBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * Wraps the included title/subtitle layout; TitleSubtitleBinding keeps only its root, so the
     * include's children are reached through firstItem.getRoot().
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
    /**
     * bottomButton and bottomButton2 are two separate includes bound independently, so each
     * exposes its own cartButton.
     */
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
    public final LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Binds an existing cart summary (or generic bottom sheet) layout; every view is required.
     */
    @NonNull
    public static CartSummaryBinding bind(@NonNull View rootView) {
        // id tracks the view currently being looked up; when a lookup returns null the labeled
        // block is left with id still naming that view, which the error message below reports.
        int id;
        missingId: {
            id = R.id.first_item;
            // findChildViewById searches the descendants of the root's children, so the root
            // itself never matches, and it returns null if the root is not a ViewGroup. Included
            // layouts are fetched as plain View because their own binding classes bind them below.
            View firstItem = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (firstItem == null) break missingId;
            id = R.id.second_item;
            View secondItem = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (secondItem == null) break missingId;
            id = R.id.header_include;
            View headerInclude = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (headerInclude == null) break missingId;
            id = R.id.title_text;
            // The generic result is cast to the declared type at assignment, so a view of another
            // class under this id fails with ClassCastException instead of the missing-view error.
            ZTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;
            id = R.id.left_frame;
            FrameLayout leftFrame = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (leftFrame == null) break missingId;
            id = R.id.left_icon;
            ZIconFontTextView leftIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) break missingId;
            id = R.id.right_frame;
            FrameLayout rightFrame = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rightFrame == null) break missingId;
            id = R.id.middle_layout;
            LinearLayout middleLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (middleLayout == null) break missingId;
            id = R.id.separator;
            ZSeparator separator = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (separator == null) break missingId;
            id = R.id.right_icon;
            ZIconFontTextView rightIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) break missingId;
            id = R.id.items_recycler_view;
            RecyclerView itemsRecyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemsRecyclerView == null) break missingId;
            id = R.id.bottom_button;
            View bottomButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottomButton == null) break missingId;
            id = R.id.bottom_button2;
            View bottomButton2 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottomButton2 == null) break missingId;
            id = R.id.bottom_text;
            ZTextView bottomText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (bottomText == null) break missingId;
            // The cast requires the root to be a LinearLayout. Each nested bind runs in argument
            // order and can throw its own missing-view error; for example, a second_item include
            // lacking its subtitle child is reported under that child's id, not under second_item.
            return new CartSummaryBinding((LinearLayout) rootView, TitleSubtitleBinding.bind(firstItem),
                    TitleSubtitleBinding.bind(secondItem), SummaryHeaderBinding.bind(headerInclude), titleText,
                    leftFrame, leftIcon, rightFrame, middleLayout, separator, rightIcon, itemsRecyclerView,
                    GenericCartButtonBinding.bind(bottomButton), GenericCartButtonBinding.bind(bottomButton2),
                    bottomText);
        }
        // Reached only through a break, so id always holds the id that failed; getResourceName
        // expands it to the package:type/name form, e.g. a missing bottom_text gives its full
        // resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
