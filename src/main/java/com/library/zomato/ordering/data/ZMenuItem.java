/*
 * Holds one menu dish as Gson parses it: annotated fields take their values from the named JSON
 * keys, and the unannotated fields below them hold state set on the client. There are two copy
 * paths, and they differ. The copy constructor reassigns every field by reference except groups,
 * which it rebuilds from per-group ZMenuGroup copies, and it takes quantity and selection from its
 * arguments. clone() copies every field shallowly and then swaps in a ZUtil.cloneList result for
 * groups. Both paths leave groupContainers, boldWordsName and every other list or object shared
 * with the source.
 */
package com.library.zomato.ordering.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.library.zomato.ordering.data.groupTemplateTypes.TemplateItemConfig;
import com.library.zomato.ordering.healthy.data.NutritionData;
import com.library.zomato.ordering.menucart.AdditionalInfoData;
import com.library.zomato.ordering.menucart.rv.data.InclusionListData;
import com.zomato.ui.atomiclib.data.text.StepperObject;
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderItem;
import com.library.zomato.ordering.menucart.rv.data.TagLabel;
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationMessageInfo;
import com.library.zomato.ordering.offlineSearchManager.alias.data.MenuSearchTrackingData;
import com.library.zomato.ordering.utils.ZUtil;
import com.zomato.crystal.data.InstructionData;
import com.zomato.ui.android.restaurantCarousel.Media;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.data.TagData;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.ui.atomiclib.data.button.ButtonData;
import com.zomato.ui.atomiclib.data.image.ImageData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData;
import com.zomato.ui.lib.data.textfield.TextFieldData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Gson model of one dish on the menu. The menu JSON carries the groups wrapped under "groups";
 * the parser unwraps them into groups. The rest of the client-side state (selection, quantity,
 * computed totals) is filled while the item is customised or added to the cart.
 */
public class ZMenuItem implements Serializable, Cloneable {

    /**
     * The copy constructor carries this over unchanged, so a copy and its source return the same
     * value from getId.
     */
    @Expose
    @SerializedName("id")
    public String id;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("desc")
    public String desc;

    /**
     * A primitive double, so a missing "price" key leaves 0.0 rather than null; minPrice,
     * displayItemPrice and searchPopularity behave the same way.
     */
    @Expose
    @SerializedName("price")
    public double price;

    @Expose
    @SerializedName("min_price")
    public double minPrice;

    @Expose
    @SerializedName("display_item_price")
    public double displayItemPrice;

    @Expose
    @SerializedName("price_display_text")
    public String priceDisplayText;

    @Expose
    @SerializedName("currency")
    public String currency;

    @Expose
    @SerializedName("is_currency_suffix")
    public boolean isCurrencySuffix;

    @Expose
    @SerializedName("currency_affix")
    public String currencyAffixString;

    @Expose
    @SerializedName("image_url")
    public String imageUrl;

    @Expose
    @SerializedName("item_tag_image_url")
    public String itemTagImageUrl;

    @Expose
    @SerializedName("resultant_dietary_tag_url")
    public String resultantDietaryTagUrl;

    @Expose
    @SerializedName("media")
    public ArrayList<Media> media;

    /** Icon shown on the item image when it has more than one media entry. */
    @Expose
    @SerializedName("multi_image_identifier")
    public ImageData multiImageIdentifier;

    @Expose
    @SerializedName("sub_res_logo")
    public ImageData subResLogo;

    /**
     * This and the other primitive boolean flags read as false when their key is absent; isVisible
     * is the only annotated boolean given a different starting value.
     */
    @Expose
    @SerializedName("is_customisable")
    public boolean isCustomisable;

    @Expose
    @SerializedName("show_customisation")
    public boolean isShowCustomisation;

    @Expose
    @SerializedName("should_fetch_details")
    public boolean isShouldFetchDetails;

    @Expose
    @SerializedName("force_open_customization_bottom_sheet")
    public boolean forceOpenCustomizationBottomSheet;

    @Expose
    @SerializedName("item_type")
    public String itemType;

    @Expose
    @SerializedName("item_state")
    public String itemState;

    @Expose
    @SerializedName("item_listing_source")
    public String itemListingSource;

    /**
     * Starts as true and stays true when "is_visible" is absent, because Gson builds the item
     * through the no-argument constructor, which runs field initialisers; an explicit false in the
     * JSON still overrides it.
     */
    @Expose
    @SerializedName("is_visible")
    public boolean isVisible = true;

    /**
     * A primitive int, so an absent key yields 0; autoAddQuantity and freedishQuantity behave the
     * same way.
     */
    @Expose
    @SerializedName("max_quantity")
    public int maxQuantity;

    /**
     * A boxed Integer, unlike maxQuantity, so a missing rank stays null, and unboxing it without a
     * check throws NullPointerException; categoryRank below is boxed the same way.
     */
    @Expose
    @SerializedName("dish_category_rank")
    public Integer dishCategoryRank;

    @Expose
    @SerializedName("category_rank")
    public Integer categoryRank;

    /**
     * Null when the key is absent, since there is no initialiser; the copy constructor shares this
     * list, as it does every list field except groups.
     */
    @Expose
    @SerializedName("tag_slugs")
    public ArrayList<String> tagSlugs;

    @Expose
    @SerializedName("primary_tag_slugs")
    public ArrayList<String> primaryTagSlugs;

    @Expose
    @SerializedName("inapplicable_filter_tag_slugs")
    public ArrayList<String> inapplicableFilterTagSlugs;

    @Expose
    @SerializedName("footer_slugs")
    public ArrayList<String> footerSlugs;

    @Expose
    @SerializedName("secondary_slugs")
    public ArrayList<String> secondarySlugs;

    @Expose
    @SerializedName("disclaimer_tags")
    public ArrayList<String> disclaimerTags;

    @Expose
    @SerializedName("tags")
    public ArrayList<String> tags;

    @Expose
    @SerializedName("customization_visible_tags")
    public ArrayList<String> customizationVisibleTags;

    @Expose
    @SerializedName("pill_tags")
    public ArrayList<TagLabel> pillTagLabels;

    @Expose
    @SerializedName("secondary_pill_tags")
    public ArrayList<String> secondaryPillTags;

    @Expose
    @SerializedName("info_tags")
    public ArrayList<TextData> infoTags;

    @Expose
    @SerializedName("image_tag")
    public TagData imageTag;

    @Expose
    @SerializedName("inclusion_list")
    public InclusionListData inclusionList;

    @Expose
    @SerializedName("ar_models_data")
    public ARModelsData arModelsData;

    @Expose
    @SerializedName("is_bookmarked")
    public boolean isBookmarked;

    @Expose
    @SerializedName("bookmark_id")
    public String bookmarkId;

    @Expose
    @SerializedName("bookmark_entity_id")
    public String bookmarkEntityId;

    @Expose
    @SerializedName("rating")
    public ZMenuDishRating zMenuDishRating;

    /**
     * Copies share this instance, so a change made to the object returned by getOfferData shows on
     * both the copy and its source.
     */
    @Expose
    @SerializedName("offer")
    public BaseOfferData offerData;

    /**
     * Starts as an empty list, so an item whose JSON has no "groups" key still returns a non-null
     * list from getGroupContainers; both copy paths share this list rather than copying it.
     */
    @Expose
    @SerializedName("groups")
    public ArrayList<ZMenuGroup.Container> groupContainers = new ArrayList<>();

    /**
     * Carries no JSON annotation; in this class it is written only by setGroups and the two copy
     * paths, and unlike groupContainers each copy path gives the copy its own list.
     */
    public ArrayList<ZMenuGroup> groups = new ArrayList<>();

    @Expose
    @SerializedName("modifier_groups_metadata")
    public ModifierGroupsMetaDataInfo modifierGroupsMetaDataInfo;

    @Expose
    @SerializedName("customisation_tabs_config")
    public CustomisationTabsConfig customisationTabsConfig;

    @Expose
    @SerializedName("display_price_entities")
    public DisplayPriceEntities displayPriceEntities;

    @Expose
    @SerializedName("membership_data")
    public MembershipData membershipData;

    @Expose
    @SerializedName("stepper")
    public StepperObject stepper;

    @Expose
    @SerializedName("additional_info")
    public AdditionalInfoData additionalInfoData;

    @Expose
    @SerializedName("nutritional_data")
    public NutritionalData nutritionalData;

    @Expose
    @SerializedName("nutrition")
    public NutritionData nutrition;

    @Expose
    @SerializedName("food_legends")
    public FoodLegends foodLegends;

    @Expose
    @SerializedName("linked_dishes_info")
    public ItemLinkedDishInfoData linkedDishesInfo;

    @Expose
    @SerializedName("customization_snippets")
    public MenuCustomizationSnippetsData customizationSnippets;

    @Expose
    @SerializedName("instructions")
    public TextFieldData instructions;

    @Expose
    @SerializedName("disabled_text")
    public TextData disabledText;

    @Expose
    @SerializedName("tracking_metadata")
    public String trackingMetadata;

    @Expose
    @SerializedName("share_post_body")
    public String sharePostBody;

    @Expose
    @SerializedName("vendor_entity_id")
    public String vendorEntityId;

    @Expose
    @SerializedName("is_default")
    public boolean isDefault;

    @Expose
    @SerializedName("is_box_item")
    public boolean isBoxItem;

    @Expose
    @SerializedName("is_box_combo")
    public boolean isBoxCombo;

    @Expose
    @SerializedName("box_details")
    public BoxDetails boxDetails;

    @Expose
    @SerializedName("combo_details")
    public com.library.zomato.ordering.deprecated.combo.ComboDetails comboDetails;

    /**
     * weight and volume share the Weight type; totalWeight and totalVolume further down are
     * separate unannotated doubles.
     */
    @Expose
    @SerializedName("weight")
    public Weight weight;

    @Expose
    @SerializedName("volume")
    public Weight volume;

    @Expose
    @SerializedName("is_auto_add")
    public boolean isAutoAdd;

    @Expose
    @SerializedName("auto_add_quantity")
    public int autoAddQuantity;

    @Expose
    @SerializedName("freedish_quantity")
    public int freedishQuantity;

    @Expose
    @SerializedName("always_show_on_checkout")
    public boolean isAlwaysShowOnCheckout;

    @Expose
    @SerializedName("available_quantity_reached_action")
    public ActionItemData availableQuantityReachedAction;

    @Expose
    @SerializedName("allow_default_selection_overriding")
    public boolean isAllowDefaultSelectionOverriding;

    @Expose
    @SerializedName("preloaded_customization_data")
    public PreviousOrderItem preLoadedCustomizationData;

    @Expose
    @SerializedName("template_item_config")
    public TemplateItemConfig templateItemConfig;

    @Expose
    @SerializedName("has_detail_page")
    public boolean isHasDetailPage;

    @Expose
    @SerializedName("is_veg")
    public boolean isVeg;

    @Expose
    @SerializedName("customisation_bottom_snackbar_click_action")
    public ActionItemData customisationBottomSnackBarClickAction;

    @Expose
    @SerializedName("previous_rating_data")
    public PreviousRatingData previousRatingData;

    @Expose
    @SerializedName("bottom_button")
    public ButtonData bottomButton;

    @Expose
    @SerializedName("dont_show_dietary_tags_on_customization")
    public boolean isDontShowDietaryTagsOnCustomization;

    @Expose
    @SerializedName("customisation_tag_slug")
    public String customisationTagSlug;

    @Expose
    @SerializedName("sub_text")
    public String subText;

    @Expose
    @SerializedName("sub_res_info")
    public SubResInfo subResInfo;

    @Expose
    @SerializedName("tag_objects")
    public ArrayList<TagData> tagObjects;

    @Expose
    @SerializedName("additional_tags")
    public ArrayList<AdditionalTag> additionalTags;

    @Expose
    @SerializedName("should_open_gallery")
    public boolean isShouldOpenGallery;

    @Expose
    @SerializedName("search_alias")
    public String searchAlias;

    @Expose
    @SerializedName("search_popularity")
    public double searchPopularity;

    @Expose
    @SerializedName("modifier_group_ids")
    public ArrayList<String> modifierGroupIds;

    @Expose
    @SerializedName("offer_configs")
    public ArrayList<OfferConfig> offerConfigs;

    @Expose
    @SerializedName("customization_snippet_ids")
    public MenuCustomizationSnippetIds menuCustomizationSnippetsIds;

    // Client-side state below is never read from JSON.
    /** Selection state while the item is being customised or added. */
    public boolean isSelected;

    /**
     * The copy constructor sets this from its argument rather than from the source, so a copy can
     * start at a different count; clone() keeps the source's value.
     */
    public int quantity;

    /** Price of one unit with the selected customisations, set by the cart helpers. */
    public double totalPrice;

    public double totalWeight;

    public double totalVolume;

    public String menuName;

    public String parentMenuName;

    public String parentMenuId;

    public String categoryId;

    public String displayMenuText;

    public String nameSlug;

    public boolean isRecommendedItem;

    /** Words of the name that matched a search query, keyed by match type. */
    public HashMap<String, String> boldWordsName = new HashMap<>();

    /** How this item matched the last offline menu search. */
    private MenuSearchTrackingData menuSearchTrackingData;

    /**
     * Has no initialiser, so it is null until assigned; the copy constructor shares it with the
     * source.
     */
    public ArrayList<MenuCustomisationMessageInfo> customisationMessageInfoList;

    public String customisationMessageIdentifier;

    public String secondaryCustomisationMessageTitle;

    public InstructionData instruction;

    public ColorData cartItemBackground;

    public TagData superAddonTag;

    public String superAddOnSource;

    /** Tag picked from the food tags by customisationTagSlug, shown beside the option. */
    public TagData customisationTag;

    /** Rank of the item inside its category among the items that have an AR model. */
    public int itemCategoryRankAR;

    /** Whether the item's category is bookmarked by the user. */
    public Boolean categoryFavorite;

    /** Server flag passed on as isMarked when the item's favourite state is toggled. */
    @Expose
    @SerializedName("disable_interaction_behaviour")
    private Boolean disableInteractionBehaviour;

    /** Set once the item's row has been bound on the customisation sheet, for tracking. */
    public boolean displayed;

    /**
     * Gson uses this no-argument constructor, so the initialisers for isVisible, groupContainers,
     * groups and boldWordsName run before any JSON values are applied.
     */
    public ZMenuItem() {
    }

    /**
     * Copies the given item with the given quantity and selection state. Groups are copied one by
     * one, so selecting options on the copy leaves the source item's groups unchanged; every other
     * reference is shared with the source.
     */
    public ZMenuItem(ZMenuItem item, int quantity, boolean isSelected) {
        // Reads item's fields at once, so a null item throws NullPointerException here. Apart from
        // quantity and isSelected, which come from the arguments, displayed is the only field not
        // carried over, so a copy starts with displayed false.
        this.id = item.id;
        this.name = item.name;
        this.desc = item.desc;
        this.price = item.price;
        this.minPrice = item.minPrice;
        this.displayItemPrice = item.displayItemPrice;
        this.priceDisplayText = item.priceDisplayText;
        this.currency = item.currency;
        this.isCurrencySuffix = item.isCurrencySuffix;
        this.currencyAffixString = item.currencyAffixString;
        this.imageUrl = item.imageUrl;
        this.itemTagImageUrl = item.itemTagImageUrl;
        this.resultantDietaryTagUrl = item.resultantDietaryTagUrl;
        // Lists such as media are assigned, not copied, so adding to or removing from one on the
        // copy also changes the source.
        this.media = item.media;
        this.multiImageIdentifier = item.multiImageIdentifier;
        this.subResLogo = item.subResLogo;
        this.isCustomisable = item.isCustomisable;
        this.isShowCustomisation = item.isShowCustomisation;
        this.isShouldFetchDetails = item.isShouldFetchDetails;
        this.forceOpenCustomizationBottomSheet = item.forceOpenCustomizationBottomSheet;
        this.itemType = item.itemType;
        this.itemListingSource = item.itemListingSource;
        this.itemState = item.itemState;
        this.isVisible = item.isVisible;
        this.maxQuantity = item.maxQuantity;
        this.dishCategoryRank = item.dishCategoryRank;
        this.categoryRank = item.categoryRank;
        this.tagSlugs = item.tagSlugs;
        this.primaryTagSlugs = item.primaryTagSlugs;
        this.inapplicableFilterTagSlugs = item.inapplicableFilterTagSlugs;
        this.footerSlugs = item.footerSlugs;
        this.secondarySlugs = item.secondarySlugs;
        this.disclaimerTags = item.disclaimerTags;
        this.tags = item.tags;
        this.customizationVisibleTags = item.customizationVisibleTags;
        this.pillTagLabels = item.pillTagLabels;
        this.secondaryPillTags = item.secondaryPillTags;
        this.infoTags = item.infoTags;
        this.imageTag = item.imageTag;
        this.inclusionList = item.inclusionList;
        this.arModelsData = item.arModelsData;
        this.isBookmarked = item.isBookmarked;
        this.bookmarkId = item.bookmarkId;
        this.bookmarkEntityId = item.bookmarkEntityId;
        this.zMenuDishRating = item.zMenuDishRating;
        this.offerData = item.offerData;
        this.modifierGroupsMetaDataInfo = item.modifierGroupsMetaDataInfo;
        this.customisationTabsConfig = item.customisationTabsConfig;
        this.displayPriceEntities = item.displayPriceEntities;
        this.membershipData = item.membershipData;
        this.stepper = item.stepper;
        this.additionalInfoData = item.additionalInfoData;
        this.nutritionalData = item.nutritionalData;
        this.nutrition = item.nutrition;
        this.foodLegends = item.foodLegends;
        this.linkedDishesInfo = item.linkedDishesInfo;
        this.customizationSnippets = item.customizationSnippets;
        this.instructions = item.instructions;
        this.disabledText = item.disabledText;
        this.trackingMetadata = item.trackingMetadata;
        this.sharePostBody = item.sharePostBody;
        this.vendorEntityId = item.vendorEntityId;
        this.isDefault = item.isDefault;
        this.isBoxItem = item.isBoxItem;
        this.isBoxCombo = item.isBoxCombo;
        this.boxDetails = item.boxDetails;
        this.comboDetails = item.comboDetails;
        this.weight = item.weight;
        this.volume = item.volume;
        this.isAutoAdd = item.isAutoAdd;
        this.autoAddQuantity = item.autoAddQuantity;
        this.freedishQuantity = item.freedishQuantity;
        this.isAlwaysShowOnCheckout = item.isAlwaysShowOnCheckout;
        this.availableQuantityReachedAction = item.availableQuantityReachedAction;
        this.isAllowDefaultSelectionOverriding = item.isAllowDefaultSelectionOverriding;
        this.preLoadedCustomizationData = item.preLoadedCustomizationData;
        this.templateItemConfig = item.templateItemConfig;
        this.isHasDetailPage = item.isHasDetailPage;
        this.isVeg = item.isVeg;
        this.customisationBottomSnackBarClickAction = item.customisationBottomSnackBarClickAction;
        this.previousRatingData = item.previousRatingData;
        this.bottomButton = item.bottomButton;
        this.isDontShowDietaryTagsOnCustomization = item.isDontShowDietaryTagsOnCustomization;
        this.customisationTagSlug = item.customisationTagSlug;
        this.subText = item.subText;
        this.subResInfo = item.subResInfo;
        this.tagObjects = item.tagObjects;
        this.additionalTags = item.additionalTags;
        this.isShouldOpenGallery = item.isShouldOpenGallery;
        this.searchAlias = item.searchAlias;
        this.searchPopularity = item.searchPopularity;
        this.modifierGroupIds = item.modifierGroupIds;
        this.offerConfigs = item.offerConfigs;
        this.menuCustomizationSnippetsIds = item.menuCustomizationSnippetsIds;
        // disableInteractionBehaviour here and menuSearchTrackingData below are private, but they
        // can be read directly because the source is an instance of the same class.
        this.disableInteractionBehaviour = item.disableInteractionBehaviour;
        this.customisationTag = item.customisationTag;
        this.itemCategoryRankAR = item.itemCategoryRankAR;
        this.categoryFavorite = item.categoryFavorite;
        // The copy keeps the source's totalPrice, totalWeight and totalVolume, so a copy made with
        // a different quantity still carries the source's totals until something sets them again.
        this.totalPrice = item.totalPrice;
        this.totalWeight = item.totalWeight;
        this.totalVolume = item.totalVolume;
        this.menuName = item.menuName;
        this.parentMenuName = item.parentMenuName;
        this.parentMenuId = item.parentMenuId;
        this.categoryId = item.categoryId;
        this.displayMenuText = item.displayMenuText;
        this.nameSlug = item.nameSlug;
        this.isRecommendedItem = item.isRecommendedItem;
        // The search map is shared, not copied: addBoldWordName on the copy writes into the same
        // HashMap the source holds, unless one of them has since been given a new map.
        this.boldWordsName = item.boldWordsName;
        this.menuSearchTrackingData = item.menuSearchTrackingData;
        this.customisationMessageInfoList = item.customisationMessageInfoList;
        this.customisationMessageIdentifier = item.customisationMessageIdentifier;
        this.secondaryCustomisationMessageTitle = item.secondaryCustomisationMessageTitle;
        this.instruction = item.instruction;
        this.cartItemBackground = item.cartItemBackground;
        this.superAddonTag = item.superAddonTag;
        this.superAddOnSource = item.superAddOnSource;
        // groupContainers is shared while groups just below is rebuilt, so a copy's containers and
        // its customisable groups can drift apart as the copy is edited.
        this.groupContainers = item.groupContainers;
        // A new list is made even when the source has none, so after this constructor the copy's
        // groups is never null; for example, a source whose groups is null yields a copy with an
        // empty list.
        this.groups = new ArrayList<>();
        if (item.groups != null) {
            for (ZMenuGroup group : item.groups) {
                // Each group goes through the ZMenuGroup copy constructor, so the copy's list
                // holds new group objects in the same order as the source's.
                this.groups.add(new ZMenuGroup(group));
            }
        }
        // These two are taken from the arguments, so new ZMenuItem(item, 2, true) yields a
        // selected copy with quantity 2, whatever the source holds.
        this.quantity = quantity;
        this.isSelected = isSelected;
    }

    /**
     * Unlike the copy constructor, this keeps the source's quantity, isSelected and displayed,
     * because super.clone() copies every field as it stands; the return type is Object, so callers
     * cast the result to ZMenuItem.
     */
    @Override
    public Object clone() {
        try {
            // super.clone() is shallow; the groups list is replaced with clones so the copy can be
            // customised on its own.
            ZMenuItem zMenuItem = (ZMenuItem) super.clone();
            // At this point getGroups() on the new clone still returns the source's list, and that
            // list is what cloneList receives; setGroups then points only the clone at the result,
            // leaving the source's list in place.
            zMenuItem.setGroups(ZUtil.cloneList(zMenuItem.getGroups()));
            return zMenuItem;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return new Object();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ArrayList<Media> getMedia() {
        return media;
    }

    public ArrayList<String> getTagSlugs() {
        return tagSlugs;
    }

    public ArrayList<String> getPrimaryTagSlugs() {
        return primaryTagSlugs;
    }

    public BaseOfferData getOfferData() {
        return offerData;
    }

    public void setOfferData(BaseOfferData offerData) {
        this.offerData = offerData;
    }

    public ArrayList<ZMenuGroup.Container> getGroupContainers() {
        return groupContainers;
    }

    public void setGroupContainers(ArrayList<ZMenuGroup.Container> groupContainers) {
        this.groupContainers = groupContainers;
    }

    public ArrayList<ZMenuGroup> getGroups() {
        return groups;
    }

    public void setGroups(ArrayList<ZMenuGroup> groups) {
        this.groups = groups;
    }

    /** Rating used to sort the menu by rating; an unrated item counts as 0. */
    public double getRatingValue() {
        // Only a missing rating object gives 0.0; otherwise the result is whatever
        // ZMenuDishRating.getValue returns, unchanged.
        return zMenuDishRating != null ? zMenuDishRating.getValue() : 0.0;
    }

    /**
     * Returns true for items whose JSON lacked "is_visible", because of the field's initialiser.
     */
    public boolean getIsVisible() {
        return isVisible;
    }

    public String getParentMenuName() {
        return parentMenuName;
    }

    /**
     * Boxed, and null when the key is absent; unboxing the result into a boolean without a null
     * check throws NullPointerException.
     */
    public Boolean getDisableInteractionBehaviour() {
        return disableInteractionBehaviour;
    }

    /**
     * Null means the value is unset, which is distinct from false; setCategoryFavorite accepts
     * null as well.
     */
    public Boolean getCategoryFavorite() {
        return categoryFavorite;
    }

    public void setCategoryFavorite(Boolean categoryFavorite) {
        this.categoryFavorite = categoryFavorite;
    }

    /**
     * The copy constructor does not carry displayed over, but clone() does, so a constructor copy
     * reads false here.
     */
    public boolean isDisplayed() {
        return displayed;
    }

    /**
     * getIsSelected and isSelected read the same field, and setIsSelected and setSelected below
     * both write it; for example, setSelected(true) makes getIsSelected() return true.
     */
    public boolean getIsSelected() {
        return isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public ZMenuDishRating getzMenuDishRating() {
        return zMenuDishRating;
    }

    /**
     * Overwrites the value parsed from "allow_default_selection_overriding"; copies made
     * afterwards take the new value.
     */
    public void setAllowDefaultSelectionOverriding(boolean allowDefaultSelectionOverriding) {
        this.isAllowDefaultSelectionOverriding = allowDefaultSelectionOverriding;
    }

    /**
     * Creates the map on first use if it was set to null, then stores word under searchQuery. A
     * second call with the same query replaces the earlier word, so each query keeps one word.
     * Because copies share this map, the entry is seen by every item that holds it.
     */
    public void addBoldWordName(String searchQuery, String word) {
        if (boldWordsName == null) {
            boldWordsName = new HashMap<>();
        }
        boldWordsName.put(searchQuery, word);
    }

    /**
     * Does nothing when the map is null or the query has no entry; a removal is also seen by any
     * copy that shares the map.
     */
    public void removeBoldWordName(String searchQuery) {
        if (boldWordsName != null) {
            boldWordsName.remove(searchQuery);
        }
    }

    public MenuSearchTrackingData getMenuSearchTrackingData() {
        return menuSearchTrackingData;
    }

    public void setMenuSearchTrackingData(MenuSearchTrackingData menuSearchTrackingData) {
        this.menuSearchTrackingData = menuSearchTrackingData;
    }

    /**
     * Membership plan shown as a menu item; tapping add runs addMembershipClickActionData.
     */
    public static class MembershipData extends BaseTrackingData {

        /**
         * There are no setters, so after parsing these fields are only read through the getters
         * below.
         */
        @Expose
        @SerializedName("add_membership_click_action")
        private ActionItemData addMembershipClickActionData;

        @Expose
        @SerializedName("remove_membership_click_action")
        private ActionItemData removeMembershipClickActionData;

        /**
         * planId and planCost are boxed, so an absent key gives null rather than 0, and callers
         * that unbox them must check for null first.
         */
        @Expose
        @SerializedName("plan_id")
        private Integer planId;

        @Expose
        @SerializedName("plan_cost")
        private Double planCost;

        @Expose
        @SerializedName("popup_id")
        private String popupId;

        public ActionItemData getAddMembershipClickActionData() {
            return addMembershipClickActionData;
        }

        public ActionItemData getRemoveMembershipClickActionData() {
            return removeMembershipClickActionData;
        }

        public Integer getPlanId() {
            return planId;
        }

        public Double getPlanCost() {
            return planCost;
        }

        public String getPopupId() {
            return popupId;
        }
    }

    /**
     * Wrapper matching the JSON shape {"item": {...}}.
     */
    public static class Container implements Serializable {

        /**
         * Public and settable, so the wrapped item can be replaced after parsing; a container
         * whose JSON lacked "item" holds null.
         */
        @Expose
        @SerializedName("item")
        public ZMenuItem menuItem;

        public ZMenuItem getMenuItem() {
            return menuItem;
        }

        public void setMenuItem(ZMenuItem menuItem) {
            this.menuItem = menuItem;
        }
    }
}
