package com.zomato.ui.android.sectionHeader;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.application.zomato.R;
import com.zomato.library.mediakit.photos.album.StripStyleable;
import com.zomato.ui.android.textViews.ZTextView;

/**
 * <p>
 * View of type {@link LinearLayout} used to show a section header.
 * </p>
 *
 */
public class ZSectionHeader extends LinearLayout {

    public String titleText = "";
    public ZSectionHeaderType type = ZSectionHeaderType.BIG;
    public ZSectionHeaderSeparatorType separatorType = ZSectionHeaderSeparatorType.DEFAULT;

    public ZTextView titleView;
    public boolean boldTitle = true;
    public boolean multiLine = false;
    /**
     * Instantiates a new ZSectionHeader. This constructor is used when creating a view programmatically.
     * @param context The context.
     */
    public ZSectionHeader(Context context) {
        // No attributes are read here, so no layout is inflated and titleView stays null until a
        // setter calls updateViews. The title color, font face and text size setters call
        // updateViews before using it.
        super(context);
    }

    public ZSectionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public ZSectionHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    public ZSectionHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(context, attrs);
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {
        // Indices follow the order of StripStyleable.sectionHeaderAttrs: 0 separator, 1 type, 2
        // bold, 3 title, 4 multi-line. The TypedArray is never recycled here.
        TypedArray a = context.obtainStyledAttributes(attrs,
                StripStyleable.sectionHeaderAttrs);
        int type = a.getInt(1, 0);
        int separator = a.getInt(0, 0);
        boldTitle = a.getBoolean(2, true);
        multiLine = a.getBoolean(4, false);
        // getString returns null when the attribute is not set, and that null title is passed on
        // to the text view.
        titleText = a.getString(3);

        // Values outside 0 and 1 keep the field default, BIG, even though a missing attribute
        // gives 0, which is REGULAR.
        switch (type) {
            case 0:
                this.type = ZSectionHeaderType.REGULAR;
                break;
            case 1:
                this.type = ZSectionHeaderType.BIG;
                break;
            default:
                break;
        }

        switch (separator) {
            case 0:
                separatorType = ZSectionHeaderSeparatorType.DEFAULT;
                break;
            case 1:
                separatorType = ZSectionHeaderSeparatorType.TOP;
                break;
            case 2:
                separatorType = ZSectionHeaderSeparatorType.BOTTOM;
                break;
            case 3:
                separatorType = ZSectionHeaderSeparatorType.NONE;
                break;
            default:
                break;
        }

        updateViews();
    }
    public final void updateViews() {
        // The layout is inflated into this view only once; later calls reuse the title view.
        if (titleView == null) {
            LayoutInflater.from(getContext()).inflate(R.layout.zsectionheader_layout, this, true);
            titleView = (ZTextView) findViewById(R.id.section_header_textview);
        }

        switch (separatorType) {
            case DEFAULT:
                setBackgroundResource(R.drawable.textview_section_header_border_background_default);
                break;
            case TOP:
                setBackgroundResource(R.drawable.textview_section_header_border_background_top);
                break;
            case BOTTOM:
                setBackgroundResource(R.drawable.textview_section_header_border_background_bottom);
                break;
            case NONE:
                setBackgroundResource(R.drawable.textview_section_header_border_background_none);
                break;
            default:
                break;
        }

        int topPadding;
        float bottomPadding;
        // BIG and any type other than REGULAR use the big paddings. The bottom value is truncated
        // to an int, with no rounding.
        if (type == ZSectionHeaderType.REGULAR) {
            topPadding = (int) getResources().getDimension(R.dimen.section_header_top_padding);
            bottomPadding = getResources().getDimension(R.dimen.section_header_bottom_padding);
        } else {
            topPadding = (int) getResources().getDimension(R.dimen.section_header_top_big_padding);
            bottomPadding = getResources().getDimension(R.dimen.section_header_bottom_big_padding);
        }
        setPadding(0, topPadding, 0, (int)bottomPadding);

        titleView.setText(titleText);
        titleView.setFontFace(boldTitle ? ZTextView.ZTextViewFontFace.BOLD : ZTextView.ZTextViewFontFace.REGULAR);
        titleView.setSingleLine(!multiLine);
        // The title is always shown in capitals, whatever the text holds.
        titleView.setAllCaps(true);
    }

    public void setZSectionHeaderType(ZSectionHeaderType type) {
        this.type = type;
        updateViews();
    }

    public void setZSectionHeaderSeparatorType(ZSectionHeaderSeparatorType type) {
        this.separatorType = type;
        updateViews();
    }

    public void setZSectionHeaderTitleText(String text) {
        this.titleText = text;
        updateViews();
    }

    /**
     * Returns the displayed text rather than the titleText field, and an empty string before any
     * layout is inflated.
     */
    public String getZSectionHeaderTitleText() {
        if (titleView != null) {
            return titleView.getText().toString();
        } else
        return "";
    }

    /**
     * The colour is applied to the title view after updateViews has made sure it exists.
     */
    public void setZSectionHeaderTitleTextColor(int color) {
        updateViews();
        titleView.setCustomColor(color);
    }

    public void setZSectionTitleFontFace(ZTextView.ZTextViewFontFace textViewFontFace) {
        updateViews();
        titleView.setFontFace(textViewFontFace);
    }

    /**
     * Size types of the ZSectionHeader.
     */
    public enum ZSectionHeaderType {
        REGULAR,
        BIG
    }

    /**
     * Position of the line separator.
     */
    public enum ZSectionHeaderSeparatorType {
        DEFAULT,
        TOP,
        BOTTOM,
        NONE
    }

    /**
     * The size is taken in raw pixels, not scaled units, and later setters do not reapply it.
     */
    public void setZsectionTitleTextSize(float textSize){
        updateViews();
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
    }
}
