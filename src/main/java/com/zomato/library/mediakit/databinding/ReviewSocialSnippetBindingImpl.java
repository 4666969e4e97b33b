/*
 * Binding for a review social snippet layout that finds its views and accepts a
 * ReviewInputViewModel, but binds nothing from it. The constructor maps five view slots, clears
 * the root's tag and schedules a first pass. executeBindings then only clears mDirtyFlags.
 */
package com.zomato.library.mediakit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.zomato.library.mediakit.reviews.views.viewmodels.ReviewInputViewModel;

public final class ReviewSocialSnippetBindingImpl extends ReviewSocialSnippetBinding {

    
    /**
     * Maps view ids to slots 1 to 4 of the array that mapBindings fills. Slot 0 is the root
     * LinearLayout, which is why five slots are requested.
     */
    public static final SparseIntArray viewIndices;
    static {
        viewIndices = new SparseIntArray();
        viewIndices.put(R.id.snippet_top_separator, 1);
        viewIndices.put(R.id.nitro_user_snippet, 2);
        viewIndices.put(R.id.review_text_snippet, 3);
        viewIndices.put(R.id.social_snippet, 4);
    }
    
    /**
     * Starts with all bits set so a first pass is pending. 0x1 marks a whole-object change of the
     * view model and 0x2 a full invalidation.
     */
    public long mDirtyFlags = -1L;

    public ReviewSocialSnippetBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndices));
    }
    private ReviewSocialSnippetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 129 is the only id accepted; any other id returns false. A value of the wrong type
        // throws ClassCastException at the cast.
        if (129 == variableId) {
            // The view model is only type-checked; nothing is bound from it
            ReviewInputViewModel viewModel = (ReviewInputViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is handled, and any other slot returns false.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModel((ReviewInputViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ReviewInputViewModel ViewModel, int fieldId) {
        // Field id 0 stands for a change of the whole object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
