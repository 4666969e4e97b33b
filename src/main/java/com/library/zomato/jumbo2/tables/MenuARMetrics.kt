/*
 * Holds one AR menu analytics event as an immutable record, filled in through the mutable Builder
 * and frozen by build(). Only eventName is non-null; every other field may stay null. The five
 * nested enums give the allowed values for the event name, arSource, tapType, modelSource and
 * popupActionType. Each enum lists its UNSPECIFIED entry first, and the Builder starts eventName
 * on that entry.
 */
package com.library.zomato.jumbo2.tables

/**
 * The last three parameters default to null, so direct constructor calls may omit itemId,
 * extraInfo and arSessionId while every earlier argument must be passed.
 */
class MenuARMetrics(
	val eventName: EventName,
	val resId: Int?,
	val catalogueId: String?,
	val categoryName: String?,
	val subCategoryName: String?,
	val loadTime: Int?,
	val categoryCount: Int?,
	val itemCount: Int?,
	val subcategoryCount: Int?,
	val arSource: Source?,
	val tapType: TapType?,
	val itemRank: Int?,
	val categoryRank: Int?,
	val modelSource: ARModelSource?,
	val popupActionType: PopupActionType?,
	val errorMessage: String?,
	val buttonText: String?,
	val batteryLevel: Int?,
	val deviceDetails: String?,
	val itemId: String? = null,
	val extraInfo: String? = null,
	val arSessionId: Int? = null
) {
	/**
	 * It spells resID and catalogueID differently from the resId and catalogueId fields, so any
	 * copying code must map those names by hand.
	 */
	data class Builder(
		var eventName: EventName = EventName.EVENT_NAME_UNSPECIFIED,
		var resID: Int? = null,
		var catalogueID: String? = null,
		var categoryName: String? = null,
		var subCategoryName: String? = null,
		var loadTime: Int? = null,
		var categoryCount: Int? = null,
		var itemCount: Int? = null,
		var subcategoryCount: Int? = null,
		var arSource: Source? = null,
		var tapType: TapType? = null,
		var itemRank: Int? = null,
		var categoryRank: Int? = null,
		var modelSource: ARModelSource? = null,
		var popupActionType: PopupActionType? = null,
		var errorMessage: String? = null,
		var buttonText: String? = null,
		var batteryLevel: Int? = null,
		var deviceDetails: String? = null,
		var itemId: String? = null,
		var extraInfo: String? = null,
		var arSessionId: Int? = null,
	) {
		/**
		 * Passes values by position, so this argument order must match the constructor's parameter
		 * order exactly; swapping two entries of the same type, such as itemRank and categoryRank,
		 * would still compile and store each value in the other field. The Builder stays usable
		 * after this call, and later setters do not alter an instance already built.
		 */
		fun build() = MenuARMetrics(
			eventName, resID, catalogueID, categoryName, subCategoryName, loadTime, categoryCount,
			itemCount, subcategoryCount, arSource, tapType, itemRank, categoryRank, modelSource,
			popupActionType, errorMessage, buttonText, batteryLevel, deviceDetails, itemId, extraInfo,
			arSessionId
		)
	}

	/**
	 * EVENT_NAME_UNSPECIFIED is what an event carries when the Builder's eventName is never set.
	 */
	enum class EventName {
		EVENT_NAME_UNSPECIFIED,
		EVENT_ITEM_SERVED,
		EVENT_TOOL_TIP_IMPRESSION,
		EVENT_TOOL_TIP_ACTION,
		EVENT_FAB_IMPRESSION,
		EVENT_FAB_TAP,
		EVENT_LOADING_IMPRESSION,
		EVENT_LOADING_TIME,
		EVENT_WINDOW_ITEM_IMPRESSION,
		EVENT_WINDOW_ITEM_PRESENT,
		EVENT_ITEM_PLACED_SUCCESS,
		EVENT_DOWNLOAD_IMPRESSION,
		EVENT_DOWNLOAD_TAP,
		EVENT_CAMERA_ACCESS_IMPRESSION,
		EVENT_CAMERA_ACCESS_TAP,
		EVENT_WINDOW_ERROR_IMPRESSION,
		EVENT_WINDOW_ERROR_TAP,
		EVENT_AR_MENU_IMPRESSION,
		EVENT_AR_MENU_TAP,
		EVENT_CATEGORY_TAP,
		EVENT_CATEGORY_EXPAND_TAP,
		EVENT_ITEM_PRESENT,
		EVENT_ITEM_TAP,
		EVENT_SHARE,
		EVENT_SCREENSHOT,
		EVENT_DEEPLINK_OPEN,
		EVENT_DEVICE_NOT_SUPPORTED,
		EVENT_AR_SCREEN_ENTERED,
		EVENT_AR_SCREEN_EXIT,
		EVENT_AR_BACK_BUTTON_PRESS;
	}

	/**
	 * Values for arSource; since that field is nullable and the Builder defaults it to null, an
	 * unset source stays null rather than SOURCE_UNSPECIFIED.
	 */
	enum class Source {
		SOURCE_UNSPECIFIED,
		SOURCE_FAB,
		SOURCE_ITEM,
		SOURCE_CART;
	}

	enum class TapType {
		TAP_TYPE_UNSPECIFIED,
		TAP_TYPE_CATEGORY,
		TAP_TYPE_SUBCATEGORY;
	}

	/**
	 * Values for modelSource, which the Builder likewise leaves null until it is set.
	 */
	enum class ARModelSource {
		AR_MODEL_SOURCE_UNSPECIFIED,
		AR_MODEL_SOURCE_REMOTE,
		AR_MODEL_SOURCE_CACHE;
	}

	enum class PopupActionType {
		POPUP_ACTION_TYPE_UNSPECIFIED,
		POPUP_ACTION_TYPE_TAP,
		POPUP_ACTION_TYPE_DISAPPEAR;
	}

	/**
	 * An empty companion object, which allows extension functions to be declared elsewhere and
	 * called as MenuARMetrics.name().
	 */
	companion object
}
