/*
 * Binds a restaurant page's view model to its header cover, separator and media views, and drives
 * a nested photo-carousel binding that sits inside the content frame. Changes arrive through
 * setViewModel, setVariable or view-model notifications routed by onFieldChange. Each one sets a
 * bit in dirtyFlags and requests a rebind. executeBindings takes and clears those bits under the
 * lock and recomputes only the values whose masks intersect them. It then runs the carousel's own
 * bindings on every pass.
 */
package com.zomato.restaurantkit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo.SnippetRestaurantViewModel;
import com.zomato.ui.android.databinding.RestaurantCarouselBinding;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container;
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetView;

public final class FragmentRestaurantBinding extends RestaurantPageBinding {

    @SuppressWarnings("FieldCanBeLocal")
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by resource id rather than by binding tag, each with the index it takes in the
     * mapped array.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(2, new String[] { "restaurant_photos_container" }, new int[] { 5 }, new int[] { R.layout.restaurant_photos_container });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinatorLayout, 6);
        sViewsWithIds.put(R.id.restaurantAppBarLayout, 7);
        sViewsWithIds.put(R.id.collapsingLayout, 8);
        sViewsWithIds.put(R.id.toolbar_restaurant, 9);
        sViewsWithIds.put(R.id.restaurantName, 10);
        sViewsWithIds.put(R.id.toolbar_arrow_back, 11);
        sViewsWithIds.put(R.id.toolbar_bookmark_icon, 12);
        sViewsWithIds.put(R.id.toolbar_share_icon, 13);
        sViewsWithIds.put(R.id.resTabSnippet, 14);
        sViewsWithIds.put(R.id.zFloatingBarContainer, 15);
    }

    
    @NonNull
    public final View headerCoverView;
    /**
     * Pending-work bits: 1 carousel changed, 2 view model replaced or changed, 4/8/16 set by
     * view-model fields 228, 213 and 452, 32 full invalidation. All bits start set, and the
     * constructor's invalidateAll narrows this to 32.
     */
    public long dirtyFlags = -1L;

    public FragmentRestaurantBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the mapped array size: highest index used (15) plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16,
                FragmentRestaurantBinding.sIncludes, FragmentRestaurantBinding.sViewsWithIds));
    }

    // The views are mapped once and handed to the superclass constructor.
    private FragmentRestaurantBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (CollapsingToolbarLayout) bindings[8],
                (RestaurantCarouselBinding) bindings[5],
                (CoordinatorLayout) bindings[6],
                (View) bindings[1],
                (FrameLayout) bindings[2],
                (BaseTabSnippetView) bindings[14],
                (AppBarLayout) bindings[7],
                (ZTextView) bindings[10],
                (Container) bindings[4],
                (ZIconFontTextView) bindings[11],
                (ZIconFontTextView) bindings[12],
                (Toolbar) bindings[9],
                (ZIconFontTextView) bindings[13]);
        FrameLayout floatingBarContainer = (FrameLayout) bindings[15];
        // Registers the carousel as a child binding so its changes come back through onFieldChange
        // with local id 0.
        setContainedBinding(this.contentBinding);
        // Clears the binding tags that mapBindings used to locate these views.
        this.separatorView.setTag(null);
        this.contentFrame.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.headerCoverView = (View) bindings[3];
        this.headerCoverView.setTag(null);
        this.mediaContainer.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so every view gets its first value.
        invalidateAll();
    }

    @Override
    public final void setViewModel(SnippetRestaurantViewModel viewModel) {
        // Local field 1 observes the view model; updateRegistration swaps out the previous
        // observer, and onFieldChange routes notifications by this id.
        super.updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        // Announces variable 702, the same id setVariable accepts.
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives while binding
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        SnippetRestaurantViewModel vm = viewModel;
        // With a null view model these defaults apply: separator height 0, cover alpha 0 (fully
        // transparent), media hidden.
        int separatorHeight = 0;
        float coverAlpha = 0.0f;
        boolean hasFullData = false;

        // 62 is bits 2, 4, 8, 16 and 32, so bit 1 (carousel) alone recomputes nothing here.
        // Example: field 213 sets bit 8, which passes 62 and 42 but not 50 or 38, so only the
        // cover alpha is read and applied.
        if ((dirtyFlags & 62L) != 0L) {
            if ((dirtyFlags & 42L) != 0L && vm != null) {
                coverAlpha = vm.getHeaderCoverAlpha();
            }
            if ((dirtyFlags & 50L) != 0L) {
                if (vm != null) {
                    hasFullData = vm.getRestaurantFullDataLoaded();
                }
                if ((dirtyFlags & 50L) != 0L) {
                    dirtyFlags |= hasFullData ? 128L : 64L;
                }
            }
            if ((dirtyFlags & 38L) != 0L) {
                if (vm != null) {
                    separatorHeight = vm.getHeight();
                }
            }
        }

        if ((dirtyFlags & 38L) != 0L) {
            ViewModelBindings.setHeight(separatorHeight, this.separatorView);
        }
        if ((dirtyFlags & 42L) != 0L) {
            // View.setAlpha exists only from API 11, hence the check.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.headerCoverView.setAlpha(coverAlpha);
            }
        }
        if ((dirtyFlags & 50L) != 0L) {
            // Media is shown only once the full restaurant data is loaded; otherwise it is GONE
            // and takes no space.
            this.mediaContainer.setVisibility(hasFullData ? View.VISIBLE : View.GONE);
        }
        // Runs the carousel's pending bindings on every pass, whatever the flags.
        ViewDataBinding.executeBindingsOn(this.contentBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested carousel also counts, so a caller waiting on this binding
        // waits for both.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32 is in every mask executeBindings checks, forcing all values to be recomputed; the
            // carousel keeps its own flags, so it is invalidated separately.
            dirtyFlags = 32L;
        }
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int callbackId) {
        // Local id 0 is the carousel and 1 the view model, matching the registrations made above.
        switch (localFieldId) {
            case 0:
                return onChangeContent((RestaurantCarouselBinding) object, callbackId);
            case 1:
                return onChangeViewModel((SnippetRestaurantViewModel) object, callbackId);
            default:
                return false;
        }
    }

    private boolean onChangeContent(RestaurantCarouselBinding RestaurantPhotosContainerBinding, int fieldId) {
        // Field 0 means the carousel as a whole changed.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(SnippetRestaurantViewModel viewModel, int fieldId) {
        // Field 0 is a whole-object change; each other id marks one property's bit so only the
        // views that depend on it are rebound.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 228) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == 213) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 452) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The carousel gets the same owner so lifecycle-aware values inside it update too.
        super.setLifecycleOwner(lifecycleOwner);
        contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable 702 is accepted; any other id returns false so the caller can tell the
        // variable is unknown here.
        if (702 == variableId) {
            setViewModel((SnippetRestaurantViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
