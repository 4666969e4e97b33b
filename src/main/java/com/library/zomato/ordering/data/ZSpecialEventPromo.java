/*
 * Holds an event promo parsed from JSON, with its background color, image URL, text and text
 * color, and Container reads one from the key event_promo.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZSpecialEventPromo implements Serializable {

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor){
        this.backgroundColor = backgroundColor;
    }

    public void setEventPromoImage(String eventPromoImage){
        this.eventPromoImage = eventPromoImage;
    }

    public String getEventPromoImage(){
        return eventPromoImage;
    }

    public String getEventPromoText() {
        return eventPromoText;
    }

    public void setEventPromoText(String eventPromoText){
        this.eventPromoText = eventPromoText;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor){
        this.textColor = textColor;
    }

    /**
     * Only eventPromoText has a default, the empty string; backgroundColor, eventPromoImage and
     * textColor stay null when their keys are absent.
     */
    @Expose
    @SerializedName("bg_color")
    public String backgroundColor;

    @Expose
    @SerializedName("img_url")
    public String eventPromoImage;

    @Expose
    @SerializedName("text")
    public String eventPromoText = "";

    @Expose
    @SerializedName("text_color")
    public String textColor;

    public ZSpecialEventPromo(){

    }

    /**
     * Has no constructor or setter, so eventPromo stays null until Gson or direct field access
     * sets it.
     */
    public static class Container implements Serializable {

        public ZSpecialEventPromo getEventPromo() {
            return eventPromo;
        }

        @Expose
        @SerializedName("event_promo")
        public ZSpecialEventPromo eventPromo;


    }
}
