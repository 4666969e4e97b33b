/*
 * Wraps an eta row, a LinearLayout root holding a ZTextView and an ImageView, and binds it from an
 * existing root view. bind looks up the text first, then the image, and returns the binding only
 * when both are found. StepperCartBinding uses it on its eta_layout include.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class EtaBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView etaImage;

    @NonNull
    public final ZTextView etaText;

    /**
     * Takes the text view before the image view, which is the order bind passes them in.
     */
    public EtaBinding(@NonNull LinearLayout rootView, @NonNull ZTextView etaText, @NonNull ImageView etaImage) {
        this.rootView = rootView;
        this.etaText = etaText;
        this.etaImage = etaImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static EtaBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Looks up each required child view by id; a missing one ends in the exception below
            id = R.id.eta;
            ZTextView eta = (ZTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.eta);
            if (eta != null) {
                id = R.id.image_eta;
                ImageView imageEta = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.image_eta);
                if (imageEta != null) {
                    return new EtaBinding((LinearLayout) rootView, eta, imageEta);
                }
            }
            break missingId;
        }
        // id was set just before each lookup, so this names eta when the text view is missing and
        // image_eta when only the image is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
