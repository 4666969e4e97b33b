/*
 * Describes the JSON body of a feed page as Kotlin classes that Gson fills. Each @SerializedName
 * gives the JSON key for its property, and @Expose marks the property for inclusion when the Gson
 * instance is built to skip unannotated fields. The root FeedResponse holds the page's widget
 * list, pagination, layout settings and a Meta block. LayoutLevelComponentsV2 carries sticky
 * bottom entries, and each entry nests its own action, display data, margins, order list and
 * tracking. FeedResponse.Meta and every type under StickyBottom implement Serializable, and every
 * property is nullable or defaulted, so absent keys leave nulls or defaults instead of failing the
 * parse.
 */
package com.daldelia.quickdelivery.ui.screens.feed.models

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.Pagination
import com.calvizo.calvizoCommonsKit.models.base.BasePageResponse
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.daldelia.quickdelivery.ui.widgets.common.models.Expiry
import com.daldelia.quickdelivery.ui.widgets.common.models.PageLayoutConfig
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import java.io.Serializable

/**
 * Root of the parsed feed page. Every constructor parameter has a default, so Kotlin emits a
 * no-arg constructor; Gson builds the object through it, and keys missing from the JSON keep these
 * defaults. objects is the only var, so callers can replace the widget list after parsing.
 * primaryButton is Any?, so Gson fills it with generic maps, lists, strings, doubles or booleans
 * rather than a typed object.
 */
data class FeedResponse(

    @SerializedName("expiry")
    @Expose
    val expiry: Expiry? = null,

    @SerializedName("extras")
    @Expose
    val extras: Extras? = null,

    @SerializedName("layout_config")
    @Expose
    val layoutConfig: PageLayoutConfig? = null,

    @SerializedName("layout_name")
    @Expose
    val layoutName: String? = null,

    @SerializedName("layout_subtitle")
    @Expose
    val layoutSubtitle: String? = null,

    @SerializedName("meta")
    @Expose
    val meta: Meta? = null,

    @SerializedName("objects")
    @Expose
    var objects: List<WidgetModel<out BaseWidgetData>>? = null,

    @SerializedName("pagination")
    @Expose
    val pagination: Pagination? = null,

    @SerializedName("primary_button")
    @Expose
    val primaryButton: Any? = null,

    @SerializedName("layout_level_components_v2")
    @Expose
    val layoutLevelComponentsV2: LayoutLevelComponentsV2? = null

) : BasePageResponse() {

    /**
     * Has no properties, so Gson reads any JSON object under extras into an empty instance and
     * drops all of its keys.
     */
    class Extras

    /**
     * Page-level flags. isBInZOffloadingFeed and transparentToolbar are non-null Booleans that
     * default to false, so a missing key reads as false. searchDisabled stays null when absent,
     * which lets callers tell "not sent" apart from false.
     */
    data class Meta(

        @SerializedName("search_disabled")
        @Expose
        val searchDisabled: Boolean? = null,

        @SerializedName("is_b_in_z_offloading_feed")
        @Expose
        val isBInZOffloadingFeed: Boolean = false,

        @SerializedName("variation_id")
        @Expose
        val variationId: String? = null,

        @SerializedName("transparent_toolbar")
        @Expose
        val transparentToolbar: Boolean = false

    ) : Serializable

    /**
     * Holds components kept apart from the objects widget list. stickyBottom is null when the key
     * is absent, so callers must handle both null and an empty list.
     */
    data class LayoutLevelComponentsV2(

        @SerializedName("sticky_bottom")
        @Expose
        val stickyBottom : List<StickyBottom>? = null

    ){
        /**
         * One sticky bottom entry. Inside this class the names Meta, Action and LayoutConfig
         * resolve to the types nested here, not to FeedResponse.Meta or PageLayoutConfig. As a
         * result, meta here parses orders_detail rather than page flags. type is an Int here,
         * while Button.type is a String.
         */
        data class StickyBottom(

            @SerializedName("action")
            @Expose
            val action: Action? = null,

            @SerializedName("data")
            @Expose
            val `data`: Data? = null,

            @SerializedName("grid_span")
            @Expose
            val gridSpan: Int? = null,

            @SerializedName("layout_config")
            @Expose
            val layoutConfig: LayoutConfig? = null,

            @SerializedName("meta")
            @Expose
            val meta: Meta? = null,

            @SerializedName("tracking")
            @Expose
            val tracking: Tracking? = null,

            @SerializedName("type")
            @Expose
            val type: Int? = null

        ) : Serializable {

            /**
             * Tap target for the whole entry. It is a separate class from Button.Action, even
             * though both hold only default_uri.
             */
            data class Action(

                @SerializedName("default_uri")
                @Expose
                val defaultUri: String? = null

            ) : Serializable

            /**
             * Display payload for the entry. timer, timerValue and buttonIcon are Any?, so a JSON
             * number such as 30 arrives as the Double 30.0 and a JSON object arrives as a map;
             * readers must cast or convert them. Colors and URIs stay as raw strings and are not
             * parsed here.
             */
            data class Data(

                @SerializedName("animation_uri")
                @Expose
                val animationUri: String? = null,

                @SerializedName("button")
                @Expose
                val button: Button? = null,

                @SerializedName("button_bg_color")
                @Expose
                val buttonBgColor: String? = null,

                @SerializedName("button_icon")
                @Expose
                val buttonIcon: Any? = null,

                @SerializedName("button_text")
                @Expose
                val buttonText: String? = null,

                @SerializedName("button_text_color")
                @Expose
                val buttonTextColor: String? = null,

                @SerializedName("button_type")
                @Expose
                val buttonType: String? = null,

                @SerializedName("delay")
                @Expose
                val delay: Int? = null,

                @SerializedName("deliverer_phone")
                @Expose
                val delivererPhone: String? = null,

                @SerializedName("icon_uri")
                @Expose
                val iconUri: String? = null,

                @SerializedName("image_uri")
                @Expose
                val imageUri: String? = null,

                @SerializedName("show_close_icon")
                @Expose
                val showCloseIcon: Boolean? = null,

                @SerializedName("subtitle")
                @Expose
                val subtitle: String? = null,

                @SerializedName("subtitle_color")
                @Expose
                val subtitleColor: String? = null,

                @SerializedName("subtitle_number_of_lines")
                @Expose
                val subtitleNumberOfLines: Int? = null,

                @SerializedName("timer")
                @Expose
                val timer: Any? = null,

                @SerializedName("timer_bg_color")
                @Expose
                val timerBgColor: String? = null,

                @SerializedName("timer_text_color")
                @Expose
                val timerTextColor: String? = null,

                @SerializedName("timer_unit")
                @Expose
                val timerUnit: String? = null,

                @SerializedName("timer_value")
                @Expose
                val timerValue: Any? = null,

                @SerializedName("title")
                @Expose
                val title: String? = null,

                @SerializedName("title_color")
                @Expose
                val titleColor: String? = null,

                @SerializedName("title_number_of_lines")
                @Expose
                val titleNumberOfLines: Int? = null
            ) : Serializable {

                // Optional nested button. Its fields overlap the flat button_* fields in Data, and
                // a single payload can carry both forms.
                data class Button(
                    @SerializedName("action")
                    @Expose
                    val action: Action? = null,

                    @SerializedName("deliverer_phone")
                    @Expose
                    val delivererPhone: String? = null,

                    @SerializedName("icon")
                    @Expose
                    val icon: Any? = null,

                    @SerializedName("text")
                    @Expose
                    val text: String? = null,

                    @SerializedName("type")
                    @Expose
                    val type: String? = null
                ) : Serializable {

                    /**
                     * Declared inside Button, so Button.action uses this type rather than
                     * StickyBottom.Action. The two types cannot be used in place of each other
                     * despite having the same shape.
                     */
                    data class Action(

                        @SerializedName("default_uri")
                        @Expose
                        val defaultUri: String? = null
                    ) : Serializable
                }
            }

            /**
             * Spacing and background for one entry. The margins are Int?, so an absent margin
             * stays null and the caller chooses the fallback. sticky is a free-form string, not a
             * boolean.
             */
            data class LayoutConfig(

                @SerializedName("bg_color")
                @Expose
                val bgColor: String? = null,

                @SerializedName("margin_bottom")
                @Expose
                val marginBottom: Int? = null,

                @SerializedName("margin_left")
                @Expose
                val marginLeft: Int? = null,

                @SerializedName("margin_right")
                @Expose
                val marginRight: Int? = null,

                @SerializedName("margin_top")
                @Expose
                val marginTop: Int? = null,

                @SerializedName("sticky")
                @Expose
                val sticky: String? = null

            ) : Serializable

            /**
             * Shadows FeedResponse.Meta within StickyBottom and carries the list of orders this
             * entry refers to.
             */
            data class Meta(

                @SerializedName("orders_detail")
                @Expose
                val ordersDetail: List<OrderDetails>? = null

            ) : Serializable{
                /**
                 * Both ids are Strings, so Gson's string adapter reads a numeric JSON id such as
                 * 123 as the text "123".
                 */
                data class OrderDetails(

                    @SerializedName("order_id")
                    @Expose
                    val orderId: String? = null,

                    @SerializedName("cart_id")
                    @Expose
                    val cartId: String? = null

                ) : Serializable
            }

            /**
             * Analytics data for the entry, reached only through widgetMeta.
             */
            data class Tracking(

                @SerializedName("widget_meta")
                @Expose
                val widgetMeta: WidgetMeta? = null

            ) : Serializable {

                /**
                 * variationId is Any? here, unlike the String variationId in FeedResponse.Meta. A
                 * numeric value therefore arrives as a Double and a string arrives as a String.
                 * minimumTimeBetweenImpressions is a bare Int, and this model states no unit for
                 * it.
                 */
                data class WidgetMeta(

                    @SerializedName("custom_data")
                    @Expose
                    val customData: CustomData? = null,

                    @SerializedName("id")
                    @Expose
                    val id: String? = null,

                    @SerializedName("minimum_time_between_impressions")
                    @Expose
                    val minimumTimeBetweenImpressions: Int? = null,

                    @SerializedName("name")
                    @Expose
                    val name: String? = null,

                    @SerializedName("revision_id")
                    @Expose
                    val revisionId: String? = null,

                    @SerializedName("title")
                    @Expose
                    val title: String? = null,

                    @SerializedName("variation_id")
                    @Expose
                    val variationId: Any? = null
                ) : Serializable {

                    /**
                     * Order context sent along with tracking. merchantId and timeToDeliveryInMins
                     * are Int?, so a fractional JSON number such as 12.5 makes Gson throw during
                     * parsing instead of rounding.
                     */
                    data class CustomData(

                        @SerializedName("merchant_id")
                        @Expose
                        val merchantId: Int? = null,

                        @SerializedName("order_state")
                        @Expose
                        val orderState: String? = null,

                        @SerializedName("time_to_delivery_in_mins")
                        @Expose
                        val timeToDeliveryInMins: Int? = null
                    ) : Serializable
                }
            }
        }
    }
}
