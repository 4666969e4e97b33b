/*
 * Binds a header row, made of an image and a title text, to a HeaderVM model observed in
 * registration slot 0. setVariable or a model field change ORs a bit into mDirtyFlags and requests
 * a rebind. executeBindings then snapshots and clears the bits and re-applies only the view
 * properties whose mask matches. Bit 1 means the model itself changed. Bits 2, 4, 8 and 16 stand
 * for model field ids 256, 259, 253 and 633, and bit 32 comes from invalidateAll, so bits 1 and 32
 * refresh every property.
 */
package com.application.zomato.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.vm.HeaderVM;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.lib.utils.ViewModelBindings;
import payments.zomato.PaymentsBindingAdapters;

public final class EditorialReviewHeaderBinding extends EditorialHeaderBaseBinding {

    @NonNull
    public final ImageView iconView;
    /**
     * Pending-change bits, read and written only while holding the lock on this.
     */
    public long mDirtyFlags;
    @Nullable
    public HeaderVM initModel;
    @NonNull
    public final ZTextView titleText;

    public EditorialReviewHeaderBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null);
        // The -1 is replaced by invalidateAll at the end of the constructor, so the first pass
        // sees exactly bit 32.
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleText = (ZTextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This is an assignment rather than an OR, so earlier bits are dropped; that is enough
            // because 32 matches every mask in executeBindings.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean z = false;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        // Only id 702 is accepted and any other id returns false. A value that is not a HeaderVM
        // fails the cast.
        if (702 != variableId) {
            return false;
        }
        HeaderVM model = (HeaderVM) variable;
        // Moves change observation from the previous model to this one, so its field changes reach
        // onFieldChange with local id 0.
        updateRegistration(0, model);
        this.initModel = model;
        synchronized (this) {
            this.mDirtyFlags = this.mDirtyFlags | 1;
        }
        notifyPropertyChanged(702);
        super.requestRebind();
        return z;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeModel((HeaderVM) object, fieldId);
    }

    private boolean onChangeModel(HeaderVM Model, int fieldId) {
        // Field id 0 means the whole model changed and sets the same bit as a replaced model. Ids
        // not listed here return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags | 1;
            };
            return true;
        } else if (fieldId == 256) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags | 2;
            };
            return true;
        } else if (fieldId == 259) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags | 4;
            };
            return true;
        } else if (fieldId == 253) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags | 8;
            };
            return true;
        } else if (fieldId != 633) {
            return false;
        } else {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags | 16;
            };
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        String title;
        int iconSize;
        int iconResId;
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the snapshot and clearing under the lock means a change that arrives during
            // the pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        HeaderVM model = (HeaderVM) this.initModel;
        String imageUrl = null;
        // 63 is the union of all six bits. With a null model, every value falls back to 0 or null.
        if ((63 & dirtyFlags) != 0) {
            if ((37 & dirtyFlags) != 0) {
                iconResId = model != null ? model.iconResId : 0;
            } else {
                iconResId = 0;
            }
            if ((49 & dirtyFlags) != 0) {
                title = model != null ? model.title : null;
            } else {
                title = null;
            }
            if ((35 & dirtyFlags) != 0) {
                imageUrl = model != null ? model.imageUrl : null;
            }
            if ((41 & dirtyFlags) != 0) {
                iconSize = model != null ? model.iconSize : 0;
            } else {
                iconSize = 0;
            }
        } else {
            iconResId = 0;
            title = null;
            iconSize = 0;
        }

        // Example: a change to field 259 sets bit 4. Only 37 & 4 is nonzero while 35, 41 and 49
        // are not, so only setImageResource runs.
        if ((35 & dirtyFlags) != 0) {
            ViewModelBindings.loadImage(imageUrl, iconView);
        }
        // When both masks match, for example after invalidateAll, setImageResource runs after
        // loadImage on the same view.
        if ((37 & dirtyFlags) != 0) {
            this.iconView.setImageResource(iconResId);
        }
        if ((41 & dirtyFlags) != 0) {
            ViewUtils.setViewSize(iconSize, this.iconView);
        }
        if ((49 & dirtyFlags) != 0) {
            PaymentsBindingAdapters.bindText(this.titleText, title, null);
        }
    }
}
