package com.zomato.ui.android.snippets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler;

/**
 * The like, comment and share row under a feed post, with a line of like and comment counts
 * above it. islikeRequest is the liked state the row shows; jLikeingRequset is set while a like
 * change is being sent.
 */
public class SocialActionSnippet extends LinearLayout {

    public boolean islikeRequest = false;
    public boolean jLikeingRequset = false;

    public final TextView countsView;
    public final TextView likeIcon;
    public final TextView likeButton;
    public final TextView commentButton;
    public final TextView shareButton;

    public SocialActionSnippet(Context context) {
        this(context, null);
    }

    public SocialActionSnippet(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SocialActionSnippet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        countsView = new TextView(context);
        countsView.setVisibility(GONE);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        buttons.setGravity(Gravity.CENTER_VERTICAL);
        likeIcon = new TextView(context);
        likeButton = new TextView(context);
        commentButton = new TextView(context);
        shareButton = new TextView(context);
        buttons.addView(likeIcon);
        buttons.addView(likeButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(commentButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(shareButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(countsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnLikeButtonClickListener(ClickActionHandler listener) {
        likeIcon.setOnClickListener(listener);
        likeButton.setOnClickListener(listener);
    }

    public void setOnCommentButtonClickListener(ClickActionHandler listener) {
        commentButton.setOnClickListener(listener);
    }

    public void setOnShareButtonClickListener(ClickActionHandler listener) {
        shareButton.setOnClickListener(listener);
    }

    public void setOnLikeAndCommentViewClickListener(ClickActionHandler listener) {
        countsView.setOnClickListener(listener);
    }

    public void setLiked(boolean liked) {
        updateLikeState(liked, jLikeingRequset);
    }

    /**
     * Shows the liked state and records whether a like change is being sent.
     */
    public void updateLikeState(boolean liked, boolean likeRequestPending) {
        islikeRequest = liked;
        jLikeingRequset = likeRequestPending;
        likeIcon.setSelected(liked);
        likeButton.setSelected(liked);
    }

    /**
     * Shows the counts line text, or hides the line when there is nothing to count.
     */
    public static void setCounts(SocialActionSnippet view, int count, int type, String text) {
        if (view == null) {
            return;
        }
        boolean show = count > 0 && !TextUtils.isEmpty(text);
        view.countsView.setText(show ? text : null);
        view.countsView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
