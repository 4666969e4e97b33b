package com.zomato.android.book.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A button of the seated prompt: its text, colour and the action it stands for.
 */
public class FeedbackButton implements Serializable {

    @Expose
    @SerializedName("button_text")
    private String buttonText;

    @Expose
    @SerializedName("button_color")
    private String buttonColor;

    @Expose
    @SerializedName("button_action")
    private String buttonAction;

    public String getButtonText() {
        return buttonText;
    }

    public String getButtonColor() {
        return buttonColor;
    }

    public String getButtonAction() {
        return buttonAction;
    }
}
