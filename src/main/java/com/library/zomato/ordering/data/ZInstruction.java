package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One instruction of a feature info (ZFeatureInfo). Instructions arrive wrapped in Container
 * objects, like the other list items of the app's responses.
 */
public class ZInstruction implements Serializable {

    /**
     * Wraps one instruction in the "instructions" list.
     */
    public static class Container implements Serializable {
        @Expose
        @SerializedName("instruction")
        private ZInstruction instruction;

        public ZInstruction getInstruction() {
            return instruction;
        }

        public void setInstruction(ZInstruction instruction) {
            this.instruction = instruction;
        }
    }
}
