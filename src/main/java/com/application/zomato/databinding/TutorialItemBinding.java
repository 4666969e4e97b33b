/*
 * Binds a tutorial list item's image, title and subtitle from an ItemTutorialVM, which is itself
 * observed so that its property change events refresh the matching view. setVariable stores and
 * registers the model, onFieldChange turns its property ids into dirty bits, and executeBindings
 * reads the model's data and updates only the views whose bits are pending. Bit 1 is a new model
 * or a whole-object change, 2 is property 214 (image), 4 is property 226 (title), 8 is property
 * 588 (subtitle) and 16 is a full refresh.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.red.screens.search.recyclerview.viewmodel.ItemTutorialVM;
import com.zomato.ui.android.mvvm.util.BindingUtils;
import com.zomato.ui.atomiclib.atom.ZCircularImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class TutorialItemBinding extends BaseTutorialItemBinding {
    public long mDirtyFlags = -1L;

    public TutorialItemBinding(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, null));
    }

    // Views are mapped once so they can be handed to the superclass.
    private TutorialItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (ZTextView) bindings[2], (ZCircularImageView) bindings[1], (RelativeLayout) bindings[0], (ZTextView) bindings[3]);
        // Binding tags on the four mapped views are cleared after the superclass has stored the
        // views in its fields.
        this.titleText.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ItemTutorialVM itemTutorialVM = this.viewModel;
        String title = null;
        String imageUrl;
        String subtitle;
        // Each view's mask joins its own property bit with 1 and 16: 19 = 16 + 2 + 1 for the
        // image, 21 = 16 + 4 + 1 for the title, and 25 = 16 + 8 + 1 for the subtitle; 31 covers
        // all five bits.
        if ((31 & dirtyFlags) != 0) {
            if ((dirtyFlags & 19) != 0 && itemTutorialVM != null) {
                imageUrl = itemTutorialVM.getData().getImageUrl();
                // Missing values from the data become empty strings, but a null model leaves them
                // null.
                if (imageUrl == null) {
                    imageUrl = "";
                }
            } else {
                imageUrl = null;
            }
            if ((dirtyFlags & 25) != 0 && itemTutorialVM != null) {
                subtitle = itemTutorialVM.getData().getSubtitle();
                if (subtitle == null) {
                    subtitle = "";
                }
            } else {
                subtitle = null;
            }
            if ((dirtyFlags & 21) != 0 && itemTutorialVM != null) {
                String dataTitle = itemTutorialVM.getData().getTitle();
                title = dataTitle == null ? "" : dataTitle;
            }
        } else {
            imageUrl = null;
            subtitle = null;
        }
        // For example, after only property 588 changes, dirtyFlags is 8: 8 & 25 is non-zero, so
        // the subtitle is set, while 8 & 21 and 8 & 19 are zero, so title and image stay
        // untouched.
        if ((21 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((19 & dirtyFlags) != 0) {
            com.zomato.ui.lib.utils.ViewModelBindings.loadImage(imageUrl, this.imageView);
        }
        if ((dirtyFlags & 25) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            boolean z = false;
            if (this.mDirtyFlags != 0) {
                z = true;
            }
            return z;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only the full-refresh bit 16, which every view mask includes.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ItemTutorialVM) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Property id 0 marks the whole model as changed; unrecognised ids return false, so no rebind
     * is scheduled.
     */
    private boolean onChangeViewModel(ItemTutorialVM itemTutorialVM, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 214) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 226) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != 588) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean z = false;
        if (699 == variableId) {
            ItemTutorialVM itemTutorialVM = (ItemTutorialVM) variable;
            // Registering slot 0 subscribes this binding to the new model's property changes,
            // replacing any earlier model in that slot, so those changes arrive at onFieldChange.
            updateRegistration(0, itemTutorialVM);
            this.viewModel = itemTutorialVM;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            notifyPropertyChanged(699);
            super.requestRebind();
            z = true;
        }
        return z;
    }
}
