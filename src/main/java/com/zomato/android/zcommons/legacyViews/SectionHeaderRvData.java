/*
 * A recycler item model for a section header. It holds a view type, title, subtitle, action text,
 * separator flag, side padding, country id, identifier, image URL and bottom margin. The only
 * behaviour beyond plain accessors is value equality over every one of those fields, which lets
 * two separately built headers compare as equal.
 */
package com.zomato.android.zcommons.legacyViews;

import com.application.zomato.R;
import com.zomato.android.zcommons.recyclerview.RecyclerItemData;
import com.zomato.ui.atomiclib.init.AtomicLibGlobals;

public class SectionHeaderRvData implements RecyclerItemData {

    /**
     * Returned by getType for RecyclerItemData. Only the int constructor or setType sets it; the
     * other constructors leave it 0.
     */
    public int type;
    private String title;
    private String subTitle;
    private String actionText;
    public boolean showSeparator;
    private float sidePadding;
    private int countryId;
    public int identifier;
    private String imageUrl;

    /**
     * Looked up from a dimension resource through AtomicLibGlobals each time an instance is
     * created, whichever constructor is used; setMarginBottom replaces it.
     */
    private int marginBottom = AtomicLibGlobals.getDimensionSize(R.dimen.nitro_vertical_padding_8);

    /**
     * Sets only the type, so all text fields start null and the numeric fields start at 0.
     */
    public SectionHeaderRvData(int type) {
        this.type = type;
    }

    /**
     * Leaves type at 0, which is then what getType reports.
     */
    public SectionHeaderRvData(String title, String subTitle, String actionText, boolean showSeparator) {
        this.title = title;
        this.subTitle = subTitle;
        this.actionText = actionText;
        this.showSeparator = showSeparator;
    }

    public SectionHeaderRvData() {
    }

    @Override
    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public float getSidePadding() {
        return sidePadding;
    }

    public void setSidePadding(float sidePadding) {
        this.sidePadding = sidePadding;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public int getIdentifier() {
        return identifier;
    }

    public void setIdentifier(int identifier) {
        this.identifier = identifier;
    }

    public String getActionText() {
        return actionText;
    }

    public boolean isShowSeparator() {
        return showSeparator;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setShowSeparator(boolean showSeparator) {
        this.showSeparator = showSeparator;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Two headers are equal only if all ten fields match. Strings are compared by content and may
     * be null on both sides.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // SectionHeaderRvData.
        if (o == null || getClass() != o.getClass()) return false;

        SectionHeaderRvData that = (SectionHeaderRvData) o;

        if (showSeparator != that.showSeparator) return false;
        if (countryId != that.countryId) return false;
        if (type != that.type) return false;
        if (identifier != that.identifier) return false;
        // Float.compare treats two NaN paddings as equal and 0.0 and -0.0 as different, unlike ==.
        if (Float.compare(that.sidePadding, sidePadding) != 0) return false;
        if (marginBottom != that.marginBottom) return false;
        // Null-safe: two null titles are equal, while a null and a non-null title are not. The
        // same pattern repeats for the three strings below.
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null)
            return false;
        if (actionText != null ? !actionText.equals(that.actionText) : that.actionText != null)
            return false;
        return imageUrl != null ? imageUrl.equals(that.imageUrl) : that.imageUrl == null;

    }
}
