package com.application.zomato.gold.newgold.history;

import com.google.gson.annotations.a;
import com.google.gson.annotations.c;
import com.zomato.ui.atomiclib.data.button.ButtonData;

import java.util.List;

public class GenericTabsResponse {

    @a
    @c("tabs")
    private List<Tab> tabs = null;
    @a
    @c("header_right_action_button")
    private ButtonData headerRightActionButton;
    @a
    @c("header_title")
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
