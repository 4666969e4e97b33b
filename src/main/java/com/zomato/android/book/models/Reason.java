package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One reason a user can pick. A reason of type "normal" needs no more text; any other type asks
 * for it. response gives the submit button's look and the copy shown once the reason is picked.
 */
public class Reason implements Serializable {

    @Expose
    @SerializedName("reason_id")
    private int reasonId;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("reason_type")
    private String reasonType;

    @Expose
    @SerializedName("response")
    private Response response;

    private boolean selected;

    public int getReasonId() {
        return reasonId;
    }

    public String getDescription() {
        return description;
    }

    public boolean isReasonTypeNormal() {
        return "normal".equalsIgnoreCase(reasonType);
    }

    public Response getResponse() {
        return response;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        return description;
    }

    public static class Response implements Serializable {

        @Expose
        @SerializedName("button_color")
        private String buttonColor;

        @Expose
        @SerializedName("button_text")
        private String buttonText;

        @Expose
        @SerializedName("copy")
        private String copy;

        public String getButtonColor() {
            return buttonColor;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getCopy() {
            return copy;
        }

        // JSON keys from the members' names (a guess).
        @Expose
        @SerializedName("sub_description")
        private String subDescription;

        @Expose
        @SerializedName("button_description")
        private String buttonDescription;

        public String getSubDescription() {
            return subDescription;
        }

        public String getButtonDescription() {
            return buttonDescription;
        }
    }
}
