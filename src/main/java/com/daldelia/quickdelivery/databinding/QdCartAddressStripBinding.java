/*
 * Exposes the cart address strip layout's separator, container, location icon, address texts,
 * distance text and change-address button as typed fields. Both inflate overloads end in bind.
 * bind looks up seven ids in order, casts the root to LinearLayout and builds the holder. If any
 * id is not found, it throws naming that id.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZSeparator;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Holds the cart's address strip: its top separator, the rounded container with the location icon,
 * the address heading and subheading, the distance label and the change-address button.
 */
public final class QdCartAddressStripBinding implements ViewBinding {

    /**
     * Typed LinearLayout because bind casts the root to that type; any other root type fails with
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZSeparator separator;

    /**
     * A ConstraintLayout inside the strip; it is exposed as a field so callers reach it directly,
     * not as the root.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ZRoundedImageView locationIcon;

    @NonNull
    public final ZTextView addressHeading;

    @NonNull
    public final ZTextView addressSubheading;

    @NonNull
    public final ZTextView distanceText;

    @NonNull
    public final ZButton changeAddressButton;

    public QdCartAddressStripBinding(@NonNull LinearLayout rootView, @NonNull ZSeparator separator, @NonNull ConstraintLayout container, @NonNull ZRoundedImageView locationIcon, @NonNull ZTextView addressHeading, @NonNull ZTextView addressSubheading, @NonNull ZTextView distanceText, @NonNull ZButton changeAddressButton) {
        this.rootView = rootView;
        this.separator = separator;
        this.container = container;
        this.locationIcon = locationIcon;
        this.addressHeading = addressHeading;
        this.addressSubheading = addressSubheading;
        this.distanceText = distanceText;
        this.changeAddressButton = changeAddressButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdCartAddressStripBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the layout params from the XML are not
        // resolved against a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QdCartAddressStripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, so bind gets the layout root; parent, when non-null, only supplies
        // the layout params.
        View root = inflater.inflate(R.layout.qd_cart_address_strip, parent, false);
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
    public static QdCartAddressStripBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup, so after a break it names the first missing view.
        int id;
        missingId: {
            id = R.id.separator;
            ZSeparator separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }
            // The lookup searches the whole tree under rootView, so container need not be a direct
            // child. The later views are likewise found at any depth.
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.location_icon;
            ZRoundedImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
            if (locationIcon == null) {
                break missingId;
            }
            id = R.id.address_heading;
            ZTextView addressHeading = ViewBindings.findChildViewById(rootView, id);
            if (addressHeading == null) {
                break missingId;
            }
            id = R.id.address_subheading;
            ZTextView addressSubheading = ViewBindings.findChildViewById(rootView, id);
            if (addressSubheading == null) {
                break missingId;
            }
            id = R.id.distance_text;
            ZTextView distanceText = ViewBindings.findChildViewById(rootView, id);
            if (distanceText == null) {
                break missingId;
            }
            id = R.id.change_address_button;
            ZButton changeAddressButton = ViewBindings.findChildViewById(rootView, id);
            if (changeAddressButton == null) {
                break missingId;
            }
            // Reached only when all seven lookups succeed.
            return new QdCartAddressStripBinding((LinearLayout) rootView, separator, container, locationIcon, addressHeading, addressSubheading, distanceText, changeAddressButton);
        }
        // For example, a strip without distance_text leaves id at R.id.distance_text, and that
        // name is reported after the views before it were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
