/*
 * Binds the print upload-file snippet: inflate creates the views from
 * R.layout.qd_print_image_upload, and bind resolves the title, subtitle, select button and bottom
 * text beneath the root, in that order. The binding is built only when all four are present;
 * otherwise the first missing id is named in the thrown exception.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * The print upload-file snippet: title and subtitle, the select-file button and the text below it.
 */
public final class QdPrintImageUploadBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ZTextView title;

    @NonNull
    public final ZTextView subtitle;

    @NonNull
    public final ZButton selectBtn;

    @NonNull
    public final ZTextView bottomText;

    /**
     * Assigns the references as given; bind is the path that checks each one for null before
     * calling here.
     */
    public QdPrintImageUploadBinding(@NonNull ConstraintLayout rootView, @NonNull ZTextView title, @NonNull ZTextView subtitle, @NonNull ZButton selectBtn, @NonNull ZTextView bottomText) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
        this.selectBtn = selectBtn;
        this.bottomText = bottomText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * parent only shapes the layout params during inflation. The root is added to it afterwards
     * when attachToParent is true, which then requires parent to be non-null.
     */
    @NonNull
    public static QdPrintImageUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.qd_print_image_upload, parent, false);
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
    public static QdPrintImageUploadBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order, so if the select button and bottom text are both absent, the
        // exception names select_btn.
        missingId: {
            id = R.id.title;
            ZTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.subtitle;
            ZTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.select_btn;
            ZButton selectBtn = ViewBindings.findChildViewById(rootView, id);
            if (selectBtn == null) {
                break missingId;
            }
            id = R.id.bottom_text;
            ZTextView bottomText = ViewBindings.findChildViewById(rootView, id);
            if (bottomText == null) {
                break missingId;
            }
            // The cast needs the layout's root element to be a ConstraintLayout; otherwise
            // ClassCastException is thrown here.
            return new QdPrintImageUploadBinding((ConstraintLayout) rootView, title, subtitle, selectBtn, bottomText);
        }
        // Turns the integer id into its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
