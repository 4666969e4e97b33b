/*
 * Binds a SearchTagViewModel to a footer row made of a root LinearLayout, a title text and an
 * icon. Setting the view model, or a change in one of its observed properties, ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings then takes the flags under the lock, reads
 * only the properties whose bits are set and pushes them to the views. Taps go through two
 * ReviewClickCallback instances that report back to this binding by id, and their listeners are
 * attached only on a full rebind.
 */
package com.zomato.reviewsFeed.databinding;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zomato.reviewsFeed.generated.callback.ReviewClickCallback;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class ReviewFooterBinding extends ReviewFooterBaseBinding implements ReviewClickCallback.OnClickCallback {

    @NonNull
    public final LinearLayout rootLayout;
    public final ReviewClickCallback rootClickCallback;
    public final ReviewClickCallback iconClickCallback;

    public ReviewFooterBinding(DataBindingComponent bindingComponent, @NonNull final View root) {
        // Three bound views, with no included layouts and no id-only views: index 0 is the root
        // layout, 1 the title and 2 the icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ReviewFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ZIconFontTextView) bindings[2], (ZTextView) bindings[1]
        );
        // Clears the layout tags that mapBindings matched on, so the views carry no binding tags
        // afterwards.
        this.iconText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Each callback carries its own id, 1 for the root and 2 for the icon, and reports to this
        // binding as its OnClickCallback.
        rootClickCallback = new ReviewClickCallback(this, 1);
        iconClickCallback = new ReviewClickCallback(this, 2);
        // Marks everything dirty so the first executeBindings attaches the listeners and binds
        // every property.
        invalidateAll();
    }
    /**
     * The initialiser runs before the constructor body, whose invalidateAll call then replaces the
     * all-ones value with 0x20.
     */
    public long mDirtyFlags = -1L;

    @Override
    public final boolean hasPendingBindings() {
        // Pending while any dirty bit is set; executeBindings resets them to zero.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 129, the view model, is accepted; any other id returns false and
        // changes nothing.
        if (129 == variableId) {
            com.zomato.reviewsFeed.review.display.viewmodel.SearchTagViewModel viewModel = (com.zomato.reviewsFeed.review.display.viewmodel.SearchTagViewModel) variable;
            // Registers the new view model in field slot 0 so its property changes reach
            // onFieldChange; any view model registered there before is replaced.
            updateRegistration(0, viewModel);
            this.mViewModel = viewModel;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(129);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // 0x20 is part of every mask in executeBindings, so this alone rebinds every view
                // and attaches the click listeners.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration and holds the view model.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.zomato.reviewsFeed.review.display.viewmodel.SearchTagViewModel) object, fieldId);
        }
        return false;
    }
    // Dirty flags: 0x1 view model, 0x2 background, 0x4 text, 0x8 textColor, 0x10 checked, 0x20 rebind everything.
    private boolean onChangeViewModel(com.zomato.reviewsFeed.review.display.viewmodel.SearchTagViewModel ViewModel, int fieldId) {
        // Field id 0 means the whole object changed, so bit 0x1, which every property mask
        // includes, rereads everything. Returning true makes the base class request a rebind;
        // false ignores the change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 633) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 635) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 535) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so changes arriving while the views are updated
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once; a null view model leaves every value at its default: no background, null
        // text, color 0 and the icon GONE.
        com.zomato.reviewsFeed.review.display.viewmodel.SearchTagViewModel viewModel = mViewModel;
        GradientDrawable viewModelBackground = null;
        boolean viewModelChecked = false;
        int viewModelCheckedVISIBLEGONE = 0;
        java.lang.String viewModelText = null;
        int viewModelTextColor = 0;

        if ((dirtyFlags & 0x3fL) != 0) {


                // Example: a text color change sets 0x8. Since 0x8 & 0x29 is nonzero, the color is
                // read and applied, while 0x25, 0x23 and 0x31 miss, so the text, background and
                // icon are left alone.
                if ((dirtyFlags & 0x29L) != 0 && viewModel != null) {
                    // read viewModel.textColor
                    viewModelTextColor = viewModel.getTextColor();
                }
                if ((dirtyFlags & 0x25L) != 0 && viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getText();
                }
                if ((dirtyFlags & 0x23L) != 0 && viewModel != null) {
                    // read viewModel.background
                    viewModelBackground = viewModel.getBackground();
                }
            if ((dirtyFlags & 0x31L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.checked
                        viewModelChecked = viewModel.getChecked();
                    }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelChecked) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.checked ? VISIBLE : GONE
                    viewModelCheckedVISIBLEGONE = ((viewModelChecked) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // The listeners do not depend on the view model, so only the full-rebind bit attaches
        // them.
        if ((dirtyFlags & 0x20L) != 0) {
            this.iconText.setOnClickListener(iconClickCallback);
            this.rootLayout.setOnClickListener(rootClickCallback);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.iconText.setVisibility(viewModelCheckedVISIBLEGONE);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            this.rootLayout.setBackground(viewModelBackground);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.titleText.setTextColor(viewModelTextColor);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelText);
        }
    }
}
