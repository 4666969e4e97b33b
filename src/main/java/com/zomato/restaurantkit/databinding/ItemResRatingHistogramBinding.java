/*
 * Binds a rating-histogram view model to a rating view, a reviews-count title and a container of
 * bar rows. The view model is observed as local field 0. Its property notifications each set a
 * separate dirty bit, and executeBindings uses a snapshot of those bits to update only the
 * affected views. The title is hidden when the reviews count is null or empty. The bars are handed
 * to bindItemViews with the item_res_histogram_bar layout.
 */
package com.zomato.restaurantkit.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.zomato.restaurantkit.newRestaurant.viewmodel.ResRatingHistogramData;
import com.zomato.restaurantkit.newRestaurant.viewmodel.ResRatingHistogramViewModel;
import com.zomato.ui.android.customViews.ZRatingView;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.zdatakit.userModals.UserRating;

import java.util.ArrayList;

public final class ItemResRatingHistogramBinding extends RatingHistogramBinding {

    /**
     * The spacer and barrier are found by id at indices 4 and 5; the bound views at indices 1 to 3
     * are found by tag.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emptySpace, 4);
        sViewsWithIds.put(R.id.histogramBarBarrier, 5);
    }

    /**
     * Bits: 1 view model replaced or changed, 2/4/8/16 set by fields 419, 467, 466 and 231, 32
     * full invalidation; all start set until invalidateAll narrows them to 32.
     */
    public long dirtyFlags = -1L;

    public ItemResRatingHistogramBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots (root plus indices 1 to 5) and no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null,
                ItemResRatingHistogramBinding.sViewsWithIds));
    }

    // The views are mapped once and handed to the superclass constructor.
    private ItemResRatingHistogramBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ZRatingView) bindings[1],
                (ZTextView) bindings[2],
                (LinearLayout) bindings[3]);
        Space spacer = (Space) bindings[4];
        Barrier barrier = (Barrier) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.ratingView.setTag(null);
        this.titleText.setTag(null);
        this.histogramContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setViewModel(ResRatingHistogramViewModel viewModel) {
        // Local field 0 observes the view model, matching onFieldChange's only case.
        super.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        ResRatingHistogramViewModel vm = viewModel;
        // With a null view model titleVisibility stays 0, which is View.VISIBLE, and the rating
        // and bar list stay null.
        int titleVisibility = 0;
        UserRating rating = null;
        String reviewsCount = null;
        ArrayList barViewModels = null;

        // 63 covers every bit, so any pending change enters this block.
        if ((dirtyFlags & 63L) != 0L) {
            // Bars depend on bits 1, 16 and 32 (mask 49).
            if ((dirtyFlags & 49L) != 0L && vm != null) {
                barViewModels = vm.bars;
            }
            // Mask 35 is bits 1, 2 and 32; the rating stays null if either the view model or its
            // data is null.
            if ((dirtyFlags & 35L) != 0L) {
                if (vm != null) {
                    ResRatingHistogramData ratingData = vm.data;
                    if (ratingData != null) {
                        rating = ratingData.getUserRating();
                    }
                }
            }
            if ((dirtyFlags & 37L) != 0L) {
                if (vm != null) {
                    ResRatingHistogramData ratingData = vm.data;
                    reviewsCount = ratingData != null ? ratingData.getReviewsCount() : null;
                    // A null count becomes empty, so the visibility test treats missing and blank
                    // alike. Example: getReviewsCount() returns null, which becomes "" and hides
                    // the title; any non-empty count shows it.
                    if (reviewsCount == null) {
                        reviewsCount = "";
                    }
                    if (TextUtils.isEmpty(reviewsCount)) {
                        titleVisibility = View.GONE;
                    } else {
                        titleVisibility = View.VISIBLE;
                    }
                }
            }
            // Mask 41 repeats the read so that field 466 alone (bit 8) updates the text without
            // touching visibility, since 37 lacks bit 8.
            if ((dirtyFlags & 41L) != 0L) {
                if (vm != null) {
                    ResRatingHistogramData ratingData = vm.data;
                    reviewsCount = ratingData != null ? ratingData.getReviewsCount() : null;
                    if (reviewsCount == null) {
                        reviewsCount = "";
                    }
                }
            }
        }

        if ((dirtyFlags & 35L) != 0L) {
            this.ratingView.setRating(rating);
        }
        if ((dirtyFlags & 37L) != 0L) {
            this.titleText.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 41L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, reviewsCount);
        }
        if ((dirtyFlags & 49L) != 0L) {
            // The bar list and row layout go to bindItemViews for histogramContainer; a null list
            // is passed as is.
            ViewModelBindings.bindItemViews(this.histogramContainer, barViewModels, R.layout.item_res_histogram_bar);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // There are no nested bindings, so only this binding's own bits count.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32 sits in every mask, so the next pass updates all four views.
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int callbackId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ResRatingHistogramViewModel) object, callbackId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(ResRatingHistogramViewModel viewModel, int fieldId) {
        // Field 0 is a whole-object change; each other id sets one bit so only its dependent views
        // are rebound.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 419) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 467) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 466) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 231) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable 702 is accepted; any other id returns false.
        if (702 == variableId) {
            setViewModel((ResRatingHistogramViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
