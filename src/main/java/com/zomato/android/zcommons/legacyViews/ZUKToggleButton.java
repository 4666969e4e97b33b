/*
 * A FrameLayout toggle button built on the ZTextView from zuk_toggle_layout. It holds a selected
 * flag and separate normal and selected text and icon strings. The attributes, or the text
 * constructor, fill the fields first; init then inflates the layout, installs the internal click
 * handler and draws the current state. setButtonState redraws the text colour, text and background
 * whenever the selection or colour changes. A click either hands control to an
 * OnSelectedToggleButtonClickListener without toggling, or flips the state and then tells a plain
 * listener.
 */
package com.zomato.android.zcommons.legacyViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import com.application.zomato.R;
import com.zomato.android.zcommons.legacyViews.utils.ViewUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.sushilib.utils.theme.ThemeUtils;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.utils.FontSpan;
import com.zomato.ui.lib.utils.UiViewUtils;

public class ZUKToggleButton extends FrameLayout {

    /**
     * Resolved once when the class loads, and used as the selected icon whenever no
     * selectedIconText attribute is given.
     */
    public static final String tickIcon = ResourceUtils.getString(R.string.iconfont_tick);
    //gradient attrs
    public int gradientColor;
    public ButtonStyle buttonStyle = ButtonStyle.FILL;
    /**
     * -1 is the marker for "use gradientColor". Because -1 is also opaque white as an ARGB int, an
     * explicit white stroke likewise falls back to gradientColor.
     */
    public int unfilledStrokeColor;

    /**
     * Like textSize, it is in pixels and read only from attributes; the constructors that take no
     * AttributeSet leave both at 0.
     */
    public float cornerRadius;
    public float textSize;
    public boolean selected = false;
    public boolean uppercase = true;
    /**
     * Controls whether state changes animate and whether toggleSelected checks the network.
     */
    public boolean toggleable = false;
    /**
     * When true, clicks made while offline show a toast and change nothing.
     */
    public boolean actionNetworkDependent = false;

    public String text;
    public String selectedText;
    public String iconText;
    public String selectedIconText;

    public ZTextView textView;

    public OnToggleButtonClickListener clickListener;

    public ZUKToggleButton(@NonNull Context context) {
        super(context);
        init(context);
    }

    /**
     * selectedText is still null at this point, so the check always passes and the selected text
     * always equals text.
     */
    public ZUKToggleButton(@NonNull Context context, String text, String iconText, String selectedIconText) {
        super(context);
        this.text = text;
        if (TextUtils.isEmpty(selectedText)) {
            this.selectedText = this.text;
        }
        this.iconText = iconText;
        this.selectedIconText = selectedIconText;
        gradientColor = ResourceUtils.getColor(R.color.z_pastel_green);
        toggleable = false;
        selected = false;
        actionNetworkDependent = false;
        init(context);
    }

    public ZUKToggleButton(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        init(context);
    }

    public ZUKToggleButton(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        init(context);
    }

    public ZUKToggleButton(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
        init(context);
    }

    private OnClickListener getButtonClickListener() {
        return new OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Runs before any listener, so an offline click shows the toast and leaves both
                // the state and the listeners untouched.
                if (actionNetworkDependent && !NetworkUtils.isNetworkAvailable(getContext())) {
                    Toast.makeText(getContext(), ResourceUtils.getString(R.string.emptycases_no_internet), Toast.LENGTH_SHORT).show();
                    return;
                }
                // A listener of the subtype gets only onSelectedToggleButtonClick: the button does
                // not toggle and onToggleButtonClick is never called.
                if(clickListener instanceof OnSelectedToggleButtonClickListener){
                    ((OnSelectedToggleButtonClickListener) clickListener).onSelectedToggleButtonClick(ZUKToggleButton.this);
                } else {
                    // The return value is ignored, so the plain listener is called even if the
                    // toggle was refused.
                    toggleSelected();
                    if(clickListener != null){
                        clickListener.onToggleButtonClick(ZUKToggleButton.this);
                    }
                }
            }
        };
    }

    /**
     * In OUTLINE style the text is always sushi_black whatever the state. In FILL style it is
     * white when selected and gradientColor when not.
     */
    public final void updateTextColor() {
        // buttonStyle defaults to FILL and is overridden from attributes when they are given.
        switch (buttonStyle) {
            case FILL:
                textView.setTextColor(selected ? ResourceUtils.getColor(R.color.color_white): getGradientColor());
                break;
            case OUTLINE:
                textView.setTextColor(ResourceUtils.getColor(R.color.sushi_black));
                break;
        }
    }

    /**
     * Fallbacks apply in order. A missing selected text copies text and becomes "" if text is also
     * null; a missing icon becomes ""; a missing selected icon becomes tickIcon.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, com.application.zomato.R.styleable.ZUKToggleButton);
        text = styledAttributes.getString(R.styleable.ZUKToggleButton_zuktogglebutton_text);
        selectedText = styledAttributes.getString(R.styleable.ZUKToggleButton_zuktogglebutton_selectedText);
        if (TextUtils.isEmpty(selectedText)) {
            selectedText = text;
        }
        iconText = styledAttributes.getString(R.styleable.ZUKToggleButton_zuktogglebutton_iconText);
        selectedIconText = styledAttributes.getString(R.styleable.ZUKToggleButton_zuktogglebutton_selectedIconText);
        gradientColor = styledAttributes.getColor(R.styleable.ZUKToggleButton_zuktogglebutton_gradientColor, ResourceUtils.getColor(R.color.z_pastel_green));
        toggleable = styledAttributes.getBoolean(R.styleable.ZUKToggleButton_zuktogglebutton_toggleable, false);
        cornerRadius = styledAttributes.getDimension(R.styleable.ZUKToggleButton_zuktogglebutton_cornerRadius, ResourceUtils.getDimension(R.dimen.size_100));
        textSize = styledAttributes.getDimension(R.styleable.ZUKToggleButton_zuktogglebutton_textSize, ResourceUtils.getDimension(R.dimen.dimen_10));
        selected = styledAttributes.getBoolean(R.styleable.ZUKToggleButton_zuktogglebutton_selected, false);
        uppercase = styledAttributes.getBoolean(R.styleable.ZUKToggleButton_zuktogglebutton_uppercase, true);
        actionNetworkDependent = styledAttributes.getBoolean(R.styleable.ZUKToggleButton_zuktogglebutton_actionNetworkDependent, false);
        unfilledStrokeColor = styledAttributes.getColor(R.styleable.ZUKToggleButton_zuktogglebutton_unfilledStrokeColor, -1);
        // The attribute int is used as an enum index: 0 gives FILL and 1 gives OUTLINE, and any
        // other value throws ArrayIndexOutOfBoundsException.
        buttonStyle = ButtonStyle.values()[styledAttributes.getInt(R.styleable.ZUKToggleButton_zuktogglebutton_buttonStyle, 0)];
        styledAttributes.recycle();
        if (getSelectedText() == null) {
            selectedText = "";
        }
        if (getIconText() == null) {
            iconText = "";
        }
        if (getSelectedIconText() == null) {
            selectedIconText = tickIcon;
        }
    }

    public final void init(Context context) {
        // Clears earlier children so a repeated init does not stack a second layout.
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.zuk_toggle_layout, this, true);
        textView = v.findViewById(R.id.button_textview);

        // Uppercasing is done on the string in setText, so that view-level caps do not also act on
        // the icon span.
        textView.setAllCaps(false);
        super.setOnClickListener(getButtonClickListener());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        updateTextColor();
        // Draws the initial state without animation.
        updateSelectedState(selected, false);
    }

    public final void updateSelectedState(boolean selected, boolean animate) {
        this.selected = selected;
        // Animates only when the button is toggleable and the caller asked for it.
        setButtonState(toggleable && animate);
    }

    public final void updateText() {
        String iconText = this.selected ? getSelectedIconText() : getIconText();
        String buttonText = this.selected ? getSelectedText() : getText();
        // The icon colour follows only the style, white for FILL and sushi_black otherwise,
        // whatever the selection.
        setText(buttonText, iconText, textView, uppercase, ButtonStyle.FILL.equals(buttonStyle) ? R.color.color_white : R.color.sushi_black);
    }

    /**
     * Builds the icon as a span using the icon font, colour and a size of dimen_10. With no text,
     * only the icon is shown. Otherwise the text is uppercased if asked, and its first "$" is
     * replaced by the icon. For example, "save $ now" becomes "SAVE ", then the icon, then " NOW".
     * Text without a "$" shows no icon at all.
     */
    private void setText(String textStr, String iconText, TextView tv, boolean uppercase, @ColorRes int resColorInt) {
        CharSequence text;
        SpannableString icon = new SpannableString(iconText);
        icon.setSpan(new FontSpan(ThemeUtils.getFontFromAttr(R.attr.fontFamilyIcon, getContext()), ResourceUtils.getColor(resColorInt), ResourceUtils.getDimension(R.dimen.dimen_10)), 0, icon.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text = icon;
        if (!TextUtils.isEmpty(textStr)) {
            String iconTextSpan = textStr;
            if (uppercase) {
                iconTextSpan = iconTextSpan.toUpperCase();
            }
            SpannableStringBuilder iconTextSpanBuilder = new SpannableStringBuilder(iconTextSpan);
            int locationOfIcon = iconTextSpan.indexOf("$");
            if (locationOfIcon >= 0) {
                iconTextSpanBuilder.replace(locationOfIcon, locationOfIcon + 1, icon);
            }
            text = iconTextSpanBuilder;
        }
        tv.setText(text);
    }

    /**
     * Refuses and returns false only when the button is network-dependent, toggleable and offline.
     * Otherwise it flips the state even when toggleable is false, and animates only when
     * toggleable is true.
     */
    public final boolean toggleSelected() {
        if (actionNetworkDependent && toggleable && !NetworkUtils.isNetworkAvailable(getContext())) {
            return false;
        }

        selected = !selected;
        setButtonState(toggleable);
        return true;
    }

    public void setToggleButtonClickListener(OnToggleButtonClickListener listener){
        this.clickListener = listener;
    }

    public void setText(String text) {
        this.text = text;
        updateText();
    }

    public String getText() {
        return text;
    }

    public String getSelectedText() {
        return selectedText;
    }

    public String getIconText() {
        return iconText;
    }

    public String getSelectedIconText() {
        return selectedIconText;
    }

    public void setSelectedText(String selectedText) {
        this.selectedText = selectedText;
        updateText();
    }

    public void setToggleIcon(String toggleIcon) {
        this.iconText = toggleIcon;
        updateText();
    }

    public boolean getSelectedState() {
        return selected;
    }

    /**
     * Animates whenever the button is toggleable.
     */
    public void setSelectedState(boolean selected) {
        updateSelectedState(selected, toggleable);
    }

    public void setSelectedToggleIcon(String toggleIcon) {
        this.selectedIconText = toggleIcon;
        updateText();
    }

    public void setActionNetworkDependent(boolean actionNetworkDependent) {
        this.actionNetworkDependent = actionNetworkDependent;
    }

    public int getGradientColor() {
        return gradientColor;
    }

    /**
     * Redraws the text colour and background at once, without animation.
     */
    public void setGradientColor(int gradientColor) {
        this.gradientColor = gradientColor;
        updateTextColor();
        updateSelectedState(selected, false);
    }

    public int getUnfilledStrokeColor(){
        return unfilledStrokeColor == -1 ? getGradientColor() : unfilledStrokeColor;
    }

    /**
     * beginDelayedTransition is called before updateText and the background change so that
     * TransitionManager records the old layout and animates those changes.
     */
    public void setButtonState(boolean animate) {
        updateTextColor();
        if (selected) {
            if (animate) {
                TransitionManager.beginDelayedTransition(this);
            }
            updateText();
            switch (buttonStyle) {
                case FILL: {
                    int gradientColor = getGradientColor();
                    int feedbackColor = ResourceUtils.getColor(R.color.white_feedback_color);
                    // GradientDrawable takes four x/y pairs, one per corner; all eight values are
                    // equal, so every corner gets the same round.
                    float[] radii = {cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                            cornerRadius, cornerRadius, cornerRadius, cornerRadius};
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setShape(GradientDrawable.RECTANGLE);
                    drawable.setColor(gradientColor);
                    drawable.setCornerRadii(radii);
                    GradientDrawable feedbackDrawable = new GradientDrawable();
                    feedbackDrawable.setShape(GradientDrawable.RECTANGLE);
                    feedbackDrawable.setColor(feedbackColor);
                    feedbackDrawable.setCornerRadii(radii);
                    // The ripple uses the feedback colour over the filled drawable, with the same
                    // radii for the content and the mask.
                    setBackground(UiViewUtils.getRippleDrawable(feedbackColor, drawable, radii, radii));
                    break;
                }
                case OUTLINE:
                    ViewUtils.setRoundedBackground(this, ResourceUtils.getColor(R.color.sushi_red_050), cornerRadius, getGradientColor(), ResourceUtils.getColor(R.color.white_feedback_color));
                    break;
                default:
                    break;
            }
        } else {
            if (animate) {
                TransitionManager.beginDelayedTransition(this);
            }
            updateText();
            int white = ResourceUtils.getColor(R.color.color_white);
            // Either style, when unselected, draws a rounded border from white and the stroke
            // colour given by getUnfilledStrokeColor.
            ViewUtils.setRoundedBorder(cornerRadius, white, getUnfilledStrokeColor(), this);
        }
    }

    /**
     * The ordinal order must match the buttonStyle attribute ints that readAttributes uses as
     * indexes.
     */
    public enum ButtonStyle {
        FILL,
        OUTLINE
    }

    public interface OnToggleButtonClickListener {
        void onToggleButtonClick(final ZUKToggleButton toggleButton);
    }

    /**
     * Extends the plain listener so it can be stored in the same field; the click handler tells
     * the two apart with instanceof.
     */
    public interface OnSelectedToggleButtonClickListener extends  OnToggleButtonClickListener{
        void onSelectedToggleButtonClick(final ZUKToggleButton toggleButton);
    }
}
