/*
 * Binds a single ZTag view to a BaseInfoViewModel whose data is a restaurant tag. setVariable
 * stores the model, subscribes to it and marks bit 1; invalidateAll sets bit 2; onFieldChange
 * marks bit 1 on a whole-object change. executeBindings clears the bits under the lock and, when
 * either is set, applies the tag's end margin, padding, text and colour from the model.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantTagsModel;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.BaseInfoViewModel;
import com.zomato.ui.android.mvvm.viewmodel.ViewModelBindings;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel;
import com.zomato.ui.atomiclib.atom.ZTag;

public final class TagSnippetBindingImpl extends ViewModelHolderBinding {
    @NonNull
    public final ZTag tagView;
    /**
     * Bit 1 is the model and bit 2 a full invalidation; it is read and written under
     * synchronized(this).
     */
    public long dirtyFlags = -1L;

    public TagSnippetBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private TagSnippetBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root);
        this.tagView = (ZTag) bindings[0];
        this.tagView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Only variable id 129 is accepted, and the view-model setup runs inline: subscribe as local
     * field 0, store, mark bit 1, notify and schedule a rebind. Other ids return false.
     */
    @Override
    public final boolean setVariable(int variableId, Object data) {
        boolean check = false;
        if (129 == variableId) {
            BaseInfoViewModel viewModel = (BaseInfoViewModel) data;
            this.updateRegistration(0, viewModel);
            this.viewModel = viewModel;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(129);
            super.requestRebind();
            check = true;
        }

        return check;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        BaseInfoViewModel data = this.viewModel;
        int margin = 0;
        int padding = 0;
        Integer tagColorInt = null;
        String tagData = null;
        if ((dirtyFlags & 3L) != 0L) {
            // With no model, margin and padding stay 0, the text null and the colour 0; with a
            // model but no tag, the spacing is still applied while text and colour stay empty.
            if (data != null) {
                margin = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro);
                padding = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_between_padding);
                RestaurantTagsModel.RestaurantTag tag = data.data;
                if (tag != null) {
                    tagData = tag.name;
                }

                if (tag != null) {
                    // The tag's rank value is what setTagColor receives as the colour.
                    tagColorInt = tag.rank;
                }
            }

            // safeUnbox turns a null Integer into 0, so a missing tag gives colour 0 instead of a
            // NullPointerException.
            int tagColor = safeUnbox(tagColorInt);
            ViewModelBindings.setMarginEnd(margin, this.tagView);
            RestaurantSnippetViewModel.setTagPadding(this.tagView, padding);
            TextViewBindingAdapter.setText(this.tagView, tagData);
            this.tagView.setTagColor(tagColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Replaces the bits with 2, which mask 3 in executeBindings covers, so all four tag properties
     * are reapplied.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }

        super.requestRebind();
    }

    /**
     * Only local field 0 with variable id 0 marks a rebind; per-property ids are reported as
     * unhandled.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object _internalVar, int variableId) {
        if (localFieldId != 0) {
            return false;
        } else {
            BaseInfoViewModel viewModel = (BaseInfoViewModel) _internalVar;
            boolean handled = false;
            if (variableId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }

                handled = true;
            }

            return handled;
        }
    }
}
