/*
 * Styles a TextView from a few enums. The view type picks text size, caps, letter spacing, padding
 * and background, while the color type, font face and flags pick color, typeface, alpha and press
 * feedback. Constructors that get an AttributeSet first turn the XML integers into these enums in
 * readAttributes. Every constructor then calls applyStyle, and both steps are skipped in the
 * layout editor. The public setters change one field and rerun applyStyle, which reads all the
 * fields on each call; setColorType only recolors.
 */
package com.zomato.ui.android.textViews;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.application.zomato.R;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.library.mediakit.photos.album.StripStyleable;
import com.zomato.ui.atomiclib.utils.FontWrapper;

public class ZTextView extends TextView {

    /**
     * Starting values: the constructors set viewType to BODY, and applyStyle begins every type
     * from this size and color before its switch overrides them.
     */
    public static final ZTextViewType defaultViewType = ZTextViewType.BODY;
    public static final int defaultTextSizeRes = R.dimen.textview_bodytext;
    public static final int defaultTextColorRes = R.color.color_textview_bodytext;
    public ZTextViewType viewType;
    public ZTextViewTextColorType colorType = ZTextViewTextColorType.BLACK;
    public ZTextViewTextSectionHeaderType sectionHeaderType = ZTextViewTextSectionHeaderType.REGULAR;
    public ZTextViewTextSectionHeaderSeparatorType sectionHeaderSeparatorType = ZTextViewTextSectionHeaderSeparatorType.DEFAULT;

    /**
     * Only SUBTEXT_LOWERCASE checks this flag; SUBTEXT and BUTTON_TEXT set letter spacing whether
     * or not it is set.
     */
    public boolean kerningEnabled = true;
    /**
     * Every check in this class treats -2147483647 as "no color given". customColor and badgeColor
     * start at it, and readAttributes passes it as the getColor default, so a missing attribute
     * keeps it.
     */
    public int customColor = -2147483647;
    public int badgeColor = -2147483647;
    public boolean italic;
    /**
     * applyStyle reads these flags: pressEffect attaches the touch listener, dimmed sets alpha to
     * 0.75, and capitalizeText title-cases the current text.
     */
    public boolean pressEffect = false;
    public boolean dimmed;
    public boolean capitalizeText = false;
    public ZTextViewFontFace fontFace = ZTextViewFontFace.REGULAR;
    /**
     * applyFontFace sets this from fontFace at the start of each applyStyle, and SECTION_HEADER
     * and BUTTON_TEXT then force it to Bold.
     */
    public FontWrapper.Fonts typeface = FontWrapper.Fonts.Regular;
    /**
     * applyStyle turns this into ITALIC when italic is set; nothing in this class sets it back to
     * NORMAL.
     */
    public int textStyle = Typeface.NORMAL;

    /**
     * This constructor reads no attributes, so only viewType differs from the field defaults
     * before styling.
     */
    public ZTextView(Context context, ZTextViewType type) {
        super(context);
        this.viewType = type;
        // isInEditMode is true in the layout editor preview, where styling is skipped so no
        // resource or font lookups run.
        if (!isInEditMode()) {
            applyStyle();
        }
    }

    public ZTextView(Context context) {
        super(context);
        this.viewType = defaultViewType;
        if (!isInEditMode()) {
            applyStyle();
        }
    }

    /**
     * Attributes must be read before applyStyle, because applyStyle uses only the fields that
     * readAttributes fills.
     */
    public ZTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.viewType = defaultViewType;
        if (!isInEditMode()) {
            readAttributes(context, attrs);
            applyStyle();
        }
    }

    public ZTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.viewType = defaultViewType;
        if (!isInEditMode()) {
            readAttributes(context, attrs);
            applyStyle();
        }
    }

    public ZTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.viewType = defaultViewType;
        if (!isInEditMode()) {
            readAttributes(context, attrs);
            applyStyle();
        }
    }

    /**
     * Maps each integer attribute onto its enum field through a switch; an integer with no case
     * leaves the field as it was. A missing view type attribute reads as 0 and so becomes HERO,
     * replacing the constructor's BODY.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        // indices refer to the attributes of StripStyleable.textViewAttrs
        TypedArray a = context.obtainStyledAttributes(attrs, StripStyleable.textViewAttrs);
        int textViewType_temp = a.getInt(12, 0);
        int sectionViewType_temp = a.getInt(10, 0);
        int separatorViewType_temp = a.getInt(9, 0);

        kerningEnabled = a.getBoolean(8, true);

        // The default passed to getInt depends on the view type, so a missing color attribute
        // gives GREY for BODY (case 5, default 1) and WHITE for UNDERLINE (case 8, default 2). An
        // explicit value is used as given.
        int colorType_temp = 0;
        switch (textViewType_temp) {
            case 0:
                viewType = ZTextViewType.HERO;
                colorType_temp = a.getInt(11, 0);
                break;
            case 1:
                viewType = ZTextViewType.TITLE;
                colorType_temp = a.getInt(11, 0);
                break;
            case 2:
                viewType = ZTextViewType.SECTION_HEADER;
                colorType_temp = a.getInt(11, 1);
                // The header size attribute is read for every type but applied only here, so it
                // does nothing for other types.
                switch (sectionViewType_temp) {
                    case 0:
                        sectionHeaderType = ZTextViewTextSectionHeaderType.REGULAR;
                        break;
                    case 1:
                        sectionHeaderType = ZTextViewTextSectionHeaderType.BIG;
                        break;
                }
                break;
            case 3:
                viewType = ZTextViewType.TINY;
                colorType_temp = a.getInt(11, 1);
                break;
            case 4:
                viewType = ZTextViewType.OVERLAY;
                colorType_temp = a.getInt(11, 1);
                break;
            case 5:
                viewType = ZTextViewType.BODY;
                colorType_temp = a.getInt(11, 1);
                break;
            case 6:
                viewType = ZTextViewType.SUBTEXT;
                colorType_temp = a.getInt(11, 1);
                break;
            case 7:
                viewType = ZTextViewType.PRIMARY;
                colorType_temp = a.getInt(11, 0);
                break;
            case 8:
                viewType = ZTextViewType.UNDERLINE;
                colorType_temp = a.getInt(11, 2);
                break;
            case 9:
                viewType = ZTextViewType.WEEK_BADGE;
                colorType_temp = a.getInt(11, 2);
                break;
            case 10:
                viewType = ZTextViewType.CUSTOM;
                colorType_temp = a.getInt(11, 0);
                break;
            case 11:
                viewType = ZTextViewType.CAPTION;
                colorType_temp = a.getInt(11, 0);
                break;
            case 12:
                viewType = ZTextViewType.MICRO;
                colorType_temp = a.getInt(11, 1);
                break;
            case 13:
                viewType = ZTextViewType.BUTTON_TEXT;
                colorType_temp = a.getInt(11, 0);
                break;
            case 14:
                viewType = ZTextViewType.SUBTEXT_LOWERCASE;
                colorType_temp = a.getInt(11, 1);
                break;
            case 15:
                viewType = ZTextViewType.TINIER;
                colorType_temp = a.getInt(11, 0);
                break;
            case 16:
                viewType = ZTextViewType.WEEK_BADGE_SMALL;
                colorType_temp = a.getInt(11, 0);
                break;
            case 17:
                viewType = ZTextViewType.SMALL;
                colorType_temp = a.getInt(11, 1);
                break;
            case 18:
                viewType = ZTextViewType.WEEK_BADGE_MICRO_MINI;
                colorType_temp = a.getInt(11, 2);
                break;


        }
        // colorType_temp is still 0 when textViewType matched no case, which gives BLACK, and
        // viewType keeps the constructor's BODY.
        switch (colorType_temp) {
            case 0:
                colorType = ZTextViewTextColorType.BLACK;
                break;
            case 1:
                colorType = ZTextViewTextColorType.GREY;
                break;
            case 2:
                colorType = ZTextViewTextColorType.WHITE;
                break;
            case 3:
                colorType = ZTextViewTextColorType.CUSTOM;
                break;
        }
        // The separator is read for every view type, but applyStyle uses it only to pick the
        // SECTION_HEADER background.
        switch (separatorViewType_temp) {
            case 0:
                sectionHeaderSeparatorType = ZTextViewTextSectionHeaderSeparatorType.DEFAULT;
                break;
            case 1:
                sectionHeaderSeparatorType = ZTextViewTextSectionHeaderSeparatorType.TOP;
                break;
            case 2:
                sectionHeaderSeparatorType = ZTextViewTextSectionHeaderSeparatorType.BOTTOM;
                break;
            case 3:
                sectionHeaderSeparatorType = ZTextViewTextSectionHeaderSeparatorType.NONE;
                break;
        }
        italic = a.getBoolean(7, false);
        customColor = a.getColor(3, -2147483647);
        badgeColor = a.getColor(1, -2147483647);

        pressEffect = a.getBoolean(4, false);
        dimmed = a.getBoolean(5, false);
        capitalizeText = a.getBoolean(2, false);

        // font face
        int fontFace_temp = a.getInt(6, 0);

        // Any value other than 1 gives REGULAR. This sets only fontFace; applyFontFace turns it
        // into the typeface later.
        switch(fontFace_temp){
            case 0:
                fontFace = ZTextViewFontFace.REGULAR;
                break;
            case 1:
                fontFace = ZTextViewFontFace.BOLD;
                break;

            default:
                fontFace = ZTextViewFontFace.REGULAR;
        }

        // recycle returns the TypedArray to its pool, so no attribute can be read from a after
        // this line.
        a.recycle();
    }

    /**
     * This order differs from the integer codes in readAttributes (PRIMARY is the second constant
     * here but code 7 there). The XML value is matched by that switch, not by ordinal, so each new
     * constant needs a case there.
     */
    public enum ZTextViewType {

        HERO,
        PRIMARY,
        SUBTEXT,
        BODY,
        TITLE,
        SECTION_HEADER,
        OVERLAY,
        TINY,
        TINIER,
        UNDERLINE,
        WEEK_BADGE,
        CUSTOM,
        CAPTION,
        MICRO,
        BUTTON_TEXT,
        SUBTEXT_LOWERCASE,
        WEEK_BADGE_SMALL,
        SMALL,
        WEEK_BADGE_MICRO_MINI,

    }

    /**
     * CUSTOM uses customColor as a color int; the other three use fixed color resources.
     */
    public enum ZTextViewTextColorType {
        BLACK,
        GREY,
        WHITE,
        CUSTOM,
    }

    public enum ZTextViewTextSectionHeaderType {
        REGULAR,
        BIG
    }

    /**
     * In applyStyle, each value picks a section header background drawable.
     */
    public enum ZTextViewTextSectionHeaderSeparatorType {
        DEFAULT,
        TOP,
        BOTTOM,
        NONE,
    }

    /**
     * Rebuilds the look from the fields in a fixed order: font face, the per-type switch, color,
     * size, typeface, section header color, badge background, touch listener, alpha, then
     * capitalization. Each step sets only what the current type needs, so all-caps, background,
     * padding or the underline flag left by an earlier type stay after a type change. A missing
     * resource or any other Exception is logged and ends the remaining steps, leaving the view
     * partly styled.
     */
    public final void applyStyle() {
        try {
            setPaintFlags(getPaintFlags() | Paint.ANTI_ALIAS_FLAG | Paint.ANTI_ALIAS_FLAG);
            // This must run first, so the Bold overrides below replace the typeface chosen from
            // fontFace instead of being replaced by it.
            applyFontFace();
            // Types without their own size or color, such as BODY, keep these starting values.
            int textSizeRes = defaultTextSizeRes;
            int textColorRes = defaultTextColorRes;

            switch (viewType) {

                case HERO:
                    textSizeRes = R.dimen.textview_herotext;
                    break;
                case PRIMARY:
                    textSizeRes = R.dimen.textview_primarytext;
                    break;
                case SUBTEXT: {
                    textSizeRes = R.dimen.textview_subtext;
                    setAllCaps(true);
                    // getFloat reads the resolved value's raw data as a float, so the kern
                    // resource is expected to hold a plain float rather than a dimension with a
                    // unit.
                    TypedValue typedValue = new TypedValue();
                    getResources().getValue(R.dimen.textview_subtext_kern, typedValue, true);
                    setLetterSpacing(typedValue.getFloat());
                }
                break;
                case BODY:
                    textSizeRes = R.dimen.textview_bodytext;
                    break;
                case TITLE:
                    textSizeRes = R.dimen.textview_titletext;
                    setAllCaps(false);
                    break;
                case SECTION_HEADER: {
                    setAllCaps(true);
                    textSizeRes = R.dimen.textview_subtext;
                    // Bold is forced here regardless of fontFace.
                    typeface = FontWrapper.Fonts.Bold;

                    // Customizing the separator of the section header
                    switch (sectionHeaderSeparatorType) {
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
                    }

                    int top_padding = 0;
                    int bottom_padding = 0;

                    // Customizing the padding of the section header
                    switch (sectionHeaderType) {
                        case REGULAR:
                            top_padding = (int) getResources().getDimension(R.dimen.section_header_top_padding);
                            bottom_padding = (int) getResources().getDimension(R.dimen.section_header_bottom_padding);
                            break;
                        case BIG:
                            top_padding = (int) getResources().getDimension(R.dimen.section_header_top_big_padding);
                            bottom_padding = (int) getResources().getDimension(R.dimen.section_header_bottom_big_padding);
                            break;
                    }

                    // DEFAULT uses the plain border background; the other separator types keep
                    // the background chosen just above.
                    if (sectionHeaderSeparatorType == ZTextViewTextSectionHeaderSeparatorType.DEFAULT) {
                        setBackgroundResource(R.drawable.textview_section_header_border_background);
                    }
                    // Side padding is the same for both header sizes; only top and bottom change,
                    // e.g. BIG uses the section_header_*_big_padding values. getDimension returns
                    // pixels, truncated by the int cast.
                    setPadding((int) getResources().getDimension(R.dimen.padding_side), top_padding, (int) getResources().getDimension(R.dimen.padding_side), bottom_padding);
                    // A header stays on one line and ends in an ellipsis when the text is too
                    // long.
                    setMaxLines(1);
                    setEllipsize(TextUtils.TruncateAt.END);
                }
                break;

                case OVERLAY:
                    textSizeRes = R.dimen.textview_overlaytext;
                    break;
                case SMALL:
                    textSizeRes = R.dimen.internal_textview_thirteen;
                    break;
                case TINY:
                    textSizeRes = R.dimen.textview_tinytext;
                    break;
                case TINIER:
                    textSizeRes = R.dimen.internal_textview_eleven;
                    break;
                case MICRO:
                    textSizeRes = R.dimen.textview_microtext;
                    break;
                case UNDERLINE:
                    textSizeRes = R.dimen.textview_underline;
                    textColorRes = R.color.color_textview_underline;
    				// OR-ing adds the underline while keeping anti-aliasing and any existing paint
    				// flags.
    				setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    break;
                case WEEK_BADGE:
                    textSizeRes = R.dimen.textview_weekbadge;
                    setAllCaps(true);
                    break;
                case WEEK_BADGE_SMALL:
                    textSizeRes = R.dimen.textview_weekbadge_small;
                    setAllCaps(true);
                    break;
                case WEEK_BADGE_MICRO_MINI:
                    textSizeRes = R.dimen.textview_week_badge_micro_mini;
                    setAllCaps(true);
                    break;
                case CAPTION:
                    textSizeRes = R.dimen.textview_caption;
                    break;

                case BUTTON_TEXT: {
                    textSizeRes = R.dimen.textview_buttontext;
                    setAllCaps(true);
                    typeface = FontWrapper.Fonts.Bold;
                    TypedValue typedValue = new TypedValue();
                    getResources().getValue(R.dimen.textview_buttontext_kern, typedValue, true);
                    setLetterSpacing(typedValue.getFloat());
                }
                break;
                case SUBTEXT_LOWERCASE:
                    textSizeRes = R.dimen.textview_subtext;
                    // Unlike SUBTEXT, this variant keeps the original casing and applies the same
                    // kern only when kerningEnabled is true.
                    if (kerningEnabled) {
                        TypedValue typedValue = new TypedValue();
                        getResources().getValue(R.dimen.textview_subtext_kern, typedValue, true);
                        setLetterSpacing(typedValue.getFloat());
                    }
                    break;

                default:
                    break;
            }
            // Passes customColor if it is not the sentinel, else the type's color resource.
            // setTextColorOfZTextView then picks from colorType which color is actually used.
            setTextColorOfZTextView(
                    customColor != -2147483647
                            ? customColor : textColorRes);

            // CUSTOM keeps the size from XML or from the caller. Every other type overwrites it
            // with its pixel dimension, so a setTextSize made before applyStyle is lost for them.
            if (!viewType.equals(ZTextViewType.CUSTOM)) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(textSizeRes));
            }

            if (italic) {
                textStyle = Typeface.ITALIC;
            }

            // Filled lazily, so a badge color from XML or setBadgeColor survives and only an unset
            // value becomes color_green.
            if (badgeColor == -2147483647) {
                badgeColor = getResources().getColor(R.color.color_green);
            }

            // Any Throwable from the font lookup, not only Exception, falls back to
            // Typeface.DEFAULT, dropping textStyle, so styling goes on.
            try {
                getContext();
                setTypeface(FontWrapper.getTypeface(typeface), textStyle);
            } catch (Throwable e) {
                setTypeface(Typeface.DEFAULT);
                e.printStackTrace();
            }

            // This runs after the color step, so a section header is darkest grey whatever
            // colorType or customColor say.
            if (viewType == ZTextViewType.SECTION_HEADER) {
                setTextColor(getResources().getColor(R.color.color_darkest_grey));
            }
            // The three badge types share the mutated week badge shape filled with badgeColor.
            // They differ only in padding, minimum width and, for MICRO_MINI, corner radius.
            if (viewType.equals(ZTextViewType.WEEK_BADGE)) {
                // The drawable state may be shared through the Resources cache, so it is mutated
                // first to keep setColor here from tinting other users of ztextview_week_badge.
                GradientDrawable badge = (GradientDrawable) getResources().getDrawable(R.drawable.ztextview_week_badge).mutate();
                badge.setColor(badgeColor);
                setBackground(badge);

                int tinyPadding = (int) getResources().getDimension(R.dimen.padding_tiny);
                int verySmallPadding = (int) getResources().getDimension(R.dimen.padding_very_small);
                int minPaddingSeven = (int)getResources().getDimension(R.dimen.new_padding_7);
                int mediumPadding = (int) getResources().getDimension(R.dimen.padding_medium);

                setPadding(minPaddingSeven, verySmallPadding, minPaddingSeven,tinyPadding);

                setMinimumWidth((int) getResources().getDimension(R.dimen.ztext_view_week_badge_min_width));
                //to center the text inside when badges are of same width
                setGravity(Gravity.CENTER_HORIZONTAL);

            }
            else if(viewType.equals(ZTextViewType.WEEK_BADGE_SMALL))
            {
                GradientDrawable badge = (GradientDrawable) getResources().getDrawable(R.drawable.ztextview_week_badge).mutate();
                badge.setColor(badgeColor);
                setBackground(badge);

                int tinyPadding = (int) getResources().getDimension(R.dimen.padding_tiny);
                int verySmallPadding = (int) getResources().getDimension(R.dimen.padding_very_small);

                setPadding(verySmallPadding, tinyPadding, verySmallPadding,tinyPadding);

                setMinimumWidth((int) getResources().getDimension(R.dimen.ztext_view_week_badge_min_width));
                //to center the text inside when badges are of same width
                setGravity(Gravity.CENTER_HORIZONTAL);
            }
            else if(viewType.equals(ZTextViewType.WEEK_BADGE_MICRO_MINI)){
                GradientDrawable badge = (GradientDrawable) getResources().getDrawable(R.drawable.ztextview_week_badge).mutate();
                badge.setColor(badgeColor);
                badge.setCornerRadius(getResources().getDimension(R.dimen.bubble_padding_side));
                setBackground(badge);
                int verySmallPadding = (int) getResources().getDimension(R.dimen.bubble_padding_side);
                int minPadding = (int) getResources().getDimension(R.dimen.padding_tiny);
                setPadding(minPadding, verySmallPadding, minPadding, verySmallPadding);
                //to center the text inside when badges are of same width
                setGravity(Gravity.CENTER_HORIZONTAL);
            }

            // A new listener is attached on each applyStyle call while pressEffect is set. It
            // replaces any touch listener set earlier, since a View holds only one.
            if(pressEffect) {
				setOnTouchListener(new ZTextViewTouchListener(this));
			}

            // ToDo : during pressEffect, the alpha is restored to 1 when the button is clicked.
            if (dimmed) {
                setAlpha(0.75f);
            } else {
                setAlpha(1.0f);
            }

            // This rewrites the text already present, such as XML text set by the super
            // constructor. Text set later through setText is not title-cased until applyStyle runs
            // again.
            if(capitalizeText) {
				setText(toTitleCase(getText().toString()));
			}
        } catch (Resources.NotFoundException ex) {
            ExceptionLogger.logException(ex);
        } catch (Exception ex) {
            ExceptionLogger.logException(ex);
        }
    }

    /**
     * This only maps fontFace to typeface; the Typeface is applied later in applyStyle, so calling
     * it alone changes nothing on screen.
     */
    public final void applyFontFace() {
        switch(fontFace){

            case REGULAR:
                typeface = FontWrapper.Fonts.Regular;
                break;

            case BOLD:
                typeface = FontWrapper.Fonts.Bold;
                break;
        }
    }

    /**
     * color_res is used only by the default branch. For the four enum values the color comes from
     * colorType, and CUSTOM passes customColor as a color int.
     */
    private void setTextColorOfZTextView(int color_res) {
        switch (colorType) {
            case BLACK:
                setTextColorResourceToText(R.color.color_black);
                break;
            case GREY:
                setTextColorResourceToText(R.color.color_text_grey);
                break;
            case WHITE:
                setTextColorResourceToText(R.color.color_white);
                break;
            case CUSTOM:
                setTextColorResourceToText(customColor);
                break;
            default:
                setTextColorResourceToText(color_res);
                break;
        }
    }

    /**
     * The argument is a color int when colorType is CUSTOM and a color resource id otherwise;
     * CUSTOM with the sentinel falls back to color_black.
     */
    private void setTextColorResourceToText(int color_res) {
        if (colorType == ZTextViewTextColorType.CUSTOM) {
            if (customColor != -2147483647) {
                setTextColor(color_res);
            } else {
                setTextColor(getResources().getColor(R.color.color_black));
            }
        } else {
            setTextColor(getResources().getColor(color_res));
        }
    }

    /**
     * Uppercases the first char and lowercases the rest of the whole string, not each word: "hELLO
     * wORLD" becomes "Hello world", "a" becomes "A", and null or empty input is returned
     * unchanged.
     */
    public static String toTitleCase(String input) {
        if(!TextUtils.isEmpty(input) && input.length() > 1) {
            return String.valueOf(input.charAt(0)).toUpperCase()
                    + input.subSequence(1, input.length()).toString().toLowerCase();
        } else if(!TextUtils.isEmpty(input)) {
            return input.toUpperCase();
        }

        return input;
    }

    /**
     * Public method to get the ZTextViewType of the ZTextView
     */
    public ZTextViewType getTextViewType() {
        return viewType;
    }

    private FontWrapper.Fonts getTypeFace() {
        return typeface;
    }

    /**
     * Reruns the whole style; see applyStyle for what carries over from the previous type.
     */
    public void setTextViewType(ZTextViewType viewType) {
        this.viewType = viewType;
        applyStyle();
    }

    /**
     * Recolors without applyStyle, so size, typeface and background stay and the section header
     * grey is not reapplied. With GREY, for example, the text turns color_text_grey at once.
     */
    public void setColorType(ZTextViewTextColorType colorType) {
        this.colorType = colorType;
        setTextColorOfZTextView(defaultTextColorRes);
    }

    /**
     * Forces CUSTOM so the value is used as a color int. Passing the sentinel makes
     * setTextColorResourceToText fall back to black.
     */
    public void setCustomColor(int customColor) {

        if (this.colorType != ZTextViewTextColorType.CUSTOM) {
            this.colorType = ZTextViewTextColorType.CUSTOM;
        }

        this.customColor = customColor;
        applyStyle();
    }

    public void setTextViewSectionHeaderSeparatorType(ZTextViewTextSectionHeaderSeparatorType sectionHeaderSeparatorType) {
        this.sectionHeaderSeparatorType = sectionHeaderSeparatorType;
        applyStyle();
    }

    /**
     * applyStyle refills the badge background; for non-badge types the value is stored but not
     * shown.
     */
    public void setBadgeColor(int badgeColor) {
        this.badgeColor = badgeColor;
        applyStyle();
    }

    public void setFontFace(ZTextViewFontFace fontFace) {
        this.fontFace = fontFace;
        applyStyle();
    }

    /**
     * Only SUBTEXT_LOWERCASE reacts, and turning the flag off does not clear letter spacing
     * already set.
     */
    public void setKerningEnabled(boolean kerningEnabled){
        this.kerningEnabled = kerningEnabled;
        applyStyle();
    }

    /**
     * applyFontFace maps these values to FontWrapper fonts.
     */
    public enum ZTextViewFontFace{
        REGULAR,
        BOLD
    }
}
