/*
 * Binds a feed review card to a FeedReviewViewModel observed in slot 0. The card holds a header
 * snippet, a review text snippet and two included child bindings. setFeedViewModel and model field
 * changes OR bits into mDirtyFlags: bit 1 is a new model, bit 2 field id 179, bit 4 field id 465
 * and bit 8 invalidateAll. executeBindings reads header data, click handlers, the photo binder,
 * the review and the like listener as the bits require, pushes them into the views, then runs both
 * children's pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner are
 * forwarded to both children.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.application.zomato.user.profile.model.FeedReviewItemRvData;
import com.application.zomato.user.profile.viewModel.FeedReviewViewModel;
import com.zomato.library.mediakit.reviews.views.ReviewTextSnippetForList;
import com.zomato.ui.android.databinding.ItemViewBinding;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.zdatakit.interfaces.ListActionListener;
import com.zomato.zdatakit.interfaces.ThumbnailBinder;
import com.zomato.zdatakit.restaurantModals.Review;

public final class FeedReviewSnippetBinding extends FeedReviewBaseBinding {

    /**
     * Sized for the five binding slots. The static block registers two included layouts under root
     * index 0, and they fill slots 3 and 4.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public final UserProfileActionBinding feedHeaderSnippet1;
    public final ItemViewBinding userProfileActionLayout;
    public long mDirtyFlags;

    static {
        String[] layouts = {"layout_feed_social_snippet", "layout_feed_bottom"};
        sIncludes.setIncludes(0, layouts, new int[]{3, 4}, new int[]{R.layout.layout_feed_social_snippet, R.layout.layout_feed_bottom});
    }

    public FeedReviewSnippetBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, null));
    }

    private FeedReviewSnippetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FeedHeaderSnippet) bindings[1], (ReviewTextSnippetForList) bindings[2]);
        this.mDirtyFlags = -1;
        this.headerSnippet.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.feedHeaderSnippet1 = (UserProfileActionBinding) bindings[3];
        // Links the child to this binding so the child's rebinds are coordinated with this one.
        setContainedBinding(this.feedHeaderSnippet1);
        this.userProfileActionLayout = (ItemViewBinding) bindings[4];
        setContainedBinding(this.userProfileActionLayout);
        this.reviewSnippet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setFeedViewModel(FeedReviewViewModel viewModel) {
        // Re-points observation slot 0 to the new model, so its field changes arrive at
        // onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 1;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 8 drops any older bits. 8 matches every mask in executeBindings, so a full
            // refresh follows.
            this.mDirtyFlags = 8;
        }
        // The children keep their own dirty state, so each must be invalidated separately.
        this.feedHeaderSnippet1.invalidateAll();
        this.userProfileActionLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending work is reported if this binding or either child has any.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.feedHeaderSnippet1.hasPendingBindings()) {
            return true;
        } else if (this.userProfileActionLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.feedHeaderSnippet1.setLifecycleOwner(lifecycleOwner);
        this.userProfileActionLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        // Only variable id 699 is handled, and it is routed through setFeedViewModel so registration
        // and flags stay in step.
        if (699 != variableId) {
            return false;
        }
        setFeedViewModel((FeedReviewViewModel) variable);
        return z;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((FeedReviewViewModel) object, fieldId);
    }

    private boolean onChangeViewModel(FeedReviewViewModel ViewModel, int fieldId) {
        // Field 0 is treated like a replaced model. Ids other than 0, 179 and 465 return false and
        // are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags | 1;
            };
            return true;
        } else if (fieldId == 179) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags | 2;
            };
            return true;
        } else if (fieldId != 465) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags | 4;
            };
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        ListActionListener listActionListener = null;
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the snapshot and clearing under the lock means a change during the pass
            // schedules another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FeedReviewViewModel viewModel = this.viewModel;
        Review review = null;
        FeedHeaderSnippet.Data data = null;
        FeedReviewViewModel.FeedReviewClickHandlers feedReviewClickHandlers = null;
        FeedReviewViewModel.FeedReviewClickHandlers feedReviewClickHandlers2 = null;
        ThumbnailBinder thumbnailBinder = null;
        // 15 is the union of all four bits. With a null model every value stays null. With a model
        // whose item is null, review is null but the like listener is still read.
        if ((15 & dirtyFlags) != 0) {
            if ((13 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    FeedReviewItemRvData itemRvData = viewModel.item;
                    if (itemRvData == null) {
                        review = null;
                    } else {
                        review = itemRvData.review;
                    }
                    listActionListener = viewModel.likeListener2;
                } else {
                    review = null;
                }
            }
            if ((9 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    FeedReviewViewModel.FeedReviewClickHandlers feedReviewClickHandlers3 = viewModel.detailListener;
                    feedReviewClickHandlers2 = viewModel.actionListener;
                    thumbnailBinder = viewModel.photoListener;
                    feedReviewClickHandlers = feedReviewClickHandlers3;
                } else {
                    feedReviewClickHandlers2 = null;
                }
            }
            if ((11 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    data = viewModel.getHeaderData();
                } else {
                    data = null;
                }
            }
        }

        // Example: field 465 sets bit 4. Only 13 & 4 is nonzero, so populateReview runs while the
        // header and the listeners are left as they are.
        if ((11 & dirtyFlags) != 0) {
            this.headerSnippet.setSnippetData(data);
        }
        if ((9 & dirtyFlags) != 0) {
            this.headerSnippet.setSnippetOnClick(feedReviewClickHandlers);
            // The model itself is passed as the listener object to both child bindings.
            this.feedHeaderSnippet1.setActionListener(viewModel);
            this.userProfileActionLayout.setItemViewInterface(viewModel);
            this.reviewSnippet.setReviewTextClickListener(feedReviewClickHandlers2);
            this.reviewSnippet.setOnReviewImageClickListeners(thumbnailBinder);
        }
        if ((13 & dirtyFlags) != 0) {
            // A static helper receives the snippet, the review and the like listener; a null
            // review is passed on as it is.
            ReviewTextSnippetForList.populateReview(this.reviewSnippet, review, listActionListener);
        }
        // On every pass, each child applies its own pending bindings after this binding's views,
        // whether or not any of this binding's bits matched.
        executeBindingsOn(this.feedHeaderSnippet1);
        executeBindingsOn(this.userProfileActionLayout);
    }
}
