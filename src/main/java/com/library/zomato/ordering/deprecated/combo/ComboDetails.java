package com.library.zomato.ordering.deprecated.combo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.data.tips.ReviewScreenDetails;
import com.library.zomato.ordering.menucart.rv.data.EDVTabData;
import com.zomato.zdatakit.restaurantModals.TextAndColorObject;

import java.io.Serializable;

/**
 * The header of a combo (EDV) item's selection screen, its review screen texts and the colours of
 * the group tabs, as the menu payload sends them on the item.
 */
public class ComboDetails implements Serializable {

    @Expose
    @SerializedName("title")
    private TextAndColorObject title;

    @Expose
    @SerializedName("subtitle")
    private TextAndColorObject subtitle;

    @Expose
    @SerializedName("cover_img")
    private String coverImg;

    @Expose
    @SerializedName("review_screen_details")
    private ReviewScreenDetails reviewScreenDetails;

    @Expose
    @SerializedName("group_navigation_details")
    private GroupNavigationDetails groupNavigationDetails;

    public TextAndColorObject getTitle() {
        return title;
    }

    public TextAndColorObject getSubtitle() {
        return subtitle;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public ReviewScreenDetails getReviewScreenDetails() {
        return reviewScreenDetails;
    }

    public GroupNavigationDetails getGroupNavigationDetails() {
        return groupNavigationDetails;
    }

    /**
     * Colours of a group tab: the check icon colour, and the tab's colours while it is the current
     * group, once a dish is selected in it, and otherwise.
     */
    public static class GroupNavigationDetails implements Serializable {

        @Expose
        @SerializedName("checked_color")
        private String checkedColor;

        @Expose
        @SerializedName("active")
        private EDVTabData.TabDetails active;

        @Expose
        @SerializedName("selected")
        private EDVTabData.TabDetails selected;

        @Expose
        @SerializedName("default")
        private EDVTabData.TabDetails defaultDetails;

        public String getCheckedColor() {
            return checkedColor;
        }

        public EDVTabData.TabDetails getActive() {
            return active;
        }

        public EDVTabData.TabDetails getSelected() {
            return selected;
        }

        public EDVTabData.TabDetails getDefault() {
            return defaultDetails;
        }
    }
}
