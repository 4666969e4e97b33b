package com.application.zomato.settings.account.accountDeletion.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply to the account deletion request. status is "success" when the account was deleted;
 * otherwise message may say why not.
 */
public class DeleteAccountApiResponse implements Serializable {

    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("message")
    @Expose
    public String message;
}
