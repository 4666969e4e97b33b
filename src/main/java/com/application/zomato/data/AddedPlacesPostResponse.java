/*
 * Gson model for the reply to posting an added place. It holds status, message, restaurant id and
 * several display texts. getResponse packs these into a six-slot Object array in a fixed order:
 * status, message, res id, status text, banner text and colour code string. Instruction text is
 * not in that array and is read only through its own getter. The inner Container maps the wrapping
 * "response" key and returns that array.
 */
package com.application.zomato.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddedPlacesPostResponse implements Serializable {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("res_id")
    private int resId;

    @Expose
    @SerializedName("status_text")
    private String statusText;

    @Expose
    @SerializedName("banner_text")
    private String bannerText;

    @Expose
    @SerializedName("instruction_text")
    private String instructionText;

    @Expose
    @SerializedName("color_code")
    private String colorCodeString;


    /**
     * @return The status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @return The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @return The resId
     */
    public int getResId() {
        return resId;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getBannerText() {
        return bannerText;
    }

    public String getInstructionText() {
        return instructionText;
    }

    public String getColorCodeString() {
        return colorCodeString;
    }

    public Object[] getResponse() {
        // Every starting value in the array is overwritten below, so a key missing from the JSON
        // comes through as null, or 0 for res id, not as these initial entries. Callers read by
        // index, so the slot order must stay fixed. The int res id is autoboxed to Integer.
        Object[] objects = new Object[]{"failed", "", 0, "", "", ""};
        objects[0] = this.getStatus();
        objects[1] = this.getMessage();
        objects[2] = this.getResId();
        objects[3] = this.getStatusText();
        objects[4] = this.getBannerText();
        objects[5] = this.getColorCodeString();
        return objects;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing AddedPlacesPostResponse.
     */
    public class Container implements Serializable {
        @Expose
        @SerializedName("response")
        private com.application.zomato.data.AddedPlacesPostResponse addedPlacesPostResponse;

        public Object[] getAddedPlacesPostResponse() {
            // Requires the response key to have been present in the JSON. Otherwise the field is
            // null and this call throws NullPointerException.
            return addedPlacesPostResponse.getResponse();
        }
    }
}
