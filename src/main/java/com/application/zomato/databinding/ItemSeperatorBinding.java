/*
 * Binds a SeperatorViewModel to a layout whose root is a single NitroZSeparator. The separator's
 * type and its both-side indentation are read from the model's separatorData. dirtyFlags uses bit
 * 1 for a replaced model, bit 2 for the type, bit 4 for the indentation and bit 8 for a full
 * refresh.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.profile.viewModel.SeperatorViewModel;
import com.zomato.restaurantkit.newRestaurant.models.SeperatorData;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

public final class ItemSeperatorBinding extends ItemSeperatorBaseBinding {

    public long dirtyFlags;

    @NonNull
    public final NitroZSeparator separator;

    public ItemSeperatorBinding(DataBindingComponent bVar, @NonNull View view) {
        // The layout has one view and no includes or id-only views.
        this(bVar, view, ViewDataBinding.mapBindings(bVar, view, 1, null, null));
    }

    private ItemSeperatorBinding(DataBindingComponent bVar, View view, Object aobj[]) {
        super(bVar, view);
        dirtyFlags = -1;
        // The root view itself is the separator.
        separator = (NitroZSeparator)aobj[0];
        separator.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setSeparatorViewModel(SeperatorViewModel seperatorviewmodel) {
        updateRegistration(0, seperatorviewmodel);
        viewModel = seperatorviewmodel;
        synchronized (this)
        {
            dirtyFlags = dirtyFlags | 1;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long l;
        boolean flag;
        int k;
        // When the model or its separatorData is null, type 0 and no indentation are applied.
        k = 0;
        flag = false;
        synchronized (this)
        {
            l = dirtyFlags;
            dirtyFlags = 0;
        }
        SeperatorViewModel seperatorviewmodel = viewModel;
        // 0xf covers all four bits.
        if((0xfL & l) != 0)
        {
            SeperatorData data;
            // 0xb is 8 + 2 + 1, meaning a full refresh, a new model or a type change.
            if((l & 0xbL) != 0 && seperatorviewmodel != null && (data = seperatorviewmodel.separatorData) != null)
            {
                k = data.getSeperatorType();
            }
            if((l & 13L) != 0 && seperatorviewmodel != null && (data = seperatorviewmodel.separatorData) != null)
            {
                flag = data.isLeftRightIndented();
            }
        }

        // For example, when only bit 4 is set, 4 & 11 is 0, so the type is left as it is and only
        // the indentation is updated.
        if ((l & 11L) != 0)
            separator.setZSeparatorType(k);
        if ((l & 13L) != 0)
            separator.setBothSideIntented(flag);
        return;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this)
        {
            if(dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            // Bit 8 is included in both setter masks, so a full refresh updates both.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int j){
        if(i == 0) {
            SeperatorViewModel seperatorviewmodel = (SeperatorViewModel)obj;
            if(j == 0) {
                synchronized (this) {
                    dirtyFlags |= 1;
                }
            } else {
                // Id 510 marks the type (bit 2) and id 48 marks the indentation (bit 4). Any other
                // id returns false.
                if(j == 510) {
                    synchronized (this) {
                        dirtyFlags |= 2;
                    }
                } else {
                    if(j == 48) {
                        synchronized (this) {
                            dirtyFlags |= 4;
                        }
                    } else {
                        return false;
                    }
                }
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int i, Object obj)
    {
        boolean flag;
        // Only variable id 699 is accepted.
        if(i == 699) {
            setSeparatorViewModel((SeperatorViewModel)obj);
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }
}
