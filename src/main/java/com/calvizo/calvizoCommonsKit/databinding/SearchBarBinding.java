/*
 * Binds a search bar layout: a ConstraintLayout root with a content container, a VSearchBar and a
 * right-hand icon. inflate creates the views from R.layout.search_bar and passes the root to bind.
 * bind resolves the three children by id and returns the binding, or throws if any of them is
 * missing.
 */
package com.calvizo.calvizoCommonsKit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;

import com.zomato.ui.atomiclib.molecules.VSearchBar;

public final class SearchBarBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final VSearchBar qdSearchBar;
    @NonNull
    public final ZIconFontTextView rightIcon;

    public SearchBarBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentContainer, @NonNull VSearchBar qdSearchBar, @NonNull ZIconFontTextView rightIcon) {
        this.rootView = rootView;
        this.contentContainer = contentContainer;
        this.qdSearchBar = qdSearchBar;
        this.rightIcon = rightIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only so the root gets fitting layout params. The
        // root is added to the parent by hand when attachToParent is true, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.search_bar, parent, false);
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
    public static SearchBarBinding bind(@NonNull View rootView) {
        int id;
        // The order is content_container, qd_search_bar, right_icon, and id is set before each
        // lookup. So if content_container is found but qd_search_bar is not, the message names
        // qd_search_bar.
        missingId: {
            id = R.id.content_container;
            ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }
            id = R.id.qd_search_bar;
            VSearchBar qdSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (qdSearchBar == null) {
                break missingId;
            }
            id = R.id.right_icon;
            ZIconFontTextView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            // The root cast means a root that is not a ConstraintLayout throws ClassCastException
            // even when all three children exist.
            return new SearchBarBinding((ConstraintLayout) rootView, contentContainer, qdSearchBar, rightIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
