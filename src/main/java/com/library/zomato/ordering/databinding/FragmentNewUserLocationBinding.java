/*
 * Exposes the views of the fragment_new_user_location layout as final fields. These are two
 * headers, a scrolling middle area with a recycler list, a bottom bar with button, progress view
 * and separator, an overlay, and the nested binding of the included map layout. Static factories
 * inflate the layout or bind an existing view, each ending in a ViewDataBinding call keyed on the
 * layout id and cast to this type. No data variables are declared, so callers work through the
 * view fields directly.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.library.zomato.ordering.location.newuser.ui.views.ZNestedScrollView;
import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;

public abstract class FragmentNewUserLocationBinding extends ViewDataBinding {

    @NonNull
    public final ZTextView addressHeader;

    @NonNull
    public final ZButton bottomButton;

    @NonNull
    public final ZProgressView bottomButtonProgressView;

    @NonNull
    public final ConstraintLayout bottomContainer;

    @NonNull
    public final View bottomSeparator;

    @NonNull
    public final ZTextView mapHeader;

    /**
     * Not a view but the binding of the included map layout. The concrete class observes it and
     * forwards rebinds, invalidation and the lifecycle owner to it.
     */
    @NonNull
    public final NewUserLocationMapBinding mapInclude;

    @NonNull
    public final ZNestedScrollView middleContainer;

    @NonNull
    public final ConstraintLayout middleContainerCl;

    @NonNull
    public final BaseNitroOverlay overlay;

    @NonNull
    public final ZTouchInterceptRecyclerView rvContent;

    /**
     * The int is the observed-field count handed to ViewDataBinding; the concrete binding passes
     * 1, for mapInclude.
     */
    public FragmentNewUserLocationBinding(Object obj, View view, int i, ZTextView addressHeader, ZButton bottomButton, ZProgressView bottomButtonProgressView, ConstraintLayout bottomContainer, View bottomSeparator, ZTextView mapHeader, NewUserLocationMapBinding mapInclude, ZNestedScrollView middleContainer, ConstraintLayout middleContainerCl, BaseNitroOverlay overlay, ZTouchInterceptRecyclerView rvContent) {
        super(obj, view, i);
        this.addressHeader = addressHeader;
        this.bottomButton = bottomButton;
        this.bottomButtonProgressView = bottomButtonProgressView;
        this.bottomContainer = bottomContainer;
        this.bottomSeparator = bottomSeparator;
        this.mapHeader = mapHeader;
        this.mapInclude = mapInclude;
        this.middleContainer = middleContainer;
        this.middleContainerCl = middleContainerCl;
        this.overlay = overlay;
        this.rvContent = rvContent;
    }

    @NonNull
    public static FragmentNewUserLocationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Touches the shared mapper so the data binding setup is initialized.
        DataBindingUtil.getDefaultComponent();
        // Resolves to the (LayoutInflater, Object) overload with null, so the root gets no parent
        // layout params and is not attached.
        return inflate(layoutInflater, null);
    }

    @NonNull
    public static FragmentNewUserLocationBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBindingUtil.getDefaultComponent();
        // When z is true and viewGroup is non-null, the root is attached to viewGroup as part of
        // inflation.
        return inflate(layoutInflater, viewGroup, z, null);
    }

    @NonNull
    @Deprecated
    public static FragmentNewUserLocationBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (FragmentNewUserLocationBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_new_user_location, viewGroup, z, obj);
    }

    @NonNull
    @Deprecated
    public static FragmentNewUserLocationBinding inflate(@NonNull LayoutInflater layoutInflater, Object obj) {
        return (FragmentNewUserLocationBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_new_user_location, (ViewGroup) null, false, obj);
    }

    public static FragmentNewUserLocationBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        // Binds a view tree already inflated from this layout instead of inflating a new one.
        return bind(view, null);
    }

    @Deprecated
    public static FragmentNewUserLocationBinding bind(@NonNull View view, Object obj) {
        return (FragmentNewUserLocationBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_new_user_location);
    }
}
