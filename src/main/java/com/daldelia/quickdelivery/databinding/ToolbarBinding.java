package com.daldelia.quickdelivery.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * View binding for an appcompat Toolbar layout with back icon, right icon and title.
 */
public final class ToolbarBinding implements ViewBinding {

    @NonNull
    public final androidx.appcompat.widget.Toolbar rootView;

    /**
     * Refers to the same object as rootView, since bind casts the root view for both.
     */
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final ZTextView titleText;

    public ToolbarBinding(@NonNull androidx.appcompat.widget.Toolbar rootView,
            @NonNull androidx.appcompat.widget.Toolbar toolbar,
            @NonNull ImageView backIcon,
            @NonNull ImageView rightIcon,
            @NonNull ZTextView titleText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.backIcon = backIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Binds an existing view. rootView must itself be an appcompat Toolbar, otherwise the cast
     * fails before any child lookup.
     */
    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found.
        int id;
        missingId: {
            androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) rootView;
            // id is set before each lookup so the exception below names the first missing child.
            id = R.id.iv_toolbar_back;
            ImageView backIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_toolbar_back);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.iv_toolbar_right;
            ImageView rightIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_toolbar_right);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.tv_toolbar_title;
            ZTextView titleText = (ZTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_toolbar_title);
            if (titleText == null) {
                break missingId;
            }

            return new ToolbarBinding((androidx.appcompat.widget.Toolbar) rootView, toolbar, backIcon,
                    rightIcon, titleText);
        }
        // Reached only through a break, so id always holds the id of a view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
