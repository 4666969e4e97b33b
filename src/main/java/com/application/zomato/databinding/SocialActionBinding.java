/*
 * Declares the binding contract for a social action snippet, holding the SocialActionSnippet view
 * and a UserProfileActionListener slot for a concrete subclass to bind.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.profile.viewModel.interfaces.UserProfileActionListener;
import com.zomato.ui.android.snippets.SocialActionSnippet;

public abstract class SocialActionBinding extends ViewDataBinding {
    @NonNull
    public final SocialActionSnippet socialActionSnippet;
    public UserProfileActionListener viewModel;

    public SocialActionBinding(Object _bindingComponent, View _root, SocialActionSnippet socialActionSnippet) {
        // The 1 reserves one observable local field slot.
        super(_bindingComponent, _root, 1);
        this.socialActionSnippet = socialActionSnippet;
    }
}
