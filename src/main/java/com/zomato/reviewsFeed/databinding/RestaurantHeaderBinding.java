/*
 * Binds the restaurant header layout by mapping a 17-slot view tree into the
 * RestaurantSnippetBinding fields, linking the included photo carousel binding, and applying a
 * SnippetRestaurantViewModel's height and cover alpha. Setters and change callbacks only OR bits
 * into dirtyFlags under the object lock and then request a rebind. Later, executeBindings takes a
 * snapshot of those bits, clears them, applies only the values whose bits are set, and then runs
 * the carousel binding. Bit 1 is the carousel, 2 the view model reference, 4 its height field, 8
 * its alpha field, and 16 a full invalidation.
 */
package com.zomato.reviewsFeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.google.android.material.appbar.AppBarLayout;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo.SnippetRestaurantViewModel;
import com.zomato.ui.android.databinding.RestaurantCarouselBinding;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container;

public final class RestaurantHeaderBinding extends RestaurantSnippetBinding {
    /**
     * Tells mapBindings that the view in slot 2 (fragmentContainer) includes
     * restaurant_photos_container, whose binding is placed in slot 4 of the 17-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to binding slots 5 to 16; slots 0 to 3 are the root, header view, fragment
     * container and cover view, which are found by their binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 16 before
     * any binding pass runs.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final View headerCoverView;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(17);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(2, new String[]{"restaurant_photos_container"}, new int[]{4}, new int[]{R.layout.restaurant_photos_container});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.restaurantAppBarLayout, 5);
        sparseIntArray.put(R.id.collapsingLayout, 6);
        sparseIntArray.put(R.id.headerContentRecyclerView, 7);
        sparseIntArray.put(R.id.toolbar_restaurant, 8);
        sparseIntArray.put(R.id.restaurantNameToolbar, 9);
        sparseIntArray.put(R.id.toolbar_arrow_back, 10);
        sparseIntArray.put(R.id.toolbar_bookmark_icon, 11);
        sparseIntArray.put(R.id.toolbar_share_icon, 12);
        sparseIntArray.put(R.id.bodyContentRecyclerView, 13);
        sparseIntArray.put(R.id.childFragmentHolder, 14);
        sparseIntArray.put(R.id.shimmerLayout, 15);
        sparseIntArray.put(R.id.noContentView, 16);
    }

    public RestaurantHeaderBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the inflated tree once and returns a 17-entry array laid out by
        // sIncludes and sViewsWithIds; the private constructor then casts each slot.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    private RestaurantHeaderBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order must match the base constructor's parameters: body list 13, child fragment
        // holder 14, carousel 4, coordinator 0, header 1, header list 7, fragment container 2,
        // no-content 16, app bar 5, name text 9, shimmer 15, toolbar 8.
        super(bindingComponent, view, (Container) bindings[13], (FrameLayout) bindings[14], (RestaurantCarouselBinding) bindings[4], (CoordinatorLayout) bindings[0], (View) bindings[1], (Container) bindings[7], (FrameLayout) bindings[2], (NoContentView) bindings[16], (AppBarLayout) bindings[5], (ZTextView) bindings[9], (ShimmerView) bindings[15], (Toolbar) bindings[8]);
        // Links the included carousel binding to this one so it is treated as a child of this
        // binding.
        setContainedBinding(this.restaurantPhotosContainerBinding);
        // Clears the binding tags that mapBindings read; setRootTag then stores this binding on
        // the root view.
        this.coordinatorLayout.setTag(null);
        this.headerView.setTag(null);
        this.fragmentContainer.setTag(null);
        // Slot 3 holds the cover view, the one view this subclass keeps beyond the base fields;
        // executeBindings drives its alpha.
        View view2 = (View) bindings[3];
        this.headerCoverView = view2;
        view2.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setSnippetRestaurantViewModel(SnippetRestaurantViewModel snippetRestaurantViewModel) {
        // Registers the model at local field 1, so its property changes reach onFieldChange with
        // localFieldId 1.
        updateRegistration(1, snippetRestaurantViewModel);
        this.snippetRestaurantViewModel = snippetRestaurantViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Uses variable id 702, the same id that setVariable accepts.
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        int i;
        synchronized (this) {
            // The bits are read and cleared under the lock, so a change that arrives while
            // bindings run sets fresh bits and causes another pass rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        float f = 0.0f;
        SnippetRestaurantViewModel snippetRestaurantViewModel = this.snippetRestaurantViewModel;
        // Mask 30 is bits 2, 4, 8 and 16; mask 26 (2, 8, 16) gates alpha and mask 22 (2, 4, 16)
        // gates height. For example, if field 228 changes alone, dirtyFlags is 4: 4 & 26 is 0, so
        // alpha is skipped, while 4 & 22 is 4, so the height is read and applied.
        if ((dirtyFlags & 30) != 0) {
            if ((dirtyFlags & 26) != 0) {
                if (snippetRestaurantViewModel != null) {
                    f = snippetRestaurantViewModel.getHeaderCoverAlpha();
                } else {
                    f = 0.0f;
                }
            }
            // A null model yields height 0 here and alpha 0 above, and those zeros are still
            // applied whenever the matching mask is set.
            if ((dirtyFlags & 22) == 0 || snippetRestaurantViewModel == null) {
                i = 0;
            } else {
                i = snippetRestaurantViewModel.getHeight();
            }
        } else {
            i = 0;
        }
        if ((dirtyFlags & 22) != 0) {
            ViewModelBindings.setHeight(i, this.headerView);
        }
        // View.setAlpha exists only from API 11 onward, hence the SDK check.
        if ((dirtyFlags & 26) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.headerCoverView.setAlpha(f);
        }
        // Runs the carousel binding on every pass; bit 1, which carousel changes set, is in no
        // mask, so it only leads to this call.
        ViewDataBinding.executeBindingsOn(this.restaurantPhotosContainerBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.restaurantPhotosContainerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; bit 16 alone matches every mask, so the next pass reapplies
            // everything, and the carousel is invalidated too.
            this.dirtyFlags = 16;
        }
        this.restaurantPhotosContainerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the carousel and 1 is the model registered in
        // setSnippetRestaurantViewModel; any other id is not observed and returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeSnippetRestaurantViewModel((SnippetRestaurantViewModel) object, fieldId);
        }
        return onChangePhotosContainer((RestaurantCarouselBinding) object, fieldId);
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner on so the carousel binding observes with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.restaurantPhotosContainerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 702 is handled, and false tells the caller the variable is unknown; a
        // value of another type throws ClassCastException in the cast.
        if (702 != variableId) {
            return false;
        }
        setSnippetRestaurantViewModel((SnippetRestaurantViewModel) variable);
        return true;
    }

    private boolean onChangePhotosContainer(RestaurantCarouselBinding restaurantCarouselBinding, int fieldId) {
        // Only field 0, the carousel as a whole, is tracked; other field ids cause no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    // Field 228 marks the height binding dirty, field 213 the header cover alpha binding.
    private boolean onChangeSnippetRestaurantViewModel(SnippetRestaurantViewModel snippetRestaurantViewModel, int fieldId) {
        // Field 0 means the model changed as a whole; bit 2 lies in both masks, so height and
        // alpha are both reapplied.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 228) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != 213) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
    }
}
