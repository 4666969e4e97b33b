/*
 * Binds the generic cart fragment's views into a 35-slot array and passes most of them to
 * GenericCartBinding's constructor, covering the toolbar, recycler view, bottom containers, cart
 * buttons, overlay, shimmer and bottom-sheet parts. It holds no binding variables: invalidateAll
 * sets the dirty flag to 1 and executeBindings clears it, and no view value is written in between.
 * Field changes are ignored, so after construction a rebind is requested only when invalidateAll
 * is called again.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZSwitch;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;
import com.zomato.ui.atomiclib.molecules.ShimmerView;
import com.zomato.ui.lib.snippets.GenericCartButton;

public final class FragmentGenericCartBinding extends GenericCartBinding  {

    /**
     * Maps view resource ids to slots 3 through 34; slots 0, 1 and 2 are absent here and are read
     * directly in the constructor as the LinearLayout, FrameLayout and LinearLayout whose tags are
     * cleared.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.closeButtonContainer, 3);
        sparseIntArray.put(R.id.bottom_sticky_snippet, 4);
        sparseIntArray.put(R.id.payBillAnimContainer, 5);
        sparseIntArray.put(R.id.coordinator_layout, 6);
        sparseIntArray.put(R.id.header, 7);
        sparseIntArray.put(R.id.toolbar_arrow_back, 8);
        sparseIntArray.put(R.id.toolbarTitle, 9);
        sparseIntArray.put(R.id.toolbarSubTitle, 10);
        sparseIntArray.put(R.id.ll_icons, 11);
        sparseIntArray.put(R.id.recyclerView, 12);
        sparseIntArray.put(R.id.bg_shadow, 13);
        sparseIntArray.put(R.id.bottom_input_container, 14);
        sparseIntArray.put(R.id.bottom_input_container_title, 15);
        sparseIntArray.put(R.id.bottom_input_container_toggle, 16);
        sparseIntArray.put(R.id.bottomContainer, 17);
        sparseIntArray.put(R.id.genericButtonContainer, 18);
        sparseIntArray.put(R.id.genericCartButton, 19);
        sparseIntArray.put(R.id.customCartButton, 20);
        sparseIntArray.put(R.id.shimmerView, 21);
        sparseIntArray.put(R.id.nitroOverlay, 22);
        sparseIntArray.put(R.id.noCvvFlowContainer, 23);
        sparseIntArray.put(R.id.dine_action_progress_container, 24);
        sparseIntArray.put(R.id.bottom_sheet_root, 25);
        sparseIntArray.put(R.id.location_container, 26);
        sparseIntArray.put(R.id.sticky_header, 27);
        sparseIntArray.put(R.id.header_shadow, 28);
        sparseIntArray.put(R.id.content_view, 29);
        sparseIntArray.put(R.id.message_container, 30);
        sparseIntArray.put(R.id.bottom_sheet_container, 31);
        sparseIntArray.put(R.id.bottom_sheet_header, 32);
        sparseIntArray.put(R.id.background_view, 33);
        sparseIntArray.put(R.id.footer_view, 34);
    }

    public FragmentGenericCartBinding(DataBindingComponent component, @NonNull View root) {
        // 35 slots cover indices 0 to 34, where 34 is the highest slot in sViewsWithIds.
        this(component, root, ViewDataBinding.mapBindings(component, root, 35, null, sViewsWithIds));
    }

    private FragmentGenericCartBinding(DataBindingComponent component, View root, Object[] objArrMapBindings) {
        // The super arguments are not in slot order, and each cast must match the class of the
        // view at that slot, or building the binding throws ClassCastException. For example slot
        // 13, mapped from bg_shadow, goes first as a plain View, and slot 17, mapped from
        // bottomContainer, goes second as a LinearLayout.
        super(component, root, (View) objArrMapBindings[13], (LinearLayout) objArrMapBindings[17],
                (LinearLayout) objArrMapBindings[14], (ZTextView) objArrMapBindings[15], (ZSwitch) objArrMapBindings[16],
                (LinearLayout) objArrMapBindings[2], (View) objArrMapBindings[4], (View) objArrMapBindings[3],
                (ZButton) objArrMapBindings[20], (FrameLayout) objArrMapBindings[1], (FrameLayout) objArrMapBindings[18],
                (GenericCartButton) objArrMapBindings[19], (Toolbar) objArrMapBindings[7],
                (LinearLayout) objArrMapBindings[11], (NitroOverlay) objArrMapBindings[22],
                (FrameLayout) objArrMapBindings[23], (View) objArrMapBindings[5],
                (ZTouchInterceptRecyclerView) objArrMapBindings[12], (ShimmerView) objArrMapBindings[21],
                (ZIconFontTextView) objArrMapBindings[8], (ZTextView) objArrMapBindings[10],
                (ZTextView) objArrMapBindings[9], (View) objArrMapBindings[24], (View) objArrMapBindings[25],
                (View) objArrMapBindings[26], (View) objArrMapBindings[27], (View) objArrMapBindings[28], (View) objArrMapBindings[29], (View) objArrMapBindings[30], (View) objArrMapBindings[31], (View) objArrMapBindings[32], (View) objArrMapBindings[33], (View) objArrMapBindings[34]);
        // Temporary all-ones value, replaced by 1 when invalidateAll runs at the end of the
        // constructor.
        this.mDirtyFlags = -1;
        LinearLayout coordinatorLayout = (LinearLayout) objArrMapBindings[6];
        ((LinearLayout) objArrMapBindings[2]).setTag(null);
        ((FrameLayout) objArrMapBindings[1]).setTag(null);
        ((LinearLayout) objArrMapBindings[0]).setTag(null);
        // Tags the root with this binding after the tags of slots 0 to 2 are cleared and before
        // invalidateAll requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero after construction or invalidateAll; zero once executeBindings has run.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // 1 is the only bit this binding uses.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so there is nothing to react to; returning false requests
        // no rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts any id and stores nothing, since there are no layout variables.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole bind step here; no view is written.
            this.mDirtyFlags = 0L;
        }
    }
}
