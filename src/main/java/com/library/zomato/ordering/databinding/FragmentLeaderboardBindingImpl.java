/*
 * Maps the leaderboard view tree into a 20-slot array and hands the slots to the parent
 * constructor. Four included layouts are tracked as observable local fields, each with its own
 * dirty bit. Every rebind, pending check, invalidation and lifecycle owner change is forwarded to
 * those four children. executeBindings only clears the flags and lets the children bind.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.google.android.material.appbar.AppBarLayout;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;
import com.zomato.ui.lib.utils.SwipeRefreshLayout;
import com.zomato.ui.lib.utils.stickyScrollView.ui.AdvancedStickyScrollView;

public class FragmentLeaderboardBindingImpl extends FragmentLeaderboardBinding {
    /**
     * Tells mapBindings which slots hold included layouts. The prize header sits inside the view
     * in slot 1 and lands in slot 4, and the tooltip sits inside slot 2 and lands in slot 7. The
     * month and user headers sit inside slot 3 and land in slots 5 and 6.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 8 through 19. Slots 0 to 3 are not listed here; mapBindings fills
     * them from the tagged views instead.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 1 is the tooltip, 2 the month header, 4 the prize header, 8 the user header, and
     * 16 is set by invalidateAll. Any non-zero value means a rebind is pending.
     */
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;

    static {
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes = includes;
        includes.setIncludes(1, new String[]{"layout_lb_prize_header"}, new int[]{4}, new int[]{R.layout.layout_lb_prize_header});
        sIncludes.setIncludes(2, new String[]{"tooltip_leaderboard"}, new int[]{7}, new int[]{R.layout.tooltip_leaderboard});
        sIncludes.setIncludes(3, new String[]{"layout_lb_month_header", "layout_lb_user_header"}, new int[]{5, 6}, new int[]{R.layout.layout_lb_month_header, R.layout.layout_lb_user_header});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar_layout, 8);
        sViewsWithIds.put(R.id.llTopToolbar, 9);
        sViewsWithIds.put(R.id.tvScreenTitle, 10);
        sViewsWithIds.put(R.id.tagLocation, 11);
        sViewsWithIds.put(R.id.tvScreenSubtitle, 12);
        sViewsWithIds.put(R.id.topRightButton, 13);
        sViewsWithIds.put(R.id.scrollViewParent, 14);
        sViewsWithIds.put(R.id.ivShadowTooltip, 15);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 16);
        sViewsWithIds.put(R.id.rvLeaderBoard, 17);
        sViewsWithIds.put(R.id.overlay, 18);
        sViewsWithIds.put(R.id.ncvLeaderboard, 19);
    }

    public FragmentLeaderboardBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 20, sIncludes, sViewsWithIds));
    }

    /**
     * Only property id 0, the whole-object change, marks the month header dirty with bit 2 and
     * reports the change as handled. Any other property id is ignored. The three handlers below
     * follow the same pattern with their own bits.
     */
    private boolean onChangeLlMonthHeader(LayoutLbMonthHeaderBinding layoutLbMonthHeaderBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeLlPrizeHeader(LayoutLbPrizeHeaderBinding layoutLbPrizeHeaderBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeLlToolTip(TooltipLeaderboardBinding tooltipLeaderboardBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeLlUserInfo(LayoutLbUserHeaderBinding layoutLbUserHeaderBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.llPrizeHeader);
        ViewDataBinding.executeBindingsOn(this.llMonthHeader);
        ViewDataBinding.executeBindingsOn(this.llUserInfo);
        ViewDataBinding.executeBindingsOn(this.llToolTip);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.llPrizeHeader.hasPendingBindings()) {
            return true;
        }
        if (this.llMonthHeader.hasPendingBindings()) {
            return true;
        }
        if (this.llUserInfo.hasPendingBindings()) {
            return true;
        }
        if (this.llToolTip.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 16 replaces any earlier bits rather than adding to them. Each child is
            // then invalidated on its own before one rebind is requested for this binding.
            this.mDirtyFlags = 16;
        }
        this.llPrizeHeader.invalidateAll();
        this.llMonthHeader.invalidateAll();
        this.llUserInfo.invalidateAll();
        this.llToolTip.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (i == 0) {
            return onChangeLlToolTip((TooltipLeaderboardBinding) obj, i2);
        }
        if (i == 1) {
            return onChangeLlMonthHeader((LayoutLbMonthHeaderBinding) obj, i2);
        }
        if (i == 2) {
            return onChangeLlPrizeHeader((LayoutLbPrizeHeaderBinding) obj, i2);
        }
        if (i != 3) {
            return false;
        }
        return onChangeLlUserInfo((LayoutLbUserHeaderBinding) obj, i2);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.llPrizeHeader.setLifecycleOwner(lifecycleOwner);
        this.llMonthHeader.setLifecycleOwner(lifecycleOwner);
        this.llUserInfo.setLifecycleOwner(lifecycleOwner);
        this.llToolTip.setLifecycleOwner(lifecycleOwner);
    }

    private FragmentLeaderboardBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // As an example of the slot-to-field mapping, bindings[15] becomes ivShadowTooltip and
        // bindings[3] becomes stickyHeaderViews. The 4 is the count of observable local fields,
        // one per included binding.
        super(bindingComponent, view, 4, (View) bindings[15], (LayoutLbMonthHeaderBinding) bindings[5], (LayoutLbPrizeHeaderBinding) bindings[4], (TooltipLeaderboardBinding) bindings[7], (LinearLayout) bindings[9], (LayoutLbUserHeaderBinding) bindings[6], (NoContentView) bindings[19], (NitroOverlay) bindings[18], (ZTouchInterceptRecyclerView) bindings[17], (AdvancedStickyScrollView) bindings[14], (LinearLayout) bindings[3], (SwipeRefreshLayout) bindings[16], (ZTag) bindings[11], (AppBarLayout) bindings[8], (ZButton) bindings[13], (ZTextView) bindings[12], (ZTextView) bindings[10]);
        // -1 sets every bit as the starting state, and invalidateAll at the end overwrites it with
        // 16.
        this.mDirtyFlags = -1;
        // Registers this binding as the container of each included binding, so a rebind request
        // from a child is routed through this binding.
        setContainedBinding(this.llMonthHeader);
        setContainedBinding(this.llPrizeHeader);
        setContainedBinding(this.llToolTip);
        setContainedBinding(this.llUserInfo);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tags that mapBindings used to locate the root, slots 1 and 2, and
        // stickyHeaderViews.
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.stickyHeaderViews.setTag((Object) null);
        // Stores this binding on the root view so it can be looked up from the view later.
        // invalidateAll then schedules the first full bind.
        setRootTag(view);
        invalidateAll();
    }
}
