/*
 * Describes a collection card for a horizontal list. Gson fills the title, description, base
 * string, places count and background image from the JSON. Card type, size and first/last position
 * carry no JSON annotations and are left for callers to set through the setters. The constructor
 * passes TYPE, which is 4, up to HorizontalRvListItemData as this card's view type.
 */
package com.zomato.restaurantkit.newRestaurant.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.ui.android.mvvm.data.HorizontalRvListItemData;

/**
 * A collection card of a horizontal list; view type 4. Without a base string the card shows its
 * places count. The first and last cards of a list get the list's outer padding.
 */
public class CollectionData extends HorizontalRvListItemData {

    public static final int TYPE = 4;

    /**
     * TALL cards use the larger title and description styles.
     */
    public enum CardType {
        TALL
    }

    @Expose @SerializedName("title") private String title;
    @Expose @SerializedName("description") private String description;
    @Expose @SerializedName("base_string") private String baseString;
    /**
     * Primitive int, so a missing "places_count" reads as 0.
     */
    @Expose @SerializedName("places_count") private int placesCount;
    @Expose @SerializedName("background_image") private String backgroundImageUrl;
    private CardType cardType;
    private int cardHeight;
    private int cardWidth;
    private boolean firstDataItem;
    private boolean lastDataItem;

    /**
     * Running this constructor is what sets the view type to 4. It takes no arguments, so Gson can
     * use it when creating instances.
     */
    public CollectionData() {
        super(TYPE);
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getBaseString() {
        return baseString;
    }

    public int getPlacesCount() {
        return placesCount;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public CardType getCardType() {
        return cardType;
    }

    public void setCardType(CardType cardType) {
        this.cardType = cardType;
    }

    public int getCardHeight() {
        return cardHeight;
    }

    public void setCardHeight(int cardHeight) {
        this.cardHeight = cardHeight;
    }

    public int getCardWidth() {
        return cardWidth;
    }

    public void setCardWidth(int cardWidth) {
        this.cardWidth = cardWidth;
    }

    public boolean isFirstDataItem() {
        return firstDataItem;
    }

    public void setFirstDataItem(boolean firstDataItem) {
        this.firstDataItem = firstDataItem;
    }

    public boolean isLastDataItem() {
        return lastDataItem;
    }

    public void setLastDataItem(boolean lastDataItem) {
        this.lastDataItem = lastDataItem;
    }
}
