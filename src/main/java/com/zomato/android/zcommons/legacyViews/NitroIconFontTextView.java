/*
 * Swaps icon strings into $ placeholders and styles each swapped range with the icon typeface,
 * size and color. setIconText stores the icon strings and sizes. Every later setText runs through
 * applyIcons with the stored arrays, so icons are reapplied whenever the text changes. All-caps is
 * taken over from the platform: the transformation is switched off, and applyIcons upper-cases the
 * built text before spans are set.
 */
package com.zomato.android.zcommons.legacyViews;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.sushilib.utils.theme.ThemeUtils;
import com.zomato.ui.atomiclib.init.providers.AtomicLibConfigProvider;
import com.zomato.ui.atomiclib.utils.FontSpan;

/**
 * TextView that replaces each `$` placeholder in its text with an icon font string
 * supplied via {@link #setIconText(String, String[], int[], float[])}.
 */

public class NitroIconFontTextView extends NitroTextView {
    /**
     * Icon state read by every setText; while iconTexts is null, text passes through unchanged.
     */
    public String[] iconTexts;
    public int[] iconColors;
    public float[] iconSizes;
    public boolean allCaps;

    public NitroIconFontTextView(Context context) {
        super(context);
        detectAllCaps();
    }

    public NitroIconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detectAllCaps();
    }

    public NitroIconFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        detectAllCaps();
    }

    /**
     * Returns the input unchanged if it holds fewer $ marks than icon strings. Each search starts
     * from the front of the partly replaced text. E.g. "Rate $ now $" with icons "ab" and "cd"
     * gives positions 5 and 12, since the first swap lengthens the text by one.
     */
    public final CharSequence applyIcons(CharSequence s, String[] iconTexts,
                                         int[] iconColors, float[] iconSizes) {
        if (iconTexts == null || TextUtils.isEmpty(s)) {
            return s;
        }
        SpannableString text = new SpannableString(s);
        // Spans already on the input are collected so they can be copied onto the rebuilt text at
        // their original offsets.
        Object[] spans = text.getSpans(0, s.length(), Object.class);

        StringBuilder stringBuilder = new StringBuilder(s);
        int positions[] = new int[iconTexts.length];
        for (int i = 0; i < iconTexts.length; i++) {
            int pos = stringBuilder.indexOf("$");
            if (pos < 0) {
                return s;
            }
            stringBuilder.replace(pos, pos + 1, iconTexts[i]);
            positions[i] = pos;
        }
        final String text1 = allCaps ? stringBuilder.toString().toUpperCase() : stringBuilder.toString();
        SpannableString iconText = new SpannableString(text1);

        for (int i = 0; i < positions.length; i++) {
            // Missing or short color and size arrays fall back, icon by icon, to the view's
            // current text color and size.
            int color = iconColors != null && iconColors.length > i ? iconColors[i] : getCurrentTextColor();
            float size = iconSizes != null && iconSizes.length > i ? iconSizes[i] : getTextSize();
            try {
                Typeface fontIcon = ThemeUtils.getTypefaceFromAttr(R.attr.fontFamilyIcon, getContext());
                FontSpan iconSpan = new FontSpan(fontIcon, color, size);
                iconText.setSpan(iconSpan, positions[i], positions[i] + iconTexts[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Resources.NotFoundException e) {
                AtomicLibConfigProvider provider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.INSTANCE.getProvider();
                if (provider != null) {
                    provider.logException(e);
                }
                setTextColor(ResourceUtils.getColorFromAttr(R.attr.themeColor500));
            }
        }

        // apply old spans
        for (Object span : spans) {
            iconText.setSpan(span, text.getSpanStart(span), text.getSpanEnd(span), 0);
        }

        return iconText;
    }

    /**
     * Spots the platform all-caps transformation by its class name, turns it off and sets the
     * flag, so upper-casing happens in applyIcons instead.
     */
    public final void detectAllCaps() {
        if (getTransformationMethod() != null &&
                getTransformationMethod().getClass().getSimpleName().equals("AllCapsTransformationMethod")) {
            super.setAllCaps(false);
            allCaps = true;
        }
    }

    public final void setIconText(String placeholder, String[] texts, int[] iconColors, float[] iconSizes) {
        this.iconTexts = texts;
        this.iconColors = null;
        this.iconSizes = iconSizes;
        // Calls the parent setText directly, so the placeholder passes through applyIcons only
        // once.
        super.setText(applyIcons(placeholder, iconTexts, null, iconSizes), BufferType.SPANNABLE);
    }

    @Override
    public void setAllCaps(boolean allCaps) {
        // apply all caps on set text
        this.allCaps = allCaps;
        // The flag affects only text set afterwards; the platform transformation is kept off.
        super.setAllCaps(false);
    }

    @Override
    public final void setText(CharSequence text, BufferType type) {
        super.setText(text != null ? applyIcons(text, iconTexts, iconColors, iconSizes) : null, type);
    }
}
