/*
 * Binds the profile tab layout by mapping three views by id into final fields, with no variables
 * and no data expressions. Construction maps four slots, clears the root's layout tag, tags the
 * root with this binding and schedules a rebind that only resets the dirty flag. Showing the
 * signed-out block and changing the header image are left to code holding the binding.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.application.zomato.R;

/**
 * Binding of the profile tab's layout: the signed-out block with its login button, and the
 * header image cleared when the user is signed in.
 */
public final class HomeUserFragmentBinding2 extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so indices start at
     * 1 and mapBindings is asked for 4 slots.
     */
    private static final SparseIntArray viewIdIndexMap = new SparseIntArray();

    static {
        viewIdIndexMap.put(R.id.not_logged_in_layout, 1);
        viewIdIndexMap.put(R.id.image_header, 2);
        viewIdIndexMap.put(R.id.login_btn, 3);
    }

    @NonNull
    public final View notLoggedInLayout;
    @NonNull
    public final ImageView imageHeader;
    @NonNull
    public final View loginBtn;
    public long mDirtyFlags;

    public HomeUserFragmentBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdIndexMap));
    }

    private HomeUserFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        notLoggedInLayout = (View) bindings[1];
        // The cast follows the map: the view with id image_header must be an ImageView in the
        // layout, or construction fails with ClassCastException.
        imageHeader = (ImageView) bindings[2];
        loginBtn = (View) bindings[3];
        mDirtyFlags = -1;
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules a pass, so hasPendingBindings is true until the first
        // frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Rejects every variable id, as nothing here declares one to set.
        return false;
    }
}
