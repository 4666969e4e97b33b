/*
 * Concrete binding for activity_referral that keeps the nested header binding in step with the
 * title model. Dirty bits record what changed: 1 for the title, 2 for the header binding, 4 for a
 * full invalidation. setTitle and field-change callbacks set bits and a rebind is requested;
 * executeBindings then clears them, passes the title to the header when needed and runs the
 * header's own pending bindings.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.PageHeaderViewModel;
import com.zomato.ui.android.buttons.ZDashedButton;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;

public class ActivityReferralBindingImpl extends ActivityReferralBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags;

    static {
        // Nine slots: the include sits inside the view in slot 1 and its binding fills slot 2,
        // while slots 3 to 8 hold the views listed below and slot 0 the root.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes = includes;
        includes.setIncludes(1, new String[]{"payment_page_header_layout"}, new int[]{2}, new int[]{R.layout.payment_page_header_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.share_msg, 3);
        sparseIntArray.put(R.id.share_msg_subtext, 4);
        sparseIntArray.put(R.id.free_meal_promocode_text, 5);
        sparseIntArray.put(R.id.share_promo_button, 6);
        sparseIntArray.put(R.id.referral_no_data, 7);
        sparseIntArray.put(R.id.referral_progress_container, 8);
    }

    public ActivityReferralBindingImpl(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private boolean onChangeHeaderContainer(PaymentPageHeaderLayoutBinding binding, int fieldId) {
        // Only fieldId 0, a change to the whole object, sets the dirty bit; a single-property
        // change is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeTitle(PageHeaderViewModel title, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PageHeaderViewModel title = this.mTitle;
        // 5 covers bits 1 and 4: after setTitle (1) or invalidateAll (4) the title is pushed, but
        // a header-only change (2, and 2 & 5 = 0) skips setData.
        if ((dirtyFlags & 5) != 0) {
            this.headerContainer.setData(title);
        }
        // Runs whatever the flags are, so pending work inside the header is flushed in the same
        // pass.
        ViewDataBinding.executeBindingsOn(this.headerContainer);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (!this.headerContainer.hasPendingBindings()) {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing earlier bits with 4; the header is invalidated
            // too, so both rebind.
            this.mDirtyFlags = 4;
        }
        this.headerContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title registered in setTitle and 1 is the header binding; any other
        // id reports no change.
        if (localFieldId == 0) {
            return onChangeTitle((PageHeaderViewModel) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeHeaderContainer((PaymentPageHeaderLayoutBinding) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included header observes with the same owner.
        this.headerContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setTitle(PageHeaderViewModel title) {
        // Registers the new title at local field 0, so its change notifications reach
        // onFieldChange.
        updateRegistration(0, title);
        this.mTitle = title;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(652);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 652, the same id setTitle notifies, is accepted; the cast throws
        // ClassCastException for a value that is not a PageHeaderViewModel.
        if (652 == variableId) {
            setTitle((PageHeaderViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    private ActivityReferralBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 2, (ZDashedButton) bindings[5], (PaymentPageHeaderLayoutBinding) bindings[2], (NoContentView) bindings[7], (LinearLayout) bindings[8], (ZTextView) bindings[3], (ZTextView) bindings[4], (ZButton) bindings[6], (RelativeLayout) bindings[1]);
        // Starts with all bits set; invalidateAll below overwrites this with 4, so the first pass
        // pushes the title.
        this.mDirtyFlags = -1;
        // Makes the header a child of this binding so its changes and rebinds flow through this
        // one.
        setContainedBinding(this.headerContainer);
        RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
        this.mboundView0 = relativeLayout;
        relativeLayout.setTag((Object) null);
        this.sharePromoContainer.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }
}
