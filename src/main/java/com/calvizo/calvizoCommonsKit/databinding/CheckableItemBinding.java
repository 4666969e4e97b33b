/*
 * Binds the views of a checkable row under a LinearLayout root: two check boxes, a frame, an image
 * and a label. inflate builds the row from R.layout.checkable_item and hands its root to bind.
 * bind finds each child by id and either returns a binding holding all five or throws, naming the
 * first id not found. Callers then reach the views through the public fields and getRoot.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import com.application.zomato.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import com.zomato.ui.atomiclib.atom.ZTextView;

public final class CheckableItemBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final FrameLayout checkFrame;

    @NonNull
    public final ImageView checkImage;

    @NonNull
    public final ZTextView labelText;
    @NonNull
    public final CheckBox calvizoCashCheckbox;

    public CheckableItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox, @NonNull FrameLayout checkFrame, @NonNull ImageView checkImage, @NonNull ZTextView labelText, @NonNull LinearLayout rootLayout, @NonNull CheckBox calvizoCashCheckbox) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.checkFrame = checkFrame;
        this.checkImage = checkImage;
        this.labelText = labelText;
        this.calvizoCashCheckbox = calvizoCashCheckbox;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflating with the parent but without attaching lets the parent supply layout params for the
     * root. The root is added afterwards only when attachToParent is true, which then needs a
     * non-null parent.
     */
    @NonNull
    public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.checkable_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckableItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block to the throw below, and id always holds the
        // id just tried. So the message names the first missing view; with check_box present and
        // check_frame absent, for example, it names check_frame.
        missingId: {
            id = R.id.check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.check_frame;
            FrameLayout checkFrame = ViewBindings.findChildViewById(rootView, id);
            if (checkFrame == null) {
                break missingId;
            }

            id = R.id.check_image;
            ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
            if (checkImage == null) {
                break missingId;
            }

            id = R.id.label_text;
            ZTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.calvizo_cash_checkbox;
            CheckBox calvizoCashCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (calvizoCashCheckbox == null) {
                break missingId;
            }

            // The root itself becomes the LinearLayout root field, so a root of another type fails
            // here with ClassCastException.
            return new CheckableItemBinding((LinearLayout) rootView, checkBox, checkFrame, checkImage, labelText, (LinearLayout) rootView, calvizoCashCheckbox);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
