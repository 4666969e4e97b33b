/*
 * Abstract base for a wide button layout. It exposes the icon-font text, the progress view, the
 * primary and secondary text views and a FrameLayout container as final fields. It also holds the
 * WideButtonViewModel that a concrete subclass binds to them through setViewModel.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.buttons.WideButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;

public abstract class WideButtonBinding2 extends ViewDataBinding {

    public WideButton.WideButtonViewModel viewModel;

    @NonNull
    public final ZIconFontTextView iconFontText;

    @NonNull
    public final ZProgressView progressView;

    @NonNull
    public final ZTextView primaryTextView;

    @NonNull
    public final ZTextView secondaryTextView;

    @NonNull
    public final FrameLayout container;

    /**
     * The five views arrive already resolved from the layout and are stored as given, with no
     * checks on them.
     */
    public WideButtonBinding2(Object bindingComponent, View root, ZIconFontTextView iconFontText, ZProgressView progressView, ZTextView primaryTextView, ZTextView secondaryTextView, FrameLayout container) {
        // The final argument, 1, reserves one observable slot, which a subclass can use to watch
        // the view model for changes.
        super(bindingComponent, root, 1);
        this.iconFontText = iconFontText;
        this.progressView = progressView;
        this.primaryTextView = primaryTextView;
        this.secondaryTextView = secondaryTextView;
        this.container = container;
    }

    public abstract void setViewModel(@Nullable WideButton.WideButtonViewModel viewModel);

}
