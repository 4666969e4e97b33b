/*
 * Read-only Gson model for a tabbed screen's header: its title, an optional right-hand action
 * button and the list of tabs to show. Fields are set only by deserialization, since no setters
 * exist.
 */
package com.application.zomato.gold.newgold.history;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.atomiclib.data.button.ButtonData;

import java.util.List;

public class GenericTabsResponse {

    /**
     * Stays null when the JSON omits the tabs key, so callers must null-check before looping.
     */
    @Expose
    @SerializedName("tabs")
    private List<Tab> tabs = null;
    @Expose
    @SerializedName("header_right_action_button")
    private ButtonData headerRightActionButton;
    @Expose
    @SerializedName("header_title")
    private String headerTitle;

    public final ButtonData getHeaderRightActionButton() {
        return headerRightActionButton;
    }

    public final String getHeaderTitle() {
        return headerTitle;
    }

    public final List<Tab> getTabs() {
        return tabs;
    }
}
