/*
 * Checks that a LinearLayout include contains a subtitle text, a suffix icon and a title text,
 * then wraps only the root. bind looks the three ids up in order and throws naming the first
 * missing one. The found child views are not kept, so callers reach them through the root.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class TitleSubtitleBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    public TitleSubtitleBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleSubtitleBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found.
        int id;
        missingId: {
            id = R.id.subtitle;
            ZTextView subtitle = (ZTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.subtitle);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.suffixIcon;
            ZIconFontTextView suffixIcon = (ZIconFontTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.suffixIcon);
            if (suffixIcon == null) {
                break missingId;
            }

            // This id is read from a separate R class rather than the one used for subtitle and
            // suffixIcon, so the title view in the layout must carry exactly that id value.
            id = com.appsflyer.R.id.title;
            ZTextView title = (ZTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.appsflyer.R.id.title);
            if (title == null) {
                break missingId;
            }

            // The views found above serve only as presence checks; the cast requires the root to
            // be a LinearLayout and runs only after all three exist.
            return new TitleSubtitleBinding((LinearLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
