/*
 * Gives typed access to an order details layout: a loading overlay, a list, a bottom container and
 * a button. Both inflate overloads reach bind, which resolves the four ids in a fixed order and
 * builds the binding only once all are found. The root stays a plain View, so the layout's top
 * element may be of any type.
 */
package com.daldelia.quickdelivery.databinding;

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
import com.zomato.ui.atomiclib.atom.ZButton;

/**
 * Holds the views of the order details page: its list, loading overlay and sticky bottom button.
 */
public final class QdFragmentOrderDetailsBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final LoadingErrorOverlay loadingErrorOverlay;

    @NonNull
    public final RecyclerView orderDetailsRv;

    /**
     * The container and the button below are looked up separately by id, so neither field depends
     * on the other's position in the layout.
     */
    @NonNull
    public final FrameLayout qdBottomSnippetContainer;

    @NonNull
    public final ZButton qdStickyBottomSnippet;

    public QdFragmentOrderDetailsBinding(@NonNull View rootView, @NonNull LoadingErrorOverlay loadingErrorOverlay, @NonNull RecyclerView orderDetailsRv, @NonNull FrameLayout qdBottomSnippetContainer, @NonNull ZButton qdStickyBottomSnippet) {
        this.rootView = rootView;
        this.loadingErrorOverlay = loadingErrorOverlay;
        this.orderDetailsRv = orderDetailsRv;
        this.qdBottomSnippetContainer = qdBottomSnippetContainer;
        this.qdStickyBottomSnippet = qdStickyBottomSnippet;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static QdFragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdFragmentOrderDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment stays false during inflation, so the parent only informs layout params. The
        // view is added afterward, and only on request.
        View root = inflater.inflate(R.layout.qd_fragment_order_details, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id under the given root; the first one missing is named in the
     * exception.
     */
    @NonNull
    public static QdFragmentOrderDetailsBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block with id still set to the id that was
        // searched. For example, if only the button is absent, id is
        // R.id.qd_sticky_bottom_snippet.
        missingId: {
            id = R.id.loading_error_overlay;
            LoadingErrorOverlay loadingErrorOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingErrorOverlay == null) {
                break missingId;
            }
            id = R.id.order_details_rv;
            RecyclerView orderDetailsRv = ViewBindings.findChildViewById(rootView, id);
            if (orderDetailsRv == null) {
                break missingId;
            }
            id = R.id.qd_bottom_snippet_container;
            FrameLayout qdBottomSnippetContainer = ViewBindings.findChildViewById(rootView, id);
            if (qdBottomSnippetContainer == null) {
                break missingId;
            }
            id = R.id.qd_sticky_bottom_snippet;
            // Typed as ZButton, so the view with this id must be a ZButton or a subclass for the
            // binding to hold it.
            ZButton qdStickyBottomSnippet = ViewBindings.findChildViewById(rootView, id);
            if (qdStickyBottomSnippet == null) {
                break missingId;
            }
            // The cast to View always succeeds; unlike bindings with a typed root, this one makes
            // no demand on the root's class.
            return new QdFragmentOrderDetailsBinding((View) rootView, loadingErrorOverlay, orderDetailsRv, qdBottomSnippetContainer, qdStickyBottomSnippet);
        }
        // getResourceName converts the failed int id into its package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
