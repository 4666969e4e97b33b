/*
 * Binds a ReviewSearchViewModel to the tag search screen: a search bar, a title, two FlowLayout
 * tag lists and an included tag search layout. Setting the view model, or a change in one of its
 * observed properties, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then
 * reads only the properties whose bits are set, sets visibilities and item lists, and lastly runs
 * the included binding's own pending bindings. The included binding is tied in throughout:
 * invalidation, pending checks, the lifecycle owner and execution are all forwarded to it.
 */
package com.zomato.reviewsFeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.FlowLayout;
import com.zomato.ui.atomiclib.molecules.VSearchBar;

import java.util.List;

public final class ReviewTagSearchFragmentBinding extends ReviewSearchBarBinding {

    /**
     * Sized for the seven bound views this layout maps.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray sViewsWithIds;

    static {
        // The LinearLayout at index 1 includes review_tag_search_layout, whose binding fills index
        // 5.
        String[] includedLayouts = {"review_tag_search_layout"};
        sIncludes.setIncludes(1, includedLayouts, new int[]{5}, new int[]{R.layout.review_tag_search_layout});
        sViewsWithIds = new SparseIntArray();
        // The search bar is found by its id and placed at index 6, the view handed to the
        // superclass constructor.
        sViewsWithIds.put(R.id.searchBar, 6);
    }

    @NonNull
    public final FlowLayout selectedTagsLayout;
    @NonNull
    public final ZTextView titleText;
    @NonNull
    public final FlowLayout suggestedTagsLayout;
    // Included layouts
    public final ReviewTagSearchLayoutBinding reviewTagSearchBinding;

    public ReviewTagSearchFragmentBinding(DataBindingComponent bindingComponent, @NonNull final View root) {
        // Seven bound views: 0 root, 1 container, 2 selected tags, 3 title, 4 suggested tags, 5
        // included binding, 6 search bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ReviewTagSearchFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (VSearchBar) bindings[6]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        reviewTagSearchBinding = (ReviewTagSearchLayoutBinding) bindings[5];
        // Makes this the containing binding of the included one, so the included binding's rebind
        // requests run through this binding.
        setContainedBinding(this.reviewTagSearchBinding);
        this.selectedTagsLayout = (FlowLayout) bindings[2];
        this.selectedTagsLayout.setTag(null);
        this.titleText = (ZTextView) bindings[3];
        this.titleText.setTag(null);
        this.suggestedTagsLayout = (FlowLayout) bindings[4];
        this.suggestedTagsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Dirty flags: 0x1 view model, 0x2 isLoading, 0x4 isSearchDone, 0x8 suggestions,
    // 0x10 hasSelectedTags, 0x20 selectedItems, 0x40 rebind everything.
    public long mDirtyFlags = -1L;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding also counts, so a caller sees work left there even when this
        // binding's own flags are zero.
        if (reviewTagSearchBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 702 is accepted and routed to the setter; any other id returns false and changes
        // nothing.
        if (702 == variableId) {
            setReviewSearchBarViewModel((com.zomato.reviewsFeed.review.display.viewmodel.ReviewSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setReviewSearchBarViewModel(@Nullable com.zomato.reviewsFeed.review.display.viewmodel.ReviewSearchViewModel ReviewSearchBarViewModel) {
        // Slot 0 holds the view model; registering replaces any previous one, and the new one's
        // property changes arrive in onFieldChange.
        updateRegistration(0, ReviewSearchBarViewModel);
        this.reviewSearchBarViewModel = ReviewSearchBarViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding's property 702, then schedules executeBindings.
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // 0x40 is in every mask of executeBindings, so this alone redoes all views.
                mDirtyFlags = 0x40L;
        }
        // The included binding is invalidated as well, since its views are not covered by these
        // flags.
        reviewTagSearchBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReviewSearchBarViewModel((com.zomato.reviewsFeed.review.display.viewmodel.ReviewSearchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReviewSearchBarViewModel(com.zomato.reviewsFeed.review.display.viewmodel.ReviewSearchViewModel ReviewSearchBarViewModel, int fieldId) {
        // Field id 0 means the whole view model changed; bit 0x1 is in every mask, so all
        // properties are reread. Each other known id sets one bit, and an unknown id returns
        // false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 523) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 534) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 631) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 562) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 505) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so both bindings share one
        // lifecycle.
        reviewTagSearchBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock; changes made during binding set new bits for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null view model leaves both lists null and every flag false, so every toggled view
        // ends up GONE.
        com.zomato.reviewsFeed.review.display.viewmodel.ReviewSearchViewModel reviewSearchBarViewModel = this.reviewSearchBarViewModel;
        List reviewSearchBarViewModelSelectedItems = null;
        int reviewSearchBarViewModelIsSearchDoneVISIBLEGONE = 0;
        int reviewSearchBarViewModelIsLoadingVISIBLEGONE = 0;
        int reviewSearchBarViewModelHasSelectedTagsVISIBLEGONE = 0;
        boolean reviewSearchBarViewModelIsSearchDone = false;
        List reviewSearchBarViewModelSuggestions = null;
        boolean reviewSearchBarViewModelIsLoading = false;
        boolean reviewSearchBarViewModelHasSelectedTags = false;

        if ((dirtyFlags & 0x7fL) != 0) {
            // Each block reads its property only when its own bit, 0x1 or 0x40 is set; for example
            // an isSearchDone change sets 0x4, which matches 0x45 and no other mask.
            if ((dirtyFlags & 0x45L) != 0) {


                    if (reviewSearchBarViewModel != null) {
                        // read reviewSearchBarViewModel.isSearchDone
                        reviewSearchBarViewModelIsSearchDone = reviewSearchBarViewModel.isSearchDone();
                    }
                if((dirtyFlags & 0x45L) != 0) {
                    if(reviewSearchBarViewModelIsSearchDone) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read reviewSearchBarViewModel.isSearchDone ? VISIBLE : GONE
                    reviewSearchBarViewModelIsSearchDoneVISIBLEGONE = ((reviewSearchBarViewModelIsSearchDone) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x61L) != 0) {


                    if (reviewSearchBarViewModel != null) {
                        // read reviewSearchBarViewModel.selectedItems
                        reviewSearchBarViewModelSelectedItems = reviewSearchBarViewModel.getSelectedItems();
                    }
            }
            if ((dirtyFlags & 0x43L) != 0) {


                    if (reviewSearchBarViewModel != null) {
                        // read reviewSearchBarViewModel.isLoading
                        reviewSearchBarViewModelIsLoading = reviewSearchBarViewModel.isLoading();
                    }
                if((dirtyFlags & 0x43L) != 0) {
                    if(reviewSearchBarViewModelIsLoading) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read reviewSearchBarViewModel.isLoading ? VISIBLE : GONE
                    reviewSearchBarViewModelIsLoadingVISIBLEGONE = ((reviewSearchBarViewModelIsLoading) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x51L) != 0) {


                    if (reviewSearchBarViewModel != null) {
                        // read reviewSearchBarViewModel.hasSelectedTags
                        reviewSearchBarViewModelHasSelectedTags = reviewSearchBarViewModel.getHasTags();
                    }
                if((dirtyFlags & 0x51L) != 0) {
                    if(reviewSearchBarViewModelHasSelectedTags) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read reviewSearchBarViewModel.hasSelectedTags ? VISIBLE : GONE
                    reviewSearchBarViewModelHasSelectedTagsVISIBLEGONE = ((reviewSearchBarViewModelHasSelectedTags) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x49L) != 0) {


                    if (reviewSearchBarViewModel != null) {
                        // read reviewSearchBarViewModel.suggestions
                        reviewSearchBarViewModelSuggestions = reviewSearchBarViewModel.getSuggestions();
                    }
            }
        }

       // The included layout is refreshed only when the view model itself is replaced or on a full
       // rebind, not on a property change.
       if ((dirtyFlags & 0x41L) != 0) {
           this.reviewTagSearchBinding.refreshView();
       }
       // Example: isLoading turning true sets 0x2; since 0x2 & 0x43 is nonzero, the included
       // layout's root becomes VISIBLE, and it turns GONE again once loading ends.
       if ((dirtyFlags & 0x43L) != 0) {
           this.reviewTagSearchBinding.getRoot().setVisibility(reviewSearchBarViewModelIsLoadingVISIBLEGONE);
       }
       // selectedTagsLayout is shown only after the search is done.
       if ((dirtyFlags & 0x45L) != 0) {
           this.selectedTagsLayout.setVisibility(reviewSearchBarViewModelIsSearchDoneVISIBLEGONE);
       }
       // The suggestions list is passed with the search_page_review_tag item layout to be bound
       // into selectedTagsLayout.
       if ((dirtyFlags & 0x49L) != 0) {
           ViewModelBindings.bindItemViews(this.selectedTagsLayout, reviewSearchBarViewModelSuggestions, R.layout.search_page_review_tag);
       }
       // The hasSelectedTags flag toggles the title and suggestedTagsLayout together.
       if ((dirtyFlags & 0x51L) != 0) {
           this.titleText.setVisibility(reviewSearchBarViewModelHasSelectedTagsVISIBLEGONE);
           this.suggestedTagsLayout.setVisibility(reviewSearchBarViewModelHasSelectedTagsVISIBLEGONE);
       }
       // The selected items list goes to suggestedTagsLayout with the same item layout.
       if ((dirtyFlags & 0x61L) != 0) {
           ViewModelBindings.bindItemViews(this.suggestedTagsLayout, reviewSearchBarViewModelSelectedItems, R.layout.search_page_review_tag);
       }
        // Runs after this binding's own views are set, so the included layout binds in the same
        // pass.
        ViewDataBinding.executeBindingsOn(reviewTagSearchBinding);
    }
}
