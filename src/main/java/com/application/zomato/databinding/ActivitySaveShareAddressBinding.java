/*
 * Binds the save-and-share address screen's views by resource id into a fixed slot array and hands
 * them to ShimmerListBinding's constructor. It declares no binding variables, so its dirty flag
 * only tracks one full-refresh request. The constructor maps the views, then invalidateAll marks
 * the binding dirty and asks for a rebind. executeBindings just clears the flag because there is
 * no value to write into the views.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;

public final class ActivitySaveShareAddressBinding extends ShimmerListBinding  {

    /**
     * Maps each view resource id to its slot in the array filled by mapBindings; slot 0 is not
     * listed here and is read directly as the ConstraintLayout whose tag is cleared.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.bottom_sheet_container, 1);
        sparseIntArray.put(R.id.title, 2);
        sparseIntArray.put(R.id.closeButton, 3);
        sparseIntArray.put(R.id.recycler_view, 4);
        sparseIntArray.put(R.id.btn_save_address, 5);
        sparseIntArray.put(R.id.shimmer_view, 6);
    }

    public ActivitySaveShareAddressBinding(DataBindingComponent component, @NonNull View root) {
        // Seven slots cover indices 0 to 6: slot 0 plus the highest slot, 6, in sViewsWithIds.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, sViewsWithIds));
    }

    private ActivitySaveShareAddressBinding(DataBindingComponent component, View root, Object[] objArrMapBindings) {
        super(component, root, (LinearLayout) objArrMapBindings[1], (ZButton) objArrMapBindings[5],
                (ZIconFontTextView) objArrMapBindings[3], (RecyclerView) objArrMapBindings[4],
                (ConstraintLayout) objArrMapBindings[0], (ShimmerView) objArrMapBindings[6], (ZTextView) objArrMapBindings[2]);
        // Temporary all-ones value, replaced by 1 when invalidateAll runs at the end of the
        // constructor.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) objArrMapBindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero from construction or invalidateAll until executeBindings runs and zeroes
            // the flag.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // No variable is stored, yet every id is reported as handled.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // Only clears the pending flag; no view is updated here.
            this.mDirtyFlags = 0L;
        }
    }
}
