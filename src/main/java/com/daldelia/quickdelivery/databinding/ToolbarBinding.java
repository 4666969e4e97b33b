/*
 * Binds an included toolbar whose root view is itself an appcompat Toolbar, exposing the back
 * icon, right icon and title text inside it. bind casts the root, looks up the three children in
 * order, and throws naming the first absent id. PrintPreviewPageBinding calls bind on the view it
 * finds under include_toolbar_search and keeps the result.
 */
package com.daldelia.quickdelivery.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ToolbarBinding implements ViewBinding {

    @NonNull
    public final androidx.appcompat.widget.Toolbar rootView;

    /**
     * toolbar and rootView refer to the same Toolbar object whenever the binding comes from bind,
     * so either can be used.
     */
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final ImageView ivToolbarBack;
    @NonNull
    public final ImageView ivToolbarRight;
    @NonNull
    public final ZTextView tvToolbarTitle;

    public ToolbarBinding(@NonNull androidx.appcompat.widget.Toolbar rootView,
            @NonNull androidx.appcompat.widget.Toolbar toolbar,
            @NonNull ImageView ivToolbarBack,
            @NonNull ImageView ivToolbarRight,
            @NonNull ZTextView tvToolbarTitle) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.ivToolbarBack = ivToolbarBack;
        this.ivToolbarRight = ivToolbarRight;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found.
        int id;
        missingId: {
            // The cast happens first, so a root that is not a Toolbar throws ClassCastException
            // before any child id is checked; this result becomes the toolbar field.
            androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) rootView;
            id = R.id.iv_toolbar_back;
            // Only views below the root are searched, so the Toolbar root itself never matches one
            // of these ids.
            ImageView ivToolbarBack = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_toolbar_back);
            if (ivToolbarBack == null) {
                break missingId;
            }

            id = R.id.iv_toolbar_right;
            ImageView ivToolbarRight = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_toolbar_right);
            if (ivToolbarRight == null) {
                break missingId;
            }

            id = R.id.tv_toolbar_title;
            ZTextView tvToolbarTitle = (ZTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_toolbar_title);
            if (tvToolbarTitle == null) {
                break missingId;
            }

            // rootView is cast again for the first argument, yielding the same object as toolbar.
            return new ToolbarBinding((androidx.appcompat.widget.Toolbar) rootView, toolbar, ivToolbarBack,
                    ivToolbarRight, tvToolbarTitle);
        }
        // Reached only by break; e.g. a toolbar with a back icon but no right icon reports
        // iv_toolbar_right's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
