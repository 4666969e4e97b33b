/*
 * Binds a ReviewsTabViewModel to a LinearLayout holding an EventActionSnippet. It sets the
 * container's bottom margin, the snippet's visibility and the snippet's share click router.
 * setShareViewModel stores and observes the model, onFieldChange reacts only to whole-model
 * changes, and executeBindings applies all three values together. Bit 1 marks a model replacement
 * or whole-model change and bit 2 a full invalidation.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.android.zcommons.search.viewholders.ClickRouter;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.ReviewsTabViewModel;
import com.zomato.ui.android.snippets.EventActionSnippet;
import com.zomato.ui.lib.utils.ViewModelBindings;

public final class LayoutFeedEventActionSnippetBinding extends ShareSnippetBinding {
    public long dirtyFlags;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final EventActionSnippet shareSnippet;

    public LayoutFeedEventActionSnippetBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the container at index 0 and the snippet at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private LayoutFeedEventActionSnippetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.dirtyFlags = -1;
        this.container = (LinearLayout) bindings[0];
        this.container.setTag((Object) null);
        this.shareSnippet = (EventActionSnippet) bindings[1];
        this.shareSnippet.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setShareViewModel(@Nullable ReviewsTabViewModel reviewsTabViewModel) {
        // Registering the model in slot 0 routes its change events to onFieldChange.
        updateRegistration(0, reviewsTabViewModel);
        super.viewModel = reviewsTabViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        super.notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ClickRouter clickRouter = null;
        ReviewsTabViewModel viewModel = super.viewModel;
        int bottomMargin = 0;
        long changedFlags = flags & 3;
        int visibility;
        // All three values are read together when either bit is set. A null model gives margin 0,
        // visibility 0 and a null click router, which are still applied so the views drop the
        // previous model's values.
        if (changedFlags != 0 && viewModel != null) {
            clickRouter = viewModel.getSearchViewHolder();
            bottomMargin = viewModel.getReviewCount();
            visibility = viewModel.getPostCount();
        } else {
            visibility = 0;
        }
        if (changedFlags != 0) {
            ViewModelBindings.setBottomMargin(this.container, bottomMargin);
            this.shareSnippet.setVisibility(visibility);
            this.shareSnippet.setShareClickListener(clickRouter);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // True while any dirty bit is still set, meaning executeBindings has not yet consumed a
        // change.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone passes mask 3 in executeBindings, so invalidation reapplies all three
            // values.
            this.dirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        ReviewsTabViewModel reviewsTabViewModel = (ReviewsTabViewModel) object;
        // Only field id 0, a whole-model change, marks bit 1; any other field id returns false and
        // triggers no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 699 is accepted, and it is handed to setShareViewModel.
        if (699 != variableId) {
            return false;
        }
        setShareViewModel((ReviewsTabViewModel) variable);
        return true;
    }
}
