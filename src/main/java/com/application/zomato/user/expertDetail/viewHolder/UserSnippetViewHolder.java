/*
 * Holds one user snippet row bound to a UserSnippetViewModel. The constructor only passes the
 * binding and view model to BaseBindingViewHolder, so all binding behavior comes from that base
 * class.
 */
package com.application.zomato.user.expertDetail.viewHolder;

import androidx.databinding.ViewDataBinding;

import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetData;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;

public final class UserSnippetViewHolder<T extends UserSnippetData> extends BaseBindingViewHolder<T, UserSnippetViewModel<T>> {
    /**
     * VIEW_TYPE is 0, the same value ZPhotoRowViewHolder declares.
     */
    public static final int VIEW_TYPE = 0;

    public UserSnippetViewHolder(ViewDataBinding viewDataBinding, UserSnippetViewModel<T> userSnippetViewModel) {
        super(viewDataBinding, userSnippetViewModel);
    }
}
