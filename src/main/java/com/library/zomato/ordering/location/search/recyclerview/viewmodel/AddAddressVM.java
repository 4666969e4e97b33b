/*
 * Row view model for the add-address entry, holding the click listener the row binds to.
 */
package com.library.zomato.ordering.location.search.recyclerview.viewmodel;

import android.view.View;

import com.library.zomato.ordering.location.search.recyclerview.data.AddAddressItemData;
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;

public final class AddAddressVM extends ItemViewModel {
    public View.OnClickListener clickListener;

    public AddAddressVM(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    @Override
    public final void setItem(Object itemData) {
        // An argument that is not AddAddressItemData throws ClassCastException; the item is not
        // kept, so setItem only triggers a rebind of all properties.
        AddAddressItemData item = (AddAddressItemData) itemData;
        notifyChange();
    }
}
