/*
 * Carries one order line in two kinds of fields: fields Gson reads from the server's JSON through
 * their SerializedName keys, and plain client fields that the cart fills while the user builds the
 * order. Customisation arrives wrapped. Gson fills groupContainers, and
 * Order.setGroupsFromGroupContainersInOrderItem turns them into the groups list that the rest of
 * the cart reads through getGroups. Nested lines, such as popup items or the items inside a group,
 * are OrderItems wrapped in the Container class at the end. Public fields and their getters or
 * setters reach the same state, so a write through either one is seen by both.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationMessageInfo;
import com.library.zomato.ordering.utils.ZUtil;
import com.zomato.crystal.data.InstructionData;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.data.GradientColorData;
import com.zomato.ui.atomiclib.data.IconData;
import com.zomato.ui.atomiclib.data.TagData;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.ui.atomiclib.data.image.AnimationData;
import com.zomato.ui.atomiclib.data.image.ImageData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Gson model of one line of an order: a dish with its chosen customisation groups, or a bill line
 * (tip, donation, charges) that only uses the name, type and cost fields. The JSON sent back to the
 * server is written from the getters by OrderItemJsonSerializer, so only fields with a public
 * getter go out. clone() deep-copies the groups list only.
 */
public class OrderItem implements Serializable, Cloneable {

    /**
     * Order.getAllItemIds collects this value for each dish. Like the other String fields with an
     * initialiser, it stays an empty string rather than null when the JSON omits the key, because
     * Gson builds the object through the no-arg constructor first.
     */
    @Expose
    @SerializedName("item_id")
    public String item_id = "";

    @Expose
    @SerializedName("item_name")
    public String item_name = "";

    /**
     * Primitive, so a missing key reads as 0 and cannot be told apart from an explicit zero.
     */
    @Expose
    @SerializedName("quantity")
    public int quantity;

    /**
     * The cost doubles default to 0.0 when absent. display_cost is a separate string parsed from
     * its own key; nothing here derives it from these numbers.
     */
    @Expose
    @SerializedName("unit_cost")
    public double unit_cost;

    @Expose
    @SerializedName("total_cost")
    public double total_cost;

    @Expose
    @SerializedName("display_cost")
    public String display_cost = "";

    @Expose
    @SerializedName("actual_display_cost")
    public String actualDisplayCost;

    @Expose
    @SerializedName("actual_total_cost")
    public double actualTotalCost;

    /**
     * An empty string rather than null when the key is absent, so comparing against it needs no
     * null check unless the JSON sends null.
     */
    @Expose
    @SerializedName("type")
    public String type = "";

    /**
     * Has no SerializedName, so Gson takes the key from the field name under its naming policy.
     * Order.setGroupsFromGroupContainersInOrderItem reads it to build groups.
     */
    @Expose
    public ArrayList<OrderGroup.Container> groupContainers = new ArrayList<>();

    /**
     * Also keyed by the field name. After Order's unwrapping it holds the group objects the
     * containers wrapped, in the same order, with null entries dropped.
     */
    @Expose
    public ArrayList<OrderGroup> groups = new ArrayList<>();

    @Expose
    @SerializedName("tag_slugs")
    public ArrayList<String> tagSlugs = new ArrayList<>();

    @Expose
    @SerializedName("item_metadata")
    public String item_metadata;

    @Expose
    @SerializedName("vendor_entity_id")
    public String vendor_entity_id;

    @Expose
    @SerializedName("offer")
    public BaseOfferData offerData;

    /** Ids of the items that may be added alongside this one. */
    @Expose
    @SerializedName("allowed_items_id")
    public ArrayList<String> allowedItemsId;

    @Expose
    @SerializedName("image_url")
    public String imageUrl = "";

    @Expose
    @SerializedName("image_url_thumb")
    public String imageUrlThumb;

    @Expose
    @SerializedName("item_tag_image_url")
    public String itemTagImageUrl;

    @Expose
    @SerializedName("uuid")
    public String uuid;

    @Expose
    @SerializedName("name_slug")
    public String nameSlug = "";

    /**
     * price and mrpPrice are parsed on their own; nothing in this class keeps them in line with
     * unit_cost or total_cost.
     */
    @Expose
    @SerializedName("price")
    public double price;

    @Expose
    @SerializedName("mrp_price")
    public double mrpPrice;

    @Expose
    @SerializedName("category_id")
    public String categoryId;

    @Expose
    @SerializedName("category_name")
    public String categoryName;

    @Expose
    @SerializedName("parent_menu_name")
    public String parentMenuName;

    @Expose
    @SerializedName("item_type")
    public String itemType;

    @Expose
    @SerializedName("combo_type")
    public String comboType;

    @Expose
    @SerializedName("is_veg")
    public boolean isVeg;

    @Expose
    @SerializedName("is_cake_item")
    public boolean isCakeItem;

    @Expose
    @SerializedName("dish_category_rank")
    public int dishCategoryRank;

    @Expose
    @SerializedName("rating")
    public double rating;

    @Expose
    @SerializedName("max_quantity")
    public int maxQuantity;

    @Expose
    @SerializedName("freedish_quantity")
    public int freedishQuantity;

    @Expose
    @SerializedName("item_name_color")
    public String itemNameColor;

    @Expose
    @SerializedName("display_cost_color")
    public String displayCostColor;

    @Expose
    @SerializedName("bg_color")
    public String bgColor;

    @Expose
    @SerializedName("border_color")
    public String borderColor;

    @Expose
    @SerializedName("right_button_text")
    public String rightButtonText;

    @Expose
    @SerializedName("popup")
    public PopupObject popupObj;

    @Expose
    @SerializedName("custom_popup")
    public CustomCartPopupData customPopupObj;

    /**
     * Each entry wraps another OrderItem. Order.getAllOrderItem does not include these nested
     * lines, so Order's unwrapping pass never fills their groups.
     */
    @Expose
    @SerializedName("generic_popup_items")
    public ArrayList<Container> genericPopupItems = new ArrayList<>();

    @Expose
    @SerializedName("subtitle1")
    public TextData subtitle1;

    @Expose
    @SerializedName("subtitle2")
    public TextData subtitle2;

    @Expose
    @SerializedName("price_left_image")
    public ImageData priceLeftImage;

    @Expose
    @SerializedName("display_discounted_price")
    public String displayDiscountedPrice;

    @Expose
    @SerializedName("title")
    public TextData titleData;

    @Expose
    @SerializedName("item_subtitle")
    public TextData itemSubtitle;

    @Expose
    @SerializedName("should_stick_to_top")
    public boolean isShouldStickToTop;

    @Expose
    @SerializedName("content_description")
    public AccessibilityVoiceOverData contentDescription;

    @Expose
    @SerializedName("triangle_position")
    public String trianglePosition;

    @Expose
    @SerializedName("animation")
    public AnimationData animation;

    @Expose
    @SerializedName("prefix_icon")
    public IconData prefixIconData;

    @Expose
    @SerializedName("item_image")
    public ImageData itemImageData;

    @Expose
    @SerializedName("gradient")
    public GradientColorData gradientColorData;

    @Expose
    @SerializedName("resultant_dietary_tag_image_url")
    public String resultantDietaryTagImageUrl;

    @Expose
    @SerializedName("resultant_dietary_top_tag_image")
    public ImageData resultantDietaryTopTagImage;

    /**
     * Has no initialiser, so unlike tagSlugs it is null when the key is absent; check before
     * iterating.
     */
    @Expose
    @SerializedName("checkout_tags")
    public ArrayList<String> checkoutTags;

    /**
     * instructions and the single instruction below are parsed from separate keys and are not
     * merged here.
     */
    @Expose
    @SerializedName("instructions")
    public ArrayList<MenuCustomisationMessageInfo> instructions;

    @Expose
    @SerializedName("instruction")
    public InstructionData instruction;

    @Expose
    @SerializedName("secondary_customisation_message_title")
    public String secondaryCustomisationMessageTitle;

    @Expose
    @SerializedName("customisation_message_identifier")
    public String customisationMessageIdentifier;

    @Expose
    @SerializedName("available_quantity_reached_action")
    public ActionItemData availableQuantityReachedAction;

    /**
     * volume reuses the Weight type, so both are read through the same fields.
     */
    @Expose
    @SerializedName("weight")
    public Weight weight;

    @Expose
    @SerializedName("volume")
    public Weight volume;

    @Expose
    @SerializedName("box_details")
    public BoxDetails boxDetails;

    @Expose
    @SerializedName("cart_item_background")
    public ColorData cartItemBackground;

    @Expose
    @SerializedName("super_add_on_tag")
    public TagData superAddOnTag;

    @Expose
    @SerializedName("sub_res_info")
    public SubResInfo subResInfo;

    /**
     * A boxed Integer, so an absent res_id stays null, unlike the int fields, which read 0.
     * maxCartQuantity below works the same way.
     */
    @Expose
    @SerializedName("res_id")
    public Integer resId;

    /**
     * The restaurant's image, name, currency and cart limit, sent on instant-cart items so the
     * cart can show its restaurant without the menu.
     */
    @Expose
    @SerializedName("res_image")
    public String resImage;

    @Expose
    @SerializedName("res_name")
    public String resName;

    @Expose
    @SerializedName("currency")
    public String currency;

    /**
     * Gson maps this field through the currency_affix key, so renaming the field does not change
     * the JSON.
     */
    @Expose
    @SerializedName("currency_affix")
    public String affix;

    @Expose
    @SerializedName("max_cart_quantity")
    public Integer maxCartQuantity;

    @Expose
    @SerializedName("max_out_cart_message")
    public String maxOutCartMessage;

    @Expose
    @SerializedName("fb_slug")
    public String fbSlug = "";

    @Expose
    @SerializedName("is_favourite")
    public boolean isItemFavorite;

    @Expose
    @SerializedName("cart_description")
    public String cartDescription;

    @Expose
    @SerializedName("added_bottom_text")
    public String addedBottomTextText;

    @Expose
    @SerializedName("not_added_bottom_text")
    public String notAddedBottomTextText;

    @Expose
    @SerializedName("promo_order_item")
    public PromoOrderItem promoOrderItem;

    @Expose
    @SerializedName("always_show_on_checkout")
    public boolean always_show_on_checkout;

    /**
     * Read through isHidden(). It is false when the key is missing, as are all the boolean fields
     * here.
     */
    @Expose
    @SerializedName("is_hidden")
    public boolean isHidden;

    @Expose
    @SerializedName("is_gold_applicable")
    public boolean goldApplicable;

    @Expose
    @SerializedName("enable_customisation_on_cart")
    public boolean enableCustomisationOnCart;

    @Expose
    @SerializedName("allow_default_selection_overriding")
    public boolean isAllowDefaultSelectionOverriding;

    @Expose
    @SerializedName("price_display_text")
    public String price_display_text;

    // Client-side state below is never read from JSON.
    /** Pill tags of the previous order this item was rebuilt from. */
    public ArrayList<TagData> porTags;

    /** Readable summary of the chosen customisations, shown under the item name. */
    public String choice_text;

    /** Screen or rail the item was added from, for tracking. */
    public String itemAddedSource;

    /** Menu category the item was shown under when added. */
    public String itemShowingCategory;

    public String currentSource;

    /** Source the item was first added from; sent with the cart to the recommendation APIs. */
    public String initialSource;

    public String parentCatgoryId;

    public String primarySlug;

    /**
     * Null until cart code assigns a list.
     */
    public ArrayList<String> secondarySlugs;

    public String superAddOnSource;

    public String itemRemovedSource;

    public boolean superAddOnThruCust;

    public boolean isSuperAddOn;

    public boolean isSuperAddonAddedFromCart;

    public boolean stepperDisabled;

    public boolean isManualItemQuantityChange;

    /**
     * Returned by shouldDeterSendingItem. It is false on every parsed item, so only client code
     * can mark a line to stay local.
     */
    public boolean deterSendingItem;

    /**
     * The free quantities and adjusted costs are worked out outside this class, which never sets
     * them. A clone copies their current values.
     */
    public int quantityCalculatedFree;

    public int quantityCalculatedFreeAfterGold;

    public double costAfterFree;

    public double costAfterApplyingGold;

    public double costBeforeBox;

    public double totalMrpPrice;

    /**
     * Exposed and read from JSON even though it sits among the client fields. It is false when
     * absent.
     */
    @Expose
    @SerializedName("is_auto_add")
    public boolean isAutoAdd;

    @Expose
    @SerializedName("is_plan_item")
    public boolean isPlanItem;

    /** Set on a cart line that repeats an item with only part of its customisation picked. */
    public boolean isRepeatCustWithPartialSelection;

    /**
     * Private with only a getter, so the value comes from parsing alone. A clone copies it.
     */
    @Expose
    @SerializedName("tracking_dish_type")
    private String trackingDishType;

    /** The item's FreebieOffer kept by its concrete type, so a saved cart can restore offerData. */
    @Expose
    @SerializedName("freebie_offer_data")
    public FreebieOffer freebieOfferData;

    public String getTrackingDishType() {
        return trackingDishType;
    }

    @Override
    public Object clone() {
        try {
            // super.clone() is shallow; only the groups list is replaced with a copy so that
            // changing the clone's customisation leaves the original's untouched.
            OrderItem orderItem = (OrderItem) super.clone();
            // Every other list and object field, such as groupContainers, tagSlugs and
            // genericPopupItems, is still shared with the original. Adding to one of those on the
            // clone changes the original too.
            orderItem.setGroups(ZUtil.cloneList(orderItem.getGroups()));
            return orderItem;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return new Object();
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Sets the count only; total_cost and the other cost fields are not recalculated here.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getUnit_cost() {
        return unit_cost;
    }

    public void setUnit_cost(double unit_cost) {
        this.unit_cost = unit_cost;
    }

    public double getTotal_cost() {
        return total_cost;
    }

    public void setTotal_cost(double total_cost) {
        this.total_cost = total_cost;
    }

    public String getDisplay_cost() {
        return display_cost;
    }

    public void setDisplay_cost(String display_cost) {
        this.display_cost = display_cost;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<OrderGroup.Container> getGroupContainers() {
        return groupContainers;
    }

    public void setGroupContainers(ArrayList<OrderGroup.Container> groupContainers) {
        this.groupContainers = groupContainers;
    }

    public ArrayList<OrderGroup> getGroups() {
        return groups;
    }

    /**
     * Replaces the list reference. clone and Order's container unwrapping both write groups
     * through this setter.
     */
    public void setGroups(ArrayList<OrderGroup> groups) {
        this.groups = groups;
    }

    public ArrayList<String> getTagSlugs() {
        return tagSlugs;
    }

    public void setTagSlugs(ArrayList<String> tagSlugs) {
        this.tagSlugs = tagSlugs;
    }

    public String getItem_metadata() {
        return item_metadata;
    }

    public void setItem_metadata(String item_metadata) {
        this.item_metadata = item_metadata;
    }

    public String getVendor_entity_id() {
        return vendor_entity_id;
    }

    public void setVendor_entity_id(String vendor_entity_id) {
        this.vendor_entity_id = vendor_entity_id;
    }

    /**
     * Returns whatever Gson or setOfferData placed here; nothing in this class copies
     * freebieOfferData into it.
     */
    public BaseOfferData getOfferData() {
        return offerData;
    }

    public void setOfferData(BaseOfferData offerData) {
        this.offerData = offerData;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getNameSlug() {
        return nameSlug;
    }

    public void setNameSlug(String nameSlug) {
        this.nameSlug = nameSlug;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Zero when max_quantity is absent. There is no setter, so only parsing or a direct field
     * write sets it.
     */
    public int getMaxQuantity() {
        return maxQuantity;
    }

    public String getItemNameColor() {
        return itemNameColor;
    }

    public String getDisplayCostColor() {
        return displayCostColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    /**
     * Returns the field's own list, so adding to it changes this item.
     */
    public ArrayList<Container> getGenericPopupItems() {
        return genericPopupItems;
    }

    public TextData getSubtitle1() {
        return subtitle1;
    }

    public TextData getSubtitle2() {
        return subtitle2;
    }

    public ImageData getPriceLeftImage() {
        return priceLeftImage;
    }

    public String getDisplayDiscountedPrice() {
        return displayDiscountedPrice;
    }

    public boolean isGoldApplicable() {
        return goldApplicable;
    }

    public boolean isEnableCustomisationOnCart() {
        return enableCustomisationOnCart;
    }

    public boolean isSuperAddOnThruCust() {
        return superAddOnThruCust;
    }

    public void setSuperAddOnThruCust(boolean superAddOnThruCust) {
        this.superAddOnThruCust = superAddOnThruCust;
    }

    public boolean isStepperDisabled() {
        return stepperDisabled;
    }

    public boolean isAlways_show_on_checkout() {
        return always_show_on_checkout;
    }

    public boolean isHidden() {
        return isHidden;
    }

    /**
     * True for lines that stay on the client and are left out of the order sent to the server.
     */
    public boolean shouldDeterSendingItem() {
        return deterSendingItem;
    }

    /**
     * No getter pairs with this setter; the flag is read through the public field.
     */
    public void setIsManualItemQuantityChange(boolean isManualItemQuantityChange) {
        this.isManualItemQuantityChange = isManualItemQuantityChange;
    }

    public String getItemAddedSource() {
        return itemAddedSource;
    }

    public void setItemAddedSource(String itemAddedSource) {
        this.itemAddedSource = itemAddedSource;
    }

    public void setItemShowingCategory(String itemShowingCategory) {
        this.itemShowingCategory = itemShowingCategory;
    }

    public void setCurrentSource(String currentSource) {
        this.currentSource = currentSource;
    }

    /**
     * Wrapper matching the JSON shape {"item": {...}}; its clone is shallow and shares the same
     * OrderItem.
     */
    public static class Container implements Serializable, Cloneable {

        /**
         * Null when the JSON wraps nothing. Order's unwrapping skips such containers.
         */
        @Expose
        @SerializedName("item")
        public OrderItem item;

        /**
         * Returns Object, so callers cast it to Container.
         */
        @Override
        public Object clone() {
            try {
                return super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return new Object();
        }

        /**
         * Order's unwrapping reads nested lines through this getter.
         */
        public OrderItem getItem() {
            return item;
        }

        public void setItem(OrderItem item) {
            this.item = item;
        }
    }
}
