/*
 * Holds the display state for one list row (title, descriptions, tag, right text, image or icon
 * font, separators and listeners) as an observable data-binding model. It also supplies static
 * helpers that apply size, alignment, opacity and colour to views. Most getters return fields as
 * stored, but several derive values. Visibility getters turn empty text into View.GONE, colour
 * getters swap a sentinel (-1 or 0) for a default, and getTopAlign and
 * shouldTitleBeVerticallyCentered combine description visibility with the editing flag. Only some
 * setters call notifyPropertyChanged; the others raise no change event from this class.
 */
package com.zomato.ui.android.nitro.tablecell;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.BaseObservable;

import com.application.zomato.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.atomiclib.data.IconData;
import com.zomato.ui.atomiclib.data.button.ButtonData;

import java.io.Serializable;

/**
 * Extends BaseObservable so that setters can report changes through notifyPropertyChanged with
 * generated binding field ids.
 */
public class ZListItemData extends BaseObservable implements Serializable {

    private CharSequence titleText;
    private CharSequence descriptionText;
    private String secondaryDescriptionText;
    private boolean showRightArrow;
    private String tagText;
    private String distance;
    private IconData icon;
    private boolean showTopSeparator;
    private boolean showBottomSeparator;
    private boolean titleCenterHorizontal;
    private ButtonData bottomButtonData;
    /**
     * This field is public, so assigning it directly skips the change notification that
     * setTitleTextViewType raises.
     */
    public int titleTextViewType = 4;
    private boolean showNewActionButtons = false;
    private boolean showShareBtn = false;
    /**
     * Boxed and defaulting to 0; setImageID also accepts null, so callers that unbox the getter's
     * result must handle that case.
     */
    private Integer imageID = 0;
    /**
     * -1 marks "no explicit colour": getDescriptionColor then returns defaultDescriptionColor, and
     * titleColor below works the same way against defaultColor. Any colour int equal to -1
     * (0xFFFFFFFF in ARGB) is therefore read as unset.
     */
    private int descriptionColor = -1;
    private int titleColor = -1;
    /**
     * tagColor has no fallback and is returned as stored, 0 included. secondaryDescriptionColor
     * treats 0 as unset and falls back in its getter.
     */
    private int tagColor;
    private int secondaryDescriptionColor;
    private String rightText;
    private boolean showLoader = false;
    private boolean enabled = true;
    private boolean editing = false;

    private View.OnClickListener proceedOnClickListener = null;
    private View.OnClickListener shareBtnClickListener = null;
    private View.OnClickListener bottomButtonClickListener = null;

    private TextView.OnEditorActionListener editorActionListener = null;
    private View.OnFocusChangeListener onFocusChangeListener = null;
    private String imageUrl;
    /**
     * Rows use the SMALL image size unless setImageSize is called.
     */
    private ZListItem.ImageSize imageSize = ZListItem.ImageSize.SMALL;
    private int descriptionTextViewType = 23;
    private int textViewType = 4;
    /**
     * Written only by setImageTopAlign and read by isTopAlign; it is unrelated to getTopAlign,
     * which is derived from description visibility.
     */
    private boolean topAlign = false;
    /**
     * Dimension, style and colour defaults below are resolved through ResourceUtils when the
     * object is constructed, so resources must be reachable at that point.
     */
    private float cornerRadius = ResourceUtils.getDimensionPixelOffset(R.dimen.corner_radius_tiny);
    private int editTextStyle = R.style.BodySubtextText;
    private int descriptionMaxLines = 500;
    private int drawableResourceId = 0;
    private int drawableSize = ResourceUtils.getDimensionPixelSize(R.dimen.iconfont_size_larger);
    /**
     * Stays -1 until setIconFontSize is called with one of the size types it recognises.
     */
    private float iconFontSize = -1;
    private String iconFontSource;
    private int defaultColor = NitroTextView.colorForType(0);
    private int defaultDescriptionColor = ResourceUtils.getColor(R.color.z_color_blue);
    /**
     * 0 means unset; getIconFontColor then substitutes the theme's colorAccent.
     */
    private int iconFontColor;

    private int rightTextColor = ResourceUtils.getColor(R.color.z_color_grey);
    private int bottomPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding);
    private int topPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding);
    private int rightTextViewType = 34;
    private float descriptionLineSpacing = 0f;

    /**
     * Only opacity changes: the view is drawn at half alpha when disabled. Click and focus
     * handling are left as they are.
     */
    public static void setEnabled(View view, boolean enabled) {
        if (enabled) {
            view.setAlpha(1f);
        } else {
            view.setAlpha(0.5f);
        }
    }

    public static void setImageAlignment(View view, boolean topAlign) {
        // The cast requires the view's parent to supply FrameLayout.LayoutParams; any other parent
        // type throws ClassCastException here.
        FrameLayout.LayoutParams layoutParasms = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (topAlign)
            layoutParasms.gravity = Gravity.TOP;
        else layoutParasms.gravity = Gravity.CENTER;
        // Reassigning the params makes the view request a new layout, so the gravity change takes
        // effect.
        view.setLayoutParams(layoutParasms);
    }

    public static void setImageSize(RoundedImageView view, ZListItem.ImageSize size) {
        // A null size throws NullPointerException, because switching on a null enum does so.
        switch (size) {
            case SMALL:
                // SMALL, MEDIUM, LARGE and REGULAR each read one dimension for both width and
                // height, giving a square, centre-cropped image. The dimension is converted with a
                // truncating int cast.
                view.getLayoutParams().width = (int) (view.getContext().getResources().getDimension(R.dimen.nitro_vertical_padding_20));
                view.getLayoutParams().height = (int) (view.getContext().getResources().getDimension(R.dimen.nitro_vertical_padding_20));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            case MEDIUM:
                view.getLayoutParams().width = (int) (view.getContext().getResources().getDimension(R.dimen.new_zbutton_height_confirm));
                view.getLayoutParams().height = (int) (view.getContext().getResources().getDimension(R.dimen.new_zbutton_height_confirm));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            case LARGE:
                view.getLayoutParams().width = (int) (view.getContext().getResources().getDimension(R.dimen.cart_add_item_button_width));
                view.getLayoutParams().height = (int) (view.getContext().getResources().getDimension(R.dimen.cart_add_item_button_width));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            // PAYMENT is the only case with FIT_XY: it takes separate width and height dimensions
            // and stretches the image to fill them without keeping its aspect ratio.
            case PAYMENT:
                view.getLayoutParams().width = (int) (view.getContext().getResources().getDimension(R.dimen.payment_zlistitem_image_width));
                view.getLayoutParams().height = (int) (view.getContext().getResources().getDimension(R.dimen.payment_zlistitem_image_height));
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            // TREAT_SIZE takes width and height from different dimensions, so the box may not be
            // square, but it still centre-crops.
            case TREAT_SIZE:
                view.getLayoutParams().width = (int) (view.getContext().getResources().getDimension(R.dimen.iconfont_size_large));
                view.getLayoutParams().height = (int) (view.getContext().getResources().getDimension(R.dimen.nitro_vertical_padding_24));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            case REGULAR:
                view.getLayoutParams().width = (int) (view.getContext().getResources().getDimension(R.dimen.aerobar_imageview_dimentation));
                view.getLayoutParams().height = (int) (view.getContext().getResources().getDimension(R.dimen.aerobar_imageview_dimentation));
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            // An enum value with no case leaves the view's existing width, height and scale type
            // unchanged.
            default:
                break;

        }
    }

    public static void setLayoutCenterHorizontal(View v, boolean centerHorizontal) {
        // The cast requires a RelativeLayout parent. The rule is removed when the flag is false,
        // so a recycled view does not keep centring from an earlier bind.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.getLayoutParams();
        if (centerHorizontal) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        v.setLayoutParams(layoutParams);
    }


    /**
     * The int is handed to NitroTextView.setTextColorType, which interprets it as a colour type
     * rather than a raw colour.
     */
    public static void ztextview_color(NitroTextView textView, int newColor) {
        textView.setTextColorType(newColor);
    }

    public static void ztextview_iconfont_color(IconFont textView, int color) {
        textView.setTextColor(color);
    }

    public View.OnClickListener getBottomButtonClickListener() {
        return bottomButtonClickListener;
    }

    public ButtonData getBottomButtonData() {
        return bottomButtonData;
    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public int getDefaultColor() {
        return defaultColor;
    }

    public int getDefaultDescriptionColor() {
        return defaultDescriptionColor;
    }

    public int getDescriptionColor() {
        // Explicit colour wins. Otherwise defaultDescriptionColor is used, which starts as
        // z_color_blue unless setDefaultDescriptionColor replaced it.
        if (descriptionColor != -1) {
            return descriptionColor;
        }
        return getDefaultDescriptionColor();
    }

    public float getDescriptionLineSpacing() {
        return descriptionLineSpacing;
    }

    public int getDescriptionMaxLines() {
        return descriptionMaxLines;
    }

    public CharSequence getDescriptionText() {
        return descriptionText;
    }

    public int getDescriptionTextViewType() {
        return descriptionTextViewType;
    }

    public int getDescriptionVisibility() {
        // Description text is hidden while editing, even when it is non-empty. Example: text "2
        // km", editing false gives VISIBLE; the same text with editing true gives GONE. Null and
        // "" both give GONE.
        return !TextUtils.isEmpty(descriptionText) && !isEditing() ? View.VISIBLE : View.GONE;
    }

    public String getDistance() {
        return distance;
    }

    public Drawable getDrawableResource() {
        // A resource id of 0 means none was set, so the images_background drawable is returned as
        // a placeholder instead of null.
        if (drawableResourceId != 0)
            return ResourceUtils.getDrawable(drawableResourceId);
        else
            return ResourceUtils.getDrawable(R.drawable.images_background);
    }

    public int getDrawableSize() {
        return drawableSize;
    }

    public int getEditTextStyle() {
        return editTextStyle;
    }

    public TextView.OnEditorActionListener getEditorActionListener() {
        return editorActionListener;
    }


    public IconData getIcon() {
        return icon;
    }

    public int getIconFontColor() {
        // 0 counts as unset and resolves android.R.attr.colorAccent from the theme, so a fully
        // transparent colour (0) cannot be stored explicitly.
        if (iconFontColor == 0) {
            return ResourceUtils.getColorFromAttr(android.R.attr.colorAccent);
        } else {
            return iconFontColor;
        }
    }

    public float getIconFontSize() {
        return iconFontSize;
    }

    public String getIconFontSource() {
        return iconFontSource;
    }

    public int getIconFontVisibility() {
        return TextUtils.isEmpty(iconFontSource) ? View.GONE : View.VISIBLE;
    }

    public Integer getImageID() {
        return imageID;
    }

    public ZListItem.ImageSize getImageSize() {
        return imageSize;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageViewVisibility() {
        // The image shows for any non-empty imageUrl, or for a drawable id when no icon font
        // source is set. Example: iconFontSource "x", drawable set, no url gives GONE, because the
        // icon font takes precedence; adding a url makes it VISIBLE.
        return ((TextUtils.isEmpty(iconFontSource) && drawableResourceId != 0) || !TextUtils.isEmpty(imageUrl))
                ? View.VISIBLE : View.GONE;
    }

    public View.OnFocusChangeListener getOnFocusChangeListener() {
        return onFocusChangeListener;
    }

    public int getProceedIconVisibility() {
        // Example: showRightArrow true with tagText "" gives VISIBLE; the same flag with tagText
        // "New" gives GONE.
        return showRightArrow && TextUtils.isEmpty(tagText) ? View.VISIBLE : View.GONE;
    }

    public View.OnClickListener getProceedOnClickListener() {
        return proceedOnClickListener;
    }

    public String getRightText() {
        return rightText;
    }

    public int getRightTextColor() {
        return rightTextColor;
    }

    public int getRightTextViewType() {
        return rightTextViewType;
    }

    public int getRightTextVisibility() {
        return TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE;
    }

    public int getSecondaryDescriptionColor() {
        // 0 means unset and falls back to z_text_color, so unlike tagColor this getter never
        // returns 0 for an unset field.
        if (secondaryDescriptionColor != 0) {
            return secondaryDescriptionColor;
        } else {
            return ResourceUtils.getColor(R.color.z_text_color);
        }
    }

    public String getSecondaryDescriptionText() {
        return secondaryDescriptionText;
    }

    public int getSecondaryDescriptionVisibility() {
        return TextUtils.isEmpty(secondaryDescriptionText) ? View.GONE : View.VISIBLE;
    }

    public View.OnClickListener getShareBtnClickListener() {
        return shareBtnClickListener;
    }

    public int getTagColor() {
        return tagColor;
    }

    public String getTagText() {
        return tagText;
    }

    public int getTagVisibility() {
        return TextUtils.isEmpty(tagText) ? View.GONE : View.VISIBLE;
    }

    public int getTextViewType() {
        return textViewType;
    }

    public int getTitleColor() {
        // Same -1 sentinel as the description colour; the fallback is defaultColor, which starts
        // as NitroTextView.colorForType(0).
        return titleColor == -1 ? getDefaultColor() : titleColor;
    }

    public CharSequence getTitleText() {
        return titleText;
    }

    public int getTitleTextViewType() {
        return titleTextViewType;
    }

    public int getTitleVisibility() {
        return TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE;
    }

    public boolean getTopAlign() {
        // True when either description line is visible. Example: description empty and no
        // secondary text gives false. Because editing hides the main description, only the
        // secondary description counts while editing.
        return !((getDescriptionVisibility() == View.GONE) && (getSecondaryDescriptionVisibility() == View.GONE));
    }

    public int getTopPadding() {
        return topPadding;
    }

    public boolean isEditing() {
        return editing;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isShowBottomSeparator() {
        return showBottomSeparator;
    }

    public boolean isShowLoader() {
        return showLoader;
    }

    public boolean isShowNewActionButtons() {
        return showNewActionButtons;
    }

    public boolean isShowRightArrow() {
        return showRightArrow;
    }

    public boolean isShowShareBtn() {
        return showShareBtn;
    }

    public boolean isShowTopSeparator() {
        return showTopSeparator;
    }

    public boolean isTitleCenterHorizontal() {
        return titleCenterHorizontal;
    }

    public boolean isTopAlign() {
        return topAlign;
    }

    public void setBottomButtonClickListener(View.OnClickListener bottomButtonClickListener) {
        this.bottomButtonClickListener = bottomButtonClickListener;
    }

    public void setBottomButtonData(ButtonData bottomButtonData) {
        this.bottomButtonData = bottomButtonData;
    }

    public void setBottomPadding(int padding) {
        this.bottomPadding = padding;
        // Tells bound observers that this property changed. Setters without such a call change
        // state silently.
        notifyPropertyChanged(52);
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
    }

    public void setDefaultDescriptionColor(int defaultDescriptionColor) {
        this.defaultDescriptionColor = defaultDescriptionColor;
    }

    public void setDescriptionColor(int descriptionColor) {
        this.descriptionColor = descriptionColor;
    }

    public void setDescriptionLineSpacing(float descriptionLineSpacing) {
        this.descriptionLineSpacing = descriptionLineSpacing;
        // Line spacing is applied by whatever binds this field; the default 0f means no extra
        // spacing.
        notifyPropertyChanged(139);
    }

    public void setDescriptionMaxLines(int descriptionMaxLines) {
        this.descriptionMaxLines = descriptionMaxLines;
    }

    public void setDescriptionText(CharSequence descriptionText) {
        this.descriptionText = descriptionText;
    }

    public void setDescriptionTextViewType(int viewType) {
        this.descriptionTextViewType = viewType;
        notifyPropertyChanged(142);
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setDrawableResourceId(int drawableResourceId) {
        this.drawableResourceId = drawableResourceId;
    }

    public void setDrawableSize(int drawableSize) {
        this.drawableSize = drawableSize;
        notifyPropertyChanged(154);
    }

    public void setEditTextStyle(int editTextStyle) {
        this.editTextStyle = editTextStyle;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
        // Two change notifications are raised because editing feeds several derived getters:
        // getDescriptionVisibility, getTopAlign and shouldTitleBeVerticallyCentered.
        notifyPropertyChanged(157);
        notifyPropertyChanged(144);
    }

    public void setEditorActionListener(TextView.OnEditorActionListener editorActionListener) {
        this.editorActionListener = editorActionListener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setIcon(IconData icon) {
        this.icon = icon;
    }

    public void setIconFontColor(int iconFontColor) {
        this.iconFontColor = iconFontColor;
    }

    public void setIconFontSize(int iconFontSizeType) {
        // The int selects a size type rather than a size. Types 0 and 1 resolve to
        // iconfont_size_big and 2 to iconfont_size_drawer; any other value leaves iconFontSize as
        // it was, -1 if never set.
        switch (iconFontSizeType) {
            case 0:
                iconFontSize = ResourceUtils.getDimension(R.dimen.iconfont_size_big);
                break;
            case 1:
                iconFontSize = ResourceUtils.getDimension(R.dimen.iconfont_size_big);
                break;
            case 2:
                iconFontSize = ResourceUtils.getDimension(R.dimen.iconfont_size_drawer);
                break;
        }
    }

    public void setIconFontSource(String iconFontSource) {
        this.iconFontSource = iconFontSource;
    }

    public void setImageID(Integer imageID) {
        this.imageID = imageID;
    }

    public void setImageSize(ZListItem.ImageSize imageSize) {
        this.imageSize = imageSize;
    }

    public void setImageTopAlign(boolean topAlign) {
        // Stores the flag read by isTopAlign, not getTopAlign, and notifies observers.
        this.topAlign = topAlign;
        notifyPropertyChanged(662);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
    }

    public void setProceedOnClickListener(View.OnClickListener proceedOnClickListener) {
        this.proceedOnClickListener = proceedOnClickListener;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setRightTextColor(int rightTextColor) {
        this.rightTextColor = rightTextColor;
        notifyPropertyChanged(476);
    }

    public void setRightTextViewType(int rightTextViewType) {
        this.rightTextViewType = rightTextViewType;
        notifyPropertyChanged(477);
    }


    public void setSecondaryDescriptionColor(int secondaryDescriptionColor) {
        this.secondaryDescriptionColor = secondaryDescriptionColor;
    }

    public void setSecondaryDescriptionText(String secondaryDescriptionText) {
        this.secondaryDescriptionText = secondaryDescriptionText;
    }

    public void setShareBtnClickListener(View.OnClickListener shareBtnClickListener) {
        this.shareBtnClickListener = shareBtnClickListener;
    }

    public void setShowBottomSeparator(boolean showBottomSeparator) {
        this.showBottomSeparator = showBottomSeparator;
    }

    public void setShowNewActionButtons(boolean showNewActionButtons) {
        this.showNewActionButtons = showNewActionButtons;
    }

    // if tag is not empty showRightArrow will not be applicable and tag view layout will be visible in view

    public void setShowRightArrow(boolean showRightArrow) {
        this.showRightArrow = showRightArrow;
    }

    public void setShowShareBtn(boolean showShareBtn) {
        this.showShareBtn = showShareBtn;
    }

    public void setShowTopSeparator(boolean showTopSeparator) {
        this.showTopSeparator = showTopSeparator;
    }

    public void setTagColor(int tagColor) {
        this.tagColor = tagColor;
    }


    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public void setTextViewType(int textViewType) {
        this.textViewType = textViewType;
        notifyPropertyChanged(639);
    }

    public void setTitleCenterHorizontal(boolean titleCenterHorizontal) {
        this.titleCenterHorizontal = titleCenterHorizontal;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setTitleColorType(int colorType) {
        // Converts the type to a colour through NitroTextView.colorForType and stores it in the
        // same field as setTitleColor, so whichever setter runs last wins. A result of -1 would
        // still fall back to defaultColor.
        this.titleColor = NitroTextView.colorForType(colorType);
    }

    public void setTitleText(CharSequence titleText) {
        this.titleText = titleText;
    }

    public void setTitleTextViewType(int titleTextViewType) {
        this.titleTextViewType = titleTextViewType;
        notifyPropertyChanged(658);
    }

    public void setTopPadding(int padding) {
        this.topPadding = padding;
        notifyPropertyChanged(664);
    }

    public boolean shouldTitleBeVerticallyCentered() {
        // Editing always yields false here. Editing hides the description, but the explicit
        // !isEditing() check still blocks centring. Example: no description, no secondary text,
        // not editing gives true.
        return (getDescriptionVisibility() == View.GONE && !isEditing() && (getSecondaryDescriptionVisibility() == View.GONE));
    }

    public void showLoader(boolean shouldShow) {
        // Stores the flag read by isShowLoader; no change notification is raised.
        showLoader = shouldShow;
    }

}
