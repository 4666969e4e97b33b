/*
 * Row model of view type 0 that wraps one saved address, with flags for selection and default
 * status and horizontal padding read from the base spacing dimension. Its button accessors read
 * straight from the wrapped address, so they reflect the address's current data and need a
 * non-null address.
 */
package com.library.zomato.ordering.order.address.ui.items;

import com.application.zomato.R;
import com.zomato.android.locationkit.data.UserAddress;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;
import com.zomato.ui.atomiclib.data.button.ButtonData;

import java.util.List;

public class UserAddressItem extends CustomRecyclerViewData {

    public UserAddress address;
    public boolean selected;
    public boolean defaultAddress;

    /**
     * Both paddings are read once per item, when it is created.
     */
    public int leftPadding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base);
    public int rightPadding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base);

    public UserAddressItem(UserAddress address, boolean selected, boolean defaultAddress) {

        super();

        this.address = address;

        setType(0);
        // The selection flag passed in is not applied; items always start unselected
        this.selected = false;
        this.defaultAddress = defaultAddress;

    }

    public final ButtonData getPrimaryButton() {
        return address.getButtonData();
    }

    /**
     * AddressMenuListener indexes this list by menu item id, so the list's order fixes which id
     * maps to which button.
     */
    public final List<ButtonData> getActionButtons() {
        return address.getActionsList();
    }
}
