/*
 * Compound button built on RelativeLayout whose whole look is re-derived from public state fields:
 * type, size, color index, title, subtitle, icon and enabled. Most setters store a field and call
 * updateViews, while initViews re-inflates the children first. updateViews sets text sizes and
 * layout params, styles the enabled state through setEnabled, then draws a type-specific
 * background, then shows or hides title, subtitle and icon. The value -2147483647, which is
 * Integer.MIN_VALUE + 1, marks an unset color, width or height.
 */
package com.zomato.ui.atomiclib.atom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.application.zomato.R;
import com.google.android.exoplayer2.drm.i;
import com.zomato.library.mediakit.photos.album.StripStyleable;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;
import com.zomato.ui.atomiclib.utils.ViewUtils2;
import com.zomato.zimageloader.ZImageLoader;

public class ZUKButton extends RelativeLayout {
    /**
     * Static and shared by every instance. It is read only when setEnabled builds the disabled
     * gradient, so a change affects later redraws of all buttons.
     */
    public static GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
    /**
     * Replaced on every initViews call, so any child reference taken from an earlier holder goes
     * stale.
     */
    public ButtonViews viewHolder;
    /**
     * A value of 0, the field default, means no image; setupBackgroundImage then hides the image
     * view.
     */
    public int backgroundImageResource;
    /**
     * Color index as produced by colorNameToIndex; getPrimaryColor turns it into an actual color.
     */
    public int buttonColor;
    public int buttonSize;
    /**
     * Type 1 draws a transparent background with primary-colored text; types 2, 3 and 4 use the
     * large corner radius and the login layout; any other value gets the filled style.
     */
    public int buttonType;
    /**
     * When true, the View stays enabled and clickable even while the enabled field is false.
     */
    public boolean clickableWhenDisabled;
    public int customHeight;
    public int customWidth;
    /**
     * Requested logical state; View.isEnabled can differ from it because of clickableWhenDisabled.
     */
    public boolean enabled;
    public final int largeCornerRadius;
    public String icon;
    public final int smallCornerRadius;
    public Spannable spannableTitle;
    public boolean spannableMode;
    public String subtitle;
    public CharSequence title;

    /**
     * Looks up the inflated children once, so updateViews and setLoading avoid repeated
     * findViewById calls.
     */
    public final class ButtonViews {
        public LinearLayout verticalButtonLayout;
        public IconFont leftIconFont;
        public TextView titleText;
        public TextView subtitleText;
        public ZProgressView progressView;
        public View verticalSeparator;

        public ButtonViews(View view) {
            this.verticalButtonLayout = (LinearLayout) view.findViewById(R.id.vertical_button_layout);
            this.leftIconFont = (IconFont) view.findViewById(R.id.left_iconfont);
            this.titleText = (TextView) view.findViewById(R.id.title_textview);
            this.subtitleText = (TextView) view.findViewById(R.id.subtitle_textview);
            this.progressView = (ZProgressView) view.findViewById(R.id.zprogressview);
            this.verticalSeparator = view.findViewById(R.id.vertical_separator);
            view.findViewById(R.id.main_layout);
        }
    }

    public ZUKButton(Context context) {
        super(context);
        // The corner radii are fixed at construction, so later resource or configuration changes
        // do not touch them.
        this.smallCornerRadius = i.e(this, R.dimen.sushi_spacing_micro);
        this.largeCornerRadius = i.e(this, R.dimen.size_26);
        this.title = "";
        this.subtitle = "";
        this.icon = "";
        this.buttonType = 0;
        this.buttonSize = 0;
        this.buttonColor = -2147483647;
        this.customWidth = -2147483647;
        this.customHeight = -2147483647;
        this.spannableMode = false;
        this.enabled = true;
        this.clickableWhenDisabled = false;
        // initViews must run last because updateViews reads every field set above, as well as the
        // new viewHolder.
        initViews();
    }

    public ZUKButton(Context context, int type) {
        super(context);
        this.smallCornerRadius = i.e(this, R.dimen.sushi_spacing_micro);
        this.largeCornerRadius = i.e(this, R.dimen.size_26);
        this.title = "";
        this.subtitle = "";
        this.icon = "";
        this.buttonType = 0;
        this.buttonSize = 0;
        this.buttonColor = -2147483647;
        this.customWidth = -2147483647;
        this.customHeight = -2147483647;
        this.spannableMode = false;
        this.enabled = true;
        this.clickableWhenDisabled = false;
        // The type is assigned before initViews, so the first updateViews already draws this type.
        this.buttonType = type;
        initViews();
    }

    /**
     * When an attribute is missing, getString returns null for title, subtitle and icon;
     * updateViews tests them with TextUtils.isEmpty, which treats null as empty and hides those
     * views.
     */
    public ZUKButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.smallCornerRadius = i.e(this, R.dimen.sushi_spacing_micro);
        this.largeCornerRadius = i.e(this, R.dimen.size_26);
        this.title = "";
        this.subtitle = "";
        this.icon = "";
        this.buttonType = 0;
        this.buttonSize = 0;
        this.buttonColor = -2147483647;
        this.customWidth = -2147483647;
        this.customHeight = -2147483647;
        this.spannableMode = false;
        this.enabled = true;
        this.clickableWhenDisabled = false;
        // Attribute indices are positional into StripStyleable.zukButtonAttrs, so reordering
        // that array silently remaps type, size, title and the rest.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StripStyleable.zukButtonAttrs);
        try {
            this.buttonType = typedArray.getInt(6, 0);
            this.buttonSize = typedArray.getInt(5, 0);
            this.title = typedArray.getString(3);
            this.subtitle = typedArray.getString(4);
            this.icon = typedArray.getString(2);
            this.enabled = typedArray.getBoolean(7, true);
            // When no color attribute is given, the default comes from ViewUtils2 instead of the
            // -2147483647 sentinel the other constructors use.
            this.buttonColor = typedArray.getInt(8, ViewUtils2.getDefaultButtonColor(getContext()));
            this.customWidth = typedArray.getDimensionPixelOffset(1, -2147483647);
            this.customHeight = typedArray.getDimensionPixelOffset(0, -2147483647);
        } finally {
            // Recycled in finally, so the TypedArray is released even if a read throws.
            typedArray.recycle();
        }
        initViews();
    }

    /**
     * For example, types 2, 3 and 4 get largeCornerRadius, while types 0 and 1 get
     * smallCornerRadius.
     */
    private int getButtonCornerRadius() {
        return (this.buttonType == 3 || this.buttonType == 2 || this.buttonType == 4) ? this.largeCornerRadius : this.smallCornerRadius;
    }

    /**
     * Indices with no case, including 5 ("disabled" in colorNameToIndex) and the -2147483647
     * sentinel, fall through to the theme's colorAccent.
     */
    private int getPrimaryColor() {
        switch (this.buttonColor) {
            case 0:
                return androidx.core.content.ContextCompat.getColor(getContext(), R.color.sushi_green_500);
            case 1:
                return androidx.core.content.ContextCompat.getColor(getContext(), R.color.sushi_blue_500);
            case 2:
                return ViewUtils2.getThemeColor(R.attr.themeColor500, getContext());
            case 3:
                return androidx.core.content.ContextCompat.getColor(getContext(), R.color.sushi_grey_500);
            case 4:
                return androidx.core.content.ContextCompat.getColor(getContext(), R.color.sushi_yellow_500);
            case 6:
                return androidx.core.content.ContextCompat.getColor(getContext(), R.color.sushi_black);
            case 7:
                return androidx.core.content.ContextCompat.getColor(getContext(), R.color.sushi_grey_500);
            case 8:
                return androidx.core.content.ContextCompat.getColor(getContext(), R.color.sushi_white);
            default:
                return ViewUtils2.getThemeColor(android.R.attr.colorAccent, getContext());
        }
    }

    /**
     * This overload takes a View and applies the elevation_small dimension; setElevation(float)
     * calls elsewhere go to View's own method.
     */
    private void setElevation(View view) {
        view.setElevation(getContext().getResources().getDimension(R.dimen.elevation_small));
    }

    /**
     * View.setForeground only exists from API 23, so older devices get no ripple foreground;
     * login-style types get their own drawable.
     */
    private void setFilledButtonFeedback(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isLoginStyle = true;
            if (!(this.buttonType == 3 || this.buttonType == 2 || this.buttonType == 4)) {
                isLoginStyle = false;
            }
            int foregroundRes = R.drawable.rounded_feedback_ripple_white_overlay;
            if (isLoginStyle) {
                foregroundRes = R.drawable.rounded_feedback_ripple_white_overlay_for_login_button;
            }
            view.setForeground(getContext().getResources().getDrawable(foregroundRes));
        }
    }

    private void setupBackgroundImage(int imageRes) {
        // Disabling forces the image off here, but the stored field keeps its value, so a later
        // updateViews with enabled true loads it again.
        if (!this.enabled) {
            imageRes = 0;
        }
        ImageView imageView = (ImageView) findViewById(R.id.background_image);
        if (imageRes == 0) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        // If the drawable fails to load, the callback hides the image view.
        ZImageLoader.loadDrawableResource(imageRes, 0, -2147483647, -2147483647, imageView, null, null, new HideOnFailureCallback(imageView));
    }

    public void setButtonType(int type) {
        this.buttonType = type;
        updateViews();
    }

    public void setButtonSize(int size) {
        this.buttonSize = size;
        updateViews();
    }

    /**
     * Leaves spannable mode, so updateViews shows this plain title even if a spannable was set
     * earlier.
     */
    public void setButtonPrimaryText(String text) {
        this.title = text;
        this.spannableMode = false;
        this.spannableTitle = null;
        updateViews();
    }

    /**
     * This only touches the current subtitle view; setTitle re-inflates the children through
     * initViews, which drops this setting.
     */
    public void setSubtitleAllCaps(boolean allCaps) {
        this.viewHolder.subtitleText.setAllCaps(allCaps);
    }

    /**
     * Empty or null input is ignored, so this method cannot clear the title. Unlike the other
     * setters it calls initViews, which rebuilds all children.
     */
    public void setTitle(CharSequence charSequence) {
        if (!TextUtils.isEmpty(charSequence)) {
            this.title = charSequence;
            this.spannableMode = false;
            initViews();
        }
    }

    /**
     * Same effect as setButtonColor: it stores a color index, not gradient colors.
     */
    public void setGradientColor(int colorIndex) {
        this.buttonColor = colorIndex;
        updateViews();
    }

    public void setButtonColor(int colorIndex) {
        this.buttonColor = colorIndex;
        updateViews();
    }

    /**
     * Applies the image right away without a full updateViews.
     */
    public void setBackgroundImageResource(int resId) {
        this.backgroundImageResource = resId;
        setupBackgroundImage(resId);
    }

    public void setSpannable(Spannable spannable) {
        this.spannableMode = true;
        this.spannableTitle = spannable;
        updateViews();
    }

    public void setButtonSubText(String subText) {
        this.subtitle = subText;
        updateViews();
    }

    public void setIcon(String iconText) {
        this.icon = iconText;
        updateViews();
    }

    /**
     * Grey text plus a light shadow of radius 2 offset 1px down; applyEnabledTextStyle clears the
     * shadow again.
     */
    public final void applyDisabledTextStyle(TextView textView) {
        if (textView != null) {
            textView.setTextColor(getContext().getResources().getColor(R.color.sushi_grey_500));
            textView.setShadowLayer(2.0f, 0.0f, 1.0f, getContext().getResources().getColor(R.color.color_white_trans_ninety));
        }
    }

    /**
     * Color priority: type 1 uses the primary color; otherwise color index 6 (black) gets yellow
     * text; everything else gets white.
     */
    public final void applyEnabledTextStyle(TextView textView) {
        if (textView != null) {
            if (this.buttonType == 1) {
                textView.setTextColor(getPrimaryColor());
            } else if (this.buttonColor == 6) {
                textView.setTextColor(getContext().getResources().getColor(R.color.sushi_yellow_500));
            } else {
                textView.setTextColor(getContext().getResources().getColor(R.color.sushi_white));
            }
            textView.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
        }
    }

    public final void initViews() {
        // Without this, each call would stack another copy of the layout inside the button.
        removeAllViews();
        // With attachToRoot set to true, inflate returns this button itself, so the holder
        // searches the button's own children.
        this.viewHolder = new ButtonViews(LayoutInflater.from(getContext()).inflate(R.layout.new_zuk_button, this, true));
        updateViews();
    }

    // Custom width and height only apply when set; -2147483647 marks an unset value.
    public final void applyLayoutParams() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            switch (this.buttonSize) {
                case 0:
                    layoutParams.height = i.e(this, R.dimen.size_52);
                    break;
                case 1:
                    layoutParams.width = i.e(this, R.dimen.size_140);
                    layoutParams.height = i.e(this, R.dimen.size_52);
                    break;
                case 2:
                    layoutParams.height = i.e(this, R.dimen.size_44);
                    break;
                case 3:
                    // Size 3 needs both custom dimensions; if only one is set, neither is applied.
                    if (!(this.customWidth == -2147483647 || this.customHeight == -2147483647)) {
                        layoutParams.height = this.customHeight;
                        layoutParams.width = this.customWidth;
                    }
                    break;
                case 4:
                    layoutParams.width = i.e(this, R.dimen.size_64);
                    layoutParams.height = i.e(this, R.dimen.sushi_spacing_loose);
                    break;
                case 5:
                    // Size 5 treats each dimension on its own. For example, customWidth 300 with
                    // no custom height gives width 300 and height size_44.
                    if (this.customWidth != -2147483647) {
                        layoutParams.width = this.customWidth;
                    }
                    if (this.customHeight != -2147483647) {
                        layoutParams.height = this.customHeight;
                    } else {
                        layoutParams.height = i.e(this, R.dimen.size_44);
                    }
                    break;
                default:
                    break;
            }
            setLayoutParams(layoutParams);
        }
    }

    /**
     * updateViews sets title, subtitle and icon visibility from their content alone and never
     * touches progressView, so call this after any updateViews while loading.
     */
    public final void setLoading(boolean loading) {
        this.viewHolder.progressView.setVisibility(loading ? View.VISIBLE : View.GONE);
        this.viewHolder.verticalButtonLayout.setVisibility(loading ? View.GONE : View.VISIBLE);
        this.viewHolder.titleText.setVisibility(loading ? View.GONE : View.VISIBLE);
        this.viewHolder.leftIconFont.setVisibility((loading || TextUtils.isEmpty(this.icon)) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(this.subtitle)) {
            this.viewHolder.subtitleText.setVisibility(loading ? View.GONE : View.VISIBLE);
        } else {
            this.viewHolder.subtitleText.setVisibility(View.GONE);
        }
        // Equal to !loading: the button is not clickable while the spinner shows.
        super.setClickable(loading ^ true);
    }

    /**
     * Null is ignored. Clearing the touch listener removes any touch feedback set earlier.
     */
    public void setCustomBackgroundGradient(Drawable drawable) {
        if (drawable != null) {
            setBackground(drawable);
            setOnTouchListener(null);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Layout params are often missing while constructors run, so they are applied again once
        // the view is attached.
        applyLayoutParams();
    }

    public final void updateViews() {
        setGravity(Gravity.CENTER);
        // Sizes 0, 1 and 3 leave the text size alone, so after switching from size 5 to size 0 the
        // title keeps the size-5 text size.
        switch (this.buttonSize) {
            case 2:
                this.viewHolder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.dimen_15));
                break;
            case 4:
                this.viewHolder.titleText.setTextSize(getResources().getDimension(R.dimen.padding_very_small));
                this.viewHolder.titleText.setAllCaps(true);
                break;
            case 5:
                this.viewHolder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sushi_spacing_extra));
                this.viewHolder.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sushi_spacing_macro));
                break;
        }
        applyLayoutParams();
        // Styles text and background for the enabled state first; the type branches below then
        // draw over the background.
        setEnabled(this.enabled);
        int buttonCornerRadius = getButtonCornerRadius();
        // One value per radius slot, all equal, so every corner is rounded alike.
        float[] cornerRadii = new float[]{(float) buttonCornerRadius, (float) buttonCornerRadius, (float) buttonCornerRadius, (float) buttonCornerRadius, (float) buttonCornerRadius, (float) buttonCornerRadius, (float) buttonCornerRadius, (float) buttonCornerRadius};
        if (this.buttonType == 1) {
            if (this.enabled) {
                this.viewHolder.titleText.setTextColor(getPrimaryColor());
                ViewUtils2.setRoundedBackground(this, getContext().getResources().getColor(R.color.color_transparent), cornerRadii, getPrimaryColor(), androidx.core.content.ContextCompat.getColor(getContext(), R.color.z_color_divider), i.e(this, R.dimen.sushi_spacing_nano));
            } else {
                this.viewHolder.titleText.setTextColor(getContext().getResources().getColor(R.color.z_color_button_grey));
                ViewUtils2.setRoundedBackground(this, getContext().getResources().getColor(R.color.color_transparent), (float) buttonCornerRadius, androidx.core.content.ContextCompat.getColor(getContext(), R.color.z_color_divider), i.e(this, R.dimen.sushi_spacing_nano), null);
            }
        } else if (this.buttonType == 3 || this.buttonType == 2 || this.buttonType == 4) {
            setGravity(Gravity.CENTER_VERTICAL);
            float radius = (float) buttonCornerRadius;
            float[] loginCornerRadii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
            this.viewHolder.leftIconFont.setPadding(i.e(this, R.dimen.size_24), 0, i.e(this, R.dimen.padding_big), 0);
            this.viewHolder.verticalButtonLayout.setGravity(Gravity.START);
            Context context = getContext();
            int transparentColorRes = R.color.color_transparent;
            ViewUtils2.setRoundedBackground(this, context.getResources().getColor(transparentColorRes), loginCornerRadii, getPrimaryColor(), androidx.core.content.ContextCompat.getColor(getContext(), R.color.z_color_divider), i.e(this, R.dimen.sushi_spacing_nano));
            this.viewHolder.leftIconFont.setTextSize(i.e(this, R.dimen.iconfont_size_sixdp));
            this.viewHolder.verticalSeparator.setVisibility(View.VISIBLE);
            int type = this.buttonType;
            if (type == 2) {
                ViewUtils2.setFilledBackground(this, androidx.core.content.ContextCompat.getColor(getContext(), transparentColorRes), loginCornerRadii, androidx.core.content.ContextCompat.getColor(getContext(), R.color.color_google), androidx.core.content.ContextCompat.getColor(getContext(), R.color.z_color_divider), i.e(this, R.dimen.sushi_spacing_nano));
                this.viewHolder.verticalSeparator.setBackgroundColor(getContext().getResources().getColor(R.color.color_google_dark));
            } else if (type == 3) {
                setBackgroundColor(getContext().getResources().getColor(R.color.color_facebook));
                ViewUtils2.setFilledBackground(this, getContext().getResources().getColor(transparentColorRes), loginCornerRadii, androidx.core.content.ContextCompat.getColor(getContext(), R.color.color_facebook), androidx.core.content.ContextCompat.getColor(getContext(), R.color.z_color_divider), i.e(this, R.dimen.sushi_spacing_nano));
                this.viewHolder.verticalSeparator.setBackgroundColor(getContext().getResources().getColor(R.color.color_facebook_dark));
            } else if (type == 4) {
                ViewUtils2.setFilledBackground(this, androidx.core.content.ContextCompat.getColor(getContext(), transparentColorRes), loginCornerRadii, androidx.core.content.ContextCompat.getColor(getContext(), R.color.sushi_color_dark_grey), androidx.core.content.ContextCompat.getColor(getContext(), R.color.z_color_divider), i.e(this, R.dimen.sushi_spacing_nano));
                this.viewHolder.verticalSeparator.setBackgroundColor(getContext().getResources().getColor(R.color.color_sign_up_dark));
            }
        } else {
            // Filled style: grey_200 fill when disabled, primary color fill when enabled, then the
            // background image on top.
            this.viewHolder.leftIconFont.setPadding(i.e(this, R.dimen.size_24), 0, i.e(this, R.dimen.padding_big), 0);
            if (!this.enabled) {
                ViewUtils2.setFilledBackground(this, androidx.core.content.ContextCompat.getColor(getContext(), R.color.sushi_grey_200), cornerRadii, androidx.core.content.ContextCompat.getColor(getContext(), R.color.sushi_grey_200), androidx.core.content.ContextCompat.getColor(getContext(), R.color.sushi_grey_200), i.e(this, R.dimen.sushi_spacing_nano));
                setEnabled(false);
                setupBackgroundImage(this.backgroundImageResource);
            } else {
                ViewUtils2.setFilledBackground(this, getPrimaryColor(), cornerRadii, getPrimaryColor(), getPrimaryColor(), i.e(this, R.dimen.sushi_spacing_nano));
                setEnabled(true);
                setupBackgroundImage(this.backgroundImageResource);
            }
        }
        // The spannable is used only when spannableMode is on and spannableTitle is non-null. For
        // example, setSpannable(null) falls back to the plain title.
        if (this.spannableTitle == null || !this.spannableMode) {
            if (TextUtils.isEmpty(this.title)) {
                this.viewHolder.titleText.setVisibility(View.GONE);
            } else {
                this.viewHolder.titleText.setText(this.title);
                this.viewHolder.titleText.setVisibility(View.VISIBLE);
            }
        } else if (TextUtils.isEmpty(this.spannableTitle.toString())) {
            this.viewHolder.titleText.setVisibility(View.GONE);
        } else {
            this.viewHolder.titleText.setText(this.spannableTitle);
            this.viewHolder.titleText.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(this.subtitle)) {
            this.viewHolder.subtitleText.setVisibility(View.GONE);
        } else {
            this.viewHolder.subtitleText.setText(this.subtitle);
            this.viewHolder.subtitleText.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(this.icon)) {
            this.viewHolder.leftIconFont.setVisibility(View.GONE);
        } else {
            this.viewHolder.leftIconFont.setText(this.icon);
            this.viewHolder.leftIconFont.setVisibility(View.VISIBLE);
        }
    }

    public void setClickableIfDisabled(boolean clickable) {
        this.clickableWhenDisabled = clickable;
        // Changes only the View-level enabled flag; no restyling happens until the next setEnabled
        // or updateViews.
        super.setEnabled(this.enabled || this.clickableWhenDisabled);
    }

    @Override
    public void setEnabled(boolean enable) {
        // The View stays enabled when clickableWhenDisabled is true, while the field records the
        // requested state.
        super.setEnabled(enable || this.clickableWhenDisabled);
        this.enabled = enable;
        int buttonCornerRadius = getButtonCornerRadius();
        if (!this.enabled) {
            applyDisabledTextStyle(this.viewHolder.titleText);
            applyDisabledTextStyle(this.viewHolder.subtitleText);
            // Float overload from View, which drops the shadow, unlike the setElevation(View)
            // helper.
            setElevation(0.0f);
            if (this.buttonType == 1) {
                ViewUtils2.setRoundedBackground(this, androidx.core.content.ContextCompat.getColor(getContext(), R.color.color_transparent), (float) buttonCornerRadius, androidx.core.content.ContextCompat.getColor(getContext(), R.color.z_color_divider), i.e(this, R.dimen.sushi_spacing_nano), null);
                // Type 1 returns early with its outline background and skips the disabled gradient
                // and ripple.
                return;
            }
            // Both gradient stops use the same color, so the result is a flat disabled fill. Going
            // through setCustomBackgroundGradient also clears the touch listener.
            GradientDrawable drawable = new GradientDrawable(gradientOrientation, new int[]{androidx.core.content.ContextCompat.getColor(getContext(), R.color.sushi_color_disabled2), androidx.core.content.ContextCompat.getColor(getContext(), R.color.sushi_color_disabled2)});
            drawable.setCornerRadius((float) buttonCornerRadius);
            setCustomBackgroundGradient(ViewUtils2.createRippleDrawable(getContext().getResources().getColor(R.color.white_feedback_color), drawable, null, null));
        } else {
            float radius = (float) buttonCornerRadius;
            float[] cornerRadii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
            applyEnabledTextStyle(this.viewHolder.titleText);
            applyEnabledTextStyle(this.viewHolder.subtitleText);
            if (this.buttonType == 1) {
                ViewUtils2.setRoundedBackground(this, androidx.core.content.ContextCompat.getColor(getContext(), R.color.color_transparent), cornerRadii, getPrimaryColor(), androidx.core.content.ContextCompat.getColor(getContext(), R.color.z_color_divider), i.e(this, R.dimen.sushi_spacing_nano));
            } else {
                setElevation(this);
                ViewUtils2.setFilledBackground(this, getPrimaryColor(), cornerRadii, getPrimaryColor(), getPrimaryColor(), i.e(this, R.dimen.sushi_spacing_nano));
            }
            // Types 2 and 3 get an extra elevation call after setElevation(this); type 1 gets
            // neither, since it skips the other branch.
            if (this.buttonType == 3 || this.buttonType == 2) {
                setElevation(i.e(this, R.dimen.elevation_small));
            }
            // Every enabled type, type 1 included, gets the ripple foreground on API 23 and above.
            setFilledButtonFeedback(this);
        }
    }

    // Maps a color name to its button color index, or -2147483647 when unknown.
    public static int colorNameToIndex(String colorName) {
        if (colorName == null) {
            return -2147483647;
        }
        switch (colorName) {
            case "purple":
                return 7;
            case "blue":
                return 1;
            case "gold":
                return 4;
            case "grey":
                return 3;
            case "black":
                return 6;
            case "green":
                return 0;
            case "white":
                return 8;
            case "disabled":
                return 5;
            default:
                return -2147483647;
        }
    }
}
