/*
 * Binds the promotions layout to typed fields, which hold only its root and one loading/error
 * overlay. The inflate overloads build the tree and pass its root to bind. bind returns a holder
 * if the overlay id is found and throws otherwise.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay;

/**
 * Holds the views of the promotions page.
 */
public final class QdFragmentPromotionsBinding implements ViewBinding {

    /**
     * Kept as a plain View, so the layout's root may be any view type.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LoadingErrorOverlay loadingErrorOverlay;

    public QdFragmentPromotionsBinding(@NonNull View rootView, @NonNull LoadingErrorOverlay loadingErrorOverlay) {
        this.rootView = rootView;
        this.loadingErrorOverlay = loadingErrorOverlay;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static QdFragmentPromotionsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent LayoutParams and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdFragmentPromotionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only sets the root's LayoutParams; attaching is done below, so bind always
        // receives this layout's root.
        View root = inflater.inflate(R.layout.qd_fragment_promotions, parent, false);
        // attachToParent set to true needs a non-null parent.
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
    public static QdFragmentPromotionsBinding bind(@NonNull View rootView) {
        // Holds the only id looked up, so a failure always names loading_error_overlay.
        int id;
        // The labeled block keeps the single lookup in the same form as bindings with many views:
        // a null result breaks to the throw.
        missingId: {
            id = R.id.loading_error_overlay;
            LoadingErrorOverlay loadingErrorOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingErrorOverlay == null) {
                break missingId;
            }
            return new QdFragmentPromotionsBinding((View) rootView, loadingErrorOverlay);
        }
        // getResourceName gives the full package:id/loading_error_overlay name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
