/*
 * Holds one restaurant collection as read from a JSON payload through Gson's @Expose and
 * @SerializedName annotations, along with client-side fields that are set only through setters,
 * such as per-language titles and descriptions, weather, timing slot and sponsored image values.
 * Both constructors seed most string fields with empty strings, so code that reads them before any
 * data arrives usually gets "" instead of null. getTitle and getDescription pick a translated
 * variant from the device's default Locale and fall back to the base text. setTimingSlotKey
 * derives a numeric slot value from the key it stores. The nested Container class unwraps a
 * response whose collection sits under the "user_collection" key.
 */
package com.zomato.zdatakit.restaurantModals;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.zdatakit.userModals.UserCompact;

import java.io.Serializable;
import java.util.Locale;

public class ZCollection implements Serializable {
	/**
	 * Filled from the "total_restaurants" key. It is separate from resCount, which Gson fills from
	 * "num_restaurants".
	 */
	@Expose
	@SerializedName(value = "total_restaurants")
	public int totalRestaurants;
	@Expose
	@SerializedName(value = "app_long_tile_url")
	public String longTileImage;
	@Expose
	@SerializedName(value = "app_horizontal_tile_url")
	public String horizontalTileImage;
	@Expose
	@SerializedName(value = "product_footer_text")
	public String productFooterText;

	/**
	 * The JSON key is "user_collection_id", but getId and setId expose it as the collection id.
	 */
	@Expose
	@SerializedName(value = "user_collection_id")
	public int id;
	@Expose
	@SerializedName(value = "name")
	public String title;
	@Expose
	@SerializedName(value = "share_url")
	public String shareUrl;
	@Expose
	@SerializedName(value = "description")
	public String description;
    /**
     * This field and the other fields without annotations get no JSON key mapping, so they keep
     * their constructor defaults until a setter or direct assignment changes them.
     */
    public String shortDescription;
	@Expose
	@SerializedName(value = "image_url")
	public String imageUrl;
	@Expose
	@SerializedName(value = "tags")
	public String tags;
	public String seoTitle;
	public String pageHeading;
	@Expose
	@SerializedName(value = "num_restaurants")
	public int resCount;
	@Expose
	@SerializedName(value = "num_bookmarks")
	public int bookmarkCount;
	public int fontType;
	public long lastUpdated;
	/**
	 * Stored as an int flag: getIsBookmarked treats only the value 1 as bookmarked, so any other
	 * number the payload sends, such as 2, reads as false.
	 */
	@Expose
	@SerializedName(value = "is_bookmarked")
	public int isBookmarked;
	/**
	 * Per-language title variants that getTitle(true) chooses from by Locale. Each suffix names
	 * the variant that getTitle returns for a language or language-and-country match.
	 */
	public String title_id;
	public String title_por;
	public String title_pt;
	public String title_tr;
	public String title_es;
	public String title_esCl;
	public String title_cs;
	public String title_sk;
	public String title_pl;
	public String title_it;
	public String webViewUrl;
	public String collectionTileSize;
	public String description_id;
	public String description_por;
	public String description_pt;
	public String description_tr;
	public String description_es;
	public String description_esCl;
	public String description_cs;
	public String description_sk;
	public String description_pl;
	public String description_it;
	@Expose
	@SerializedName(value = "collection_type")
	public String collectionType;
	@Expose
	@SerializedName(value = "deeplink")
	public String deeplink;
	public String searchParam;
	/**
	 * Initialised at declaration, so these hold "" and 0 even on paths where no constructor
	 * assigns them.
	 */
	private String sponsoredImageUrl = "";
	private int sponsoredImageHeight = 0;
	private int sponsoredImageWidth = 0;
	public boolean updatedFlag;
	public boolean newFlag;

	//This value is in Celsius.
	public float temperatureInCelsius;
	public String weatherConditionIconKey;
	public String weatherConditionText;

	/**
	 * timingSlotValue is normally derived from timingSlotKey by setTimingSlotKey, but
	 * setTimingSlotValue can also set it on its own.
	 */
	public String timingSlotKey;
	public int timingSlotValue;
	public String timingSlotText;

	@Expose
	@SerializedName(value = "user")
	public UserCompact collectionUser;

	/**
	 * TextUtils.isEmpty is true for both null and a zero-length string, so either one becomes "".
	 * Whitespace-only strings pass through unchanged.
	 */
	public static String nullToEmpty(final String data) {
		if (TextUtils.isEmpty(data)) {
			return "";
		}

		return data;
	}

	public int getTotalRestaurants() {
		return totalRestaurants;
	}

	public String getLongTileImage() {
		return longTileImage;
	}

	public String getProductFooterText() {
		return productFooterText;
	}

	/**
	 * Falls back to the generic imageUrl when no horizontal tile URL was given, whether it is null
	 * or "".
	 */
	public String getHorizontalTileImage() {
		return TextUtils.isEmpty(horizontalTileImage) ? imageUrl : horizontalTileImage;
	}

	public String getCollectionType() {
		return collectionType;
	}

	public void setCollectionType(final String collectionType) {
		this.collectionType = collectionType;
	}

	/**
	 * Both constructors set this to 2, and setdisplaySize is the only other place that changes it.
	 */
	public int displaySize;

    public static String SEARCH_BASED = "search_based";
    public static String EVENT = "EVENT";

	/**
	 * Default state before Gson or setters fill in values. collectionType starts as "default" and
	 * isBookmarked starts as 0.
	 */
	public ZCollection() {
		id = 0;
		title = "";
		shareUrl = "";
		description = "";
        shortDescription="";
		imageUrl = "";
		tags = "";
        seoTitle = "";
		pageHeading = "";
		resCount = 0;
		bookmarkCount = 0;
		fontType = 0;
		lastUpdated = 0l;
		collectionUser = null;
		isBookmarked = 0;
		title_id = "";
		title_por = "";
		title_pt = "";
		title_tr = "";
		title_es = "";
		title_esCl = "";
		title_cs = "";
		title_sk = "";
		title_pl = "";
		title_it = "";
		webViewUrl = "";
		collectionTileSize = "0";
		description_id = "";
		description_por = "";
		description_pt = "";
		description_tr = "";
		description_es = "";
		description_esCl = "";
		description_cs = "";
		description_sk = "";
		description_it = "";

		// Only this constructor gives collectionType and searchParam a value. The int constructor
		// leaves both null.
		collectionType = "default";
		searchParam = "";
		sponsoredImageUrl = "";
		sponsoredImageHeight = 0;
		sponsoredImageWidth = 0;
		updatedFlag = false;
		newFlag = false;
		temperatureInCelsius = 0;
		weatherConditionIconKey = "";
		weatherConditionText = "";
		timingSlotKey = "";
		timingSlotValue = 0;
		timingSlotText = "";
		collectionUser = null;
		url = "";
		displaySize = 2;
	}
	/**
	 * Matches a response whose collection object sits under "user_collection".
	 */
	public static class Container implements Serializable {
		@Expose
		@SerializedName(value = "user_collection")
		public ZCollection zCollection ;

		/**
		 * Creating an empty collection up front means getCollection returns a usable object even
		 * before any data is assigned, unless a null is set later.
		 */
		public Container() {
			zCollection = new ZCollection();
		}

		public ZCollection getCollection(){
			return this.zCollection;
		}

		public void setCollection(ZCollection collection) {
			this.zCollection = collection;
		}
	}

	/**
	 * Builds a placeholder that carries only an id. It starts with isBookmarked = 1, so
	 * getIsBookmarked returns true until it is changed.
	 */
	public ZCollection(int id) {
		this.id = id;
		title = "";
		shareUrl = "";
		description = "";
        shortDescription="";
		imageUrl = "";
		tags = "";
        seoTitle = "";
		pageHeading = "";
		resCount = 0;
		bookmarkCount = 0;
		fontType = 0;
		lastUpdated = 0l;
		collectionUser = null;
		isBookmarked = 1;
		title_id = "";
		title_por = "";
		title_pt = "";
		title_tr = "";
		title_es = "";
		title_esCl = "";
		title_cs = "";
		title_sk = "";
		title_pl = "";
		title_it = "";
		webViewUrl = "";
		collectionTileSize = "0";
		description_id = "";
		description_por = "";
		description_pt = "";
		description_tr = "";
		description_es = "";
		description_esCl = "";
		description_cs = "";
		description_sk = "";
		description_it = "";
		updatedFlag = false;
		newFlag = false;
		temperatureInCelsius = 0;
		weatherConditionIconKey = "";
		weatherConditionText = "";
		timingSlotKey = "";
		timingSlotValue = 0;
		timingSlotText = "";
		url = "";
		displaySize = 2;
	}

	public String url;

	public void setUrl(String url){
		this.url = url;
	}

	public String getUrl(){
		return url;
	}

	public void setdisplaySize(int size){
		displaySize = size;
	}

	public int getDisplaySize(){
		return displaySize;
	}

	public void setWebViewUrl(String url){
		webViewUrl = url;
	}

	public String getWebViewUrl() {
		return webViewUrl;
	}

	public void setNewFlag(boolean flag) {
		this.newFlag = flag;
	}

	public void setUpdatedFlag(boolean flag) {
		this.updatedFlag = flag;
	}

	public boolean isNewFlag() {
		return newFlag;
	}

	public boolean isUpdatedFlag() {
		return updatedFlag;
	}

	public void setTemperatureInCelsius(float temp) {
		temperatureInCelsius = temp;
	}

	public void setWeatherConditionIconKey(String iconkey) {
		weatherConditionIconKey = iconkey;
	}

	public void setWeatherConditionText(String text) {
		weatherConditionText = text;
	}

	/**
	 * Stores the key and derives a slot number from it, ignoring case: BREAKFAST=1, LUNCH=2,
	 * AFTERNOON=3, DINNER=4, NIGHT=5, and any other text gives 0. For example, "Lunch" yields 2. A
	 * null key throws NullPointerException at the first equalsIgnoreCase call, after timingSlotKey
	 * has already been assigned.
	 */
	public void setTimingSlotKey(String key) {
		timingSlotKey = key;
		setTimingSlotValue(key.equalsIgnoreCase("BREAKFAST") ? 1 : key
				.equalsIgnoreCase("LUNCH") ? 2 : key
				.equalsIgnoreCase("AFTERNOON") ? 3 : key
				.equalsIgnoreCase("DINNER") ? 4 : key
				.equalsIgnoreCase("NIGHT") ? 5 : 0);
	}

	public void setTimingSlotText(String text) {
		timingSlotText = text;
	}

	public void setTimingSlotValue(int val) {
		timingSlotValue = val;
	}

	public float getTemperatureInCelsius() {
		return temperatureInCelsius;
	}

	public String getWeatherConditionIconKey() {
		return weatherConditionIconKey;
	}

	/**
	 * Despite its name, this returns the display text stored by setWeatherConditionText.
	 */
	public String getWeatherConditionTextKey() {
		return weatherConditionText;
	}

	public int getTimingSlotValue() {
		return timingSlotValue;
	}

	public String getTimingSlotStringKey() {
		return timingSlotKey;
	}

	public String getTimingSlotText() {
		return timingSlotText;
	}

	public void setCollectionTileSize(String collectionTileSize) {
		this.collectionTileSize = collectionTileSize;
	}

	public String getCollectionTileSize() {
		return collectionTileSize;
	}

	public String getDeeplink() {
		return deeplink;
	}

	public void setSponsoredImageUrl(String url) {
		sponsoredImageUrl = url;
	}

	public String getSponsoredImageUrl() {
		return sponsoredImageUrl;
	}

	public void setSponsoredImageHeight(int height) {
		sponsoredImageHeight = height;
	}

	public int getSponsoredImageHeight() {
		return sponsoredImageHeight;
	}

	public void setSponsoredImageWidth(int width) {
		sponsoredImageWidth = width;
	}

	public int getSponsoredImageWidth() {
		return sponsoredImageWidth;
	}

	public String getSearchParam() {
		return searchParam;
	}

	public void setSearchParam(String searchParam) {
		this.searchParam = searchParam;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * With isLocalized false, or when no matching translation is present, this returns the base
	 * title. The locale is read on every call, so a change to the default locale shows up on the
	 * next call.
	 */
	public String getTitle(boolean isLocalized){


		String language = Locale.getDefault().getLanguage();
		String country = Locale.getDefault().getCountry();

		// Branch order matters. A pt-BR device with an empty title_por falls through the pt-PT
		// branch to the plain "pt" branch, so it gets title_pt if that is set. A translation that
		// holds only whitespace counts as missing because of trim().
		if (isLocalized) {
			if (language.equals("tr") && (title_tr.trim().length() > 0)) {
				return title_tr;
			} else if (language.equals("pt") && country.equals("BR") && (title_por.trim().length() > 0)) {
				return title_por;
			} else if (language.equals("pt") && country.equals("PT") && (title_pt.trim().length() > 0)) {
				return title_pt;
			} else if (language.equals("pt") && (title_pt.trim().length() > 0)) {
				return title_pt;//return Portuguese
			} else if (language.equals("in") && title_id.trim().length() > 0) {
				return title_id;//return indonesian
			} else if (language.equals("es") && country.equalsIgnoreCase("CL") && (title_esCl.trim().length() > 0)) {
				return title_esCl;
			} else if (language.equals("es") && title_es.trim().length() > 0) {
				return title_es;//return Spanish
			} else if (language.equals("cs") && (title_cs.trim().length() > 0)) {
				return title_cs;
			} else if (language.equals("sk") && (title_sk.trim().length() > 0)) {
				return title_sk;
			} else if (language.equals("pl") && (title_pl.trim().length() > 0)) {
				return title_pl;
			} else if (language.equals("it") && title_it.trim().length() > 0) {
				return title_it;
			}
		}

		// This is also the result for any language not listed above, such as "fr".
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	@Expose
	@SerializedName(value = "type")
	public String type;
	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	/**
	 * Uses the same locale order and fallbacks as getTitle, but wraps each variant in nullToEmpty.
	 * A null description translation is therefore skipped in favour of the next branch or the base
	 * description.
	 */
	public String getDescription(boolean isLocalized) {

		String language = Locale.getDefault().getLanguage();
		String country = Locale.getDefault().getCountry();

		if (isLocalized) {

			if (language.equals("tr") && (nullToEmpty(description_tr).trim().length() > 0)) {
				return description_tr;
			} else if (language.equals("pt") && country.equals("BR") && (nullToEmpty(description_por).trim().length() > 0)) {
				return description_por;
			} else if (language.equals("pt") && country.equals("PT") && (nullToEmpty(description_pt).trim().length() > 0)) {
				return description_pt;
			} else if (language.equals("pt") && (nullToEmpty(description_pt).trim().length() > 0)) {
				return description_pt;//return Portuguese
			} else if (language.equals("in") && (nullToEmpty(description_id).trim().length() > 0)) {
				return description_id;//return indonesian
			} else if (language.equals("es") && country.equalsIgnoreCase("CL") && (nullToEmpty(description_esCl).trim().length() > 0)) {
				return description_esCl;
			} else if (language.equals("es") && (nullToEmpty(description_es).trim().length() > 0)) {
				return description_es;//return Spanish
			} else if (language.equals("cs") && (nullToEmpty(description_cs).trim().length() > 0)) {
				return description_cs;
			} else if (language.equals("sk") && (nullToEmpty(description_sk).trim().length() > 0)) {
				return description_sk;
			} else if (language.equals("pl") && (nullToEmpty(description_pl).trim().length() > 0)) {
				return description_pl;
			} else if (language.equals("it") && (nullToEmpty(description_it).trim().length() > 0)) {
				return description_it;
			}
		}

		// When the base description itself was set to null, this returns null even though the
		// translation checks guard against null.
		return description;
	}
    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }
	public void setDescription(String description) {
		this.description = description;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

    public String getSeoTitle() {
        return seoTitle;
    }

    public void setSeoTitle(String stitle) {
        this.seoTitle = stitle;
    }

    public String getPageHeading() {
        return pageHeading;
    }

    public void setPageHeading(String pageHeading) {
        this.pageHeading= pageHeading;
    }

	public int getResCount() {
		return resCount;
	}

	public void setResCount(int resCount) {
		this.resCount = resCount;
	}

	public int getBookmarkCount() {
		return bookmarkCount;
	}

	public void setBookmarkCount(int bookmarkCount) {
		this.bookmarkCount = bookmarkCount;
	}

	public int getFontType() {
        return fontType;
    }

    public void setFontType(int fontType) {
        this.fontType = fontType;
    }

    public long getLastUpdated() {
		return lastUpdated;
	}

	public void setLastUpdated(long lastUpdated) {
		this.lastUpdated = lastUpdated;
	}

	public UserCompact getCollectionUser(){
		return this.collectionUser;
	}

	public void setCollectionUser(UserCompact user){
		this.collectionUser = user;
	}

	/**
	 * Converts the stored int flag to a boolean, where only 1 means true.
	 */
	public boolean getIsBookmarked(){
		return (isBookmarked == 1);
	}

	/**
	 * Takes a boxed Boolean, so passing null throws NullPointerException when the if statement
	 * unboxes it.
	 */
	public void setIsBookmarked(Boolean isBookMarked){
		if(isBookMarked){
			this.isBookmarked = 1;
		}
		else{
			this.isBookmarked = 0;
		}
	}

	/**
	 * Raw accessors for the translated descriptions. They return the field exactly as stored, with
	 * no locale choice and no fallback to the base description.
	 */
	public String getDescription_id() {
		return description_id;
	}

	public void setDescription_id(String description_id) {
		this.description_id = description_id;
	}

	public String getDescription_por() {
		return description_por;
	}

	public void setDescription_por(String description_por) {
		this.description_por = description_por;
	}

	public String getDescription_pt() {
		return description_pt;
	}

	public void setDescription_pt(String description_pt) {
		this.description_pt = description_pt;
	}

	public String getDescription_tr() {
		return description_tr;
	}

	public void setDescription_tr(String description_tr) {
		this.description_tr = description_tr;
	}

	public String getDescription_es() {
		return description_es;
	}

	public void setDescription_es(String description_es) {
		this.description_es = description_es;
	}

	public String getDescription_esCl() {
		return description_esCl;
	}

	public void setDescription_esCl(String description_esCl) {
		this.description_esCl = description_esCl;
	}

	public String getDescription_cs() {
		return description_cs;
	}

	public void setDescription_cs(String description_cs) {
		this.description_cs = description_cs;
	}

	public String getDescription_sk() {
		return description_sk;
	}

	public void setDescription_sk(String description_sk) {
		this.description_sk = description_sk;
	}

	public String getDescription_pl() {
		return description_pl;
	}

	public void setDescription_pl(String description_pl) {
		this.description_pl = description_pl;
	}

	public String getDescription_it() {
		return description_it;
	}

	public void setDescription_it(String description_it) {
		this.description_it = description_it;
	}

	/**
	 * Raw accessors for the translated titles, like the description ones above. Only
	 * getTitle(true) applies the locale choice and the fallback to the base title.
	 */
	public String getTitle_id() {
		return title_id;
	}

	public void setTitle_id(String title_id) {
		this.title_id = title_id;
	}

	public String getTitle_por() {
		return title_por;
	}

	public void setTitle_por(String title_por) {
		this.title_por = title_por;
	}

	public String getTitle_pt() {
		return title_pt;
	}

	public void setTitle_pt(String title_pt) {
		this.title_pt = title_pt;
	}

	public String getTitle_tr() {
		return title_tr;
	}

	public void setTitle_tr(String title_tr) {
		this.title_tr = title_tr;
	}

	public String getTitle_es() {
		return title_es;
	}

	public void setTitle_es(String title_es) {
		this.title_es = title_es;
	}

	public String getTitle_esCl() {
		return title_esCl;
	}

	public void setTitle_esCl(String title_esCl) {
		this.title_esCl = title_esCl;
	}

	public String getTitle_cs() {
		return title_cs;
	}

	public void setTitle_cs(String title_cs) {
		this.title_cs = title_cs;
	}

	public String getTitle_sk() {
		return title_sk;
	}

	public void setTitle_sk(String title_sk) {
		this.title_sk = title_sk;
	}

	public String getTitle_pl() {
		return title_pl;
	}

	public void setTitle_pl(String title_pl) {
		this.title_pl = title_pl;
	}

	public String getTitle_it() {
		return title_it;
	}

	public void setTitle_it(String title_it) {
		this.title_it = title_it;
	}
}
