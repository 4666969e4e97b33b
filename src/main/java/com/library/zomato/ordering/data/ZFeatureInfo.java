/*
 * Describes a feature's info screen: a header text, a header image and an ordered set of
 * instructions. The instructions arrive in JSON wrapped as ZInstruction.Container objects.
 * getInstructionSet unwraps them into a new list, and setInstructionSet wraps plain instructions
 * back into containers.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ZFeatureInfo implements Serializable {

    @Expose
    @SerializedName("header_text")
    private String headerText;
    @Expose
    @SerializedName("instructions")
    private ArrayList<ZInstruction.Container> instructionSet;
    @Expose
    @SerializedName("header_image")
    private String headerImage;

    /**
     * Gson runs this constructor, so absent keys leave empty strings and an empty instruction list
     * rather than nulls.
     */
    public ZFeatureInfo() {
        this.headerImage = "";
        this.headerText = "";
        this.instructionSet = new ArrayList<>();
    }

    public String getHeaderImage() {
        return this.headerImage;
    }

    public String getHeaderText() {
        return this.headerText;
    }

    public ArrayList<ZInstruction> getInstructionSet() {
        ArrayList<ZInstruction> instructions = new ArrayList<>();
        // An explicit null for instructions in the JSON overrides the empty default, and this
        // check turns that case into an empty list.
        if (this.instructionSet != null) {
            for (ZInstruction.Container container : this.instructionSet) {
                instructions.add(container.getInstruction());
            }
        }
        return instructions;
    }

    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    /**
     * Replaces the stored list with new containers in the given order; a null argument makes the
     * loop throw NullPointerException.
     */
    public void setInstructionSet(ArrayList<ZInstruction> instructionSet) {
        this.instructionSet = new ArrayList<>();
        for (ZInstruction instruction : instructionSet) {
            ZInstruction.Container container = new ZInstruction.Container();
            container.setInstruction(instruction);
            this.instructionSet.add(container);
        }
    }
}
