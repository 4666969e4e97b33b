/*
 * Binds a user profile screen whose layout holds only a container FrameLayout and binds no
 * expressions. The view model variable is accepted by id but not kept, so the dirty flags only
 * report pending work until executeBindings clears them.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.user.profile.viewModel.UserProfileViewModel;

public final class UserProfileBinding extends SimpleViewBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        // Slot 1 is the container found by id; slot 0 is the root FrameLayout, found by its
        // binding tag.
        sViewsWithIds.put(R.id.container, 1);
    }

    public UserProfileBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private UserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        FrameLayout container = (FrameLayout) bindings[1];
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full refresh, and bit 1 marks a whole-object change reported for local
            // field 0.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public final boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    public final boolean setVariable(int variableId, Object variable) {
        boolean rebind = true;
        // Returns true only for this id; the cast still runs, so an object of the wrong type
        // throws ClassCastException before the value is dropped.
        if (702 == variableId) {
            UserProfileViewModel viewModel = (UserProfileViewModel) variable;
            rebind = true;
        } else {
            rebind = false;
        }
        return rebind;
    }

    // Nothing from the view model is bound in this layout.
    public final void setViewModel() {
    }

    // The layout has no expressions, so pushing the state is only running any pending pass.
    @Override
    public final void updateViews() {
        executePendingBindings();
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean invalidated = true;
        switch (localFieldId) {
            case 0:
                UserProfileViewModel viewModel = (UserProfileViewModel) object;
                // Only fieldId 0 sets bit 1 and returns true; other field ids and other local
                // fields return false.
                if (fieldId != 0) {
                    invalidated = false;
                } else {
                    synchronized (this) {
                        this.mDirtyFlags |= 1;
                        invalidated = true;
                    }
                }
                return invalidated;
            default:
                return false;
        }
    }

    public final void executeBindings() {
        // With no expressions, executing only resets the flags, so hasPendingBindings returns
        // false afterwards.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }

    }
}
