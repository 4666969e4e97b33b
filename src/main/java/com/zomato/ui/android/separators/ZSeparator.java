/*
 * A LinearLayout that draws a separator line by inflating one of three separator layouts into
 * itself and colouring that layout's child with id view. Settings come either from constructor
 * arguments or from XML attributes parsed by readAttributes, and applyLayout then turns the public
 * fields indentType, backgroundType, heightRes and bold into the inflated child. setIndentType
 * re-inflates and then calls setBackgroundType. setBackgroundType and setCustomColor only recolour
 * the child that is already inflated, so a layout must exist first, which every constructor
 * ensures by calling applyLayout.
 */
package com.zomato.ui.android.separators;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.application.zomato.R;
import com.zomato.library.mediakit.photos.album.StripStyleable;

public class ZSeparator extends LinearLayout {

    /**
     * Chooses the inflated layout: END_TO_END maps to separator_end_to_end, LEFT_SIDE_INDENT to
     * separator_with_left_margin and BOTH_SIDE_INDENT to separator_with_both_margins.
     */
    public enum IndentType { END_TO_END, BOTH_SIDE_INDENT, LEFT_SIDE_INDENT }

    public static final IndentType DEFAULT_INDENT_TYPE = IndentType.END_TO_END;

    /**
     * Each constant maps to one colour resource in both applyLayout and setBackgroundType, for
     * example LIGHTER to color_separator_background_grey and EBEBEB to
     * color_section_header_divider.
     */
    public enum BackgroundType { DARK, LIGHT, BLACK, LIGHTER, EBEBEB, LIGHT_GREY }

    public static final BackgroundType DEFAULT_BACKGROUND_TYPE = BackgroundType.DARK;

    public IndentType indentType = DEFAULT_INDENT_TYPE;

    public BackgroundType backgroundType = DEFAULT_BACKGROUND_TYPE;

    /**
     * Only used when bold is true; readAttributes switches it to separator_bold_height for bold
     * XML separators.
     */
    public int heightRes = R.dimen.separator_height;

    public boolean bold = false;

    public final void applyLayout() {
        // Starting with the dark colour and the end-to-end layout means an unmatched case in
        // either switch still yields the DARK, END_TO_END result.
        int bg_color = getResources().getColor(R.color.color_separator_background_dark);
        int layoutRes = R.layout.separator_end_to_end;
        switch (indentType) {
            case LEFT_SIDE_INDENT:
                layoutRes = R.layout.separator_with_left_margin;
                break;
            case BOTH_SIDE_INDENT:
                layoutRes = R.layout.separator_with_both_margins;
                break;
            case END_TO_END:
            default:
                layoutRes = R.layout.separator_end_to_end;
        }

        switch (backgroundType) {
            case DARK:
                bg_color = getResources().getColor(R.color.color_separator_background_dark);
                break;
            case BLACK:
                bg_color = getResources().getColor(R.color.color_separator_background_black);
                break;
            case LIGHT:
                bg_color = getResources().getColor(R.color.color_separator_background_light);
                break;
            case LIGHTER:
                bg_color = getResources().getColor(R.color.color_separator_background_grey);
                break;
            case EBEBEB:
                bg_color = getResources().getColor(R.color.color_section_header_divider);
                break;
            case LIGHT_GREY:
                bg_color = getResources().getColor(R.color.color_separator_background_light_grey);
                break;
            default:
                break;
        }

        // Clearing first keeps repeated calls from stacking separator children, so findViewById
        // below finds the freshly inflated view.
        removeAllViews();

        LayoutInflater.from(getContext())
                .inflate(layoutRes, this, true);

        // Every separator layout must contain a view with id view, or this call has nothing to
        // colour.
        findViewById(R.id.view).setBackgroundColor(bg_color);

        // For bold separators both the container's minimum height and the child's height are set
        // from heightRes; getDimension returns float pixels and the cast truncates, so 2.75px
        // becomes 2.
        if(bold) {
            setMinimumHeight((int) getResources().getDimension(heightRes));
            findViewById(R.id.view).setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                    (int)getResources().getDimension(heightRes)));
        }
    }

    /**
     * Reads the separator attributes by index into StripStyleable.separatorAttrs: 0 is bold, 3
     * background, 4 indent. The indices must match that array's order.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        // The attribute indices used below refer to positions in StripStyleable.separatorAttrs;
        // the TypedArray is recycled once parsing is done.
        TypedArray a = context.obtainStyledAttributes(attrs, StripStyleable.separatorAttrs);
        int indentFlag;
        int backgroundFlag;

        bold = a.getBoolean(0, false);

        // A bold separator ignores the indent and background attributes and is always LIGHT,
        // END_TO_END, with the bold height.
        if (bold) {
            heightRes = R.dimen.separator_bold_height;
            backgroundType = BackgroundType.LIGHT;
            indentType = IndentType.END_TO_END;
        } else {
            // -1 stands for an unset attribute; it and any value other than 0, 1 or 2 fall back to
            // END_TO_END.
            indentFlag = a.getInt(4, -1);
            if(indentFlag == 0) {
                indentType = IndentType.END_TO_END;
            } else if(indentFlag == 1) {
                indentType = IndentType.LEFT_SIDE_INDENT;
            } else if(indentFlag == 2) {
                indentType = IndentType.BOTH_SIDE_INDENT;
            } else {
                indentType = DEFAULT_INDENT_TYPE;
            }

            // For example 4 gives EBEBEB, while a missing value or 7 falls through to DARK.
            backgroundFlag = a.getInt(3, -1);
            if (backgroundFlag == 0) {
                backgroundType = BackgroundType.LIGHT;
            } else if (backgroundFlag == 1) {
                backgroundType = BackgroundType.DARK;
            } else if (backgroundFlag == 2) {
                backgroundType = BackgroundType.BLACK;
            } else if (backgroundFlag == 3) {
                backgroundType = BackgroundType.LIGHTER;
            } else if (backgroundFlag == 4) {
                backgroundType = BackgroundType.EBEBEB;
            } else if (backgroundFlag == 5) {
                backgroundType = BackgroundType.LIGHT_GREY;
            } else {
                backgroundType = DEFAULT_BACKGROUND_TYPE;
            }
        }

        a.recycle();
    }

    public IndentType getIndentType() {
        return indentType;
    }

    public void setBackgroundType(BackgroundType backgroundType) {
        int bgcolor = 0;

        // Stored before colouring so that a later setIndentType can reapply the same background
        // after re-inflating.
        this.backgroundType = backgroundType;

        switch (backgroundType) {
            case DARK:
                bgcolor = getResources().getColor(R.color.color_separator_background_dark);
                break;
            case LIGHT:
                bgcolor = getResources().getColor(R.color.color_separator_background_light);
                break;
            case BLACK:
                bgcolor = getResources().getColor(R.color.color_separator_background_black);
                break;
            case LIGHTER:
                bgcolor = getResources().getColor(R.color.color_separator_background_grey);
                break;
            case EBEBEB:
                bgcolor = getResources().getColor(R.color.color_section_header_divider);
                break;
            case LIGHT_GREY:
                bgcolor = getResources().getColor(R.color.color_separator_background_light_grey);
                break;
            default:
        }

        // Only recolours the child that is already present and does not re-inflate it.
        findViewById(R.id.view).setBackgroundColor(bgcolor);
    }

    public void setCustomColor(int customColor) {
        // backgroundType is left unchanged, so a later setIndentType or setBackgroundType replaces
        // this custom colour.
        findViewById(R.id.view).setBackgroundColor(customColor);
    }

    /**
     * Like applyLayout this removes existing children first, so each call replaces the separator
     * layout and recolours it with the current backgroundType.
     */
    public void setIndentType(IndentType indentType) {
        this.indentType = indentType;
        int layoutRes = 0;
        switch (indentType) {
            case END_TO_END:
                layoutRes = R.layout.separator_end_to_end;
                break;
            case BOTH_SIDE_INDENT:
                layoutRes = R.layout.separator_with_both_margins;
                break;
            case LEFT_SIDE_INDENT:
                layoutRes = R.layout.separator_with_left_margin;
                break;
            default:
        }

        // bold and heightRes are not consulted here, so the re-inflated child keeps the height
        // defined in its layout.
        removeAllViews();

        LayoutInflater.from(getContext())
                .inflate(layoutRes, this, true);

        setBackgroundType(this.backgroundType);
    }

    /**
     * Fields are assigned before applyLayout because it reads them; heightRes keeps
     * separator_height here even when bold is true, because only readAttributes switches it.
     */
    public ZSeparator(Context context, IndentType indentType, BackgroundType backgroundType, boolean bold) {
        super(context);

        this.indentType = indentType;
        this.backgroundType = backgroundType;
        this.bold = bold;
        applyLayout();
    }

    /**
     * XML inflation path: attributes are parsed into the fields first, then the layout is built
     * from them.
     */
    public ZSeparator(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        applyLayout();
    }

    public ZSeparator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        applyLayout();
    }
}
