/*
 * Gson and Serializable model of an age restriction: a minimum age plus instruction, valid and
 * invalid messages, all of which default to empty text. Callers can duplicate it with clone.
 */
package com.zomato.zdatakit.restaurantModals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AgeLimitData implements Serializable, Cloneable {

    /**
     * Read as an int, so a missing age_limit leaves it at 0.
     */
    @Expose
    @SerializedName("age_limit")
    public int ageLimit;

    public String getInvalidMessage() {
        return invalidMessage;
    }

    public void setInvalidMessage(String invalidMessage) {
        this.invalidMessage = invalidMessage;
    }

    public String getValidMessage() {
        return validMessage;
    }

    public void setValidMessage(String validMessage) {
        this.validMessage = validMessage;
    }

    @Expose
    @SerializedName("instruction_text")
    public String instructions = "";

    @Expose
    @SerializedName("valid_text")
    public String validMessage = "";

    @Expose
    @SerializedName("invalid_text")
    public String invalidMessage = "";

    public AgeLimitData() {
        // do nothing.
    }

    /**
     * super.clone copies each field. The Strings are immutable, so setters on the copy leave the
     * original unchanged.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch(CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return new Object();
    }

    public int getAgeLimit() {
        return ageLimit;
    }

    public void setAgeLimit(int ageLimit) {
        this.ageLimit = ageLimit;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }


}
