/*
 * Recycler item data for one timeline entry, held in plain public fields that the constructor
 * fills in. The constructor also calls setType with 8, so every instance carries the same fixed
 * item type.
 */
package com.zomato.ui.android.nitro.timeline.data;

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

public class BaseTimeLineData extends CustomRecyclerViewData {
    public String title;
    public String date;
    public String subtitle;
    public int level;
    public boolean highlighted;
    public boolean expanded;
    public int position;
    public String description;
    public boolean visible;
    public String link;

    public BaseTimeLineData(String title, String date, String subtitle, int level, boolean highlighted,boolean expanded, int position, String description, boolean visible, String link) {
        this.title = title;
        this.date = date;
        this.subtitle = subtitle;
        this.level = level;
        this.highlighted = highlighted;
        this.expanded = expanded;
        this.position = position;
        this.description = description;
        this.visible = visible;
        this.link = link;
        // Runs after all fields are assigned. The value 8 is fixed for this class rather than
        // passed in by the caller.
        setType(8);
    }
}
