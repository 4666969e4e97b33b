/*
 * Groups the views of a list layout, with no bound variables: a ShimmerView, a RecyclerView, title
 * and icon texts, and a button, all inside a container. Callers work with the views directly
 * through these fields, since nothing here reads a model.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;

public abstract  class ShimmerListBinding extends ViewDataBinding {
    // views
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ZButton button;
    @NonNull
    public final ZIconFontTextView iconText;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ShimmerView shimmer;
    @NonNull
    public final ZTextView titleText;
    public ShimmerListBinding(Object _bindingComponent, View _root,
        LinearLayout root,
        ZButton button,
        ZIconFontTextView iconText,
        RecyclerView recyclerView,
        ConstraintLayout container,
        ShimmerView shimmer,
        ZTextView titleText) {
        // Zero observable slots: with no variables, nothing is watched for property changes, and
        // each view field is assigned once here.
        super(_bindingComponent, _root, 0);
        this.root = root;
        this.button = button;
        this.iconText = iconText;
        this.recyclerView = recyclerView;
        this.container = container;
        this.shimmer = shimmer;
        this.titleText = titleText;
    }
}
