/*
 * Binds one plan story item to an ItemPlanStoryVM: it copies the title, subtitle and image URL
 * from the model's data into the views, and it hides the root when the data is disabled. Changes
 * are tracked in mDirtyFlags. setVariable and onFieldChange set bits, and executeBindings takes
 * and clears them under the lock, then refreshes only the views whose masks overlap the bits it
 * took.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.red.screens.search.recyclerview.viewmodel.ItemPlanStoryVM;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.ui.android.mvvm.util.BindingUtils;

public final class ItemPlanStoryBinding extends PlanStoryItemBinding {

    /**
     * Bit 1 marks a new model or a whole-model change, bits 2, 4, 8 and 16 each mark one observed
     * field, and bit 32 marks everything. It starts at -1, and the constructor's invalidateAll
     * then sets it to 32.
     */
    public long mDirtyFlags = -1;

    public ItemPlanStoryBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the root into five view slots with no included layouts and no id table, so each
        // slot comes from a binding tag that the private constructor later clears.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    // Receives the views mapped once by the public constructor.
    private ItemPlanStoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (View) bindings[4],
                (NitroTextView) bindings[2],
                (ImageView) bindings[1],
                (RelativeLayout) bindings[0],
                (NitroTextView) bindings[3]);
        this.storyRoot.setTag(null);
        this.titleText.setTag(null);
        this.storyImage.setTag(null);
        this.storyContainer.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public final void invalidateAll() {
        synchronized (this) {
            // Sets only bit 32, which every mask in executeBindings contains, so the next pass
            // refreshes all four views.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    public final boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    public final boolean setVariable(int variableId, Object variable) {
        // Accepts only the story view model id. updateRegistration makes the model local field 0,
        // so its property changes reach onFieldChange; any other id returns false.
        if (699 == variableId) {
            ItemPlanStoryVM vm = (ItemPlanStoryVM) variable;
            updateRegistration(0, vm);
            this.storyViewModel = vm;
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            notifyPropertyChanged(699);
            super.requestRebind();
            return true;
        }
        return false;
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean invalidated = true;
        switch (localFieldId) {
            case 0:
                ItemPlanStoryVM vm = (ItemPlanStoryVM) object;
                // A fieldId of 0 sets bit 1, which refreshes every view just as a new model does.
                // The break inside each lock leaves the switch and returns true, while an unknown
                // fieldId falls through to default and returns false.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1;
                        break;
                    }
                } else if (fieldId == 214) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2;
                        break;
                    }
                } else if (fieldId == 226) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4;
                        break;
                    }
                } else if (fieldId == 588) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8;
                        break;
                    }
                } else if (fieldId == 150) {
                    synchronized (this) {
                        this.mDirtyFlags |= 16;
                        break;
                    }
                }
                invalidated = false;
            default:
                return false;
        }
        return invalidated;
    }

    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ItemPlanStoryVM vm = this.storyViewModel;
        int visibility = 0;
        String title = null;
        String subtitle;
        String imageUrl;
        // Example: if only field 588 changed, dirtyFlags is 8. Since 8 & 41 is nonzero, the
        // subtitle is read and set, while 8 & 35, 8 & 37 and 8 & 49 are all zero, so the image,
        // title and visibility stay untouched.
        if ((dirtyFlags & 63) != 0) {
            if ((dirtyFlags & 35) != 0 && vm != null) {
                imageUrl = vm.getData().getImageUrl();
                // Null strings from the data become empty, while a null model leaves the value
                // null for the view.
                if (imageUrl == null) {
                    imageUrl = "";
                }
            } else {
                imageUrl = null;
            }
            if ((dirtyFlags & 41) != 0 && vm != null) {
                subtitle = vm.getData().getSubtitle();
                if (subtitle == null) {
                    subtitle = "";
                }
            } else {
                subtitle = null;
            }
            // Visibility stays 0 (View.VISIBLE) unless the data reports disabled, in which case it
            // becomes 8 (View.GONE); a null model keeps the item visible.
            if ((dirtyFlags & 49) != 0 && vm != null && !vm.getData().getEnabled()) {
                visibility = 8;
            }
            if ((dirtyFlags & 37) != 0 && vm != null) {
                String storyTitle = vm.getData().getTitle();
                title = storyTitle == null ? "" : storyTitle;
            }
        } else {
            title = null;
            imageUrl = null;
            subtitle = null;
            visibility = 0;
        }
        if ((49 & dirtyFlags) != 0) {
            this.storyRoot.setVisibility(visibility);
        }
        if ((37 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((35 & dirtyFlags) != 0) {
            com.zomato.ui.lib.utils.ViewModelBindings.loadImage(imageUrl, this.storyImage);
        }
        if ((41 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }
}
