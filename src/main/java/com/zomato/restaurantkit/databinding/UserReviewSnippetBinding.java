/*
 * Binds a ReviewViewModel to a review row made of a user snippet and a review text snippet.
 * executeBindings reads the review, user data, click handlers and follow toggle from the model and
 * pushes them into both snippets. The user snippet's click listener is attached only on full
 * invalidation. On a click, _internalCallbackOnClick reads the current view model and forwards the
 * click to its ResPageActions listener when one is available.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.camera.view.a;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.tabbed.home.RetryClickListener;
import com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList;
import com.zomato.restaurantkit.generated.callback.BindingClickListener;
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.ResPageActions;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ReviewViewModel;
import com.zomato.restaurantkit.newRestaurant.models.RestaurantReviewData;
import com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetData;
import com.zomato.zdatakit.restaurantModals.BaseReview;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.userModals.UserCompact;

public final class UserReviewSnippetBinding
extends ReviewSnippetBaseBinding
implements BindingClickListener.ClickCallback {
    /**
     * Click listener created with this binding as its callback and id 1. It is attached to the
     * user snippet during binding.
     */
    public final BindingClickListener mCallback1;
    /**
     * Bit 1 is a new or wholly changed view model, and bit 2 comes from invalidateAll.
     */
    public long mDirtyFlags = -1;
    @NonNull
    public final NitroUserSnippet userSnippet;

    public UserReviewSnippetBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    private UserReviewSnippetBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 is the review text snippet handed to the base as snippetView, slot 1 is the user
        // snippet, and slot 0 is the root LinearLayout.
        super(bindingComponent, view, (ReviewTextSnippetForList)bindings[2]);
        ((LinearLayout)bindings[0]).setTag(null);
        this.userSnippet = (NitroUserSnippet)bindings[1];
        this.userSnippet.setTag(null);
        this.snippetView.setTag(null);
        this.setRootTag(view);
        // Created before invalidateAll, because the pass that invalidateAll requests attaches this
        // listener.
        this.mCallback1 = new BindingClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long l;
        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ReviewViewModel reviewViewModel = this.viewModel;
        RetryClickListener retryClickListener = null;
        a actionClickHandler = null;
        RestaurantReviewData reviewRvData = null;
        Review review = null;
        UserSnippetData userSnippetData = null;
        // Masking with 3 makes either bit refresh all model-derived values. With no model, each
        // value stays null and is passed on as null.
        long l2 = l & 3;
        if (l2 != 0 && reviewViewModel != null) {
            reviewRvData = reviewViewModel.reviewData;
            review = reviewRvData != null ? reviewRvData.getReview() : null;
            userSnippetData = reviewViewModel.userSnippet;
            retryClickListener = reviewViewModel.getRetryClickListener();
            actionClickHandler = reviewViewModel.getActionCallback();
        }
        // Only bit 2 attaches the click listener. Because the click reads the view model when it
        // happens, replacing the model does not require reattaching it.
        if ((l & 2) != 0) {
            this.userSnippet.setOnClickListener(this.mCallback1);
        }
        if (l2 != 0) {
            // The method reference is bound to the model present at bind time, so a later model
            // takes effect only after another pass.
            this.userSnippet.setFollowButtonClickInterface(reviewViewModel != null ? reviewViewModel::onToggleChanged : null);
            this.userSnippet.setUserSnippetData(userSnippetData);
            this.snippetView.setOnFullPostClick(actionClickHandler);
            this.snippetView.setReviewTextClickListener(retryClickListener);
            this.snippetView.setOnReviewImageClickListeners(reviewViewModel);
            // Receives the review resolved from reviewData, or null when reviewData is missing,
            // together with the model itself.
            ReviewTextSnippetForList.populateReview(this.snippetView, review, reviewViewModel);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
        boolean changed = false;
        if (n != 0) {
            return false;
        }
        ReviewViewModel reviewViewModel = (ReviewViewModel)object;
        // Only whole-object notifications mark bit 1. Individual property changes return false and
        // cause no rebind.
        if (n2 == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int n, Object object) {
        boolean bl = true;
        if (699 == n) {
            this.setViewModel((ReviewViewModel)object);
            return bl;
        }
        return false;
    }

    @Override
    public final void setViewModel(ReviewViewModel reviewViewModel) {
        this.updateRegistration(0, reviewViewModel);
        this.viewModel = reviewViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int n, View view) {
        // Uses whichever model is set at click time, and a click with no model does nothing.
        ReviewViewModel reviewViewModel = this.viewModel;
        if (reviewViewModel != null) {
            RestaurantReviewData reviewRvData = reviewViewModel.reviewData;
            if (reviewRvData != null) {
                BaseReview baseReview = reviewRvData.getReview();
                if (baseReview != null) {
                    UserCompact user = baseReview.getUser();
                    if (user != null) {
                        user.getId();
                    }
                }
            }
            // The listener's get() result is cast to ResPageActions. When it is null, the click is
            // dropped without calling onUserSnippetClicked.
            ResPageActions resPageActions = (ResPageActions)reviewViewModel.listener.get();
            if (resPageActions != null) {
                RestaurantReviewData currentReviewData = reviewViewModel.reviewData;
                if (currentReviewData != null) {
                    BaseReview baseReview = currentReviewData.getReview();
                    if (baseReview != null) {
                        baseReview.getUser();
                    }
                }
                resPageActions.onUserSnippetClicked();
            }
        }
    }
}
