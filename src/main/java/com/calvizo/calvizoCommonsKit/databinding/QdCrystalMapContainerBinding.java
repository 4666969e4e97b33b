/*
 * Wraps an already inflated map container view: bind finds the CrystalMapView below the given root
 * and pairs it with that root. There is no inflate method, so callers must pass in the view;
 * QdFragmentCrystalBaseV2Binding does this with its map_container child.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.base.gms.CrystalMapView;

/**
 * The crystal page's map container: a frame around the map view.
 */
public final class QdCrystalMapContainerBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CrystalMapView mapFragmentContainer;

    public QdCrystalMapContainerBinding(@NonNull FrameLayout rootView, @NonNull CrystalMapView mapFragmentContainer) {
        this.rootView = rootView;
        this.mapFragmentContainer = mapFragmentContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdCrystalMapContainerBinding bind(@NonNull View rootView) {
        int id = R.id.map_fragment_container;
        // The search covers only the root's descendants, so a root that itself carries this id
        // does not count and ends in the exception below.
        CrystalMapView mapFragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (mapFragmentContainer == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a FrameLayout; any other type throws ClassCastException here, after the
        // lookup has already passed.
        return new QdCrystalMapContainerBinding((FrameLayout) rootView, mapFragmentContainer);
    }
}
