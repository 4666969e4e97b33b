package com.zomato.library.mediakit.reviews.api.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One section of a review page: its type, the data chosen by that type, and nested sections.
 * Kept in Java: Kotlin callers read both {@code item.data} and {@code item.getData()}.
 * Read through ReviewSectionItemParser, which picks the data class by the type.
 */
@JsonAdapter(com.zomato.library.mediakit.reviews.ReviewSectionItemParser.class)
public class ReviewSectionItem implements Serializable {
    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("data")
    @Expose
    private ReviewModel data;

    @SerializedName("items")
    @Expose
    private List<ReviewSectionItem> items;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ReviewModel getData() {
        return data;
    }

    public void setData(ReviewModel data) {
        this.data = data;
    }

    public List<ReviewSectionItem> getItems() {
        return items;
    }

    public void setItems(List<ReviewSectionItem> items) {
        this.items = items;
    }
}
