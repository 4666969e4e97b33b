/*
 * Abstract binding for an unlock-flow layout that holds a frame container, an image view, title
 * and subtitle texts and an UnlockFlowViewModel, and observes one local field.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.red.nitro.unlockflow.viewModel.UnlockFlowViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class UnlockFlowBinding extends ViewDataBinding
{
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ZTextView subtitleText;
    @NonNull
    public final ZTextView titleText;
    public UnlockFlowViewModel mViewModel;
    
    public UnlockFlowBinding(final View view, final FrameLayout container, final ImageView imageView, final ZTextView titleText, final ZTextView subtitleText, final Object o) {
        // This constructor takes the view first and the binding component last; the base call
        // takes the component first.
        super(o, view, 1);
        this.imageView = imageView;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
