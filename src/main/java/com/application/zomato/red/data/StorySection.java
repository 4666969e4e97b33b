/*
 * Models a story section of the plan page, a Sections subtype, with a heading, subheading, image
 * and a list of StorySectionItem read by Gson.
 */
package com.application.zomato.red.data;

import com.application.zomato.red.planpage.model.data.Sections;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StorySection extends Sections {

    @Expose
    @SerializedName("heading")
    private String heading;
    /**
     * Left null when the "items" key is missing, so callers of getItems get null rather than an
     * empty list.
     */
    @Expose
    @SerializedName("items")
    private List<StorySectionItem> items;

    /**
     * Public, unlike the other fields, so it can be read or set directly as well as through its
     * accessors.
     */
    @Expose
    @SerializedName("subheading")
    public String subHeading;

    @Expose
    @SerializedName("image")
    private String image;

    public String getHeading() {
        return heading;
    }

    public String getImage() {
        return image;
    }

    public List<StorySectionItem> getItems() {
        return items;
    }

    public String getSubHeading() {
        return subHeading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setItems(List<StorySectionItem> items) {
        this.items = items;
    }

    public void setSubHeading(String subHeading) {
        this.subHeading = subHeading;
    }
}
