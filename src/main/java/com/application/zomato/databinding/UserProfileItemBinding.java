/*
 * Declares a container and a tile label text for a user profile item, plus the
 * UserProfileItemViewModel that a concrete binding binds to them.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.profile.viewModel.UserProfileItemViewModel;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class UserProfileItemBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    public UserProfileItemViewModel mViewModel;
    @NonNull
    public final ZTextView tileLabel;

    public UserProfileItemBinding(Object bindingComponent, View root, FrameLayout container, ZTextView textView) {
        super(bindingComponent, root, 1);
        this.container = container;
        // The constructor's textView argument becomes tileLabel.
        this.tileLabel = textView;
    }

}
