/*
 * Binds the cw_common_widgetized_fragment layout to typed fields for the list, its loading/error
 * overlay and the sticky overlay. Only the three-argument inflate is offered. It inflates
 * detached, adds the root to the parent if asked, then calls bind. bind looks the three views up
 * in order and throws an exception naming the first one it cannot find; the root must be a
 * FrameLayout.
 */
package com.calvizo.commonWidgetizedUiKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;
import com.calvizo.calvizoCommonsKit.ui.customviews.stickyoverlay.StickyOverlay;

/**
 * The common widgetized page: the list with its loading/error overlay and the sticky header overlay.
 */
public final class CwCommonWidgetizedFragmentBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LoadingErrorOverlay loadingErrorOverlay;

    @NonNull
    public final StickyOverlay stickyOverlay;

    public CwCommonWidgetizedFragmentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull LoadingErrorOverlay loadingErrorOverlay, @NonNull StickyOverlay stickyOverlay) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.loadingErrorOverlay = loadingErrorOverlay;
        this.stickyOverlay = stickyOverlay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CwCommonWidgetizedFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is always unattached, so the returned root is the layout's own root and adding
        // it to the parent is done by hand. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.cw_common_widgetized_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id under the given root; an included layout is bound through its own
     * binding. The first missing view is named in the exception.
     */
    @NonNull
    public static CwCommonWidgetizedFragmentBinding bind(@NonNull View rootView) {
        // Last id tried; it is read after the block to name the missing view.
        int id;
        // Lookups run in the order recycler view, overlay, sticky overlay. The first null breaks
        // out, so views after it are never checked.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.loading_error_overlay;
            LoadingErrorOverlay loadingErrorOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingErrorOverlay == null) {
                break missingId;
            }
            id = R.id.sticky_overlay;
            StickyOverlay stickyOverlay = ViewBindings.findChildViewById(rootView, id);
            if (stickyOverlay == null) {
                break missingId;
            }
            // Throws ClassCastException if the root passed in is not a FrameLayout.
            return new CwCommonWidgetizedFragmentBinding((FrameLayout) rootView, recyclerView, loadingErrorOverlay, stickyOverlay);
        }
        // getResourceName gives a name such as package:id/sticky_overlay, and throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
