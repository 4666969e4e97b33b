/*
 * Binds an already inflated summary header, whose root LinearLayout is also its container, to
 * fields for its title and subtitle. The constructor is private and there is no inflate method, so
 * bind is the only way to obtain one. bind looks up subtitle and then title, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * View binding for the summary sheet header: a LinearLayout container holding a title and a
 * subtitle.
 */
public final class SummaryHeaderBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the same object as rootView; the root view itself serves as the container.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ZTextView subtitle;

    @NonNull
    public final ZTextView title;

    /**
     * Private, so instances come only from bind after every lookup has passed.
     */
    private SummaryHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull ZTextView subtitle, @NonNull ZTextView title) {
        this.rootView = rootView;
        this.container = container;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SummaryHeaderBinding bind(@NonNull View rootView) {
        // Holds the id under check so the throw below can name the missing view.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before ids are checked.
            LinearLayout container = (LinearLayout) rootView;
            id = R.id.subtitle;
            ZTextView subtitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.title;
            ZTextView title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // rootView and container are passed the same LinearLayout.
            return new SummaryHeaderBinding((LinearLayout) rootView, container, subtitle, title);
        }
        // Names the first missing id in lookup order, subtitle before title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
