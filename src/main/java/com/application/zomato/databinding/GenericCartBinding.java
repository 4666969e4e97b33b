/*
 * Holds the generic cart screen's views as public final fields, each set once by the constructor
 * from arguments a concrete subclass passes, so callers reach any view without a lookup. The
 * binding reserves no observed fields, so nothing here reacts to data changes, and whatever these
 * views show is set by code holding the binding. The field set and the argument list are tied by
 * position, so adding, removing or reordering a view means changing this constructor and each
 * subclass call together.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZSwitch;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;
import com.zomato.ui.lib.snippets.GenericCartButton;

/**
 * Binding base for fragment_generic_cart; FragmentGenericCartBinding passes the views in this
 * parameter order. The toolbar field holds the view with id header.
 */
public abstract class GenericCartBinding extends ViewDataBinding {
    /**
     * Plain View, like several fields below, so only the View API is available here without a cast
     * to the real widget type.
     */
    @NonNull
    public final View bgShadow;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final LinearLayout bottomInputContainer;

    @NonNull
    public final ZTextView bottomInputContainerTitle;

    /**
     * The binding attaches no listener to this switch, so its checked state is read and set only
     * by code holding the binding.
     */
    @NonNull
    public final ZSwitch bottomInputContainerToggle;

    @NonNull
    public final LinearLayout bottomLl;

    @NonNull
    public final View bottomStickySnippet;

    @NonNull
    public final View closeButtonContainer;

    @NonNull
    public final ZButton customCartButton;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final FrameLayout genericButtonContainer;

    @NonNull
    public final GenericCartButton genericCartButton;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final LinearLayout llIcons;

    @NonNull
    public final NitroOverlay nitroOverlay;

    @NonNull
    public final FrameLayout noCvvFlowContainer;

    @NonNull
    public final View payBillAnimContainer;

    /**
     * The binding sets no adapter or layout manager on this list, so the owning screen must attach
     * them before any rows appear.
     */
    @NonNull
    public final ZTouchInterceptRecyclerView recyclerView;

    /**
     * Nothing here starts or stops the shimmer; visibility and animation are left to the caller.
     */
    @NonNull
    public final ShimmerView shimmerView;

    @NonNull
    public final ZIconFontTextView toolbarArrowBack;

    @NonNull
    public final ZTextView toolbarSubTitle;

    @NonNull
    public final ZTextView toolbarTitle;

    @NonNull
    public final View dineActionProgressContainer;

    @NonNull
    public final View bottomSheetRoot;

    @NonNull
    public final View locationContainer;

    @NonNull
    public final View stickyHeader;

    @NonNull
    public final View headerShadow;

    @NonNull
    public final View contentView;

    @NonNull
    public final View messageContainer;

    @NonNull
    public final View bottomSheetContainer;

    @NonNull
    public final View bottomSheetHeader;

    @NonNull
    public final View backgroundView;

    @NonNull
    public final View footerView;

    /**
     * Arguments are matched by position, not name, and many share the View type, so swapping two
     * of them still compiles but wires the wrong view into a field.
     */
    public GenericCartBinding(Object bindingComponent, View root,
            View bgShadow, LinearLayout bottomContainer, LinearLayout bottomInputContainer, ZTextView bottomInputContainerTitle, ZSwitch bottomInputContainerToggle, LinearLayout bottomLl, View bottomStickySnippet, View closeButtonContainer, ZButton customCartButton, FrameLayout container, FrameLayout genericButtonContainer, GenericCartButton genericCartButton, Toolbar toolbar, LinearLayout llIcons, NitroOverlay nitroOverlay, FrameLayout noCvvFlowContainer, View payBillAnimContainer, ZTouchInterceptRecyclerView recyclerView, ShimmerView shimmerView, ZIconFontTextView toolbarArrowBack, ZTextView toolbarSubTitle, ZTextView toolbarTitle, View dineActionProgressContainer, View bottomSheetRoot,
            View locationContainer, View stickyHeader, View headerShadow, View contentView, View messageContainer, View bottomSheetContainer, View bottomSheetHeader, View backgroundView, View footerView) {
        // Zero observed-field slots: this binding never registers an observable through
        // updateRegistration, so no data change can mark it dirty.
        super(bindingComponent, root, 0);
        // Fields are final, so the set of views is fixed for the binding's lifetime once these
        // assignments run.
        this.bgShadow = bgShadow;
        this.bottomContainer = bottomContainer;
        this.bottomInputContainer = bottomInputContainer;
        this.bottomInputContainerTitle = bottomInputContainerTitle;
        this.bottomInputContainerToggle = bottomInputContainerToggle;
        this.bottomLl = bottomLl;
        this.bottomStickySnippet = bottomStickySnippet;
        this.closeButtonContainer = closeButtonContainer;
        this.customCartButton = customCartButton;
        this.container = container;
        this.genericButtonContainer = genericButtonContainer;
        this.genericCartButton = genericCartButton;
        this.toolbar = toolbar;
        this.llIcons = llIcons;
        this.nitroOverlay = nitroOverlay;
        this.noCvvFlowContainer = noCvvFlowContainer;
        this.payBillAnimContainer = payBillAnimContainer;
        this.recyclerView = recyclerView;
        this.shimmerView = shimmerView;
        this.toolbarArrowBack = toolbarArrowBack;
        this.toolbarSubTitle = toolbarSubTitle;
        this.toolbarTitle = toolbarTitle;
        // This and the ten fields after it are all plain View arguments taken in order after
        // toolbarTitle, so their positions in the call must match exactly.
        this.dineActionProgressContainer = dineActionProgressContainer;
        this.bottomSheetRoot = bottomSheetRoot;
        this.locationContainer = locationContainer;
        this.stickyHeader = stickyHeader;
        this.headerShadow = headerShadow;
        this.contentView = contentView;
        this.messageContainer = messageContainer;
        this.bottomSheetContainer = bottomSheetContainer;
        this.bottomSheetHeader = bottomSheetHeader;
        this.backgroundView = backgroundView;
        this.footerView = footerView;
    }
}
