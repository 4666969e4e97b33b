/*
 * Binds the user profile page. An overlay is fed by a LiveData of overlay data, a swipe-refresh
 * view by a LiveData flag, and an included header binding receives the header view model. Each of
 * the three variables is observed in its own local-field slot and has its own dirty bit.
 * executeBindings reads the LiveData values, hands the view model to the header, updates the
 * overlay and the refresh state, and then runs the header's own pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner also reach into the header binding, so it rebinds and
 * observes along with this one.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.application.zomato.R;
import com.application.zomato.user.profile.viewModel.UserProfileHeaderViewModel;
import com.zomato.android.zcommons.legacyViews.NoSwipeViewPager;
import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.lib.organisms.navigation.ZTabsLayout;
import com.zomato.ui.lib.utils.SwipeRefreshLayout;

public final class ProfileFragmentBinding extends UserProfileBinding2 {

    public final ProfileHeaderBaseBinding userProfileHeader;

    public long mDirtyFlags = -1L;
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots: 0 is the root FrameLayout, 1 the swipe refresh, 2 the
        // CoordinatorLayout, 3 the overlay and 4 the included header. The header comes from
        // user_profile_header, which is included inside slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        String[] includedLayouts = {"user_profile_header"};
        sIncludes.setIncludes(2, includedLayouts, new int[] {4}, new int[] {R.layout.user_profile_header});
        sViewsWithIds = new SparseIntArray();
        // The tab layout and the view pager are found by id rather than by tag, and they land in
        // slots 5 and 6.
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
    }
    public ProfileFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProfileFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the overlay, swipe refresh, tabs and pager from their slots; the
        // header binding is kept in this class.
        super(bindingComponent, root
            , (NitroOverlay) bindings[3]
            , (SwipeRefreshLayout) bindings[1]
            , (ZTabsLayout) bindings[5]
            , (NoSwipeViewPager) bindings[6]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        ((CoordinatorLayout) bindings[2]).setTag(null);
        this.userProfileHeader = (ProfileHeaderBaseBinding) bindings[4];
        // Registers the header as a child binding of this one.
        setContainedBinding(this.userProfileHeader);
        // The lookup tags are cleared now that the views are held in fields; setRootTag then
        // attaches this binding to the root.
        this.overlay.setTag(null);
        this.swipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is included in all three masks, so a full rebind reaches every view. The
                // header is invalidated as well so that it redraws too.
                mDirtyFlags = 0x8L;
        }
        this.userProfileHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending header binding counts as pending here, even when this binding has no bits set.
        if (this.userProfileHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Ids 337, 626 and 223 map to overlay data, refreshing and header view model; any
            // other id returns false. The generic casts are unchecked, so a wrong element type is
            // not detected at this point.
            if (337 == variableId) {
                setOverlayData((MutableLiveData<NitroOverlayData>) variable);
            }
            else if (626 == variableId) {
                setRefreshing((MutableLiveData<java.lang.Boolean>) variable);
            }
            else if (223 == variableId) {
                setHeaderViewModel((UserProfileHeaderViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void setOverlayData(MutableLiveData<NitroOverlayData> OverlayData) {
        // LiveData goes through updateLiveDataRegistration, which observes it through the
        // binding's lifecycle owner; the header view model below uses a plain observable
        // registration.
        updateLiveDataRegistration(0, OverlayData);
        this.overlayData = OverlayData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(337);
        super.requestRebind();
    }
    @Override
    public final void setRefreshing(MutableLiveData<java.lang.Boolean> Refreshing) {
        updateLiveDataRegistration(1, Refreshing);
        this.refreshing = Refreshing;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(626);
        super.requestRebind();
    }
    @Override
    public final void setHeaderViewModel(UserProfileHeaderViewModel HeaderViewModel) {
        updateRegistration(2, HeaderViewModel);
        this.headerViewModel = HeaderViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(223);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is overlay data, slot 1 is refreshing and slot 2 is the header view model,
        // matching the registration calls in the setters.
        switch (localFieldId) {
            case 0 :
                return onChangeOverlayData((MutableLiveData<NitroOverlayData>) object, fieldId);
            case 1 :
                return onChangeRefreshing((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeHeaderViewModel((UserProfileHeaderViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOverlayData(MutableLiveData<NitroOverlayData> OverlayData, int fieldId) {
        // A new LiveData value arrives with fieldId 0, so every value posted to overlayData sets
        // 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshing(MutableLiveData<java.lang.Boolean> Refreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderViewModel(UserProfileHeaderViewModel HeaderViewModel, int fieldId) {
        // Only whole-object changes (fieldId 0) mark the header view model dirty. Notifications
        // for single properties return false and do not re-pass it to the header.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on so the included header can observe its own LiveData with the same
        // lifecycle.
        this.userProfileHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MutableLiveData<NitroOverlayData> overlayData = this.overlayData;
        MutableLiveData<java.lang.Boolean> refreshing = this.refreshing;
        java.lang.Boolean refreshingGetValue = null;
        NitroOverlayData overlayDataGetValue = null;
        UserProfileHeaderViewModel headerViewModel = this.headerViewModel;
        // 0x9 is overlay (0x1) plus full rebind (0x8). Example: a new refreshing value sets only
        // 0x2, and 0x2 & 0xa is nonzero while 0x2 & 0x9 and 0x2 & 0xc are zero, so only
        // setRefreshing runs before the header's pass.
        if ((dirtyFlags & 0x9L) != 0) {



                if (overlayData != null) {
                    // read overlayData.getValue()
                    overlayDataGetValue = overlayData.getValue();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {



                if (refreshing != null) {
                    // read refreshing.getValue()
                    refreshingGetValue = refreshing.getValue();
                }
        }
        // The header gets its view model before executeBindingsOn at the end, so its pass in this
        // same frame already sees the new model.
        if ((dirtyFlags & 0xcL) != 0) {
            this.userProfileHeader.setViewModel(headerViewModel);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            BaseNitroOverlay overlay = this.overlay;
            int overlayType = BaseNitroOverlay.OVERLAY_TYPE;
            // When the LiveData is null or holds no value, setItem receives null.
            overlay.setItem(overlayDataGetValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // safeUnbox turns a null Boolean into false, so a missing value stops the refresh
            // indicator.
            this.swipeRefresh.setRefreshing(ViewDataBinding.safeUnbox(refreshingGetValue));
        }
        // This runs on every pass, even when none of this binding's own bits were set, so header
        // changes are flushed here.
        executeBindingsOn(userProfileHeader);
    }
}
