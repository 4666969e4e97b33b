/*
 * Carries the code, message and status fields shared by JSON responses, mapped through Gson names.
 * Container wraps one such response under the "response" key, and isSuccess turns the status into
 * a yes or no answer.
 */
package com.zomato.android.zcommons.data;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    /**
     * Message and status start as "" while code stays null, so getCode can return null until
     * something sets it.
     */
    public BaseResponse() {
        message = "";
        status = "";
    }

    @Expose
    @SerializedName("code")
    public String code;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("status")
    public String status;

    public String getCode() {
        return code;
    }

    @NonNull
    public String getMessage() {
        return message != null ? message : "";
    }

    public String getStatus() {
        return status;
    }

    /**
     * The match ignores case, so "SUCCESS" and "Success" both count.
     */
    public boolean isSuccess() {
        // A status set to null (e.g. an explicit JSON null) yields false here, as does the
        // constructor default of "".
        return "success".equalsIgnoreCase(getStatus());
    }

    public void setCode(String code) {
        this.code = code;
    }

    public static class Container implements Serializable {

        @Expose
        @SerializedName("response")
        private BaseResponse resp;

        public BaseResponse getResp() {
            return resp;
        }

        /**
         * Starting with an empty BaseResponse means getResp returns an object rather than null
         * until something replaces resp.
         */
        public Container() {
            this.resp = new BaseResponse();
        }
    }
}
