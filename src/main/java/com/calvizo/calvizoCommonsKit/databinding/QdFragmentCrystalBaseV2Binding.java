/*
 * Binds the crystal page's base layout, which nests a separate map container binding. inflate
 * builds the view tree. bind resolves the DeliveryBgSnippet and the map_container view, then
 * passes that view to QdCrystalMapContainerBinding.bind. The resulting holder exposes the snippet
 * directly and the map only through mapContainer.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.calvizo.calvizoCommonsKit.ui.snippets.deliverybg.DeliveryBgSnippet;

/**
 * The crystal page's top part: the delivery background with the map container over it.
 */
public final class QdFragmentCrystalBaseV2Binding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final DeliveryBgSnippet crystalDeliveryBgData;

    /**
     * This holds a whole sub-binding rather than a view, so the map itself is reached as
     * mapContainer.mapFragmentContainer.
     */
    @NonNull
    public final QdCrystalMapContainerBinding mapContainer;

    public QdFragmentCrystalBaseV2Binding(@NonNull FrameLayout rootView, @NonNull DeliveryBgSnippet crystalDeliveryBgData, @NonNull QdCrystalMapContainerBinding mapContainer) {
        this.rootView = rootView;
        this.crystalDeliveryBgData = crystalDeliveryBgData;
        this.mapContainer = mapContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdFragmentCrystalBaseV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies LayoutParams here; attaching when the flag is set needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.qd_fragment_crystal_base_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QdFragmentCrystalBaseV2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.crystal_delivery_bg_data;
            DeliveryBgSnippet crystalDeliveryBgData = ViewBindings.findChildViewById(rootView, id);
            if (crystalDeliveryBgData == null) {
                break missingId;
            }
            id = R.id.map_container;
            // Kept as a plain View because only the nested bind below needs its type; that bind
            // requires it to be a FrameLayout containing map_fragment_container.
            View mapContainer = ViewBindings.findChildViewById(rootView, id);
            if (mapContainer == null) {
                break missingId;
            }
            // If map_fragment_container is missing, the nested bind throws and nothing here
            // catches it, so the message names that id rather than map_container.
            QdCrystalMapContainerBinding mapContainerBinding = QdCrystalMapContainerBinding.bind(mapContainer);
            return new QdFragmentCrystalBaseV2Binding((FrameLayout) rootView, crystalDeliveryBgData, mapContainerBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
