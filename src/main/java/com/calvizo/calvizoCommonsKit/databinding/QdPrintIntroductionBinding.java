/*
 * Binds the print introduction snippet: inflate creates it from R.layout.qd_print_introduction,
 * and bind looks up the title and the feature container under the root, throwing with the id name
 * if either is absent.
 */
package com.calvizo.calvizoCommonsKit.databinding;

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
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * The print introduction snippet: a title above a vertical container that the view fills with one
 * qd_print_feature row per feature.
 */
public final class QdPrintIntroductionBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ZTextView title;

    /**
     * bind only checks that this container exists, not what it holds, so it can be empty when the
     * binding is returned.
     */
    @NonNull
    public final LinearLayout printFeatures;

    public QdPrintIntroductionBinding(@NonNull ConstraintLayout rootView, @NonNull ZTextView title, @NonNull LinearLayout printFeatures) {
        this.rootView = rootView;
        this.title = title;
        this.printFeatures = printFeatures;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Attaching is done by addView after inflation rather than by the inflater; with
     * attachToParent true, parent must be non-null.
     */
    @NonNull
    public static QdPrintIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.qd_print_introduction, parent, false);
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
    public static QdPrintIntroductionBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the constructor with id left on the failed lookup; a missing title stops
        // the search before print_features is checked.
        missingId: {
            id = R.id.title;
            ZTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.print_features;
            LinearLayout printFeatures = ViewBindings.findChildViewById(rootView, id);
            if (printFeatures == null) {
                break missingId;
            }
            // The cast requires a ConstraintLayout as the layout's root element.
            return new QdPrintIntroductionBinding((ConstraintLayout) rootView, title, printFeatures);
        }
        // Builds the message from the resource name of that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
