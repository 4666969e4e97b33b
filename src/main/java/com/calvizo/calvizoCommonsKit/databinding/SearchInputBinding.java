/*
 * Binds a label and an EditText under a ConstraintLayout root. bind looks up label_text, then
 * input_field, and returns the binding or throws NullPointerException naming the first one
 * missing.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zomato.ui.atomiclib.atom.ZTextView;

public final class SearchInputBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final ZTextView labelText;

    /**
     * The label comes before the input field, the same order bind passes them in.
     */
    public SearchInputBinding(@NonNull ConstraintLayout rootView, @NonNull ZTextView labelText, @NonNull EditText inputField) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchInputBinding bind(@NonNull View rootView) {
        int id;
        // A missing label ends the search before input_field is tried, so only one missing id is
        // ever reported.
        missingId: {
            id = R.id.label_text;
            ZTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            id = R.id.input_field;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }
            // The root is cast to ConstraintLayout; another root type throws ClassCastException.
            return new SearchInputBinding((ConstraintLayout) rootView, labelText, inputField);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
