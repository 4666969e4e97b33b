/*
 * Binds a feed header layout to one observable FeedHeaderSnippet.ViewModel; the layout holds a
 * feed-type view, a restaurant snippet and a user snippet. Setting the model, or any change it
 * reports, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock and recomputes only the groups whose bits are set. Data and
 * listeners flow from viewModel.data into each child view. Each child's visibility comes from the
 * data's header type and contents and is set to VISIBLE or GONE. Every access to mDirtyFlags is
 * guarded by synchronizing on this binding.
 */
package com.zomato.ui.android.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zomato.ui.android.buttons.ButtonStateListener;
import com.zomato.ui.android.nitro.snippets.restaurant.NitroRestaurantSnippet;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel;
import com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetData;
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;
import com.zomato.ui.android.snippets.feed.FeedTypeView;

public final class FeedHeaderSnippetBinding extends FeedHeaderSnippetBinding2 {

    @NonNull
    public final FeedTypeView feedTypeView;
    /**
     * Pending-work bits: 0x1 means the model was replaced or reported field id 0, 0x2 field id
     * 180, 0x4 field id 463, 0x8 field id 690, and 0x10 a full invalidation; executeBindings reads
     * and zeroes it.
     */
    public long mDirtyFlags;

    public FeedHeaderSnippetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 4 tagged views by index: 0 is the root LinearLayout, 1 the
        // feed-type view, 2 the restaurant snippet and 3 the user snippet.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private FeedHeaderSnippetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (NitroRestaurantSnippet) bindings[2]
            , (NitroUserSnippet) bindings[3]
            );
        // Starts with every bit set, so the binding counts as pending until invalidateAll narrows
        // it to the full-refresh bit.
        this.mDirtyFlags = -1L;
        feedTypeView = (FeedTypeView) bindings[1];
        // The mapped views have their tags cleared, and setRootTag then ties the root view to this
        // binding.
        this.feedTypeView.setTag(null);
        this.restaurantSnippet.setTag(null);
        this.userSnippet.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x10 is part of every mask that executeBindings tests (0x11, 0x13, 0x15 and 0x19),
            // so a full invalidation refreshes every child.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the initial -1, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 699 is the only variable id accepted here; any other id returns false and leaves the
        // binding unchanged.
        if (699 == variableId) {
            setViewModel((FeedHeaderSnippet.ViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable FeedHeaderSnippet.ViewModel ViewModel) {
        // Registers the model in observed slot 0, so its later notifications reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Bit 0x1 belongs to every mask, so replacing the model recomputes all children on the
        // next pass.
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FeedHeaderSnippet.ViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each reported field id maps to its own dirty bit, so a change redoes only the views that
     * depend on it; unknown ids return false and set no bit.
     */
    private boolean onChangeViewModel(FeedHeaderSnippet.ViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 180) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 463) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 690) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Because the flags are copied and zeroed under the lock, a change that arrives during
        // this pass sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelRestaurantShownViewGONEViewVISIBLE = 0;
        int viewModelFeedShownViewGONEViewVISIBLE = 0;
        RestaurantSnippetData viewModelDataRestaurantData = null;
        FeedTypeView.FeedTypeData viewModelDataFeedTypeData = null;
        UserSnippetData viewModelDataUserData = null;
        FeedHeaderSnippet.Data viewModelData = null;
        RestaurantSnippetViewModel.WishlistClickListener viewModelWishlistClickListener = null;
        int viewModelUserShownViewGONEViewVISIBLE = 0;
        FeedHeaderSnippet.ViewModel viewModel = mViewModel;
        ButtonStateListener viewModelFollowButtonClickListener = null;

        // Data and listeners are read only on a full refresh or a new model (mask 0x11 = 0x10 |
        // 0x1); a change to field id 180, 463 or 690 leaves them as they are.
        if ((dirtyFlags & 0x11L) != 0) {


                if (viewModel != null) {
                    // read viewModel.data
                    viewModelData = viewModel.data;
                    // read viewModel.wishlistClickListener
                    viewModelWishlistClickListener = viewModel.wishlistClickListener;
                    // read viewModel.followButtonClickListener
                    viewModelFollowButtonClickListener = viewModel.followButtonClickListener;

                    if (viewModelData != null) {
                        // read viewModelData.feedType
                        viewModelDataFeedTypeData = viewModelData.feedType;
                        // read viewModelData.restaurantData
                        viewModelDataRestaurantData = viewModelData.restaurantData;
                        // read viewModelData.userData
                        viewModelDataUserData = viewModelData.userData;
                    }
                }
        }
        // Restaurant visibility, mask 0x15, adds bit 0x4 from field id 463. Example: restaurant
        // data with resId 12 and type RESTAURANT_ONLY gives VISIBLE, while resId 0, null data or
        // another type gives GONE.
        if ((dirtyFlags & 0x15L) != 0) {
                // the restaurant is shown only for a valid restaurant in a restaurant header type
                boolean restaurantShown = false;
                if (viewModel != null) {
                    FeedHeaderSnippet.Data data = viewModel.data;
                    if (data != null) {
                        RestaurantSnippetData restaurantData = data.restaurantData;
                        if (restaurantData != null && restaurantData.getResId() > 0) {
                            // The type is read again through viewModel.data, which is the same
                            // object already held in data.
                            FeedHeaderSnippet.Type type = viewModel.data.type;
                            restaurantShown = type == FeedHeaderSnippet.Type.RESTAURANT_USER
                                    || type == FeedHeaderSnippet.Type.RESTAURANT_ONLY;
                        }
                    }
                }
                dirtyFlags |= restaurantShown ? 0x40L : 0x20L;
                viewModelRestaurantShownViewGONEViewVISIBLE = restaurantShown ? View.VISIBLE : View.GONE;
        }
        // Feed-type visibility, mask 0x13, adds bit 0x2 from field id 180. It follows
        // feedTypeVisible directly and is GONE when there is no model or no data.
        if ((dirtyFlags & 0x13L) != 0) {
                boolean feedShown = false;
                if (viewModel != null && viewModel.data != null) {
                    // read viewModel.data.feedTypeVisible
                    feedShown = viewModel.data.feedTypeVisible;
                }
                dirtyFlags |= feedShown ? 0x400L : 0x200L;
                viewModelFeedShownViewGONEViewVISIBLE = feedShown ? View.VISIBLE : View.GONE;
        }
        // User visibility, mask 0x19, adds bit 0x8 from field id 690. VISIBLE needs both user data
        // and type RESTAURANT_USER, so RESTAURANT_ONLY hides the user snippet even when user data
        // exists.
        if ((dirtyFlags & 0x19L) != 0) {
                // the user is shown only for a restaurant-and-user header with user data
                boolean userShown = false;
                FeedHeaderSnippet.Data data;
                if (viewModel != null && (data = viewModel.data) != null && data.userData != null
                        && data.type == FeedHeaderSnippet.Type.RESTAURANT_USER) {
                    userShown = true;
                }
                dirtyFlags |= userShown ? 0x100L : 0x80L;
                viewModelUserShownViewGONEViewVISIBLE = userShown ? View.VISIBLE : View.GONE;
        }
        // View writes use the same masks as the reads above, so a view is touched only when the
        // value computed for it was refreshed in this pass.
        if ((dirtyFlags & 0x13L) != 0) {

            this.feedTypeView.setVisibility(viewModelFeedShownViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.feedTypeView.setData(viewModelDataFeedTypeData);
            this.restaurantSnippet.setRestaurantSnippetData(viewModelDataRestaurantData);
            this.restaurantSnippet.setWishlistClickListener(viewModelWishlistClickListener);
            // The follow listener reaches the user snippet through its onStateChanged method; a
            // null listener passes null and clears the snippet's handler.
            this.userSnippet.setFollowButtonClickInterface(viewModelFollowButtonClickListener != null ? viewModelFollowButtonClickListener::onStateChanged : null);
            this.userSnippet.setUserSnippetData(viewModelDataUserData);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.restaurantSnippet.setVisibility(viewModelRestaurantShownViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.userSnippet.setVisibility(viewModelUserShownViewGONEViewVISIBLE);
        }
    }
}
