/*
 * A deprecated FrameLayout button that inflates text_button_layout and styles its button_text
 * ZBaseTextView from its fields: text, colour, size type, ellipsize type and all-caps. The XML
 * constructors fill those fields through readAttributes before inflateLayout runs; the
 * context-only constructor sets only the theme colour. updateTextView finds the text view again
 * and reapplies every field, so most setters change a field and then call it. The size type also
 * picks a font face and, unless caps were set explicitly, a default caps value that the same pass
 * then applies.
 */
package com.zomato.android.zcommons.legacyViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.utils.ViewUtils2;

@Deprecated
public class ZTextButton extends FrameLayout {

    /**
     * The caps value actually applied; setTextSize may overwrite it while allCapsSet is false.
     */
    public boolean allCaps = false;
    /**
     * Becomes true once caps come from the XML attribute or setAllCaps, and from then on blocks
     * the size type's caps default.
     */
    public boolean allCapsSet = false;
    public View rootView;
    public ZBaseTextView textView;
    /**
     * Empty by default. readAttributes sets it to null when the attribute is absent, and
     * updateTextView then leaves the layout's own text in place.
     */
    public String buttonText = "";
    public int textColor;
    /**
     * Type 0 gives the ten-size text, face 2 and, when not set explicitly, caps on. That is what a
     * button built from code alone shows.
     */
    public int textSizeType = 0;
    /**
     * 0 means no ellipsis on multiple lines; 1–4 mean a single line truncated at the start,
     * middle, end or as a marquee.
     */
    public int ellipsizeType = 0;

    public ZTextButton(@NonNull Context context) {
        super(context);
        // readAttributes is skipped here, so every other field keeps its declared default.
        textColor = ViewUtils2.getThemeColor(getContext());
        inflateLayout();
    }

    public ZTextButton(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        inflateLayout();
    }

    public ZTextButton(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        inflateLayout();
    }

    public ZTextButton(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        inflateLayout();
    }

    /**
     * Sizes are applied in pixels from dimension resources. Every type uses face 2 except type 3,
     * which uses face 0, and only type 0 defaults caps to true. Types outside 0–5 change nothing.
     */
    private void setTextSize(ZBaseTextView view) {
        //0 - 10, 1 - 16 , 2 - 13, 3 - 15, 4 - 15, 5 - 14

        switch (textSizeType) {
            case 0:
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        ResourceUtils.getDimension(R.dimen.internal_textview_ten));
                view.setFontfaceType(2);
                // For example, with no allCaps attribute in XML and size type 0, allCapsSet is
                // false and caps are forced on. If the XML sets allCaps to false, hasValue makes
                // allCapsSet true, so caps stay off.
                if (!allCapsSet) {
                    allCaps = true;
                }
                break;
            case 1:
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        ResourceUtils.getDimension(R.dimen.internal_textview_sixteen));
                view.setFontfaceType(2);
                if (!allCapsSet) {
                    allCaps = false;
                }
                break;
            case 2:
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        ResourceUtils.getDimension(R.dimen.internal_textview_thirteen));
                view.setFontfaceType(2);
                if (!allCapsSet) {
                    allCaps = false;
                }
                break;
            case 3:
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        ResourceUtils.getDimension(R.dimen.internal_textview_fifteen));
                view.setFontfaceType(0);
                if (!allCapsSet) {
                    allCaps = false;
                }
                break;
            case 4:
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        ResourceUtils.getDimension(R.dimen.internal_textview_fifteen));
                view.setFontfaceType(2);
                if (!allCapsSet) {
                    allCaps = false;
                }
                break;
            case 5:
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        ResourceUtils.getDimension(R.dimen.internal_textview_fourteen));
                view.setFontfaceType(2);
                if (!allCapsSet) {
                    allCaps = false;
                }
                break;
        }
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, com.application.zomato.R.styleable.ZTextButton);
        buttonText = styledAttributes.getString(R.styleable.ZTextButton_ztextbutton_buttonText);
        // Falls back to the theme colour when no colour is given in XML.
        textColor = styledAttributes.getColor(R.styleable.ZTextButton_ztextbutton_textColor, ViewUtils2.getThemeColor(getContext()));
        textSizeType = styledAttributes.getInt(R.styleable.ZTextButton_ztextbutton_textSizeType, 0);
        allCaps = styledAttributes.getBoolean(R.styleable.ZTextButton_ztextbutton_allCaps, false);
        // hasValue separates an explicit false from an absent attribute, since getBoolean alone
        // returns false in both cases.
        allCapsSet = styledAttributes.hasValue(R.styleable.ZTextButton_ztextbutton_allCaps);
        ellipsizeType = styledAttributes.getInt(R.styleable.ZTextButton_ztextbutton_ellipsizeType, 0);
        styledAttributes.recycle();
    }

    public final void inflateLayout() {
        // Clears any earlier inflation so that calling this again does not stack a second layout
        // inside the frame.
        removeAllViews();
        // With attachToRoot true, LayoutInflater returns the root, so rootView is this button and
        // findViewById searches its inflated children.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.text_button_layout, this, true);
        updateTextView();
        // The button discards touches received while another visible window covers it.
        setFilterTouchesWhenObscured(true);
    }

    public final void updateTextView() {
        if (rootView != null) {
            textView = rootView.findViewById(R.id.button_text);
            if (!TextUtils.isEmpty(buttonText)) {
                textView.setText(buttonText);
            }
            // Runs before setAllCaps below, so a caps default chosen by the size type takes effect
            // in this same pass.
            setTextSize(textView);
            textView.setTextColor(textColor);

            if (textView != null) {
                switch (ellipsizeType) {
                    case 0:
                        textView.setEllipsize(null);
                        textView.setSingleLine(false);
                        break;
                    case 1:
                        textView.setEllipsize(TextUtils.TruncateAt.START);
                        textView.setSingleLine(true);
                        break;
                    case 2:
                        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                        textView.setSingleLine(true);
                        break;
                    case 3:
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setSingleLine(true);
                        break;
                    case 4:
                        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        textView.setSingleLine(true);
                        break;
                }
            }

            textView.setAllCaps(allCaps);
        }
    }

    public ZTextView getZTextView() {
        return textView;
    }

    public void setAllCaps(boolean allCaps) {
        // Marks caps as explicit so the size type's default does not overwrite this value.
        this.allCaps = allCaps;
        this.allCapsSet = true;
        updateTextView();
    }

    /**
     * Updates only the text, with no restyling, and accepts empty or null text, unlike
     * setButtonState. It needs textView, which is set only once the layout has been inflated.
     */
    public void setText(String buttonText) {
        this.buttonText = buttonText;
        textView.setText(buttonText);
    }

    public String getText() {
        return buttonText;
    }

    /**
     * Empty or null text is ignored and the previous text stays.
     */
    public void setButtonText(String buttonText) {
        if (!TextUtils.isEmpty(buttonText)) {
            this.buttonText = buttonText;
            updateTextView();
        }
    }

    /**
     * Changes only the colour and leaves the size, caps and ellipsis untouched.
     */
    public void setColor(int color) {
        this.textColor = color;
        if (rootView != null) {
            ZBaseTextView textView = rootView.findViewById(R.id.button_text);
            if (textView != null) {
                textView.setTextColor(color);
            }
        }
    }

    /**
     * The new type reaches the view through updateTextView, which also reapplies the face and the
     * default caps for that type.
     */
    public void setTextSizeType(int textSizeType) {
        this.textSizeType = textSizeType;
        setTextSize(textView);
        updateTextView();
    }
}
