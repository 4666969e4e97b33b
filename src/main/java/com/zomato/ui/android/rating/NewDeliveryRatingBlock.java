/*
 * Variant of DeliveryRatingBlock that overrides the three hooks the base initViews calls during
 * construction. It uses another layout, a filled star glyph and the small corner radius.
 */
package com.zomato.ui.android.rating;

import android.content.Context;
import android.util.AttributeSet;

import com.application.zomato.R;

public class NewDeliveryRatingBlock extends DeliveryRatingBlock {
    public NewDeliveryRatingBlock(Context context) {
        super(context);
    }

    public NewDeliveryRatingBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getBlockXml() {
        return R.layout.new_delivery_rating_block;
    }

    @Override
    public int getDefaultIcon() {
        return R.string.iconfont_rating_bar_filled;
    }

    @Override
    public int getDefaultBackgroundCornerDimen() {
        return R.dimen.corner_radius_small;
    }
}
