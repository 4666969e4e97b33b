/*
 * Binds the button-and-icon text snippet so callers reach its title, subtitle, right button and
 * right icon as typed fields. inflate creates the views from the layout resource and delegates to
 * bind. bind resolves the four ids in the order title, subtitle, button, icon and stops at the
 * first one that is absent. A full set yields the binding; a gap raises an exception naming that
 * id, so a partially filled binding is never returned.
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
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * The button-and-icon text snippet: title and subtitle with a right button and a right icon.
 */
public final class QdLayoutTextSnippetTypeButtonAndIconBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZTextView tvTitle;

    @NonNull
    public final ZTextView tvSubtitle;

    @NonNull
    public final ZButton rightButton;

    @NonNull
    public final ZIconFontTextView rightIcon;

    public QdLayoutTextSnippetTypeButtonAndIconBinding(@NonNull LinearLayout rootView, @NonNull ZTextView tvTitle, @NonNull ZTextView tvSubtitle, @NonNull ZButton rightButton, @NonNull ZIconFontTextView rightIcon) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.rightButton = rightButton;
        this.rightIcon = rightIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflating with false and calling addView separately lets parent supply layout params while
     * attaching stays optional. attachToParent true needs a non-null parent.
     */
    @NonNull
    public static QdLayoutTextSnippetTypeButtonAndIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.qd_layout_text_snippet_type_button_and_icon, parent, false);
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
    public static QdLayoutTextSnippetTypeButtonAndIconBinding bind(@NonNull View rootView) {
        int id;
        // Each null check breaks here with id naming the view just looked up. If both the button
        // and the icon are missing, only right_button is reported because it is checked first.
        missingId: {
            id = R.id.tv_title;
            ZTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tv_subtitle;
            ZTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }
            id = R.id.right_button;
            ZButton rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }
            id = R.id.right_icon;
            ZIconFontTextView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }
            return new QdLayoutTextSnippetTypeButtonAndIconBinding((LinearLayout) rootView, tvTitle, tvSubtitle, rightButton, rightIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
