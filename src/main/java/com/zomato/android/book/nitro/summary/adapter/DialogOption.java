package com.zomato.android.book.nitro.summary.adapter;

/**
 * Class representing a specific dialog option item.
 */

public final class DialogOption {

    public String title;
    /**
     * OptionsAdapter treats 0 as modify and 1 as cancel; other values do nothing on click.
     */
    public int actionType;

    public DialogOption(String title, int actionType) {
        this.title = title;
        this.actionType = actionType;
    }
}
