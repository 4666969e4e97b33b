/*
 * Binds the categories column layout to typed fields: a list, two indicator views and a
 * loading/error overlay. The inflate overloads create the tree and pass its root to bind. bind
 * looks up four ids in a fixed order and builds the holder only if all of them are present.
 * Otherwise it throws with the name of the first id that is missing.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;

/**
 * Holds the views of the product listing categories column: its list, the selected-category indicator
 * and the loading/error overlay shown in place of the list.
 */
public final class QdFragmentPlpCategoriesBinding implements ViewBinding {

    /**
     * Root of the inflated layout; getRoot returns it unchanged.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView categoriesRv;

    /**
     * Has its own id, separate from indicatorContainer, so the layout must contain both views.
     */
    @NonNull
    public final View selectedIndicator;

    /**
     * The moving copy of the selected indicator, which the animator slides to the chosen category.
     */
    @NonNull
    public final View indicatorContainer;

    @NonNull
    public final LoadingErrorOverlay loadingErrorOverlay;

    /**
     * Stores the views it is given without checks; bind guarantees that none of them is null.
     */
    public QdFragmentPlpCategoriesBinding(@NonNull View rootView, @NonNull RecyclerView categoriesRv, @NonNull View selectedIndicator, @NonNull View indicatorContainer, @NonNull LoadingErrorOverlay loadingErrorOverlay) {
        this.rootView = rootView;
        this.categoriesRv = categoriesRv;
        this.selectedIndicator = selectedIndicator;
        this.indicatorContainer = indicatorContainer;
        this.loadingErrorOverlay = loadingErrorOverlay;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static QdFragmentPlpCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent LayoutParams and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdFragmentPlpCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams here. The root is added below, so the value
        // returned is always this layout's root and never the parent.
        View root = inflater.inflate(R.layout.qd_fragment_plp_categories, parent, false);
        // If attachToParent is true, the parent must be non-null.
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
    public static QdFragmentPlpCategoriesBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it identifies the view that was not found.
        int id;
        // A missing view breaks out of the block, which skips the constructor call and leads to
        // the shared error path.
        missingId: {
            id = R.id.categories_rv;
            RecyclerView categoriesRv = ViewBindings.findChildViewById(rootView, id);
            if (categoriesRv == null) {
                break missingId;
            }
            id = R.id.selected_indicator;
            View selectedIndicator = ViewBindings.findChildViewById(rootView, id);
            if (selectedIndicator == null) {
                break missingId;
            }
            id = R.id.indicator_container;
            View indicatorContainer = ViewBindings.findChildViewById(rootView, id);
            if (indicatorContainer == null) {
                break missingId;
            }
            id = R.id.loading_error_overlay;
            LoadingErrorOverlay loadingErrorOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingErrorOverlay == null) {
                break missingId;
            }
            return new QdFragmentPlpCategoriesBinding((View) rootView, categoriesRv, selectedIndicator, indicatorContainer, loadingErrorOverlay);
        }
        // getResourceName gives the full name, for example package:id/categories_rv, which makes
        // the failing layout easy to identify.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
