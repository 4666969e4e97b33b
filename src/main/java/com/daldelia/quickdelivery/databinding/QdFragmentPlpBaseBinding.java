/*
 * Binds the product listing base layout to typed fields so callers reach its views without
 * repeated id lookups. The inflate overloads build the view tree and pass its root to bind. bind
 * resolves five views by id and wraps the two included strips in their own binding classes. It
 * then returns a holder whose fields never change. Callers either inflate a fresh tree or call
 * bind on a root that was already inflated.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.daldelia.quickdelivery.databinding.GenericCartButtonBinding;
import com.daldelia.quickdelivery.databinding.InformationStripBinding;

/**
 * Holds the views of the product listing page: the categories and products containers and the bottom strips.
 */
public final class QdFragmentPlpBaseBinding implements ViewBinding {

    /**
     * Root of the inflated layout, handed out by getRoot so a fragment or parent can attach or
     * return it.
     */
    @NonNull
    private final View rootView;

    /**
     * Binding of the included cart button layout, built from the bottom_strip view rather than the
     * view itself.
     */
    @NonNull
    public final GenericCartButtonBinding bottomStrip;

    @NonNull
    public final CardView cvCategories;

    @NonNull
    public final FrameLayout flCategories;

    @NonNull
    public final FrameLayout flProducts;

    @NonNull
    public final InformationStripBinding promotionStrip;

    /**
     * Takes views that are already resolved; bind is the usual caller and never passes null for
     * any of them.
     */
    public QdFragmentPlpBaseBinding(@NonNull View rootView, @NonNull GenericCartButtonBinding bottomStrip, @NonNull CardView cvCategories, @NonNull FrameLayout flCategories, @NonNull FrameLayout flProducts, @NonNull InformationStripBinding promotionStrip) {
        this.rootView = rootView;
        this.bottomStrip = bottomStrip;
        this.cvCategories = cvCategories;
        this.flCategories = flCategories;
        this.flProducts = flProducts;
        this.promotionStrip = promotionStrip;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static QdFragmentPlpBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the layout_* attributes on the layout's root get no LayoutParams, and
        // the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdFragmentPlpBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets LayoutParams that match it. Attaching is done
        // separately below, because LayoutInflater returns the parent instead of the layout's root
        // when it attaches.
        View root = inflater.inflate(R.layout.qd_fragment_plp_base, parent, false);
        // When attachToParent is true the parent must be non-null, since it is dereferenced
        // directly here.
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
    public static QdFragmentPlpBaseBinding bind(@NonNull View rootView) {
        // Always holds the id of the lookup being attempted, so after a break it still names the
        // view that was missing.
        int id;
        // Every failed lookup breaks out of this labeled block instead of returning, so the single
        // throw after the block handles all of them.
        missingId: {
            id = R.id.bottom_strip;
            View bottomStripView = ViewBindings.findChildViewById(rootView, id);
            if (bottomStripView == null) {
                break missingId;
            }
            // The include's root is bound through its own binding class, so its inner views are
            // looked up there and not here.
            GenericCartButtonBinding bottomStrip = GenericCartButtonBinding.bind(bottomStripView);
            id = R.id.cv_categories;
            CardView cvCategories = ViewBindings.findChildViewById(rootView, id);
            if (cvCategories == null) {
                break missingId;
            }
            id = R.id.fl_categories;
            FrameLayout flCategories = ViewBindings.findChildViewById(rootView, id);
            if (flCategories == null) {
                break missingId;
            }
            id = R.id.fl_products;
            FrameLayout flProducts = ViewBindings.findChildViewById(rootView, id);
            if (flProducts == null) {
                break missingId;
            }
            id = R.id.promotion_strip;
            View promotionStripView = ViewBindings.findChildViewById(rootView, id);
            if (promotionStripView == null) {
                break missingId;
            }
            InformationStripBinding promotionStrip = InformationStripBinding.bind(promotionStripView);
            return new QdFragmentPlpBaseBinding((View) rootView, bottomStrip, cvCategories, flCategories, flProducts, promotionStrip);
        }
        // Turns the numeric id into a readable name of the form package:id/entry. For example, a
        // missing card view gives a message ending in id/cv_categories.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning a partial binding, so every field of a binding that is
        // returned is set.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
