/*
 * Binds the views of the cw_common_widgetized_activity layout to typed fields. inflate builds the
 * layout detached and hands its root to bind. bind finds each required view by id and builds the
 * binding, or throws an exception naming the first id it could not find. The included toolbar is
 * wrapped in its own ToolbarBinding, and the root must be a LinearLayout because bind casts it.
 */
package com.calvizo.commonWidgetizedUiKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.daldelia.quickdelivery.databinding.ToolbarBinding;

/**
 * The common widgetized activity: the included toolbar above the container the page fragment is
 * placed in.
 */
public final class CwCommonWidgetizedActivityBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ToolbarBinding includeToolbarSearch;

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout contentContainer;

    /**
     * Takes views that are already found; bind checks that each one is present before calling
     * this.
     */
    public CwCommonWidgetizedActivityBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding includeToolbarSearch, @NonNull FrameLayout container, @NonNull ConstraintLayout rootLayout, @NonNull FrameLayout contentContainer) {
        this.rootView = rootView;
        this.includeToolbarSearch = includeToolbarSearch;
        this.container = container;
        this.rootLayout = rootLayout;
        this.contentContainer = contentContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no layout params from a parent are applied to the root.
     */
    @NonNull
    public static CwCommonWidgetizedActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CwCommonWidgetizedActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the root by hand below, so bind receives the
        // layout's own root. When attachToParent is true, parent must not be null, or addView
        // throws.
        View root = inflater.inflate(R.layout.cw_common_widgetized_activity, parent, false);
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
    public static CwCommonWidgetizedActivityBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the code after the labelled block can name the view
        // that was missing.
        int id;
        // Each failed lookup breaks out of this labelled block; the return inside it runs only
        // when all four views are found.
        missingId: {
            id = R.id.include_toolbar_search;
            View includeToolbarSearchView = ViewBindings.findChildViewById(rootView, id);
            if (includeToolbarSearchView == null) {
                break missingId;
            }
            // The include is bound as soon as it is found, before the remaining lookups run.
            ToolbarBinding includeToolbarSearch = ToolbarBinding.bind(includeToolbarSearchView);
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.root_layout;
            ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.content_container;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed in is not a LinearLayout.
            return new CwCommonWidgetizedActivityBinding((LinearLayout) rootView, includeToolbarSearch, container, rootLayout, contentContainer);
        }
        // Turns the last id tried into its full resource name, of the form package:id/container
        // when the container lookup failed. getResourceName throws Resources.NotFoundException for
        // an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
