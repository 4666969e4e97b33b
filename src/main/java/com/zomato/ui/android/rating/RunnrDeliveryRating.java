/*
 * Shows a row of five tappable rating icons plus a status area that holds a progress view, a
 * status icon, loader text and a reset button. Tapping an icon calls setCurrentRating, which
 * recolours the row through setColorOfRating and, when reset is enabled, posts resetStateRunnable.
 * The caller drives setState for posting, success, failure and hidden. The fields state,
 * currentRating and resetEnabled are shared by the click listeners, setState and the runnable.
 * Both constructors call initView, so the views exist before any setter runs.
 */
package com.zomato.ui.android.rating;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.application.zomato.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.animations.ClickAnimationHelper;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;
import com.zomato.ui.atomiclib.data.button.ButtonData;

/**
 * A custom view for ratings: a row of five rating icons with a status area and a reset button.
 */
public class RunnrDeliveryRating extends LinearLayout {
    public RelativeLayout loadingLayout;
    public ZProgressView progressView;
    public ZButton resetButton;
    public IconFont statusIcon;
    public NitroTextView loaderText;
    public Runnable resetStateRunnable;

    /**
     * Filled by initView in left-to-right order; block i stands for rating i + 1.
     */
    public IconFont[] ratingBlocks;
    /**
     * Indexed by rating - 1, so the whole active part of the row takes the colour of the chosen
     * rating rather than one colour per block.
     */
    public static int[] ratingColors = new int[]{R.color.sushi_rating_1, R.color.sushi_rating_2, R.color.sushi_rating_3, R.color.sushi_rating_4, R.color.sushi_rating_5};
    /**
     * Indexed by block position; a block above the current rating shows its own outlined icon.
     */
    public final String[] outlinedRatingIcons =  {
        ResourceUtils.getString(R.string.iconfont_rating_1),
        ResourceUtils.getString(R.string.iconfont_rating_2),
        ResourceUtils.getString(R.string.iconfont_rating_3),
        ResourceUtils.getString(R.string.iconfont_rating_4),
        ResourceUtils.getString(R.string.iconfont_rating_5)
    };
    /**
     * Indexed by rating - 1; only the last active block shows a filled icon.
     */
    public final String[] filledRatingIcons = {
        ResourceUtils.getString(R.string.iconfont_rating_1_filled),
        ResourceUtils.getString(R.string.iconfont_rating_2_filled),
        ResourceUtils.getString(R.string.iconfont_rating_3_filled),
        ResourceUtils.getString(R.string.iconfont_rating_4_filled),
        ResourceUtils.getString(R.string.iconfont_rating_5_filled)
    };
    public float currentRating = 0;
    // 0: hidden, 1: no rating, 2: posting, 3: success, 4: failure
    public int state = 1;
    /**
     * Set by setResetButtonData; when false, neither setCurrentRating nor setState(1) posts the
     * runnable, and the reset button is not shown.
     */
    public boolean resetEnabled = true;

    /**
     * Instantiates a new delivery rating view. This constructor is used when creating a view programmatically.
     * @param context The context.
     */
    public RunnrDeliveryRating(Context context) {
        super(context);
        initView();
    }

    public RunnrDeliveryRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Callers pass 1 to 5 from the block taps; zero or less clears the row through reset instead.
     * For rating 3, blocks 0 and 1 get dot icons and block 2 gets the third filled icon, all in
     * the third rating colour. Blocks 3 and 4 then show their own outlined icons in grey.
     */
    private void setColorOfRating(int rating) {
        if (rating <= 0) {
            reset();
            return;
        }
        int i;
        for (i = 0; i <= rating - 1; i++) {
            // rating is an int, so the floor has no effect; every active block except the last
            // becomes a dot.
            if (i < Math.floor(rating - 1)) {
                ratingBlocks[i].setText(ResourceUtils.getString(R.string.iconfont_dot));
                ratingBlocks[i].setTextColor(ResourceUtils.getColor(ratingColors[rating - 1]));
                continue;
            }
            ratingBlocks[i].setText(filledRatingIcons[rating -1]);
            ratingBlocks[i].setTextColor(ResourceUtils.getColor(ratingColors[rating - 1]));
        }

        for (i = rating; i < ratingBlocks.length; i++) {
            ratingBlocks[i].setText(outlinedRatingIcons[i]);
            ratingBlocks[i].setTextColor(ResourceUtils.getColor(R.color.z_color_button_grey));
        }
    }

    public float getCurrentRating() {
        return currentRating;
    }

    /**
     * The int is widened into the float field, so getCurrentRating returns whole numbers.
     */
    public void setCurrentRating(int rating) {
        currentRating = rating;
        setColorOfRating(rating);
        // Posting rather than running now lets the current click finish first. The runnable only
        // acts when state is 1 or 3, so a tap during failure or hidden leaves the status area as
        // it is.
        if(currentRating > 0 && resetEnabled) {
            post(resetStateRunnable);
        }
        if(currentRating > 0 && resetEnabled) {
            resetButton.setVisibility(VISIBLE);
        } else {
            resetButton.setVisibility(INVISIBLE);
        }
    }

    /**
     * A null value turns reset off entirely and removes the button from layout with GONE. Non-null
     * data turns reset back on.
     */
    public void setResetButtonData(ButtonData buttonData) {
        if(buttonData == null) {
            resetEnabled = false;
            resetButton.setVisibility(GONE);
        } else {
            resetEnabled = true;
            resetButton.setButtonData(buttonData, R.dimen.zerodp);
            resetButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Repeating the current state is ignored, so a state's views are only set up again after a
     * change to another state.
     */
    public void setState(int state) {
        if(this.state == state) {
            return;
        }

        this.state = state;
        switch (state) {
            case 1: // no rating
                resetButton.setVisibility(INVISIBLE);
                // With a rating, the runnable later shows the status area holding only the reset
                // button; with no rating, the area is hidden but still takes space.
                if(currentRating > 0 && resetEnabled) {
                    post(resetStateRunnable);
                } else {
                    loadingLayout.setVisibility(INVISIBLE);
                }

                break;
            case 2: // posting
                loadingLayout.setVisibility(VISIBLE);
                progressView.setVisibility(VISIBLE);
                statusIcon.setVisibility(INVISIBLE);
                loaderText.setVisibility(VISIBLE);
                loaderText.setText(ResourceUtils.getString(R.string.ui_kit_posting_rating));
                resetButton.setVisibility(INVISIBLE);
                break;
            case 3: // success
                loadingLayout.setVisibility(VISIBLE);
                progressView.setVisibility(INVISIBLE);
                statusIcon.setVisibility(VISIBLE);
                resetButton.setVisibility(INVISIBLE);
                statusIcon.setText(ResourceUtils.getString(R.string.iconfont_tick_in_circle_fill_thick));
                statusIcon.setTextColor(ResourceUtils.getColor(R.color.z_color_green));
                loaderText.setVisibility(VISIBLE);
                loaderText.setText(ResourceUtils.getString(R.string.ui_kit_rating_success));
                // Drops any pending runnable before the delayed one is posted, so the success
                // message stays for the full 2000 ms.
                resetButton.removeCallbacks(resetStateRunnable);
                resetButton.setVisibility(INVISIBLE);
                if(resetEnabled) {
                    if(currentRating != 0) {
                        postDelayed(resetStateRunnable, 2000);
                    } else {
                        // this.state is already 3, so this recursive call gets past the early
                        // return and runs the no-rating branch.
                        setState(1);
                    }
                }
                break;
            case 4: // failure
                loadingLayout.setVisibility(VISIBLE);
                progressView.setVisibility(INVISIBLE);
                statusIcon.setVisibility(VISIBLE);
                statusIcon.setText(ResourceUtils.getString(R.string.iconfont_cross_in_circle_fill_thick));
                statusIcon.setTextColor(ResourceUtils.getColor(R.color.z_color_primary_red));
                loaderText.setVisibility(VISIBLE);
                loaderText.setText(ResourceUtils.getString(R.string.ui_kit_rating_failure));
                resetButton.setVisibility(INVISIBLE);
                break;
            case 0: // hidden
                loadingLayout.setVisibility(GONE);
                resetButton.setVisibility(INVISIBLE);
                break;
        }

    }

    /**
     * Inflates the layout into this view and wires the block taps, the reset button and the
     * runnable. It must run before any other method, because all of them use the views found here.
     */
    public final void initView() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.runnr_rating, this);
        setOrientation(LinearLayout.HORIZONTAL);

        /**
         * Delivery Rating View
         */
        ratingBlocks = new IconFont[5];
        ratingBlocks[0] = (IconFont) root.findViewById(R.id.block1);
        ratingBlocks[1] = (IconFont) root.findViewById(R.id.block2);
        ratingBlocks[2] = (IconFont) root.findViewById(R.id.block3);
        ratingBlocks[3] = (IconFont) root.findViewById(R.id.block4);
        ratingBlocks[4] = (IconFont) root.findViewById(R.id.block5);

        for (int i = 0; i < ratingBlocks.length; i++) {
            // Copied into finals so each listener keeps its own index and icon.
            final int blockIndex = i;
            final IconFont font = ratingBlocks[i];
            ratingBlocks[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // taps are ignored while the rating is being posted
                    if(state == 2) return;

                    // Block index 0 maps to rating 1, so tapped ratings stay within 1 to 5.
                    setCurrentRating(blockIndex + 1);
                    ClickAnimationHelper.getInstance().animate(font, 100);
                }
            });
        }

        loadingLayout = (RelativeLayout) root.findViewById(R.id.loading_layout);
        statusIcon = (IconFont) loadingLayout.findViewById(R.id.iconfont_status);
        progressView = (ZProgressView) loadingLayout.findViewById(R.id.progress_view);
        loaderText = (NitroTextView) loadingLayout.findViewById(R.id.loader_text);
        loadingLayout = (RelativeLayout) root.findViewById(R.id.loading_layout);
        statusIcon = (IconFont) loadingLayout.findViewById(R.id.iconfont_status);
        progressView = (ZProgressView) loadingLayout.findViewById(R.id.progress_view);
        loaderText = (NitroTextView) loadingLayout.findViewById(R.id.loader_text);
        resetButton = (ZButton) loadingLayout.findViewById(R.id.button_reset);
        // Reset clears the rating and the icons but leaves state and the status area unchanged.
        resetButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                reset();
            }
        });

        resetButton.setVisibility(VISIBLE);
        resetStateRunnable = new Runnable() {
            @Override
            public void run() {
                // A runnable that runs after the view has been detached does nothing.
                if(!isAttachedToWindow())
                    return;

                if(state == 3 || state == 1) {
                    loadingLayout.setVisibility(VISIBLE);
                    progressView.setVisibility(GONE);
                    statusIcon.setVisibility(GONE);
                    loaderText.setVisibility(View.INVISIBLE);
                    if(resetEnabled) {
                        resetButton.setVisibility(VISIBLE);
                    } else {
                        resetButton.setVisibility(GONE);
                    }
                    // Writes the field directly instead of calling setState, so the no-rating
                    // branch in setState is not run again.
                    state = 1;
                }
            }
        };
        setClipToPadding(false);
    }

    public void setDeliveryRatingListener(DeliveryRatingListener listener) {
    }

    /**
     * Clears the rating and puts every block back to its outlined icon in grey. It does not cancel
     * a pending runnable.
     */
    public final void reset() {
        currentRating = 0;

        for(int i = 0 ; i < ratingBlocks.length; i ++) {
            ratingBlocks[i].setTextColor(ResourceUtils.getColor(R.color.z_color_button_grey));
            ratingBlocks[i].setText(outlinedRatingIcons[i]);
        }
        resetButton.setVisibility(INVISIBLE);
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
    }

    public interface OnStateChangeListener{
        void onStateChanged();
    }

    public interface DeliveryRatingListener {
        void onRatingChanged();
        void onRatingSubmitted();
    }
}
