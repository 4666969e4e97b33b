/*
 * Concrete binding that maps the inflated view tree into nine slots, wires the included page
 * header binding, and pushes the page header view model into that included binding. Changes arrive
 * through setViewModel, setVariable with id 211, or observable callbacks in onFieldChange; each
 * accepted change sets a bit in dirtyFlags and requests a rebind. executeBindings then snapshots
 * and clears the bits and applies only the steps whose bits are set. It always finishes by running
 * the included header's own pending bindings.
 */
package com.zomato.ui.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ZImageTextSnippetType33;

public final class FeedbackPageUiKitBinding extends FeedbackFormBindingBase {
    /**
     * Declares that the view at binding index 1 (the header layout) hosts the
     * page_header_layout_uikit include, whose binding lands at index 4.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);
    /**
     * Maps view ids to binding indexes for views found by id rather than by binding tag; indexes 3
     * and 5 to 8 come from here.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the view model was replaced or fully changed, bit 2 means the page header
     * binding reported a change, and bit 4 means a full refresh from invalidateAll.
     */
    public long dirtyFlags;

    static {
        sIncludes.setIncludes(1, new String[]{"page_header_layout_uikit"}, new int[]{4}, new int[]{R.layout.page_header_layout_uikit});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.overlay_viewholder, 3);
        sparseIntArray.put(com.appsflyer.R.id.content, 5);
        sparseIntArray.put(R.id.feedback_container, 6);
        sparseIntArray.put(R.id.snippet_type_33, 7);
        sparseIntArray.put(R.id.submit_button, 8);
    }

    public FeedbackPageUiKitBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the view tree once and returns nine views or included bindings,
        // indexed as declared in sIncludes and sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private FeedbackPageUiKitBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ZTextInputField) bindings[2], (RelativeLayout) bindings[1], (PageHeaderBinding2) bindings[4], (ZImageTextSnippetType33) bindings[7], (ZButton) bindings[8]);
        ScrollView scrollView = (ScrollView) bindings[5];
        LinearLayout feedbackContainer = (LinearLayout) bindings[6];
        View overlayView = (View) bindings[3];
        this.dirtyFlags = -1L;
        // The binding tags are only needed by mapBindings, so they are cleared once the views are
        // captured.
        this.inputField.setTag(null);
        this.headerLayout.setTag(null);
        // Makes the included header a child of this binding, so its rebind requests go through
        // this binding.
        setContainedBinding(this.pageHeader);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(view);
        // Replaces the -1 set above with bit 4. The first pass therefore sets max lines and pushes
        // the still-null view model into the header.
        invalidateAll();
    }

    @Override // com.zomato.ui.android.databinding.FeedbackFormBindingBase
    public final void setViewModel(@Nullable PageHeaderViewModel pageHeaderViewModel) {
        // Slot 0 now observes the new model instead of the old one, so its property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, pageHeaderViewModel);
        this.viewModel = pageHeaderViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(211);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a bit set by another thread during this pass is
        // kept for the next pass instead of lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PageHeaderViewModel pageHeaderViewModel = this.viewModel;
        // Mask 5 is bits 1 and 4, so the header model is pushed on a model change (dirtyFlags 1)
        // or on a full refresh (dirtyFlags 4).
        long viewModelChanged = dirtyFlags & 5;
        // Max lines is fixed at 8 and is only reapplied on a full refresh.
        if ((dirtyFlags & 4) != 0) {
            this.inputField.setMaxLines(8);
        }
        if (viewModelChanged != 0) {
            this.pageHeader.setViewModel(pageHeaderViewModel);
        }
        // Runs after the model is handed over, so the header binds the new value in this same pass
        // rather than on a later frame.
        ViewDataBinding.executeBindingsOn(this.pageHeader);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: any pending bits are replaced by bit 4, which on its own
            // triggers every step in executeBindings.
            this.dirtyFlags = 4;
        }
        // The header keeps its own flags, so it has to be invalidated separately.
        this.pageHeader.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header also counts, since executeBindings runs it.
        if (this.pageHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Only variable id 211 is handled; other ids return false, telling the caller the variable
        // does not belong to this layout.
        if (211 != variableId) {
            return false;
        }
        setViewModel((PageHeaderViewModel) value);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so the included header observes with the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.pageHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the model registered in setViewModel and 1 is the page header binding.
        // Only fieldId 0 marks anything dirty; any other field id returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            PageHeaderBinding2 pageHeaderBinding = (PageHeaderBinding2) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        PageHeaderViewModel pageHeaderViewModel = (PageHeaderViewModel) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }
}
