/*
 * Compact rating badge that inflates a layout into this LinearLayout and shows the rating number
 * and a star glyph in one color. It frames them with a rounded white background stroked in that
 * same color. The layout, glyph and corner radius come from three overridable methods that
 * initViews calls during construction, which lets subclasses change the look. Both constructors
 * run initViews, and setRating works only after initViews has found the text view.
 */
package com.zomato.ui.android.rating;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.mediakit.photos.album.StripStyleable;
import com.zomato.ui.atomiclib.atom.IconFont;

public class DeliveryRatingBlock extends LinearLayout {
    public View frame;
    public TextView ratingText;
    public IconFont starIcon;
    public float rating = 0.0f;
    /**
     * Applied only inside initViews, so assigning it later does not recolor the text, icon or
     * border.
     */
    public int color = ResourceUtils.getColor(R.color.sushi_color_temp_grey);

    public DeliveryRatingBlock(Context context) {
        super(context);
        initViews();
    }

    public final void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(getBlockXml(), this, true);
        frame = view.findViewById(R.id.frame);
        ratingText = view.findViewById(R.id.rating_text);
        starIcon = view.findViewById(R.id.star_icon);
        setRating(rating);
        ratingText.setTextColor(color);
        starIcon.setTextColor(color);
        starIcon.setText(ResourceUtils.getString(getDefaultIcon()));
        // Rounded white background with a border in the rating color
        float cornerRadius = ResourceUtils.getDimensionPixelSize(getDefaultBackgroundCornerDimen());
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        // Eight values, one x and one y radius for each of the four corners, all equal so every
        // corner is rounded alike.
        background.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        background.setColor(ResourceUtils.getColor(R.color.color_white));
        background.setStroke(ResourceUtils.getDimensionPixelOffset(R.dimen.delivery_rating_block_border_width), color);
        frame.setBackground(background);
    }

    public void setRating(float rating) {
        this.rating = rating;
        // Whole numbers drop the decimal part: 4.0 becomes "4", while 3.5 stays "3.5".
        String ratingString = (rating % 1 == 0) ? Integer.toString((int) rating) : Float.toString(rating);
        ratingText.setText(ratingString);
    }

    public DeliveryRatingBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, StripStyleable.deliveryRatingAttrs);
        // Read before initViews so that the inflated text shows the attribute rating. Attribute 0
        // defaults to 0.
        rating = array.getFloat(0, 0.0f);
        array.recycle();
        initViews();
    }

    public int getBlockXml() {
        return R.layout.delivery_rating_block;
    }

    public int getDefaultIcon() {
        return R.string.iconfont_rating_bar_unfilled;
    }

    public int getDefaultBackgroundCornerDimen() {
        return R.dimen.delivery_rating_block_corner_radius;
    }
}
