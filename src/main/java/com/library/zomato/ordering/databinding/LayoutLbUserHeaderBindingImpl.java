/*
 * Concrete user header binding that owns two child bindings built from the included top and bottom
 * layouts. mapBindings creates the children from sIncludes in slots 1 and 2 and fills slots 3 to 7
 * from sViewsWithIds. The constructor makes both children contained bindings. Each lifecycle step
 * handles this binding's own state first, then the top child, then the bottom: invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings.
 */
package com.library.zomato.ordering.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * No variables of its own; rebinds, pending checks and the lifecycle owner are passed on to the
 * included top and bottom parts.
 */
public class LayoutLbUserHeaderBindingImpl extends LayoutLbUserHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root llUserHeader; the two includes go inside it into slots 1 and 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The three arrays line up by index: the top include's name, slot 1 and layout id, then
        // the bottom include's at slot 2. Reordering one array alone would put the wrong binding
        // into a slot and break the constructor's casts.
        sIncludes.setIncludes(0, new String[]{"layout_lb_user_header_top", "layout_lb_user_header_bottom"}, new int[]{1, 2}, new int[]{R.layout.layout_lb_user_header_top, R.layout.layout_lb_user_header_bottom});
        sViewsWithIds = new SparseIntArray();
        // The plain views take slots 3 to 7, after the two include slots.
        sViewsWithIds.put(R.id.ivUser, 3);
        sViewsWithIds.put(R.id.ivUserTag, 4);
        sViewsWithIds.put(R.id.tvUserTitle, 5);
        sViewsWithIds.put(R.id.tvUserSubtitle, 6);
        sViewsWithIds.put(R.id.rightTag, 7);
    }

    /**
     * Starts at -1, which reads as pending, until the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public LayoutLbUserHeaderBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, the two includes and the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutLbUserHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count, matching local field ids 0 and 1, which onFieldChange
        // accepts.
        super(bindingComponent, root, 2
            , (ZRoundedImageView) bindings[3]
            , (ZTextView) bindings[4]
            , (LayoutLbUserHeaderBottomBinding) bindings[2]
            , (LayoutLbUserHeaderTopBinding) bindings[1]
            , (LinearLayout) bindings[0]
            , (ZTextView) bindings[7]
            , (ZTextView) bindings[6]
            , (ZTextView) bindings[5]
        );
        // Makes this binding the container of each child, so a child's rebind request goes through
        // this header.
        setContainedBinding(this.llBottomContainer);
        setContainedBinding(this.llTopContainer);
        // Clears the root's plain tag; setRootTag then links root to this binding.
        this.llUserHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is this binding's own rebind; 0x1 and 0x2 are the included parts' changes.
            mDirtyFlags = 0x4L;
        }
        // The children are marked after the own flag, and 0x4 keeps the header pending even while
        // the children are not.
        llTopContainer.invalidateAll();
        llBottomContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first. A child with pending work still makes the whole header
        // pending, as after llTopContainer.invalidateAll() alone.
        if (llTopContainer.hasPendingBindings()) {
            return true;
        }
        if (llBottomContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Both sections get the same owner as this header.
        super.setLifecycleOwner(lifecycleOwner);
        llTopContainer.setLifecycleOwner(lifecycleOwner);
        llBottomContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the bottom part, field 1 the top part; only change id 0 marks them dirty.
        if (fieldId != 0 || (localFieldId != 0 && localFieldId != 1)) {
            return false;
        }
        synchronized(this) {
            // Example: a change on the top part (localFieldId 1, fieldId 0) ORs in 0x2, so
            // mDirtyFlags goes from 0 to 0x2 and hasPendingBindings becomes true.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Own flags are cleared before the children run, so any flag raised during their
            // execution is kept for the next pass.
            mDirtyFlags = 0;
        }
        // Runs the top child's pending bindings now, then the bottom's.
        executeBindingsOn(llTopContainer);
        executeBindingsOn(llBottomContainer);
    }
}
