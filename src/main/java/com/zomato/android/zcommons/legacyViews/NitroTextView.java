/*
 * Turns integer type codes into a text type or style resource plus a text color, while keeping a
 * caller's color override across restyling. Outside edit mode, each constructor reads XML
 * attributes where given and applies the shared nitroType through setNitroTextViewType. It then
 * reapplies textColorOverride when that holds a real color. setTextColor records every color as
 * the override, and setNitroTextViewType saves and restores it around its switch, so only colors
 * set from outside stick. Helpers add clickable or colored spans by case-insensitive search,
 * truncate text behind a continue-reading link, and hide the view on empty text.
 */
package com.zomato.android.zcommons.legacyViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.application.zomato.R;
import com.zomato.android.zcommons.utils.BaseCommonLib;
import com.zomato.android.zcommons.utils.ClickableTextSpan;
import com.zomato.android.zcommons.utils.NitroClickFeedback;
import com.zomato.android.zcommons.utils.TextViewUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.utils.FontWrapper;
import com.zomato.ui.atomiclib.utils.ViewUtils2;

import java.util.HashMap;

@Deprecated
public class NitroTextView extends ZTextView {

    /**
     * Color kept across restyling; -2147483647 (Integer.MIN_VALUE + 1) marks that there is no
     * override. Field initializers run after super() returns, so any color the ZTextView
     * constructor set is forgotten here.
     */
    public int textColorOverride = -2147483647;


    /**
     * Writes the shared static nitroType before styling, so this type code changes the type for
     * every instance, not just this one.
     */
    public NitroTextView(Context context, int nitroTextViewType) {
        super(context);
        nitroType = nitroTextViewType;
        if (!isInEditMode()) {
            setNitroTextViewType(nitroType);

            // Only a real override is reapplied; with the sentinel, the type's own color stays.
            if (textColorOverride != -2147483647) {
                setTextColor(textColorOverride);
            }
        }
    }

    /**
     * Styles with whatever nitroType currently holds: the last type code any instance applied, or
     * 4 by default.
     */
    public NitroTextView(Context context) {
        super(context);
        if (!isInEditMode()) {
            setNitroTextViewType(nitroType);

            if (textColorOverride != -2147483647) {
                setTextColor(textColorOverride);
            }
        }
    }

    public NitroTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {//this patch is to work with editor
            // Attributes are read before styling, so the XML type code and override color take
            // effect.
            applyAttributes(context, attrs);
            setNitroTextViewType(nitroType);

            if (textColorOverride != -2147483647) {
                setTextColor(textColorOverride);
            }
        }
    }

    public NitroTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            applyAttributes(context, attrs);
            setNitroTextViewType(nitroType);

            if (textColorOverride != -2147483647) {
                setTextColor(textColorOverride);
            }
        }
    }

    public NitroTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            applyAttributes(context, attrs);
            setNitroTextViewType(nitroType);

            if (textColorOverride != -2147483647) {
                setTextColor(textColorOverride);
            }
        }
    }

    /**
     * Reads the type code (default 4), an override color code and the click-feedback flag from the
     * NitroTextView styleable. With no override attribute, the default sentinel goes through
     * colorForType's default branch and comes back unchanged, so no override is set. The
     * TypedArray is recycled after reading, as the platform requires.
     */
    public final void applyAttributes(Context context, AttributeSet attrs) {
        final TypedArray nitroTextViewProxyAttributes = context.obtainStyledAttributes(attrs, com.application.zomato.R.styleable.NitroTextView);
        // This writes the static field shared by all instances.
        nitroType = nitroTextViewProxyAttributes.getInt(R.styleable.NitroTextView_nitrotextview_nitroType, 4);
        int textColorOverrideType = nitroTextViewProxyAttributes.getInt(R.styleable.NitroTextView_nitrotextview_textColorOverrideType, -2147483647);
        textColorOverride = colorForType(textColorOverrideType);
        boolean feedback = nitroTextViewProxyAttributes.getBoolean(R.styleable.NitroTextView_nitrotextview_feedback, false);
        if (feedback) {
            NitroClickFeedback.setFeedbackEnabled(this, true);
        }
        nitroTextViewProxyAttributes.recycle();
    }
    /**
     * Maps color codes 0 to 12 to a theme attribute or a palette color; codes 1, 11 and 12 give
     * the same grey. Any other code returns the no-override sentinel, which callers treat as no
     * color.
     */
    public static int colorForType(int nitroTextViewColorType) {
        switch (nitroTextViewColorType) {
            case 0:
                return ResourceUtils.getColorFromAttr(android.R.attr.textColorPrimary);
            case 1:
                return ResourceUtils.getColor(R.color.sushi_grey_500);
            case 2:
                return ResourceUtils.getColor(R.color.sushi_green_500);
            case 3:
                return ResourceUtils.getColor(R.color.sushi_blue_500);
            case 4:
                return ResourceUtils.getColorFromAttr(R.attr.themeColor400);
            case 5:
                return ResourceUtils.getColorFromAttr(android.R.attr.textColorPrimaryInverse);
            case 6:
                return ResourceUtils.getColorFromAttr(R.attr.themeColor700);
            case 7:
                return ResourceUtils.getColor(R.color.sushi_orange_500);
            case 8:
                return ResourceUtils.getColor(R.color.sushi_yellow_400);
            case 9:
                return ResourceUtils.getColor(R.color.sushi_yellow_700);
            case 10:
                return ResourceUtils.getColor(R.color.sushi_blue_400);
            case 11:
                return ResourceUtils.getColor(R.color.sushi_grey_500);
            case 12:
                return ResourceUtils.getColor(R.color.sushi_grey_500);
            default:
                return -2147483647;
        }
    }

    /**
     * Applies the text style and text color of the given nitro text view type.
     *
     * @param nitroTextViewType
     */
    public void setNitroTextViewType(int nitroTextViewType) {
        int savedTextColorOverride = textColorOverride;
        // E.g. with no override, type 1 sets text type 14 and the secondary color; the sentinel is
        // restored and the secondary color stays. With a red override, type 1 restyles and then
        // red is set again.
        switch (nitroTextViewType) {
            case 0:
                nitroType = 0;
                setTextViewType(28);
                // setTextColor records each color here; the earlier override is restored after the switch.
                setTextColor(ViewUtils2.getPrimaryTextColor(getContext()));
                break;
            case 1:
                nitroType = 1;
                setTextViewType(14);
                setTextColor(ViewUtils2.getSecondaryTextColor(getContext()));
                break;
            case 2:
                nitroType = 2;
                setTextViewType(26);
                setTextColor(ViewUtils2.getPrimaryTextColor(getContext()));
                break;
            case 3:
                nitroType = 3;
                setTextViewType(22);
                setTextColor(ViewUtils2.getSecondaryTextColor(getContext()));
                break;
            case 4:
                nitroType = 4;
                setTextViewType(23);
                setTextColor(ViewUtils2.getPrimaryTextColor(getContext()));
                break;
            case 5:
                nitroType = 5;
                setTextViewType(24);
                setTextColor(ViewUtils2.getPrimaryTextColor(getContext()));
                break;
            case 6:
                nitroType = 6;
                setTextViewType(23);
                setTextColor(ViewUtils2.getPrimaryTextColor(getContext()));
                break;
            case 7:
                nitroType = 7;
                setTextViewType(14);
                setTextColor(ViewUtils2.getAccentColor(getContext()));
                break;
            case 8:
                nitroType = 8;
                setTextViewType(24);
                setTextColor(ViewUtils2.getPrimaryTextColor(getContext()));
                break;
            case 9:
                nitroType = 9;
                setTextViewType(21);
                setTextColor(ViewUtils2.getSecondaryTextColor(getContext()));
                break;
            case 10:
                nitroType = 10;
                setTextViewType(21);
                setTextColor(ViewUtils2.getAccentColor(getContext()));
                break;
            case 11:
                nitroType = 11;
                setTextViewType(26);
                setTextColor(ViewUtils2.getAccentColor(getContext()));
                break;
            case 12:
                nitroType = 12;
                setTextViewType(26);
                setTextColor(ViewUtils2.getPrimaryTextColor(getContext()));
                break;
            case 13:
                nitroType = 13;
                setTextViewType(13);
                setTextColor(ViewUtils2.getPrimaryTextColor(getContext()));
                break;
            case 14:
                nitroType = nitroTextViewType;
                setTextViewType(24);
                setTextColor(ViewUtils2.getAccentColor(getContext()));
                break;
            case 16:
                nitroType = nitroTextViewType;
                setTextViewType(26);
                setTextColor(ViewUtils2.getPrimaryTextColor(getContext()));
                break;
            case 17:
                nitroType = nitroTextViewType;
                setTextViewType(12);
                setTextColor(ViewUtils2.getPrimaryTextColor(getContext()));
                break;
            case 18:
                nitroType = 18;
                setTextViewType(12);
                setTextColor(ViewUtils2.getPrimaryTextColor(getContext()));
                break;
            case 19:
                nitroType = 19;
                // Types 19, 34, 36, 42, 43 and 46 apply a style resource and a typeface instead of
                // a text type, and set no color here.
                setZTextAppearance(R.style.TagText);
                setTypeface(FontWrapper.getTypeface(FontWrapper.Fonts.Bold));
                break;
            case 20:
                nitroType = 20;
                setTextViewType(12);
                setTextColor(ViewUtils2.getPrimaryTextColor(getContext()));
                break;
            case 21:
                nitroType = 21;
                setTextViewType(21);
                setTextColor(ResourceUtils.getColorFromAttr(R.attr.themeColor500));
                break;
            case 22:
                nitroType = 22;
                setTextViewType(22);
                setTextColor(ResourceUtils.getColor(R.color.sushi_blue_500));
                break;
            case 23:
                nitroType = 23;
                setTextViewType(13);
                setTextColor(ViewUtils2.getPrimaryTextColor(getContext()));
                setLineSpacing(ResourceUtils.getDimension(R.dimen.sushi_spacing_pico), 1.0f);
                break;
            case 24:
                nitroType = 24;
                setTextViewType(11);
                setTextColor(ViewUtils2.getSecondaryTextColor(getContext()));
                break;
            case 30:
                nitroType = 30;
                setTextViewType(22);
                setTextColor(ViewUtils2.getPrimaryTextColor(getContext()));
                break;
            case 31:
                nitroType = nitroTextViewType;
                setTextViewType(13);
                setTextColor(ViewUtils2.getSecondaryTextColor(getContext()));
                break;
            case 32:
                nitroType = nitroTextViewType;
                setTextViewType(24);
                setTextColor(ViewUtils2.getPrimaryTextColor(getContext()));
                break;
            case 33:
                nitroType = nitroTextViewType;
                setTextViewType(24);
                setTextColor(ViewUtils2.getAccentColor(getContext()));
                break;
            case 34:
                nitroType = nitroTextViewType;
                setTypeface(FontWrapper.getTypeface(FontWrapper.Fonts.Regular));
                setZTextAppearance(R.style.HighlighterTiny);
                break;
            // Styled like type 30, but it records nitroType 3.
            case 35:
                nitroType = 3;
                setTextViewType(22);
                setTextColor(ViewUtils2.getPrimaryTextColor(getContext()));
                break;
            case 36:
                nitroType = nitroTextViewType;
                setTypeface(FontWrapper.getTypeface(FontWrapper.Fonts.Bold));
                setZTextAppearance(R.style.FoodieLevelTag);
                break;
            case 37:
                nitroType = 37;
                setTextViewType(27);
                setTextColor(ViewUtils2.getPrimaryTextColor(getContext()));
                break;
            case 38:
                nitroType = 38;
                setTextViewType(12);
                setTextColor(ResourceUtils.getColor(R.color.sushi_blue_500));
                break;
            case 39:
                nitroType = 39;
                setTextViewType(15);
                setTextColor(ViewUtils2.getPrimaryTextColor(getContext()));
                break;
            case 40:
                nitroType = nitroTextViewType;
                setTextViewType(25);
                setTextColor(ViewUtils2.getSecondaryTextColor(getContext()));
                break;
            case 41:
                nitroType = 41;
                setTextViewType(28);
                setTextColor(ViewUtils2.getPrimaryTextColor(getContext()));
                break;
            case 42:
                nitroType = 42;
                setZTextAppearance(R.style.TagBig);
                setTypeface(FontWrapper.getTypeface(FontWrapper.Fonts.Bold));
                break;
            case 43:
                nitroType = nitroTextViewType;
                setTypeface(FontWrapper.getTypeface(FontWrapper.Fonts.Semibold));
                setZTextAppearance(R.style.HighlighterItalic);
                break;
            case 44:
                nitroType = nitroTextViewType;
                setTextViewType(16);
                setTextColor(ViewUtils2.getPrimaryTextColor(getContext()));
                break;
            case 45:
                nitroType = 45;
                setTextViewType(15);
                setTextColor(ViewUtils2.getSecondaryTextColor(getContext()));
                break;
            case 46:
                nitroType = nitroTextViewType;
                setTypeface(FontWrapper.getTypeface(FontWrapper.Fonts.Regular));
                setZTextAppearance(R.style.HighlighterSuperTiny);
                break;
            // Unlisted codes, such as 15 or 25, leave the style, the color and nitroType as they
            // were.
            default:
                break;
        }

        // The type's color does not count as an override; an explicit override is reapplied.
        textColorOverride = savedTextColorOverride;
        if (textColorOverride != -2147483647) {
            setTextColor(textColorOverride);
        }
    }



    /**
     * Every color set through this method becomes the override, including the ones type styling
     * sets. A direct call therefore survives later setNitroTextViewType calls.
     */
    @Override
    public void setTextColor(int color) {
        textColorOverride = color;
        super.setTextColor(color);
    }

    /**
     * Unknown codes are ignored and leave the current color; known ones become the override
     * through setTextColor.
     */
    public void setTextColorType(int nitroTextViewColorType) {
        int colorForType = colorForType(nitroTextViewColorType);
        if (colorForType == -2147483647) {
            return;
        }
        setTextColor(colorForType);
    }

    /**
     * API 23 and later use the context-free setTextAppearance; older versions need the overload
     * that takes a Context.
     */
    private void setZTextAppearance(int styleResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTextAppearance(styleResId);
        } else {
            setTextAppearance(getContext(), styleResId);
        }
    }

    /**
     * For each non-empty key found case-insensitively in the current text, only its first match
     * gets an accent-colored clickable span carrying the key's redirection value. Keys that are
     * not found are skipped, and HashMap iteration order is unspecified. LinkMovementMethod is set
     * first so the spans receive taps.
     */
    public void setClickableSpans(@NonNull HashMap<String, String> clickableTitleMap) {
        if (clickableTitleMap==null || clickableTitleMap.isEmpty()) return;

        setMovementMethod(LinkMovementMethod.getInstance());
        for (String key : clickableTitleMap.keySet()) {
            String redirectionUrl = clickableTitleMap.get(key);
            if (TextUtils.isEmpty(key)) continue;
            // The index is found in the lower-cased text and then used as an offset into the
            // original text.
            int position = getText().toString().toLowerCase().indexOf(key.toLowerCase());
            if (position == -1) continue;
            int end = position + key.length();
            if (TextUtils.isEmpty(getText())) continue;
            // The span goes on a copy of the current text, which passes back through the setText
            // override, so any subclass override runs again.
            CharSequence text = getText();
            SpannableString ss = new SpannableString(text);
            int color = ViewUtils2.getAccentColor(getContext());
            TextViewClickListener clickListener = new TextViewClickListener(this, redirectionUrl);
            ClickableTextSpan clickableSpan = new ClickableTextSpan(color, clickListener);
            ss.setSpan(clickableSpan, position, end, 0);
            setText(ss);
        }
    }

    /**
     * Colors the first case-insensitive match blue. The copy is built from the plain string, so
     * spans already on the text are dropped.
     */
    public void setSpan(String toLinkify) {
        if (TextUtils.isEmpty(toLinkify)) return;
        int position = getText().toString().toLowerCase().indexOf(toLinkify.toLowerCase());
        if (position == -1) return;
        int end = position + toLinkify.length();
        if (TextUtils.isEmpty(getText().toString())) return;
        String temp = getText().toString();
        SpannableString ss = new SpannableString(temp);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.z_color_blue)), position, end, 0);
        setText(ss);
    }

    /**
     * Only turns feedback on; passing false leaves any existing feedback in place.
     */
    public void setFeedback(boolean feedbackEnabled) {
        if (feedbackEnabled) {
            NitroClickFeedback.setFeedbackEnabled(this, true);
        }
    }

    /**
     * ORs the flags into the current ones, e.g. adding Paint.UNDERLINE_TEXT_FLAG (8) to flags 1
     * gives 9.
     */
    public void setAdditionalPaintFlags(int flags) {
        int paintFlags = getPaintFlags();
        setPaintFlags(paintFlags | flags);
    }

    /**
     * Static, so one type code is shared by all instances; constructors and setNitroTextViewType
     * write it, and the context-only constructor styles from it.
     */
    public static int nitroType = 4;

    /**
     * Every type code takes the same path, passing text and buffer type straight to ZTextView.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        switch (nitroType) {
            case 20:
                super.setText(text, type);
                break;
            case 11:
                super.setText(text, type);
                break;
            case 12:
                super.setText(text, type);
                break;
            default:
                super.setText(text, type);
        }
    }

    /**
     * Null or empty text hides the view with GONE but keeps the old text; any other text makes the
     * view visible again.
     */
    public void setTextOrHide(String text) {
        if (TextUtils.isEmpty(text)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        setText(text);
    }

    public void setClickableSpanClickListener(final SpanClickListener spanClickListener){
    }

    /**
     * Shows at most maxdigit characters of the text, then the ellipsis and continueReadingText as
     * a green clickable span. E.g. a 200-character text with maxdigit 100 and "Read more" becomes
     * the first 100 characters, "..." and "Read more". Empty text leaves the current text
     * untouched, and a negative maxdigit makes subSequence throw.
     */
    public final void setTruncatedText(CharSequence text,
            CharSequence continueReadingText, int maxdigit,
            String ellipsis, View.OnClickListener listener) {
        int color = ResourceUtils.getColor(R.color.z_color_green);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (TextUtils.isEmpty(continueReadingText) || text.length() <= maxdigit) {
            // Nothing to truncate: show the text as it is
            setText(text);
            return;
        }
        if (ellipsis == null) {
            ellipsis = "...";
        }
        setMovementMethod(LinkMovementMethod.getInstance());
        // Without a listener, a TextSetClickListener built from this view and the full text
        // handles the tap.
        listener = listener !=null ? listener : new TextSetClickListener(this, text);
        CharSequence continueReading = BaseCommonLib.appendStyledSpans(
                                                       TextUtils.concat(text.subSequence(0, maxdigit), ellipsis), continueReadingText,
                                                       new ClickableTextSpan(color, listener));
        setText(continueReading);

    }


    /**
     * Single-method callback that takes no arguments.
     */
    public interface SpanClickListener{
        void onSpanClick();
    }

}
