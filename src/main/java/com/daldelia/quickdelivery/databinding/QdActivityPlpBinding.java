/*
 * Binds the product listing activity's layout: inflate builds the tree, and bind finds the
 * included toolbar, binding it through its own class, and then the frame container. The result
 * holds the root as a plain View plus those two parts in final fields.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.daldelia.quickdelivery.databinding.ToolbarBinding;

/**
 * Holds the views of the product listing activity: its toolbar and the container of its fragment.
 */
public final class QdActivityPlpBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    /**
     * A binding for the included toolbar, not a view; reach its widgets through its fields.
     */
    @NonNull
    public final ToolbarBinding includeToolbarSearch;

    @NonNull
    public final FrameLayout flContainer;

    public QdActivityPlpBinding(@NonNull View rootView, @NonNull ToolbarBinding includeToolbarSearch, @NonNull FrameLayout flContainer) {
        this.rootView = rootView;
        this.includeToolbarSearch = includeToolbarSearch;
        this.flContainer = flContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static QdActivityPlpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdActivityPlpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the inflated root itself rather than parent. Attaching is
        // done by addView only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.qd_activity_plp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id under the given root; the first one missing is named in the
     * exception.
     */
    @NonNull
    public static QdActivityPlpBinding bind(@NonNull View rootView) {
        // Set before every lookup, so a break leaves it on the failing view; e.g. a layout without
        // fl_container ends with it holding R.id.fl_container.
        int id;
        missingId: {
            id = R.id.include_toolbar_search;
            View includeToolbarSearchView = ViewBindings.findChildViewById(rootView, id);
            if (includeToolbarSearchView == null) {
                break missingId;
            }
            // A throw from this call would come before the fl_container check.
            ToolbarBinding includeToolbarSearch = ToolbarBinding.bind(includeToolbarSearchView);
            id = R.id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }
            return new QdActivityPlpBinding((View) rootView, includeToolbarSearch, flContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
