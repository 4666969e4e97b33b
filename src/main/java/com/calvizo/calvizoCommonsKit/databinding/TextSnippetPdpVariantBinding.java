/*
 * Binds the text_snippet_pdp_variant layout, a LinearLayout root holding one radio group, to typed
 * fields. inflate always inflates without attaching and adds the root to the parent itself only
 * when attachToParent is true. Both paths end in bind, which finds the radio group by id and casts
 * the root to LinearLayout.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.zomato.sushilib.molecules.inputfields.SushiRadioGroupLayout;

/**
 * The radio group the cancel-order view fills with one option per reason.
 */
public final class TextSnippetPdpVariantBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SushiRadioGroupLayout radioGroup;

    public TextSnippetPdpVariantBinding(@NonNull LinearLayout rootView, @NonNull SushiRadioGroupLayout radioGroup) {
        this.rootView = rootView;
        this.radioGroup = radioGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextSnippetPdpVariantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the layout's own root rather than the parent, so
        // bind gets the view it casts to LinearLayout; addView below then attaches that same root
        // when asked.
        View root = inflater.inflate(R.layout.text_snippet_pdp_variant, parent, false);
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
    public static TextSnippetPdpVariantBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives every failed lookup one exit to the shared throw below, and id
        // still holds the id that was not found.
        missingId: {
            id = R.id.radio_group;
            SushiRadioGroupLayout radioGroup = ViewBindings.findChildViewById(rootView, id);
            if (radioGroup == null) {
                break missingId;
            }
            // The cast requires the bound view to be a LinearLayout; bind called with a root of
            // another type throws ClassCastException here.
            return new TextSnippetPdpVariantBinding((LinearLayout) rootView, radioGroup);
        }
        // getResourceName turns the int id into its full resource name, one ending in
        // id/radio_group, so the message says which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
