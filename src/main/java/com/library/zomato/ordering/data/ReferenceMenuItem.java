/*
 * Holds the id of a referenced menu item, read from the "reference_item" JSON key and returned by
 * its single getter.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReferenceMenuItem implements Serializable{

    @Expose
    @SerializedName("reference_item")
    public String referenceMenuItemId;

    public String getReferenceMenuItemId() {
        return referenceMenuItemId;
    }
}
