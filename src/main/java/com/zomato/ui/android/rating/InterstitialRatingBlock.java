/*
 * Rating badge that shows a number beside a star glyph on a GradientDrawable, all tinted by one
 * color. That color comes from a color type plus tint pair, else a primary color string, else a
 * nine-entry table indexed by the rating. Setters store a field and call updateState or
 * updateLayout. updateState gives the two sentinel ratings a positive or negative label and sends
 * every other rating to updateLayout. Both constructors run initViews, which finds the child views
 * before the first update, and every setter depends on that.
 */
package com.zomato.ui.android.rating;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.mediakit.photos.album.StripStyleable;
import com.zomato.ui.android.utils.CommonLib;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.utils.ViewUtils2;

public class InterstitialRatingBlock extends LinearLayout {
    /**
     * Nine color resources for ratings from one to five in half steps, indexed by updateLayout and
     * by the sentinel branch.
     */
    public static int[] ratingColors;
    /**
     * updateLayout applies minHeight and minWidth only when both are positive.
     */
    public int minHeight;
    public int minWidth;
    public View frame;
    public ZTextView ratingText;
    public IconFont starIcon;
    public float rating = 0.0f;
    public int backgroundColor = ResourceUtils.getColor(R.color.z_color_rating_grey);
    /**
     * Used only when colorTint and colorType are both non-empty, and then takes precedence over
     * primaryColor and the rating table.
     */
    public String colorTint;
    public String colorType;
    public CircleType circleType;
    /**
     * An empty value means the color is taken from the rating table; any other value is parsed
     * with CommonLib.parseColor.
     */
    public String primaryColor = "";
    /**
     * For iconTextSize, ratingTextSize and cornerRadius, zero or less means the resource default
     * is used.
     */
    public float iconTextSize;
    public float ratingTextSize;
    public float cornerRadius;
    /**
     * The one-argument constructor leaves strokesVisible and fillVisible false, while the
     * attribute constructor defaults both to true.
     */
    public boolean strokesVisible;
    public boolean fillVisible;
    public int circleTypeIndex;

    /**
     * Writes into the frame's current layout params only if it has some. updateLayout later keeps
     * this width only when minHeight is also positive.
     */
    public void setInterstitialBlockMinWidth(int width) {
        this.minWidth = width;
        if (this.frame.getLayoutParams() != null) {
            this.frame.getLayoutParams().width = this.minWidth;
        }
    }

    public void setInterstitialBlockMinHeight(int height) {
        this.minHeight = height;
        if (this.frame.getLayoutParams() != null) {
            this.frame.getLayoutParams().height = this.minHeight;
        }
    }

    /**
     * Chooses which corners createBackground rounds. The attribute constructor picks a value by
     * ordinal, so reordering these changes what the layout attribute means.
     */
    public enum CircleType {
        CIRCLE_TYPE_BOTH,
        CIRCLE_TYPE_LEFT,
        CIRCLE_TYPE_RIGHT,
        CIRCLE_TYPE_NONE
    }

    public void setCircleType(CircleType circleType) {
        this.circleType = circleType;
        updateState();
    }

    public InterstitialRatingBlock(Context context) {
        super(context);
        minHeight = 0;
        minWidth = 0;
        circleType = CircleType.CIRCLE_TYPE_BOTH;
        initViews();
    }

    private String getRatingText() {
        if (rating % 1 == 0)
            return Integer.toString((int) rating);
        else
            return Float.toString(rating);
    }

    /**
     * A custom size is used as is for whole ratings and shrunk by one dpi_1 for fractional ones.
     * For example, 30px stays 30px for 4.0 and becomes 30px minus dpi_1 for 4.5. Without a custom
     * size, the big or small highlighter dimen is used instead.
     */
    private float getRatingTextSize() {
        if (ratingTextSize > 0) {
            if (rating % 1 == 0) {
                return ratingTextSize;
            } else {
                return ratingTextSize - ResourceUtils.getDimensionPixelSize(R.dimen.dpi_1);
            }
        }
        if (rating % 1 == 0) {
            return (float) getResources().getDimension(R.dimen.textview_highlighter_big);
        } else {
            return (float) getResources().getDimension(R.dimen.textview_highlighter_small);
        }
    }

    public final GradientDrawable createBackground(int color) {
        int cornerSize = 0;
        if (cornerRadius > 0) {
            cornerSize = (int) cornerRadius;
        } else {
            cornerSize = ResourceUtils.getDimensionPixelSize(R.dimen.interstitial_rating_block_corner_radius);
        }

        // Same RGB as the rating color at alpha 40 out of 255, a faint tint used as the fill.
        int halfColor = Color.argb(40, Color.red(color), Color.green(color), Color.blue(color));

        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);

        // Radii come in x,y pairs for top-left, top-right, bottom-right and bottom-left. LEFT
        // rounds the first and last corners, RIGHT the middle two, and NONE leaves a plain
        // rectangle.
        switch (circleType) {
            case CIRCLE_TYPE_NONE:
                break;
            case CIRCLE_TYPE_BOTH:
                gd.setCornerRadii(new float[]{cornerSize, cornerSize, cornerSize, cornerSize, cornerSize, cornerSize, cornerSize, cornerSize});

                break;
            case CIRCLE_TYPE_LEFT:
                gd.setCornerRadii(new float[]{cornerSize, cornerSize, 0, 0, 0, 0, cornerSize, cornerSize});
                break;
            case CIRCLE_TYPE_RIGHT:
                gd.setCornerRadii(new float[]{0, 0, cornerSize, cornerSize, cornerSize, cornerSize, 0, 0});
                break;
        }
        if (fillVisible) {
            gd.setColor(halfColor);
        }
        if (strokesVisible) {
            gd.setStroke(ResourceUtils.getDimensionPixelSize(R.dimen.interstitial_rating_block_border_width), color);
        }
        return gd;

    }

    public final void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.rating_view, this, true);
        frame = view.findViewById(R.id.frame);
        ratingText = view.findViewById(R.id.rating_text);
        starIcon = view.findViewById(R.id.star_icon);
        // Runs after the three lookups, because every update path writes to frame, ratingText and
        // starIcon.
        updateState();

    }

    public final void updateLayout() {
        // When both minimums are positive they fix the frame size. Otherwise a WRAP_CONTENT width,
        // such as one left by the sentinel label path, is replaced with a fixed width resource.
        if (frame.getLayoutParams() != null && minHeight > 0 && minWidth > 0) {
            frame.getLayoutParams().width = minWidth;
            frame.getLayoutParams().height = minHeight;
        } else if (frame.getLayoutParams() != null && frame.getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            frame.getLayoutParams().width = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_32);
        }

        if (!TextUtils.isEmpty(colorTint) && !TextUtils.isEmpty(colorType)) {
            ColorData colorData = new ColorData(colorType, colorTint, null, null, null, null);
            backgroundColor = (ViewUtils2.getColorFromData(getContext(), colorData));
        } else {
            if (TextUtils.isEmpty(primaryColor)) {
                // Truncates to whole stars, so only even entries are reached: 4.5 gives (4-1)*2 =
                // 6, 1.0 gives 0 and 5.0 gives 8. Ratings below 1 or of 6 and above fall outside 0
                // to 8 and use entry 0.
                int index = ((int) rating - 1) * 2;
                if (index >= 9 || index < 0) index = 0;
                backgroundColor = (ResourceUtils.getColor(ratingColors[index]));
            } else {

                backgroundColor = CommonLib.parseColor(primaryColor);
            }
        }
        createBackground(backgroundColor);
        ratingText.setTextColor(backgroundColor);
        ratingText.setText(getRatingText());
        ratingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getRatingTextSize());
        // Zero padding and a visible star undo what the sentinel label path set.
        ratingText.setPadding(0, 0, 0, 0);
        starIcon.setTextColor(backgroundColor);
        starIcon.setVisibility(VISIBLE);
        starIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, iconTextSize > 0 ? iconTextSize : ResourceUtils.getDimensionPixelSize(R.dimen.verified_iconfont_radius));
        frame.setBackground(createBackground(backgroundColor));
    }

    /**
     * Chooses between the label and the number display. setRating, setPrimaryColor,
     * setStrokesVisibility and setCircleType all pass through here.
     */
    public final void updateState() {

        // Integer.MAX_VALUE and Integer.MIN_VALUE mark a positive or negative label instead of a numeric rating
        if (rating == Integer.MAX_VALUE || rating == Integer.MIN_VALUE) {
            // The width becomes WRAP_CONTENT so the frame follows the label text plus its side
            // padding.
            if (frame.getLayoutParams() != null && frame.getLayoutParams().width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                frame.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            int padding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding);
            ratingText.setText(ResourceUtils.getString(rating == Integer.MAX_VALUE ? R.string.positive : R.string.negative));
            ratingText.setPadding(padding, ratingText.getPaddingTop(), padding, ratingText.getPaddingBottom());
            starIcon.setVisibility(GONE);
            // MAX_VALUE takes table entry 6 and MIN_VALUE entry 0. colorType, colorTint and
            // primaryColor are not consulted on this path.
            backgroundColor = ResourceUtils.getColor(rating == Integer.MAX_VALUE ? ratingColors[6] : ratingColors[0]);

            createBackground(backgroundColor);
            ratingText.setTextColor(backgroundColor);
            starIcon.setTextColor(backgroundColor);
            frame.setBackground(createBackground(backgroundColor));
        } else {
            updateLayout();
        }
    }

    /**
     * Goes straight to updateLayout, so the sentinel check in updateState is not made. The tint
     * setter and setInterstitialRating behave the same way.
     */
    public void setInterstitialRatingColorType(String colorType) {
        this.colorType = colorType;
        updateLayout();
    }

    public void setInterstitialRatingColorTint(String colorTint) {
        this.colorTint = colorTint;
        updateLayout();
    }

    public void setInterstitialRating(float rating) {
        this.rating = rating;
        updateLayout();
    }

    /**
     * Unlike setInterstitialRating, this goes through updateState, so the two sentinel values show
     * the positive or negative label.
     */
    public void setRating(float rating) {
        this.rating = rating;
        updateState();
    }

    public void setPrimaryColor(String color) {
        primaryColor = color;
        updateState();
    }

    public void setStrokesVisibility(boolean visibility) {
        strokesVisible = visibility;
        updateState();
    }


    public InterstitialRatingBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        minHeight = 0;
        minWidth = 0;
        circleType = CircleType.CIRCLE_TYPE_BOTH;
        TypedArray array = context.obtainStyledAttributes(attrs, StripStyleable.interstitialRatingAttrs);
        // Attributes are read before initViews so the first update uses them. The rating is read
        // with getInt, so it starts as a whole number.
        rating = array.getInt(0, 0);
        ratingTextSize = array.getDimension(6,0.0f);
        iconTextSize = array.getDimension(4,0.0f);
        cornerRadius = array.getDimension(3,0.0f);
        strokesVisible = array.getBoolean(5,true);
        fillVisible = array.getBoolean(1,true);
        circleTypeIndex = array.getInt(2,0);
        // The stored ordinal selects the enum value, and an index outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        circleType = CircleType.values()[circleTypeIndex];
        array.recycle();
        initViews();
    }

    static {
        int[] iArr = new int[9];
        iArr[0] = R.color.z_color_rating_one;
        iArr[1] = R.color.z_color_rating_one_half;
        iArr[2] = R.color.z_color_rating_two;
        iArr[3] = R.color.z_color_rating_two_half;
        iArr[4] = R.color.z_color_rating_three;
        iArr[5] = R.color.z_color_rating_three_half;
        iArr[6] = R.color.z_color_rating_four;
        iArr[7] = R.color.z_color_rating_four_half;
        iArr[8] = R.color.z_color_rating_five;
        ratingColors = iArr;
    }

}
