/*
 * Declares an abstract binding base for a feedback snippet. It holds three ZButton views and one
 * ZRoundedImageView, which a concrete subclass supplies, plus a mutable snippetData model that
 * subclasses set through setSnippetData.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.snippets.TranslationFeedbackViewModel;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;

public abstract class BaseFeedbackBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public TranslationFeedbackViewModel snippetData;
    @NonNull
    public final ZButton primaryButton;
    @NonNull
    public final ZButton secondaryButton;
    @NonNull
    public final ZRoundedImageView imageView;
    @NonNull
    public final ZButton tertiaryButton;

    static {
        DEFAULT_VALUE = 0;
    }

    public BaseFeedbackBinding(Object _bindingComponent, View _root,
        ZButton primaryButton, ZButton secondaryButton, ZRoundedImageView imageView,
        ZButton tertiaryButton) {
        // The 1 makes ViewDataBinding track one observable local field, so a subclass can register
        // one observable source under local field id 0.
        super(_bindingComponent, _root, 1);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.imageView = imageView;
        this.tertiaryButton = tertiaryButton;
    }

    public abstract void setSnippetData(@Nullable TranslationFeedbackViewModel translationFeedbackViewModel);

}
