/*
 * Extends GsonGenericResponseObject with an address id, an error message, a UserAddress read from
 * "address_data" and an ActionItemData read from "wrong_address_rejection_confirmation_dialog".
 * The nested container matches JSON that wraps this response under "response".
 */
package com.zomato.restaurantkit.newRestaurant.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.android.locationkit.data.UserAddress;
import com.zomato.ui.atomiclib.data.action.ActionItemData;

import java.io.Serializable;

public class GsonGenericAddAddressResponse extends GsonGenericResponseObject {

    public static class GsonGenericAddAddressResponseContainer implements Serializable {
        @Expose
        @SerializedName("response")
        public GsonGenericAddAddressResponse responseContainer = new GsonGenericAddAddressResponse();

        public GsonGenericAddAddressResponse getResponseContainer() {
            return this.responseContainer;
        }

        public void setResponseContainer(GsonGenericAddAddressResponse responseContainer) {
            this.responseContainer = responseContainer;
        }
    }

    @Expose
    @SerializedName("address_id")
    public int addressId = 0;

    @SerializedName("error_message")
    @Expose
    public String errorMessage;

    @SerializedName("wrong_address_rejection_confirmation_dialog")
    @Expose
    private ActionItemData addressSaveErrorAction;

    /**
     * Starts as a new UserAddress, so getUserAddress returns non-null unless null is later
     * assigned.
     */
    @Expose
    @SerializedName("address_data")
    public UserAddress userAddress = new UserAddress();

    public int getAddressId() {
        return this.addressId;
    }

    public ActionItemData getAddressSaveErrorAction() {
        return this.addressSaveErrorAction;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public UserAddress getUserAddress() {
        return this.userAddress;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public void setUserAddress(UserAddress userAddress) {
        this.userAddress = userAddress;
    }
}
