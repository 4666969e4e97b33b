package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A category of the cart, by id. The menu JSON wraps each one as {"cart_category": {...}}.
 */
public class CartCategory implements Serializable {

    @Expose
    @SerializedName("id")
    private int categoryId;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public static class cartCategoryContainer implements Serializable {

        @Expose
        @SerializedName("cart_category")
        public CartCategory cartCategory;

        public CartCategory getCartCategory() {
            return cartCategory;
        }
    }
}
