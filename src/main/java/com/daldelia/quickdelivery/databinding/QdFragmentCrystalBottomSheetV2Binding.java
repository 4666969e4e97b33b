/*
 * Gives typed access to a bottom sheet layout's list, its top gradient image and its top
 * separator. Both inflate overloads finish in bind, which resolves the three ids in order and
 * constructs the binding only after all three are found. The root is held as a plain View, so this
 * binding places no type demand on the layout's top element.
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
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZSeparator;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;

/**
 * Holds the views of the crystal page bottom sheet: its list and the gradient or separator above it.
 */
public final class QdFragmentCrystalBottomSheetV2Binding implements ViewBinding {

    /**
     * Declared as View rather than a layout class, and getRoot returns the same type.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ZTouchInterceptRecyclerView recyclerView;

    @NonNull
    public final ZRoundedImageView bottomSheetTopGradient;

    @NonNull
    public final ZSeparator bottomsheetTopSeparator;

    public QdFragmentCrystalBottomSheetV2Binding(@NonNull View rootView, @NonNull ZTouchInterceptRecyclerView recyclerView, @NonNull ZRoundedImageView bottomSheetTopGradient, @NonNull ZSeparator bottomsheetTopSeparator) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.bottomSheetTopGradient = bottomSheetTopGradient;
        this.bottomsheetTopSeparator = bottomsheetTopSeparator;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static QdFragmentCrystalBottomSheetV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdFragmentCrystalBottomSheetV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is false at inflation, so the parent contributes only layout params. The
        // optional addView that follows does the attaching.
        View root = inflater.inflate(R.layout.qd_fragment_crystal_bottom_sheet_v2, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id under the given root; the first one missing is named in the
     * exception.
     */
    @NonNull
    public static QdFragmentCrystalBottomSheetV2Binding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this labeled block, leaving id set to the id that was just
        // searched. For example, if the gradient is missing, id is R.id.bottom_sheet_top_gradient.
        missingId: {
            id = R.id.recycler_view;
            ZTouchInterceptRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.bottom_sheet_top_gradient;
            ZRoundedImageView bottomSheetTopGradient = ViewBindings.findChildViewById(rootView, id);
            if (bottomSheetTopGradient == null) {
                break missingId;
            }
            id = R.id.bottomsheet_top_separator;
            ZSeparator bottomsheetTopSeparator = ViewBindings.findChildViewById(rootView, id);
            if (bottomsheetTopSeparator == null) {
                break missingId;
            }
            // The cast to View cannot fail, so unlike bindings with a typed root, any root class
            // passes.
            return new QdFragmentCrystalBottomSheetV2Binding((View) rootView, recyclerView, bottomSheetTopGradient, bottomsheetTopSeparator);
        }
        // getResourceName supplies the readable package:type/entry form of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
