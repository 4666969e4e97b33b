/*
 * Exposes a row of two resizable texts (primary and description), an icon, a subtitle and their
 * container, bound to a SearchItemViewModel. One observable slot is reserved, and a subclass
 * stores the model through setViewModel. VerticalPlanBinding keeps three of these as its plan rows
 * and passes each row its own SearchItemViewModel.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.nitro.textViewNew.ResizableTextView;
import com.zomato.ui.atomiclib.atom.IconFont;

public abstract  class ResizableTextBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ResizableTextView primaryText;
    @NonNull
    public final IconFont icon;
    @NonNull
    public final NitroTextView subtitleText;
    @NonNull
    public final ResizableTextView descriptionText;
    @NonNull
    public final RelativeLayout container;
    // variables
    public com.application.zomato.red.screens.search.recyclerview.viewmodel.SearchItemViewModel mViewModel;
    public ResizableTextBinding(Object _bindingComponent, View _root,
        ResizableTextView primaryText,
        IconFont icon,
        NitroTextView subtitleText,
        ResizableTextView descriptionText,
        RelativeLayout container) {
        // The single slot lets one observable, such as the view model, trigger rebinds when its
        // properties change.
        super(_bindingComponent, _root, 1);
        this.primaryText = primaryText;
        this.icon = icon;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.container = container;
    }
    public abstract void setViewModel(@Nullable com.application.zomato.red.screens.search.recyclerview.viewmodel.SearchItemViewModel Model);
}
