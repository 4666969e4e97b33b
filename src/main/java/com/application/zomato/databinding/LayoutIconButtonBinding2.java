/*
 * Binds a ProfileSectionViewModel to a single ZTextView root, setting its text, start drawable and
 * click listener. setViewModel stores the model, marks bit 1 dirty and requests a rebind, while
 * invalidateAll marks bit 2. executeBindings takes and clears the flags under the lock and applies
 * values when either bit is set. Edits inside the model are not observed, so only a new
 * setViewModel call or invalidateAll refreshes the view.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.user.profile.viewModel.ProfileSectionViewModel;
import com.zomato.ui.android.internal.listeners.OnClickListenerAdapter;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class LayoutIconButtonBinding2 extends LayoutIconButtonBinding {
    public long mDirtyFlags;
    @NonNull
    public final ZTextView textView;

    public LayoutIconButtonBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view);
        this.mDirtyFlags = -1;
        // One slot and no id map: the root view itself is the ZTextView.
        Object[] mapBindings = ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null);
        this.textView = (ZTextView) mapBindings[0];
        this.textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // 702 is the same id that setViewModel passes to notifyPropertyChanged; any other id is
        // refused with false.
        if (702 == variableId) {
            setViewModel((ProfileSectionViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable ProfileSectionViewModel profileSectionViewModel) {
        this.viewModel = profileSectionViewModel;
        synchronized (this) {
            // The bit is raised under the lock because executeBindings reads and clears the flags
            // under the same lock.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(702);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        OnClickListenerAdapter onClickListenerAdapter;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ProfileSectionViewModel profileSectionViewModel = this.viewModel;
        // Mask 3 covers both bits. Example: after construction the flags are 2, setViewModel makes
        // them 3, and 3 & 3 = 3 triggers the view update.
        long changedFlags = dirtyFlags & 3;
        String title = null;
        String drawableStart = null;
        // With no model set, the next applied pass gives the text view a null listener and null
        // text.
        if (changedFlags == 0 || profileSectionViewModel == null) {
            onClickListenerAdapter = null;
        } else {
            title = profileSectionViewModel.getTitle();
            onClickListenerAdapter = profileSectionViewModel.getClickListener();
            profileSectionViewModel.getIcon();
            drawableStart = "";
        }
        if (changedFlags != 0) {
            this.textView.setOnClickListener(onClickListenerAdapter);
            this.textView.setTextDrawableStart(drawableStart);
            TextViewBindingAdapter.setText(this.textView, title);
        }
    }
}
