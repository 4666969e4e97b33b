/*
 * Abstract base that exposes the NitroUserSnippet root view and holds the UserSnippetViewModel
 * that a concrete subclass binds to it.
 */
package com.zomato.ui.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel;

public abstract class UserSnippetBinding extends ViewDataBinding {

    public final static int variableId = 0;

    public UserSnippetViewModel viewModel;

    @NonNull
    public final NitroUserSnippet userSnippet;

    public UserSnippetBinding(Object bindingComponent, View root, NitroUserSnippet userSnippet) {
        // One observable slot is reserved, which the subclass uses to watch the view model.
        super(bindingComponent, root, 1);
        this.userSnippet = userSnippet;
    }

    public abstract void setViewModel(@Nullable UserSnippetViewModel viewModel);

}
