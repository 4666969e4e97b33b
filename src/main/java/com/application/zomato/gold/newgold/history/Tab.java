package com.application.zomato.gold.newgold.history;

import com.google.gson.annotations.a;
import com.google.gson.annotations.c;

public class Tab {

    @a
    @c("api_params")
    private String apiParams;
    @a
    @c("title")
    private String title;

    public final String getApiParams() {
        return apiParams;
    }

    public final String getTitle() {
        return title;
    }
}
