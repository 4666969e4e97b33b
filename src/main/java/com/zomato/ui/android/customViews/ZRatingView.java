/*
 * Renders a UserRating as a small rounded pill. The constructor fixes the shape, the white centred
 * 13sp text and the padding once. After that, setRating changes only the text and the colour of
 * the single GradientDrawable that the view owns as its background.
 */
package com.zomato.ui.android.customViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.zomato.ui.android.utils.CommonLib;
import com.zomato.zdatakit.userModals.UserRating;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * A rating pill: the aggregate rating (one decimal) in white on the rating's colour, followed by a
 * star. A rating with no number shows its rating text instead; a null rating clears the text.
 */
public class ZRatingView extends AppCompatTextView {

    /** Formats ratings with exactly one decimal, e.g. 4 as "4.0". */
    public static final NumberFormat NUMBER_FORMAT;

    static {
        // Locale.ENGLISH keeps the decimal separator a dot whatever the device locale, so a value
        // such as 3.87 prints as "3.9" and never with a comma.
        NUMBER_FORMAT = NumberFormat.getNumberInstance(Locale.ENGLISH);
        NUMBER_FORMAT.setMinimumFractionDigits(1);
        NUMBER_FORMAT.setMaximumFractionDigits(1);
    }

    private static final String STAR = "\u2605";
    private static final int DEFAULT_COLOR = Color.parseColor("#24963F");

    private final GradientDrawable background = new GradientDrawable();

    public ZRatingView(Context context) {
        this(context, null);
    }

    public ZRatingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZRatingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // Radius and padding are given in dp and scaled by density; at density 3 the radius is
        // 12px and the padding is 18px sideways and 6px vertically.
        background.setCornerRadius(4 * density);
        background.setColor(DEFAULT_COLOR);
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        int h = (int) (6 * density);
        int v = (int) (2 * density);
        setPadding(h, v, h, v);
    }

    public void setRating(@Nullable UserRating rating) {
        // A null rating clears the text but keeps whatever background colour was set last.
        if (rating == null) {
            setText(null);
            return;
        }
        double value = rating.getAggregateRatingNumber();
        String text;
        // Zero or negative numbers fall back to the rating text and then to "-"; for example, 0
        // with text "New" shows "New".
        if (value > 0) {
            text = NUMBER_FORMAT.format(value) + " " + STAR;
        } else if (!TextUtils.isEmpty(rating.getRatingText())) {
            text = rating.getRatingText();
        } else {
            text = "-";
        }
        setText(text);
        // An empty colour string gives the default colour; otherwise CommonLib.parseColor receives
        // the default as its first argument.
        int color = TextUtils.isEmpty(rating.getRatingColor()) ? DEFAULT_COLOR
                : CommonLib.parseColor(DEFAULT_COLOR, rating.getRatingColor());
        background.setColor(color);
        // The colour changed on the existing drawable object, so a redraw is requested here.
        invalidate();
    }
}
