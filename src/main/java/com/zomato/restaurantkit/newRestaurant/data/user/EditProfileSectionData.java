/*
 * Holds one profile field as the server describes it: header, hint, current text, an editable
 * flag, selectable options and date footers, all read by Gson from matching keys. Only text has a
 * setter, so a screen can write the user's input back into the same object. The other fields
 * change only through deserialization.
 */
package com.zomato.restaurantkit.newRestaurant.data.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.android.locationkit.data.Option;

import java.io.Serializable;
import java.util.List;

/**
 * One editable profile field (birthday, anniversary or gender) as sent by the server.
 */
public class EditProfileSectionData implements Serializable {

    @Expose
    @SerializedName("header")
    private String header;

    @Expose
    @SerializedName("hint")
    private String hint;

    @Expose
    @SerializedName("text")
    private String text;

    /**
     * Boxed Boolean, so it is null when "is_editable" is absent. isEditable() then returns null,
     * and unboxing that result directly would throw.
     */
    @Expose
    @SerializedName("is_editable")
    private Boolean isEditable;

    @Expose
    @SerializedName("options")
    private List<Option> options;

    @Expose
    @SerializedName("footers")
    private List<DateFooterData> footers;

    public String getHeader() {
        return header;
    }

    public String getHint() {
        return hint;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Boolean isEditable() {
        return isEditable;
    }

    public List<Option> getOptions() {
        return options;
    }

    public List<DateFooterData> getFooters() {
        return footers;
    }
}
