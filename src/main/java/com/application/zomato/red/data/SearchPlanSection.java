/*
 * Models a plan-page search section, a Sections subtype, holding a heading, subheading, image and
 * a nested list of SearchPlanSectionItem read by Gson.
 */
package com.application.zomato.red.data;

import com.application.zomato.red.planpage.model.data.Sections;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchPlanSection extends Sections {

    @Expose
    @SerializedName("heading")
    private String heading;

    /**
     * Mirrors a JSON array of arrays: [[a, b], [c]] becomes an outer list of two inner lists
     * holding two items and one item, with the grouping kept exactly as sent.
     */
    @Expose
    @SerializedName("items")
    private List<List<SearchPlanSectionItem>> items;

    @Expose
    @SerializedName("subheading")
    private String subheading;

    @Expose
    @SerializedName("image")
    private String image;

    public String getHeading() {
        return heading;
    }

    public String getImage() {
        return image;
    }

    public List<List<SearchPlanSectionItem>> getItems() {
        return items;
    }

    public String getSubheading() {
        return subheading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setItems(List<List<SearchPlanSectionItem>> items) {
        this.items = items;
    }

}
