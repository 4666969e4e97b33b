/*
 * Binds qd_auto_switch_background_layer: a LinearLayout root holding two Lottie views and a
 * category card view. inflate builds the tree, adds it to parent only when attachToParent is set,
 * and calls bind. bind resolves pull_up_lottie, category and pull_down_lottie in that order and
 * either returns a binding with all three or throws, naming the first missing id.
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
import com.calvizo.calvizoCommonsKit.ui.snippets.autoSwitchCategoryCard.AutoSwitchCategoryCardSnippetType;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;

/**
 * The auto-switch pull layer: the category card between the pull-up indicator above it and the
 * pull-down indicator below it.
 */
public final class QdAutoSwitchBackgroundLayerBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ZLottieAnimationView pullUpLottie;

    /**
     * Typed as AutoSwitchCategoryCardSnippetType, so the view under R.id.category must be that
     * class or a subclass of it.
     */
    @NonNull
    public final AutoSwitchCategoryCardSnippetType category;

    @NonNull
    public final ZLottieAnimationView pullDownLottie;

    /**
     * Public and unchecked: direct callers must pass the two Lottie views in the right slots,
     * since both share a type and a swap still compiles.
     */
    public QdAutoSwitchBackgroundLayerBinding(@NonNull LinearLayout rootView, @NonNull ZLottieAnimationView pullUpLottie, @NonNull AutoSwitchCategoryCardSnippetType category, @NonNull ZLottieAnimationView pullDownLottie) {
        this.rootView = rootView;
        this.pullUpLottie = pullUpLottie;
        this.category = category;
        this.pullDownLottie = pullDownLottie;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QdAutoSwitchBackgroundLayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A null parent with attachToParent true makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.qd_auto_switch_background_layer, parent, false);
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
    public static QdAutoSwitchBackgroundLayerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.pull_up_lottie;
            ZLottieAnimationView pullUpLottie = ViewBindings.findChildViewById(rootView, id);
            if (pullUpLottie == null) {
                break missingId;
            }
            id = R.id.category;
            // findChildViewById is generic, so this assignment casts the found view. A view of
            // another class under this id throws ClassCastException here instead of taking the
            // missing-id path.
            AutoSwitchCategoryCardSnippetType category = ViewBindings.findChildViewById(rootView, id);
            if (category == null) {
                break missingId;
            }
            id = R.id.pull_down_lottie;
            ZLottieAnimationView pullDownLottie = ViewBindings.findChildViewById(rootView, id);
            if (pullDownLottie == null) {
                break missingId;
            }
            // The root cast to LinearLayout runs only after all three children are found.
            return new QdAutoSwitchBackgroundLayerBinding((LinearLayout) rootView, pullUpLottie, category, pullDownLottie);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
