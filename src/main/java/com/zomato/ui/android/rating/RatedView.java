/*
 * Horizontal row that inflates rated_view and forwards the rating and color to the
 * InterstitialRatingBlock found at rating_view. Every constructor calls initView, so the block
 * exists before either setter runs.
 */
package com.zomato.ui.android.rating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.application.zomato.R;

public class RatedView extends LinearLayout {
    public InterstitialRatingBlock ratingBlock;
    public RatedView(Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.rated_view,this,true);

        ratingBlock = (InterstitialRatingBlock) findViewById(R.id.rating_view);

    }

    public void setRating(float rating){
        // Passes through the block's setRating and therefore updateState, so the positive and
        // negative sentinel ratings show their labels here.
        ratingBlock.setRating(rating);
    }
    public void setRatingColor(String color){
        ratingBlock.setPrimaryColor(color);
    }


    public RatedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RatedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
