package com.zomato.ui.android.snippets.feed;

import com.application.zomato.R;

/**
 * What a feed item is about, with the colour, label and icon the feed type row shows for it. All
 * three are resource ids.
 */
public enum FeedType {
    BEEN_HERE(R.color.sushi_green_500, R.string.you_have_been_here, R.string.iconfont_tick),
    REVIEW(R.color.sushi_red_500, R.string.add_review_label, R.string.iconfont_rating_bar_filled);

    public final int color;
    public final int textResource;
    public final int imgTextId;

    FeedType(int color, int textResource, int imgTextId) {
        this.color = color;
        this.textResource = textResource;
        this.imgTextId = imgTextId;
    }
}
