package com.zomato.android.book.models;

import java.io.Serializable;

/**
 * The option picked for a booking config field: the field's name and label and the option's value
 * and label.
 */
public class Mapping implements Serializable {

    private String name;
    private String label;
    private String optionValue;
    private String optionLabel;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getOptionValue() {
        return optionValue;
    }

    public void setOptionValue(String optionValue) {
        this.optionValue = optionValue;
    }

    public String getOptionLabel() {
        return optionLabel;
    }

    public void setOptionLabel(String optionLabel) {
        this.optionLabel = optionLabel;
    }
}
