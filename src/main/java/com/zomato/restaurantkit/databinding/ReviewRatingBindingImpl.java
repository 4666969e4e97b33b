/*
 * Binds a rating item to a RatingItemViewModel: a star rating bar plus two buttons, the first for
 * a review action and the second for adding or editing a review. Bit 1 stands for the whole model,
 * bits 2, 4 and 8 come from property ids 419, 446 and 717 in onFieldChange, and bit 16 is a full
 * invalidation. executeBindings clears the bits under the lock and updates only the views whose
 * mask intersects them. Button clicks reach _internalCallbackOnClick through two
 * BindingClickListener objects, which pass them on to the model's listener.
 */
package com.zomato.restaurantkit.databinding;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.generated.callback.BindingClickListener;
import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.RespageInteractionListener;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantRatingRendererData;
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.ResPageActions;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.RatingItemViewModel;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.lib.organisms.snippets.ratingBar.ZStarRatingBar;

public final class ReviewRatingBindingImpl extends ItemResRatingBinding implements BindingClickListener.ClickCallback {

    /**
     * Click relays for the first button (source id 1) and the second button (source id 2); each
     * calls _internalCallbackOnClick with its id.
     */
    public final BindingClickListener reviewActionCallback;
    public final BindingClickListener writeReviewCallback;

    public long dirtyFlags;

    public ReviewRatingBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ReviewRatingBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (ZStarRatingBar) bindings[1], (ZButton) bindings[2], (ZButton) bindings[3]);
        // Starts with every bit set; invalidateAll at the end of the constructor replaces this
        // with bit 16.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        ratingBar.setTag(null);
        firstButton.setTag(null);
        secondButton.setTag(null);
        this.setRootTag(root);
        // The callbacks are built before invalidateAll, so they exist when the bit-16 pass
        // attaches them to the buttons.
        this.writeReviewCallback = new BindingClickListener(this, 2);
        this.reviewActionCallback = new BindingClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Accepts only variable id 702; other ids return false. A value for 702 that is not a
     * RatingItemViewModel throws ClassCastException.
     */
    @Override
    public final boolean setVariable(int variableId, Object data) {
        boolean check = true;
        if (702 == variableId) {
            this.setViewModel((RatingItemViewModel) data);
        } else {
            check = false;
        }

        return check;
    }

    @Override
    public final void setViewModel(RatingItemViewModel viewModel) {
        // Subscribes to the new model as local field 0 so its property changes reach
        // onFieldChange.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(702);
        super.requestRebind();
    }

    /**
     * Source 2 reports a write-a-review action with the model's current rating; source 1 asks the
     * listener to handle the review action. Either does nothing when the model or its listener is
     * null, and any other source id is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        if (sourceId != 1) {
            if (sourceId == 2) {
                RatingItemViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    ResPageActions actions = viewModel.listener;
                    if (actions != null) {
                        actions.onRatingActionClicked("res_page_write_a_review", viewModel.getRating(), null);
                    }
                }
            }
        } else {
            RatingItemViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                RespageInteractionListener listener = viewModel.listener;
                if (listener != null) {
                    listener.onReviewActionClicked();
                }
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        RatingItemViewModel viewModel = this.viewModel;
        String writeReviewText = null;
        int reviewActionVisibility;
        int rating;
        String reviewActionText;
        // Mask 31 covers every bit; with none set, all outputs keep the defaults of the else
        // branch.
        if ((dirtyFlags & 31L) != 0L) {
            // The first button shows only when the rating is non-zero, the action text is
            // non-empty and the renderer data does not report a review; e.g. rating 4 with text
            // and isReviewed false gives 0 (visible), while rating 0 gives 8 (gone). With no model
            // it defaults to visible.
            if ((dirtyFlags & 21L) != 0L && viewModel != null) {
                if (viewModel.getRating() != 0 && !TextUtils.isEmpty(viewModel.getReviewActionText())) {
                    RestaurantRatingRendererData rendererData = viewModel.rendererData;
                    boolean reviewed = rendererData != null && rendererData.getRestaurantRatingResetData() != null
                            && viewModel.rendererData.getRestaurantRatingResetData().isReviewed() == Boolean.TRUE;
                    reviewActionVisibility = reviewed ? 8 : 0;
                } else {
                    reviewActionVisibility = 8;
                }
            } else {
                reviewActionVisibility = 0;
            }

            // Text is recomputed on bits 1 and 16 only. The second button reads edit_review when
            // the renderer data reports a review and add_review otherwise, including when that
            // data is missing; with no model both texts stay null.
            if ((dirtyFlags & 17L) != 0L && viewModel != null) {
                RestaurantRatingRendererData rendererData = viewModel.rendererData;
                if (rendererData != null && rendererData.getRestaurantRatingResetData() != null) {
                    RestaurantRatingRendererData currentData = viewModel.rendererData;
                    boolean reviewed = currentData != null && currentData.getRestaurantRatingResetData() != null
                            && viewModel.rendererData.getRestaurantRatingResetData().isReviewed() == Boolean.TRUE;
                    writeReviewText = reviewed
                            ? ResourceUtils.getString(R.string.edit_review) : ResourceUtils.getString(R.string.add_review);
                } else {
                    writeReviewText = ResourceUtils.getString(R.string.add_review);
                }
                reviewActionText = viewModel.getReviewActionText();
            } else {
                reviewActionText = null;
            }

            // Mask 19 covers bits 1, 2 and 16, so property 419 also refreshes the bar; a missing
            // model sets 0.
            rating = (dirtyFlags & 19L) != 0L && viewModel != null ? viewModel.getRating() : 0;
        } else {
            reviewActionText = null;
            rating = 0;
            reviewActionVisibility = 0;
        }

        if ((dirtyFlags & 19L) != 0L) {
            ratingBar.setRating(rating);
        }

        // Listeners are attached only on a full invalidation, since the callback objects never
        // change.
        if ((dirtyFlags & 16L) != 0L) {
            firstButton.setOnClickListener(this.reviewActionCallback);
            secondButton.setOnClickListener(this.writeReviewCallback);
        }

        if ((dirtyFlags & 17L) != 0L) {
            TextViewBindingAdapter.setText(firstButton, reviewActionText);
            TextViewBindingAdapter.setText(secondButton, writeReviewText);
        }

        if ((dirtyFlags & 21L) != 0L) {
            firstButton.setVisibility(reviewActionVisibility);
        }

        // Mask 25 covers bits 1, 8 and 16; the second button is always made visible, so property
        // 717 only sets it visible again.
        if ((dirtyFlags & 25L) != 0L) {
            secondButton.setVisibility(0);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Sets bit 16, which every mask above includes, so the next pass redoes every view.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }

        super.requestRebind();
    }

    /**
     * Only local field 0 is observed. Id 0 marks bit 1 (whole model), 419 marks bits 2, 4 and 8,
     * 446 marks bit 4 and 717 marks bit 8; any other id is unhandled. For example, 446 alone
     * recomputes only the first button's visibility.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object _internalVar, int variableId) {
        if (localFieldId != 0) {
            return false;
        } else {
            RatingItemViewModel viewModel = (RatingItemViewModel) _internalVar;
            boolean handled;
            if (variableId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }

                handled = true;
            } else {
                if (variableId == 419) {
                    synchronized (this) {
                        this.dirtyFlags |= (long) 14;
                    }

                    return true;
                }

                if (variableId == 446) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                    }

                    return true;
                }

                if (variableId != 717) {
                    return false;
                }

                synchronized (this) {
                    this.dirtyFlags |= 8L;
                }

                handled = true;
            }

            return handled;
        }
    }
}
