/*
 * Lays out, in code, a 48dp square thumbnail beside a column of name and locality text.
 * setRestaurant fills the three views from a RestaurantCompact and hides each one whose value is
 * null or empty, so a null restaurant hides all three.
 */
package com.zomato.ui.android.snippets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zimageloader.ZImageLoader;

/**
 * A small restaurant row: the restaurant's thumbnail beside its name and locality. The views are
 * built in code; a null restaurant or an empty value hides that part.
 */
public class RestaurantSnippet extends LinearLayout {

    public ImageView imageView;
    public TextView nameView;
    public TextView localityView;

    public RestaurantSnippet(Context context) {
        super(context);
        init(context);
    }

    public RestaurantSnippet(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RestaurantSnippet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts dp to pixels: at density 2.0 the image is 96 px square.
        int imageSize = Math.round(48 * context.getResources().getDisplayMetrics().density);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(imageSize, imageSize));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        int gap = Math.round(12 * context.getResources().getDisplayMetrics().density);
        // Start padding, rather than left padding, keeps the 12dp gap beside the image in
        // right-to-left layouts.
        texts.setPaddingRelative(gap, 0, 0, 0);
        nameView = new TextView(context);
        localityView = new TextView(context);
        texts.addView(nameView);
        texts.addView(localityView);
        // Zero width with weight 1 gives the text column all the width left after the image.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setRestaurant(RestaurantCompact restaurant) {
        // Each value is read null-safely, so every view below takes the hidden path for a null
        // restaurant.
        String name = restaurant != null ? restaurant.getName() : null;
        String locality = restaurant != null ? restaurant.getLocalityVerbose() : null;
        String thumb = restaurant != null ? restaurant.getThumbimage() : null;
        nameView.setText(name);
        nameView.setVisibility(TextUtils.isEmpty(name) ? GONE : VISIBLE);
        localityView.setText(locality);
        localityView.setVisibility(TextUtils.isEmpty(locality) ? GONE : VISIBLE);
        // A hidden image skips the load; when a snippet is reused, the old drawable stays in the
        // view, only hidden.
        if (TextUtils.isEmpty(thumb)) {
            imageView.setVisibility(GONE);
        } else {
            imageView.setVisibility(VISIBLE);
            ZImageLoader.loadImage(imageView, thumb, 0, null);
        }
    }
}
