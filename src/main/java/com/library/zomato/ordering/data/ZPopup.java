/*
 * Holds the content of a popup parsed from JSON: id, image URL, title, message, button label and
 * deeplink, each with a public field, getter and setter.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZPopup implements Serializable {

    /**
     * Every field starts as an empty string, so keys missing from the JSON read as empty rather
     * than null; an explicit JSON null still stores null.
     */
    @Expose
    @SerializedName("id")
    public String id = "";

    @Expose
    @SerializedName("img_url")
    public String imgUrl = "";

    @Expose
    @SerializedName("title")
    public String title = "";

    @Expose
    @SerializedName("msg")
    public String msg = "";

    @Expose
    @SerializedName("btn_label")
    public String buttonLabel = "";


    @Expose
    @SerializedName("deeplink")
    public String deeplink = "";

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setButtonLabel(String buttonLabel) {
        this.buttonLabel = buttonLabel;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }
}
