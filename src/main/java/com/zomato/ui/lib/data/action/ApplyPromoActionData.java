package com.zomato.ui.lib.data.action;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.action.ActionData;

import java.io.Serializable;

/**
 * Opens the promo page of a cart: the source page, the post back params to send with the promo
 * request, and the cart form key the chosen promo goes under.
 */
public class ApplyPromoActionData implements ActionData, Serializable {

    @SerializedName("source")
    @Expose
    private String source;

    @SerializedName("postback_params")
    @Expose
    private String postBackParams;

    @SerializedName("form_key")
    @Expose
    private String formKey;

    public String getSource() {
        return source;
    }

    public String getPostBackParams() {
        return postBackParams;
    }

    public String getFormKey() {
        return formKey;
    }
}
