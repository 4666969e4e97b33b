/*
 * Deprecated list row view that inflates ZListItemBinding into itself and renders the
 * ZListItemData held in itemData. Most setters write one value into itemData and call
 * refreshBindings, which rebinds that data and runs pending bindings at once. A few setters write
 * straight to child views, and the tag setters configure tag views directly. The attribute
 * constructor inflates first and then applies XML attributes through those same setters. Touches
 * are swallowed while itemData reports the row as disabled, and setzListItemData swaps the whole
 * data object.
 */
package com.zomato.ui.android.nitro.tablecell;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.mediakit.photos.album.StripStyleable;
import com.zomato.ui.android.databinding.ZListItemBinding;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.atomiclib.data.IconData;
import com.zomato.ui.atomiclib.data.TagData;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.data.text.ZTextData;
import com.zomato.ui.atomiclib.utils.ViewUtils2;

@Deprecated
public final class ZListItem extends FrameLayout {
    public enum ImageSize {
        SMALL,
        MEDIUM,
        LARGE,
        TREAT_SIZE,
        PAYMENT,
        REGULAR
    }

    public ZListItemBinding binding;

    /**
     * Replaced by setzListItemData; every setter writes to whichever instance this field holds at
     * that moment.
     */
    public ZListItemData itemData = new ZListItemData();

    public ZListItem(Context context) {
        super(context);
        this.itemData = new ZListItemData();
        // The binding is created here, before any setter can call refreshBindings.
        initView(context);
    }

    public ZListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.itemData = new ZListItemData();
        // Inflation has to come before the attribute reads because each setter below calls
        // refreshBindings, which uses binding.
        initView(context);
        // Indices refer to positions in StripStyleable.listItemAttrs, not to attribute ids.
        TypedArray themeArray = context.getTheme().obtainStyledAttributes(attrs, StripStyleable.listItemAttrs, 0, 0);
        try {
            setTitleText(themeArray.getString(5));
            setDescriptionText(themeArray.getString(3));
            setSecondaryDescriptionText(themeArray.getString(4));
            setImageUrl(themeArray.getString(2));
            setShowTopSeparator(themeArray.getBoolean(10, false));
            setShowBottomSeparator(themeArray.getBoolean(7, false));
            setShowRightArrow(themeArray.getBoolean(9, false));
            setTagText(themeArray.getString(12));
            setTitleCenterHorizontal(themeArray.getBoolean(13, false));
            // Colour attributes are read as plain ints and default to 0 when absent; that 0 is
            // passed to itemData like any other colour.
            setDescriptionColor(themeArray.getInt(0, 0));
            setSecondaryDescriptionColor(themeArray.getInt(6, 0));
            // Replaces the ripple background set in initView with the drawable from the attribute
            // at index 15.
            setBackground(themeArray);
        } finally {
            themeArray.recycle();
        }
    }

    private void setBackground(TypedArray themeArray) {
        setBackgroundDrawable(themeArray.getDrawable(15));
    }


    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = ZListItemBinding.inflate(inflater, this, true);

        // Binds the initial itemData so the layout has data before any setter runs.
        binding.setData(itemData);
        // Makes the row receive clicks and lets the ripple background show its pressed state.
        setClickable(true);
        setBackgroundDrawable(ResourceUtils.getDrawable(R.drawable.universal_ripple_effect));

        if (ViewUtils.isRtl(context)) {
            // In right-to-left layouts the proceed icon is turned 180 degrees so it faces the
            // other way.
            binding.proceedIcon.setRotation(180);
        }
    }

    public final void refreshBindings() {
        binding.setData(itemData);
        // Running pending bindings immediately means code that reads the views right after a
        // setter sees the new values.
        binding.executePendingBindings();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // While itemData is disabled this returns true without dispatching, so the row and its
        // children consume and ignore every touch; when enabled, normal dispatch decides.
        return !itemData.isEnabled() || super.dispatchTouchEvent(event);
    }

    public CharSequence getDescriptionText() {
        return itemData.getDescriptionText();
    }

    public Integer getImageID() {
        return itemData.getImageID();
    }

    public String getSecondaryDescriptionText() {
        return itemData.getSecondaryDescriptionText();
    }

    public CharSequence getTitleText() {
        return itemData.getTitleText();
    }

    public void setBottomButtonData(ButtonData data) {
        itemData.setBottomButtonData(data);
        // The button data is both stored in itemData and handed straight to the button view along
        // with a spacing dimension.
        binding.bottomButton.setButtonData(data, R.dimen.sushi_spacing_mini);
        refreshBindings();
    }

    public void setBottomPadding(int bottomPadding) {
        itemData.setBottomPadding(bottomPadding);
        refreshBindings();
    }

    public void setDataToViewAgain(ZListItemData data) {
        // Binds the given object without storing it; itemData still points to the old object, so
        // the next setter's refreshBindings rebinds that one instead.
        binding.setData(data);
        binding.executePendingBindings();
    }

    public void setDescriptionColor(@ColorInt int color) {
        itemData.setDescriptionColor(color);
        refreshBindings();
    }

    public void setDescriptionLineSpacing(float lineSpacing) {
        itemData.setDescriptionLineSpacing(lineSpacing);
        refreshBindings();
    }

    public void setDescriptionText(CharSequence descriptionText) {
        itemData.setDescriptionText(descriptionText);
        refreshBindings();
    }

    public void setDistanceText(String dist) {
        itemData.setDistance(dist);
        refreshBindings();
    }

    public void setDistanceTextColor(@ColorInt int color) {
        // The colour is written to the view only and is not stored in itemData.
        binding.distanceView.setTextColor(color);
        refreshBindings();
    }

    public void setIconColor(@ColorInt int color) {
        binding.iconView.setTextColor(color);
        refreshBindings();
    }

    public void setIconData(IconData iconData) {
        itemData.setIcon(iconData);
        refreshBindings();
    }

    public void setIconLayoutWidth(@Dimension int width) {
        // New params replace the old ones, so any margins or gravity previously on iconLayout are
        // dropped; the height becomes WRAP_CONTENT.
        FrameLayout.LayoutParams iconLayoutParams = new FrameLayout.LayoutParams(width,
                LayoutParams.WRAP_CONTENT);
        this.binding.iconLayout.setLayoutParams(iconLayoutParams);
        refreshBindings();
    }

    public void setIconTextSize(int iconTextSize) {
        // The argument is a dimension resource id; it is resolved to pixels and applied in pixel
        // units, so no extra scaling happens.
        binding.iconView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(iconTextSize));
        refreshBindings();
    }

    public void setImageID(Integer imageID) {
        // No refreshBindings here, so the image id reaches the view only on the next refresh.
        itemData.setImageID(imageID);
    }

    public void setImageSize(ImageSize imageSize) {
        itemData.setImageSize(imageSize);
        refreshBindings();
    }

    public void setImageUrl(String imageUrl) {
        itemData.setImageUrl(imageUrl);
        refreshBindings();
    }

    public void setRightIconFontSource(String rightIconFontSource) {
        itemData.setIconFontSource(rightIconFontSource);
        refreshBindings();
    }

    public void setRightTextViewType(int rightTextViewType) {
        itemData.setRightTextViewType(rightTextViewType);
        refreshBindings();
    }

    public void setSecondaryDescriptionColor(@ColorInt int color) {
        itemData.setSecondaryDescriptionColor(color);
        refreshBindings();
    }

    public void setSecondaryDescriptionText(String text) {
        itemData.setSecondaryDescriptionText(text);
        refreshBindings();
    }

    public void setShowBottomSeparator(boolean showBottomSeparator) {
        itemData.setShowBottomSeparator(showBottomSeparator);
        refreshBindings();
    }

    public void setShowRightArrow(boolean showRightArrow) {
        itemData.setShowRightArrow(showRightArrow);
        refreshBindings();
    }

    public void setShowTopSeparator(boolean showTopSeparator) {
        itemData.setShowTopSeparator(showTopSeparator);
        refreshBindings();
    }

    public void setTag1Data(TagData data) {
        binding.tagContainer.setVisibility(View.VISIBLE);
        // Tags with no colour data, no colour type, or a type exactly equal to "white"
        // (case-sensitive) are shown as plain text; any other type uses the tag1 view. The data
        // argument must not be null.
        if (data.getTagColorData() == null
                || data.getTagColorData().getType() == null
                || data.getTagColorData().getType().equals("white")) {
            binding.tag1.setVisibility(View.GONE);
            // The text view is shown only when both the tag text and its string exist; otherwise
            // both tag views are hidden while the container stays visible.
            if (data.getTagText() != null && data.getTagText().getText() != null) {
                this.binding.tag1Text.setVisibility(View.VISIBLE);
                binding.tag1Text.setText(data.getTagText().getText());
                // The text is set first and then styled through ViewUtils2 with a ZTextData built
                // from the tag text.
                ViewUtils2.setTextData(binding.tag1Text, ZTextData.Companion.createFromTextData(12, data.getTagText(), 0, Integer.MIN_VALUE), 8, false);
            } else {
                this.binding.tag1Text.setVisibility(View.GONE);
            }
            return;
        }
        this.binding.tag1Text.setVisibility(View.GONE);
        binding.tag1.setTagData(data, R.color.sushi_grey_500, R.color.sushi_white, null, 3);
    }

    public void setTag2Data(TagData data) {
        // Unlike setTag1Data, container visibility is not changed, so tag2 appears only if the
        // container is already visible.
        binding.tag2.setTagData(data, R.color.sushi_grey_500, R.color.sushi_white, null, 3);
    }

    public void setTagText(String tagText) {
        itemData.setTagText(tagText);
        refreshBindings();
    }

    public void setTitleCenterHorizontal(boolean centerHorizontal) {
        itemData.setTitleCenterHorizontal(centerHorizontal);
        refreshBindings();
    }

    public void setTitleColor(@ColorInt int color) {
        itemData.setTitleColor(color);
        refreshBindings();
    }

    public void setTitleColorType(int colorInt) {
        itemData.setTitleColorType(colorInt);
        refreshBindings();
    }

    public void setTitleText(CharSequence titleText) {
        itemData.setTitleText(titleText);
        refreshBindings();
    }

    public void setTitleTextViewType(int titleTextViewType) {
        this.binding.titleView.setNitroTextViewType(titleTextViewType);
        refreshBindings();
    }

    public void setTopPadding(int topPadding) {
        itemData.setTopPadding(topPadding);
        refreshBindings();
    }

    public void setupNewActionButtons(boolean withShareButton) {
        // The flags are written straight to itemData, and a single refreshBindings at the end
        // applies them all together.
        itemData.setShowRightArrow(false);
        itemData.setShowNewActionButtons(true);
        itemData.setShowShareBtn(withShareButton);
        ViewUtils.setRoundedRippleBackground(binding.proceedButton,
                ResourceUtils.getColor(R.color.sushi_white),
                ResourceUtils.getDimension(R.dimen.size_100),
                ResourceUtils.getColor(R.color.sushi_grey_200),
                ResourceUtils.getColor(R.color.sushi_grey_300));
        // The share button is styled whether or not withShareButton is true; only the share flag
        // in itemData differs between the two cases.
        ViewUtils.setRoundedRippleBackground(binding.shareButton,
                ResourceUtils.getColor(R.color.sushi_white),
                ResourceUtils.getDimension(R.dimen.size_100),
                ResourceUtils.getColor(R.color.sushi_grey_200),
                ResourceUtils.getColor(R.color.sushi_grey_300));
        refreshBindings();
    }

    public void setzListItemData(ZListItemData zListItemData) {
        // The field is assigned before binding so that later setters change this new object rather
        // than the old one.
        this.itemData = zListItemData;
        setDataToViewAgain(zListItemData);
    }
}
