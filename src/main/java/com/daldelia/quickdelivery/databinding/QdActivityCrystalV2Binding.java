/*
 * Binds the crystal page activity's layout: inflate builds the tree, and bind finds the one
 * container view under the root. It returns a binding that holds both, or throws if the container
 * is absent.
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

/**
 * Holds the views of the crystal page activity: the container its fragment is placed in.
 */
public final class QdActivityCrystalV2Binding implements ViewBinding {

    /**
     * Kept as a plain View, so the root element may be of any view type.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout fragmentContainer;

    public QdActivityCrystalV2Binding(@NonNull View rootView, @NonNull FrameLayout fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static QdActivityCrystalV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdActivityCrystalV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false here keeps the inflater from attaching; addView below does it instead, only on
        // request.
        View root = inflater.inflate(R.layout.qd_activity_crystal_v2, parent, false);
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
    public static QdActivityCrystalV2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }
            return new QdActivityCrystalV2Binding((View) rootView, fragmentContainer);
        }
        // Only one id is checked, so a failure here always names R.id.fragment_container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
