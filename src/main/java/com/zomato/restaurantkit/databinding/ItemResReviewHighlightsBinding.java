/*
 * Binds the review-highlights card: the view model's highlight list is inflated into a container,
 * and a rating view shows the rating and honours showUserRating. The whole card is hidden when
 * there are no highlights. setViewModel observes the model in slot 0, and its property
 * notifications set dirty bits that executeBindings masks so that only the views that depend on
 * them are refreshed. A single click listener on the icon forwards to the model's ResPageActions
 * listener.
 */
package com.zomato.restaurantkit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.generated.callback.BindingClickListener;
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.ResPageActions;
import com.zomato.restaurantkit.newRestaurant.viewmodel.ReviewHighlightsViewModel;
import com.zomato.ui.android.customViewGroups.WeightedLinearLayout;
import com.zomato.ui.android.customViews.ZRatingView;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.zdatakit.userModals.UserRating;

import java.util.List;

public final class ItemResReviewHighlightsBinding extends ReviewHighlightsBaseBinding implements BindingClickListener.ClickCallback  {

    /**
     * Views that carry an id but no binding expression; the title is mapped to slot 5 so
     * mapBindings can find it.
     */
    public static final SparseIntArray sViewsWithIds;

    public final BindingClickListener clickCallback;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Pending-change bits: 1 for a new or wholly changed model, 2, 4, 8 and 16 for model fields
     * 543, 47, 430 and 419, and 32 for invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.review_highlights_title, 5);
    }

    public ItemResReviewHighlightsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // Views are mapped once and then handed to the base binding.
    private ItemResReviewHighlightsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 hold the icon, the RelativeLayout root, the rating view and the highlights
        // container; slot 0 is the outer ConstraintLayout.
        super(bindingComponent, root, (WeightedLinearLayout)bindings[4], (IconFont)bindings[1], (ZRatingView)bindings[3], (RelativeLayout)bindings[2]);
        ZTextView reviewHighlightsTitle = (ZTextView)bindings[5];
        this.container.setTag((Object)null);
        this.iconFont.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.ratingView.setTag((Object)null);
        this.root.setTag((Object)null);
        this.setRootTag(root);
        // Source id 1 identifies this listener, though the click callback does not branch on it.
        this.clickCallback = new BindingClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 702 is accepted; other ids return false.
        if (702 == variableId) {
            this.setViewModel((ReviewHighlightsViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void setViewModel(ReviewHighlightsViewModel viewModel) {
        // Watching slot 0 routes the model's property notifications to onFieldChange.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ReviewHighlightsViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;
        // The click is dropped when either the model or its listener is null.
        if (viewModelNotNull) {
            ResPageActions listener = viewModel.listener;
            if (listener != null) {
                listener.onHeaderViewClicked(callbackArg_0);
            }
        }

    }

    @Override
    public final void executeBindings() {
        List highlightsList = null;
        int viewModelShowUserRatingGetterRootVisibilityRootVisibility = 0;
        int viewModelShowUserRatingGetterContainerVisibilityContainerVisibility = 0;
        UserRating viewModelRating1 = null;
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ReviewHighlightsViewModel viewModel = this.viewModel;
        int viewModelRootViewBgColor = 0;
        // Mask 63 covers every input bit. For example, a notification for field 543 sets bit 2,
        // which only mask 35 contains, so just the card's visibility is recomputed while the list,
        // rating and stroke stay as they were.
        if ((dirtyFlags & 63L) != 0L) {
            if ((dirtyFlags & 37L) != 0L && viewModel != null) {
                // The colour is resolved from the theme's secondary text colour and does not read
                // the model; it stays 0 when the model is null.
                viewModelRootViewBgColor = ResourceUtils.resolveColorAttr(android.R.attr.textColorSecondary);
            }

            if ((dirtyFlags & 33L) != 0L && viewModel != null) {
                highlightsList = viewModel.highlights;
            }

            if ((dirtyFlags & 41L) != 0L) {
                if (viewModel != null) {
                    // A null model leaves the rating visible (0); showUserRating false hides it
                    // with 8 (View.GONE).
                    viewModelShowUserRatingGetterRootVisibilityRootVisibility = viewModel.showUserRating ? 0 : 8;
                } else {
                    viewModelShowUserRatingGetterRootVisibilityRootVisibility = 0;
                }
            }

            if ((dirtyFlags & 35L) != 0L) {
                boolean isHighlightsListNotEmpty = false;
                if (viewModel != null) {
                    // A null model, or a null or empty highlight list, hides the whole card with 8
                    // (View.GONE).
                    isHighlightsListNotEmpty = !ListUtils.isNullOrEmpty(viewModel.highlights);
                }

                if ((dirtyFlags & 35L) != 0L) {
                    if (isHighlightsListNotEmpty) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }

                viewModelShowUserRatingGetterContainerVisibilityContainerVisibility = isHighlightsListNotEmpty ? 0 : 8;
            }

            if ((dirtyFlags & 49L) != 0L && viewModel != null) {
                viewModelRating1 = viewModel.rating;
            }
        }

        if ((dirtyFlags & 33L) != 0L) {
            // Rebuilds the container's children from the list whenever the model is replaced or
            // everything is invalidated, using item_res_review_highlight_item for each entry.
            ViewModelBindings.bindItemViews(container, (List)highlightsList, R.layout.item_res_review_highlight_item);
        }

        if ((dirtyFlags & 32L) != 0L) {
            // The listener object never changes, so it is attached only on a full invalidate.
            iconFont.setOnClickListener(clickCallback);
        }

        if ((dirtyFlags & 35L) != 0L) {
            rootLayout.setVisibility(viewModelShowUserRatingGetterContainerVisibilityContainerVisibility);
        }

        if ((dirtyFlags & 41L) != 0L) {
            ratingView.setVisibility(viewModelShowUserRatingGetterRootVisibilityRootVisibility);
        }

        if ((dirtyFlags & 49L) != 0L) {
            ratingView.setRating(viewModelRating1);
        }

        if ((dirtyFlags & 37L) != 0L) {
            // The stroke uses the small corner radius dimension and the colour computed above; the
            // remaining arguments are fixed at zero.
            float viewModelRootViewRoundCornersCornerRadius = root.getResources().getDimension(R.dimen.corner_radius_small);
            ViewModelBindings.setStroke(root, viewModelRootViewRoundCornersCornerRadius, 0, viewModelRootViewBgColor, 0.0F);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Sets only bit 32, which every mask in executeBindings includes, and requests a
            // rebind.
            this.mDirtyFlags = 32L;
        }

        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean ret = false;
        switch (localFieldId) {
            // Case 0 has no break and falls into default, which returns the result either way.
            case 0:
                ret = this.onChangeViewModel(object, fieldId);
            default:
                return ret;
        }
    }

    private boolean onChangeViewModel(Object object, int fieldId) {
        ReviewHighlightsViewModel object1 = (ReviewHighlightsViewModel)object;
        switch (fieldId) {
            // Field id 0 means the whole object changed and is handled like a new model through
            // bit 1.
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                }

                return true;
            case 47:
                synchronized(this) {
                    this.mDirtyFlags |= 4L;
                }

                return true;
            case 419:
                synchronized(this) {
                    this.mDirtyFlags |= 16L;
                }

                return true;
            case 430:
                synchronized(this) {
                    this.mDirtyFlags |= 8L;
                }

                return true;
            case 543:
                synchronized(this) {
                    this.mDirtyFlags |= 2L;
                }

                return true;
            default:
                return false;
        }
    }
}
