package com.zomato.ui.android.nitro.timeline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zomato.ui.android.nitro.timeline.data.BaseTimeLineData;
import com.zomato.ui.android.nitro.timeline.data.BaseTimeLineVM;

/**
 * One step of a timeline: its date, title, subtitle and description, one under another. A step
 * that is not visible is hidden; a highlighted one shows in bold.
 */
public class BaseTimeLineItem extends LinearLayout {

    private final TextView dateView;
    private final TextView titleView;
    private final TextView subtitleView;
    private final TextView descriptionView;

    public BaseTimeLineItem(Context context) {
        this(context, null);
    }

    public BaseTimeLineItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTimeLineItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        dateView = new TextView(context);
        titleView = new TextView(context);
        subtitleView = new TextView(context);
        descriptionView = new TextView(context);
        addView(dateView);
        addView(titleView);
        addView(subtitleView);
        addView(descriptionView);
    }

    public void setTimeLineData(BaseTimeLineData data) {
        if (data == null) {
            return;
        }
        setVisibility(data.visible ? View.VISIBLE : View.GONE);
        setText(dateView, data.date);
        setText(titleView, data.title);
        setText(subtitleView, data.subtitle);
        setText(descriptionView, data.description);
        titleView.setTypeface(null, data.highlighted ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
    }

    /**
     * Shows the view model's step and sends taps on the item to its click listener.
     */
    public void setTimeLineVM(BaseTimeLineVM viewModel) {
        if (viewModel == null) {
            return;
        }
        setTimeLineData(viewModel.data);
        setOnClickListener(viewModel.clickListener);
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
