package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response when we check referral code is applied or not
 */

public class ReferralPromoAppliedResponse implements Serializable{

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        // The comparison is exact, with "success" on the left so that a null status gives false
        // instead of throwing; unlike OrderTrackingResponse, "SUCCESS" here gives false.
        return "success".equals(status);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Writes only "success" or "failed", the two values isStatus tells apart.
     */
    public void setStatus(boolean status) {
        if(status){
            this.status = "success";
        }else{
            this.status = "failed";
        }
    }

    /**
     * Holds one response under the "response" key and starts with an empty one; there is no
     * setter, so only JSON reading replaces it.
     */
    public static class Container implements Serializable{
        @Expose
        @SerializedName("response")
        private ReferralPromoAppliedResponse referralPromoAppliedResponse = new ReferralPromoAppliedResponse();

        public ReferralPromoAppliedResponse getReferralPromoAppliedResponse() {
            return referralPromoAppliedResponse;
        }
    }

}
