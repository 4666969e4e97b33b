/*
 * Inflates the alternatives bottom sheet layout, or binds a root that already exists, and exposes
 * its child views as typed fields. Both inflate overloads end in bind. bind resolves each view by
 * id in a fixed order and binds the included close button through its own binding class. It then
 * either builds the holder or throws.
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

/**
 * Holds the alternatives sheet: the included close button, the list of alternatives and its loading/error overlay.
 */
public final class QdAlternativesBottomSheetBinding implements ViewBinding {

    /**
     * Typed as FrameLayout because bind casts the root to that type; a root of any other type
     * fails there with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * A nested binding rather than a View, because the close button is an included layout bound by
     * QdCloseButtonContainerBinding.bind.
     */
    @NonNull
    public final QdCloseButtonContainerBinding closeButtonContainer;

    @NonNull
    public final RecyclerView qdRv;

    @NonNull
    public final LoadingErrorOverlay loadingErrorOverlay;

    public QdAlternativesBottomSheetBinding(@NonNull FrameLayout rootView, @NonNull QdCloseButtonContainerBinding closeButtonContainer, @NonNull RecyclerView qdRv, @NonNull LoadingErrorOverlay loadingErrorOverlay) {
        this.rootView = rootView;
        this.closeButtonContainer = closeButtonContainer;
        this.qdRv = qdRv;
        this.loadingErrorOverlay = loadingErrorOverlay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdAlternativesBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root's layout params from the XML are
        // not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdAlternativesBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and adds the view afterwards, so bind receives the layout root
        // itself rather than the parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.qd_alternatives_bottom_sheet, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, because it is dereferenced here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id under the given root; the first one missing is named in the
     * exception.
     */
    @NonNull
    public static QdAlternativesBottomSheetBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so after any break it still names the view that was
        // not found.
        int id;
        missingId: {
            id = R.id.close_button_container;
            View closeButtonContainer = ViewBindings.findChildViewById(rootView, id);
            if (closeButtonContainer == null) {
                break missingId;
            }
            // The found view is the root of the included layout, so its binding is built from it
            // directly.
            QdCloseButtonContainerBinding binding_closeButtonContainer = QdCloseButtonContainerBinding.bind(closeButtonContainer);
            id = R.id.qd_rv;
            RecyclerView qdRv = ViewBindings.findChildViewById(rootView, id);
            if (qdRv == null) {
                break missingId;
            }
            id = R.id.loading_error_overlay;
            LoadingErrorOverlay loadingErrorOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingErrorOverlay == null) {
                break missingId;
            }
            return new QdAlternativesBottomSheetBinding((FrameLayout) rootView, binding_closeButtonContainer, qdRv, loadingErrorOverlay);
        }
        // getResourceName turns the numeric id into its package:type/entry form, which makes the
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
