/*
 * Exposes the views of the tooltip_leaderboard layout, a tooltip made of a ConstraintLayout
 * parent, two ZImageView views named as triangles above and below, and a FrameLayout with a
 * ZTextView inside. The static bind and inflate overloads resolve through ViewDataBinding with
 * that layout resource and return the concrete subclass, which passes the five views in through
 * the constructor. No model variable is declared, so callers drive these views directly through
 * the public final fields.
 */
package com.library.zomato.ordering.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.application.zomato.R;
import com.zomato.ui.android.imageViews.ZImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class TooltipLeaderboardBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout bottomContainer;

    @NonNull
    public final ZTextView bottomContainerText;

    @NonNull
    public final ConstraintLayout parentTooltip;

    /**
     * Shown or hidden by callers to point the tooltip; its counterpart is triangleViewBelow.
     */
    @NonNull
    public final ZImageView triangleViewAbove;

    @NonNull
    public final ZImageView triangleViewBelow;

    /**
     * Views come already resolved from the inflated layout and are stored as given. The root and
     * the local field count go to ViewDataBinding.
     */
    public TooltipLeaderboardBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout bottomContainer, ZTextView bottomContainerText, ConstraintLayout parentTooltip, ZImageView triangleViewAbove, ZImageView triangleViewBelow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomContainer = bottomContainer;
        this.bottomContainerText = bottomContainerText;
        this.parentTooltip = parentTooltip;
        this.triangleViewAbove = triangleViewAbove;
        this.triangleViewBelow = triangleViewBelow;
    }

    public static TooltipLeaderboardBinding bind(@NonNull View view) {
        // Reads the shared binder mapper before binding
        Object mapper = DataBindingUtil.getDefaultComponent();
        // Delegates with a null component to the deprecated overload, which binds against
        // tooltip_leaderboard.
        return bind(view, null);
    }

    @NonNull
    public static TooltipLeaderboardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Reads the shared binder mapper before inflating
        Object mapper = DataBindingUtil.getDefaultComponent();
        // attachToRoot decides whether the inflated parent view is added to root.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static TooltipLeaderboardBinding bind(@NonNull View view, Object component) {
        // The cast holds only if the view came from tooltip_leaderboard, because that layout id
        // selects the binding class.
        return (TooltipLeaderboardBinding) ViewDataBinding.bind(component, view, R.layout.tooltip_leaderboard);
    }

    @Deprecated
    @NonNull
    public static TooltipLeaderboardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and creates its binding in one call.
        return (TooltipLeaderboardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tooltip_leaderboard, root, attachToRoot, component);
    }

    @NonNull
    public static TooltipLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
        // Reads the shared binder mapper before inflating
        Object mapper = DataBindingUtil.getDefaultComponent();
        // Inflates with no parent, so the view comes back detached.
        return inflate(inflater, null);
    }

    @Deprecated
    @NonNull
    public static TooltipLeaderboardBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // A null parent with attachToRoot false returns an unattached view without parent layout
        // params.
        return (TooltipLeaderboardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tooltip_leaderboard, null, false, component);
    }
}
