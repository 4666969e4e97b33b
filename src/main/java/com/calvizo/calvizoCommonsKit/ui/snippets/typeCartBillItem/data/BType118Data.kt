/*
 * Describes a bill widget read by Gson: title, footer text, loading flag and snippet config, plus
 * bill components that may carry a tooltip with a heading, footer and key/title/value info rows.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCartBillItem.data

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.snippets.SnippetConfig

/**
 * Every field here and in the nested classes is nullable with a null default, and billComponents
 * and infoItems also allow null entries, so readers must check for absent values at each level.
 */
data class BType118Data(
    @SerializedName("bill_components") @Expose val billComponents: List<BillComponent?>? = null,
    @SerializedName("footer_text") @Expose val footerText: String? = null,
    @SerializedName("title") @Expose val title: String? = null,
    @SerializedName("is_loading") @Expose val isLoading: Boolean? = null,
    @SerializedName("snippet_config") @Expose val snippetConfig: SnippetConfig? = null
) : BaseWidgetData() {
    data class BillComponent(
        @SerializedName("description") @Expose val description: String? = null,
        @SerializedName("key") @Expose val key: String? = null,
        @SerializedName("meta") @Expose val meta: Meta? = null,
        @SerializedName("name") @Expose val name: String? = null,
        @SerializedName("value") @Expose val value: String? = null
    ) {
        data class Meta(
            @SerializedName("tooltip") @Expose val tooltip: Tooltip? = null
        ) {
            /**
             * Tooltip JSON keys are camelCase ("footerText", "infoItems"), unlike the snake_case
             * keys of the outer class, so the SerializedName values must match exactly.
             */
            data class Tooltip(
                @SerializedName("footerText") @Expose val footerText: String? = null,
                @SerializedName("heading") @Expose val heading: String? = null,
                @SerializedName("infoItems") @Expose val infoItems: List<InfoItem?>? = null
            ) {
                data class InfoItem(
                    @SerializedName("key") @Expose val key: String? = null,
                    @SerializedName("title") @Expose val title: String? = null,
                    @SerializedName("value") @Expose val value: String? = null
                )
            }
        }
    }
}
