package com.library.zomato.ordering.deprecated.combo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.data.PopupObject;

import java.io.Serializable;

/**
 * What one group of a combo (EDV) item shows: its tab texts, the text of the button that moves on
 * to it, and the popups for a missing or a second selection.
 */
public class ComboSelectionDetails implements Serializable {

    @Expose
    @SerializedName("title")
    private Title title;

    @Expose
    @SerializedName("onward_text")
    private String onwardText;

    @Expose
    @SerializedName("error_popups")
    private ErrorPopups errorPopups;

    public Title getTitle() {
        return title;
    }

    public String getOnwardText() {
        return onwardText;
    }

    public ErrorPopups getErrorPopups() {
        return errorPopups;
    }

    /**
     * The group tab's title while a dish is selected in it, while it is the current group, and
     * otherwise, with the subtitle shown before a selection.
     */
    public static class Title implements Serializable {

        @Expose
        @SerializedName("selected_text")
        private String selectedText;

        @Expose
        @SerializedName("active_text")
        private String activeText;

        @Expose
        @SerializedName("default_text")
        private String defaultText;

        @Expose
        @SerializedName("subtitle")
        private String subtitle;

        public String getSelectedText() {
            return selectedText;
        }

        public String getActiveText() {
            return activeText;
        }

        public String getDefaultText() {
            return defaultText;
        }

        public String getSubtitle() {
            return subtitle;
        }
    }

    /**
     * noSelect is shown when the user moves past the group without a selection, multiSelect when a
     * second dish is picked in it.
     */
    public static class ErrorPopups implements Serializable {

        @Expose
        @SerializedName("no_select")
        private PopupObject noSelect;

        @Expose
        @SerializedName("multi_select")
        private PopupObject multiSelect;

        public PopupObject getNoSelect() {
            return noSelect;
        }

        public PopupObject getMultiSelect() {
            return multiSelect;
        }
    }
}
