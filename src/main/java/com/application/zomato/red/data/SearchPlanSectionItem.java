/*
 * Describes one entry of a search plan section. Gson maps heading, subheading, image,
 * call-to-action text, icon and link, and a tracking identifier from JSON into private fields,
 * which are read and written through getters and setters.
 */
package com.application.zomato.red.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchPlanSectionItem  implements Serializable {

    @Expose
    @SerializedName("heading")
    private String heading;

    /**
     * Read from the "deeplink" key even though the field is called ctaDeeplink, so the JSON name
     * must stay "deeplink" for this field to be filled.
     */
    @Expose
    @SerializedName("deeplink")
    private String ctaDeeplink;

    @Expose
    @SerializedName("cta_text")
    private String ctaText;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("subheading")
    private String subheading;

    @Expose
    @SerializedName("cta_icon")
    private String ctaIcon;

    /**
     * Only a getter reads this field, so its value changes only when Gson fills it from
     * "tracking_identifier".
     */
    @Expose
    @SerializedName("tracking_identifier")
    private String trackingIdentifier;

    public String getCtaDeeplink() {
        return ctaDeeplink;
    }

    public String getCtaIcon() {
        return ctaIcon;
    }

    public String getCtaText() {
        return ctaText;
    }

    public String getHeading() {
        return heading;
    }

    public String getImage() {
        return image;
    }

    public String getSubheading() {
        return subheading;
    }

    public String getTrackingIdentifier() {
        return trackingIdentifier;
    }

    public void setCtaDeeplink(String ctaDeeplink) {
        this.ctaDeeplink = ctaDeeplink;
    }

    public void setCtaIcon(String ctaIcon) {
        this.ctaIcon = ctaIcon;
    }

    public void setCtaText(String ctaText) {
        this.ctaText = ctaText;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSubheading(String subheading) {
        this.subheading = subheading;
    }

}
