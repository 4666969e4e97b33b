/*
 * Holds the status, message and code of a reply parsed with Gson, and the nested Container unwraps
 * the object found under the "response" key.
 */
package com.zomato.zdatakit.userModals;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    @SerializedName("code")
    @Expose
    public String code;

    @SerializedName("status")
    @Expose
    public String status = "";

    @SerializedName("message")
    @Expose
    public String message = "";

    public BaseResponse() {
    }

    public String getCode() {
        return code;
    }

    @NonNull
    public String getMessage() {
        // Falls back to an empty string when the JSON set message to null, so callers can use the
        // result without a null check, as the @NonNull promises.
        if (this.message != null) {
            return this.message;
        }
        return "";
    }

    public String getStatus() {
        return status;
    }

    /**
     * True for "success" in any letter case, such as "SUCCESS" or "Success". Any other status,
     * including a null one (an explicit JSON null), gives false.
     */
    public boolean isSuccess() {
        return "success".equalsIgnoreCase(getStatus());
    }

    public void setCode(String code) {
        this.code = code;
    }

    public static class Container implements Serializable {

        @SerializedName("response")
        @Expose
        private BaseResponse resp;

        public Container() {
            // Starts with an empty BaseResponse, so getResp is non-null when the JSON has no
            // "response" key; an explicit null there still replaces it.
            this.resp = new BaseResponse();
        }

        public BaseResponse getResp() {
            return resp;
        }
    }
}
