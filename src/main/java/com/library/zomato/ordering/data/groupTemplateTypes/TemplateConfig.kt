/*
 * Parses one template entry whose payload shape depends on its type string. The @JsonAdapter
 * annotation sends every TemplateConfig that Gson reads through TemplateConfigDeserializer. The
 * deserializer reads "group_template_type", matches it case-insensitively against a fixed set of
 * types, and parses the payload into the matching model. The result is built through the data
 * class constructor.
 */
package com.library.zomato.ordering.data.groupTemplateTypes

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationGroupTemplateMessagePills
import com.zomato.ui.lib.organisms.snippets.models.SnippetHeaderResponseData
import java.io.Serializable
import java.lang.reflect.Type

/**
 * One entry of the menu's template config: the template type and its payload, parsed by
 * [TemplateConfigDeserializer] into the model that the type names.
 */
@JsonAdapter(TemplateConfig.TemplateConfigDeserializer::class)
data class TemplateConfig(
    @SerializedName(GROUP_TEMPLATE_TYPE_KEY) @Expose val groupTemplateType: String? = null,
    @SerializedName(GROUP_TEMPLATE_DATA_KEY) @Expose val groupTemplateData: Any? = null
) : Serializable {

    /**
     * The deserializer reads the type through GROUP_TEMPLATE_TYPE_KEY but never reads
     * GROUP_TEMPLATE_DATA_KEY; the payload comes from the key named by the type.
     */
    companion object {
        const val GROUP_TEMPLATE_TYPE_KEY = "group_template_type"
        const val GROUP_TEMPLATE_DATA_KEY = "data"
    }

    /**
     * Picks the model from "group_template_type" and parses the payload stored under the key that
     * equals the type; an unknown type keeps a null payload.
     */
    class TemplateConfigDeserializer : JsonDeserializer<Any?> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Any? {
            // Parses with the Gson from CommonsKitHelper rather than the context passed in; a null
            // json gives a null object and so a TemplateConfig with both fields null.
            val gson = CommonsKitHelper.getGson()
            val jsonObject = json?.asJsonObject
            val templateType = gson.fromJson(jsonObject?.get(GROUP_TEMPLATE_TYPE_KEY), String::class.java)
            // Matching uses the lowercased type, but the stored type and the payload key keep
            // their original case; for "Group_Template_Nutritional_Info" the model is
            // NutritionalInfoViewData, read from that exact key.
            val dataType: Type? = when (templateType?.lowercase()) {
                "group_template_type_hl_1", "group_template_type_hl_with_image_1",
                "group_template_type_cake_with_image" -> object : TypeToken<BaseTemplateType>() {}.type
                "group_template_nutritional_info" -> object : TypeToken<NutritionalInfoViewData>() {}.type
                "group_template_modifier_group_colors" -> object : TypeToken<GradientColorListTemplateData>() {}.type
                "group_template_modifier_group_category_header" -> object : TypeToken<SnippetHeaderResponseData>() {}.type
                "group_template_type_cake_message_pills" -> object : TypeToken<MenuCustomisationGroupTemplateMessagePills>() {}.type
                else -> null
            }
            // An unknown type or a missing payload key leaves data null, while the type string is
            // still kept.
            val data: Any? = dataType?.let { gson.fromJson(jsonObject?.get(templateType), it) }
            return TemplateConfig(templateType, data)
        }
    }
}
