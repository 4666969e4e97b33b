/*
 * Declares the abstract binding for the location_item_location layout: it holds a final reference
 * to each view the layout exposes plus a LocationItemVM, and leaves setting that view model to a
 * concrete subclass. Every static inflate overload ends in ViewDataBinding.inflateInternal with
 * this layout, and both bind overloads end in ViewDataBinding.bind with it; each casts the result
 * to this type. Overloads without a component pass null for it. The constructor receives views
 * that are already mapped and only stores them.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.LocationItemVM;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

public abstract class LocationItemLocationBinding extends ViewDataBinding {

    /**
     * Every view field is final and is assigned once in the constructor, in the order of its
     * parameters.
     */
    @NonNull
    public final Barrier bottomBarrier;

    @NonNull
    public final NitroZSeparator bottomSeparator;

    @NonNull
    public final ZIconFontTextView btnShare;

    @NonNull
    public final ZTextView delivers;

    @NonNull
    public final ZTextView distance;

    @NonNull
    public final View dummyView;

    @NonNull
    public final ZIconFontTextView edit;

    @NonNull
    public final Guideline endBarrier;

    @NonNull
    public final ZIconFontTextView icon;

    @NonNull
    public final LinearLayout iconLayout;

    @NonNull
    public final ZTextView locationSubtitle;

    @NonNull
    public final ZTextView locationTag;

    @NonNull
    public final ZTextView locationTitle;

    @NonNull
    public final ConstraintLayout parent;

    @NonNull
    public final ZIconFontTextView pin;

    @NonNull
    public final ZIconFontTextView pinnedEdit;

    @NonNull
    public final ZProgressView progress;

    @NonNull
    public final FrameLayout shareContainer;

    @NonNull
    public final ProgressBar shareProgress;

    @NonNull
    public final ZTag tag1;

    @NonNull
    public final ZTextView tag1tv;

    @NonNull
    public final ZTag tag2;

    @NonNull
    public final FrameLayout tagfl;

    /**
     * View model returned by getViewmodel; it starts as null, and nothing in this class assigns
     * it.
     */
    public LocationItemVM mViewmodel;

    public LocationItemLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Barrier bottomBarrier, NitroZSeparator bottomSeparator, ZIconFontTextView btnShare,
        ZTextView delivers, ZTextView distance, View dummyView, ZIconFontTextView edit,
        Guideline endBarrier, ZIconFontTextView icon, LinearLayout iconLayout,
        ZTextView locationSubtitle, ZTextView locationTag, ZTextView locationTitle,
        ConstraintLayout parent, ZIconFontTextView pin, ZIconFontTextView pinnedEdit,
        ZProgressView progress, FrameLayout shareContainer, ProgressBar shareProgress, ZTag tag1,
        ZTextView tag1tv, ZTag tag2, FrameLayout tagfl) {
        // The local field count passes through to ViewDataBinding and sizes the observable slots a
        // subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBarrier = bottomBarrier;
        this.bottomSeparator = bottomSeparator;
        this.btnShare = btnShare;
        this.delivers = delivers;
        this.distance = distance;
        this.dummyView = dummyView;
        this.edit = edit;
        this.endBarrier = endBarrier;
        this.icon = icon;
        this.iconLayout = iconLayout;
        this.locationSubtitle = locationSubtitle;
        this.locationTag = locationTag;
        this.locationTitle = locationTitle;
        this.parent = parent;
        this.pin = pin;
        this.pinnedEdit = pinnedEdit;
        this.progress = progress;
        this.shareContainer = shareContainer;
        this.shareProgress = shareProgress;
        this.tag1 = tag1;
        this.tag1tv = tag1tv;
        this.tag2 = tag2;
        this.tagfl = tagfl;
    }

    /**
     * Implemented by a concrete subclass; nothing in this class calls it.
     */
    public abstract void setViewmodel(@Nullable LocationItemVM viewmodel);

    @Nullable
    public LocationItemVM getViewmodel() {
        // Returns the field as it is, so callers must handle null.
        return mViewmodel;
    }

    @NonNull
    public static LocationItemLocationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Reads the default component, then delegates to the four-argument overload with a null
        // component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static LocationItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // With no parent, the view is inflated detached; delegates to the two-argument overload
        // with a null component.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static LocationItemLocationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates location_item_location and attaches it to root only when attachToRoot is true.
        // The cast throws ClassCastException if the binding built for this layout does not extend
        // this class.
        return (LocationItemLocationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.location_item_location,
            root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LocationItemLocationBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same as the four-argument form with no parent and attachToRoot false, so the caller must
        // add the returned root view to a hierarchy itself.
        return (LocationItemLocationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.location_item_location,
            null, false, component);
    }

    public static LocationItemLocationBinding bind(@NonNull View view) {
        // Binds a view of this layout that is already inflated, passing a null component.
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Deprecated
    public static LocationItemLocationBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The view must have been inflated from location_item_location; the result is cast to this
        // type.
        return (LocationItemLocationBinding) ViewDataBinding.bind(component, view, R.layout.location_item_location);
    }
}
