/*
 * Defines the Gson models for autosuggest search results, where each entry arrives as an object
 * with a "type" string and a payload. TypeData wraps every entry: its adapter maps the type to one
 * of the nested card classes and parses the payload found under a key equal to that type. An entry
 * whose type is empty or missing is parsed whole as a SnippetResponseData instead. An unrecognised
 * type keeps its string but gets null data. Card classes share the SnippetItem marker, which is
 * what the adapter casts each parsed payload to.
 */
package com.zomato.android.zcommons.search.data

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.commons.network.BaseGsonParser
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.AccessibilityDataProvider
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.lang.reflect.Type

/**
 * Only the mutable id lives on the outer class; the nested classes are the card models that
 * TypeData produces.
 */
data class AutoSuggestData(var id: String? = null) {

    /**
     * The JSON key "tag" fills rightTag and "tag1" fills bottomTag; these two are var, so they can
     * be reassigned after parsing. contentDescription and id override members required by
     * AccessibilityDataProvider and Identifiable.
     */
    data class GenericCard(
        @SerializedName("name") @Expose val name: TextData? = null,
        @SerializedName("should_ignore_highlight") @Expose val ignoreHighlight: Boolean? = null,
        @SerializedName("subtext") @Expose val subText: TextData? = null,
        @SerializedName("info_text") @Expose val infoText: TextData? = null,
        @SerializedName("image") @Expose val image: ImageData? = null,
        @SerializedName("image1") @Expose val image1: ImageData? = null,
        @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null,
        @SerializedName("recent_search") @Expose val recentSearchData: RecentSearchData? = null,
        @SerializedName("secondary_click_actions")
        @Expose
        val secondaryClickActions: List<ActionItemData>? = null,
        @SerializedName("tag") @Expose var rightTag: TagData? = null,
        @SerializedName("tag1") @Expose var bottomTag: TagData? = null,
        @SerializedName("is_inactive") @Expose val isInActive: Boolean = false,
        @SerializedName("should_animate_subtext") @Expose val shouldAnimateSubtext: Boolean? = null,
        @SerializedName("accessibility_info") @Expose override val contentDescription: AccessibilityVoiceOverData? = null,
        @SerializedName("right_button") @Expose val rightButton: ButtonData? = null,
        @SerializedName("id") @Expose override val id: String? = null
    ) : BaseTrackingData(),
        TypeData.SnippetItem,
        AccessibilityDataProvider,
        Identifiable

    /**
     * A restaurant card carries its content in a nested Data object under "res_data", since Data
     * itself is not a SnippetItem and cannot be a TypeData payload.
     */
    data class ResCard(@SerializedName("res_data") @Expose val resCardData: Data? = null) : TypeData.SnippetItem

    data class DeeplinkCard(
        @SerializedName("text") @Expose val name: TextData? = null,
        @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null,
        @SerializedName("recent_search") @Expose val recentSearchData: RecentSearchData? = null,
        @SerializedName("secondary_click_actions")
        @Expose
        val secondaryClickActions: List<ActionItemData>? = null
    ) : BaseTrackingData(), TypeData.SnippetItem

    data class HeaderCard(@SerializedName("title") @Expose val textData: TextData? = null) : TypeData.SnippetItem

    /**
     * With every parameter defaulted, Kotlin emits a no-arg constructor, so a payload without "id"
     * yields Separator(0).
     */
    data class Separator(val id: Int = 0) : TypeData.SnippetItem

    /**
     * Holds the content shown by ResCard; the "cta" list feeds MultilineActionButton entries, each
     * with its own click action and error flag.
     */
    data class Data(
        @SerializedName("name") @Expose val name: TextData? = null,
        @SerializedName("subtext") @Expose val subtext: TextData? = null,
        @SerializedName("info_text") @Expose val infoText: TextData? = null,
        @SerializedName("image") @Expose val image: ImageData? = null,
        @SerializedName(
            "click_action"
        ) @Expose val clickAction: ActionItemData? = null,
        @SerializedName("rating") @Expose val rating: TagData? = null,
        @SerializedName(
            "rating_snippets"
        ) @Expose val ratingSnippetItemData: List<RatingSnippetItemData>? = null,
        @SerializedName("cta") @Expose val multilineActionButton: List<MultilineActionButton>? = null,
        @SerializedName("error_state") @Expose val errorState: Boolean = false,
        @SerializedName("is_ad") @Expose val isAd: Boolean = false,
        @SerializedName(
            "recent_search"
        ) @Expose val recentSearchData: RecentSearchData? = null,
        @SerializedName("secondary_click_actions")
        @Expose
        val secondaryClickActions: List<ActionItemData>? = null,
        @SerializedName("id") @Expose val id: String? = null
    ) : BaseTrackingData()

    /**
     * Gson keeps the defaults of 0 and 2 only when the key is absent; an explicit JSON null leaves
     * the field null.
     */
    data class RecommendedSearchData(
        @SerializedName("items")
        @Expose
        val items: List<RecommendedSearchDataItem>? = null,
        @SerializedName("title") @Expose val title4: TextData? = null,
        @SerializedName("icon_text") @Expose val iconText: String? = null,
        @SerializedName("snippet_type") @Expose val snippetType: Int? = 0,
        @SerializedName("max_lines") @Expose val maxLines: Int? = 2
    ) : TypeData.SnippetItem

    data class RecommendedSearchDataItem(
        @SerializedName(
            "recent_search"
        ) @Expose val recentSearchData: RecentSearchData? = null,
        @SerializedName(
            "click_action"
        ) @Expose val clickAction: ActionItemData? = null
    ) : TypeData.SnippetItem

    data class SectionHeaderCard(
        @SerializedName("title") @Expose val header: TextData? = null,
        @SerializedName("subtitle") @Expose val headerSectionTitle: TextData? = null
    ) : TypeData.SnippetItem

    data class TextCard(
        @SerializedName("title") @Expose val title: TextData? = null,
        @SerializedName("subtitle") @Expose val subTitle: TextData? = null
    ) : BaseTrackingData(), TypeData.SnippetItem

    /**
     * Shared by GenericCard, DeeplinkCard, Data and RecommendedSearchDataItem, pairing a title
     * with its tracking entries.
     */
    data class RecentSearchData(
        @SerializedName("title") @Expose val title: TextData? = null,
        @SerializedName("tracking_data") @Expose val trackingDataList: List<TrackingData>? = null
    ) : TypeData.SnippetItem

    data class MultilineActionButton(
        @SerializedName("title") @Expose val titleData: TextData? = null,
        @SerializedName("subtitle") @Expose val subTitleData: TextData? = null,
        @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null,
        @SerializedName("error_state") @Expose val errorState: Boolean = false,
        @SerializedName("type") @Expose val type: String? = null
    ) : BaseTrackingData()

    data class PrimaryCta(
        @SerializedName("image") @Expose val image: ImageData? = null,
        @SerializedName("click_action") @Expose val clickAction: ActionItemData? = null
    )

    /**
     * The annotation makes Gson hand every TypeData it meets, in lists or fields, to
     * TypeDataAdapter rather than reflective field binding.
     */
    @JsonAdapter(TypeData.TypeDataAdapter::class)
    data class TypeData(val type: String, val data: Any? = null) {

        companion object

        /**
         * Marker interface; the adapter casts each typed payload to it, so any class in the type
         * table must implement it for the cast to succeed.
         */
        interface SnippetItem

        class TypeDataAdapter : JsonDeserializer<TypeData?> {
            override fun deserialize(
                json: JsonElement?,
                typeOfT: Type?,
                context: JsonDeserializationContext?
            ): TypeData {

                // A null element yields a TypeData with an empty type and null data rather than a
                // null result.
                val jsonObject = json?.asJsonObject ?: return TypeData("")
                // A missing "type" key becomes the empty string, which selects the
                // SnippetResponseData branch below.
                val type = jsonObject.get("type")?.asString ?: ""

                val snippetClass = when (type) {
                    "autosuggest_res_card" -> ResCard::class.java
                    "autosuggest_generic_card" -> GenericCard::class.java
                    "separator" -> Separator::class.java
                    "autosuggest_action_button_card" -> AutoSuggestActionButtonCard::class.java
                    "text_card" -> TextCard::class.java
                    "autosuggest_deeplink_card" -> DeeplinkCard::class.java
                    "recommended_searches" -> RecommendedSearchData::class.java
                    "section_header" -> SectionHeaderCard::class.java
                    "header" -> HeaderCard::class.java
                    else -> null
                }

                // An empty type means the object itself is a snippet response
                val dataItem: Any? = if (snippetClass != null) {
                    // The payload sits under a key named after the type, for example
                    // {"type":"separator","separator":{"id":3}} gives Separator(3); if that key is
                    // absent, data is null.
                    jsonObject.get(type)
                        ?.let {
                            // The parser comes from BaseGsonParser keyed by the user agent name,
                            // and the result is cast to the nullable SnippetItem.
                            BaseGsonParser.getGson(
                                CommonsHolder.communicator.userAgentName
                            ).fromJson<Any>(it, snippetClass) as SnippetItem?
                        }
                } else if (type == "") {
                    // Here the entire object, not a nested key, is parsed as the payload.
                    BaseGsonParser.getGson(CommonsHolder.communicator.userAgentName).fromJson(
                        jsonObject,
                        SnippetResponseData::class.java
                    )
                } else {
                    // A non-empty type outside the table keeps its string in TypeData, so callers
                    // can still tell which type was sent even though data is null.
                    null
                }

                // The type string is always passed through unchanged, whichever branch chose the
                // data.
                return TypeData(type, dataItem)
            }
        }
    }
}
