package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A tax the restaurant's menu declares.
 */
public class ZMenuTax implements Serializable {

    /**
     * Wrapper matching the JSON shape {"tax": {...}}.
     */
    public static class Container implements Serializable {

        @Expose
        @SerializedName("tax")
        public ZMenuTax tax;

        public ZMenuTax getTax() {
            return tax;
        }
    }
}
