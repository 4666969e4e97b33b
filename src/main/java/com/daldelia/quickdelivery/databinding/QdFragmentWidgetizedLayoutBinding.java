/*
 * Binds the widgetized layout to typed fields: a list, a loading/error overlay and two included
 * strips. The inflate overloads build the tree and hand its root to bind. bind looks up four ids
 * in order, wraps the two includes in their own bindings and returns the holder. It throws with
 * the name of the first id that is missing.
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
import com.daldelia.quickdelivery.databinding.GenericCartButtonBinding;
import com.daldelia.quickdelivery.databinding.InformationStripBinding;

/**
 * Holds the views of the widgetized layout page: its list, overlays and bottom strips.
 */
public final class QdFragmentWidgetizedLayoutBinding implements ViewBinding {

    /**
     * Kept as a plain View; bind applies no cast to it.
     */
    @NonNull
    private final View rootView;

    /**
     * A nested binding built from the bottom_strip include.
     */
    @NonNull
    public final GenericCartButtonBinding bottomStrip;

    @NonNull
    public final LoadingErrorOverlay loadingErrorOverlay;

    /**
     * A nested binding built from the promotion_strip include.
     */
    @NonNull
    public final InformationStripBinding promotionStrip;

    @NonNull
    public final RecyclerView rvWidgetizedLayout;

    /**
     * Stores the resolved views as given; bind supplies them and none is null.
     */
    public QdFragmentWidgetizedLayoutBinding(@NonNull View rootView, @NonNull GenericCartButtonBinding bottomStrip, @NonNull LoadingErrorOverlay loadingErrorOverlay, @NonNull InformationStripBinding promotionStrip, @NonNull RecyclerView rvWidgetizedLayout) {
        this.rootView = rootView;
        this.bottomStrip = bottomStrip;
        this.loadingErrorOverlay = loadingErrorOverlay;
        this.promotionStrip = promotionStrip;
        this.rvWidgetizedLayout = rvWidgetizedLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static QdFragmentWidgetizedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no parent LayoutParams and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdFragmentWidgetizedLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides LayoutParams, so the layout's root, not the parent, is what
        // bind receives.
        View root = inflater.inflate(R.layout.qd_fragment_widgetized_layout, parent, false);
        // When attachToParent is true, the parent must not be null.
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
    public static QdFragmentWidgetizedLayoutBinding bind(@NonNull View rootView) {
        // Tracks the current lookup, so after a break it names the view that failed.
        int id;
        missingId: {
            id = R.id.bottom_strip;
            View bottomStripView = ViewBindings.findChildViewById(rootView, id);
            if (bottomStripView == null) {
                break missingId;
            }
            // The cart button include is bound through its own binding, which resolves its inner
            // views.
            GenericCartButtonBinding bottomStrip = GenericCartButtonBinding.bind(bottomStripView);
            id = R.id.loading_error_overlay;
            LoadingErrorOverlay loadingErrorOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingErrorOverlay == null) {
                break missingId;
            }
            id = R.id.promotion_strip;
            View promotionStripView = ViewBindings.findChildViewById(rootView, id);
            if (promotionStripView == null) {
                break missingId;
            }
            // The promotion strip include is bound the same way before the list is looked up.
            InformationStripBinding promotionStrip = InformationStripBinding.bind(promotionStripView);
            // The list is looked up last, so it is named only when all three earlier views exist.
            id = R.id.rv_widgetized_layout;
            RecyclerView rvWidgetizedLayout = ViewBindings.findChildViewById(rootView, id);
            if (rvWidgetizedLayout == null) {
                break missingId;
            }
            return new QdFragmentWidgetizedLayoutBinding((View) rootView, bottomStrip, loadingErrorOverlay, promotionStrip, rvWidgetizedLayout);
        }
        // getResourceName gives the package:id/entry form used in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
