/*
 * Turns a group template JSON object into a ResTemplateConfig: it reads group_template_type, picks
 * a model class for it, then parses the object's child under that same key. Both parses use the
 * Gson from AtomicLibGlobals.provider, so without a provider the key and element stay null.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.organisms.snippets.models.SnippetHeaderResponseData
import java.lang.reflect.Type

class ResGroupTemplateJsonDeserializer : JsonDeserializer<Any?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any? {
        // A non-object json makes asJsonObject throw IllegalStateException, while a null json
        // leaves key null.
        val key = json?.asJsonObject?.get("group_template_type")
        val templateTypeKey = AtomicLibGlobals.provider?.gson?.fromJson(key, String::class.java)
        val objectJson = json?.asJsonObject
        // Matching lowercases with the default locale; three keys share BaseTemplateType, and
        // unknown or null keys give no type.
        val typeToDeserialize: Type? = when (templateTypeKey?.lowercase(java.util.Locale.getDefault())) {
            "group_template_type_hl_1" -> object : TypeToken<BaseTemplateType>() {}.type
            "group_template_type_hl_with_image_1" -> object : TypeToken<BaseTemplateType>() {}.type
            "group_template_nutritional_info" -> object : TypeToken<NutritionalInfoViewData>() {}.type
            "group_template_modifier_group_colors" -> object : TypeToken<GradientColorListTemplateData>() {}.type
            "group_template_modifier_group_category_header" -> object : TypeToken<SnippetHeaderResponseData>() {}.type
            "group_template_type_cake_with_image" -> object : TypeToken<BaseTemplateType>() {}.type
            else -> {
                null
            }
        }
        var element:Any? = null
        if (typeToDeserialize != null) {
            // The lookup uses the original-case key, e.g. group_template_nutritional_info reads
            // the field of that name.
            val templateTypeElement = objectJson?.get(templateTypeKey)
            element = AtomicLibGlobals.provider?.gson?.fromJson(templateTypeElement, typeToDeserialize)
        }
        // A config always comes back, even for unknown types, holding the raw key and a possibly
        // null element.
        return ResTemplateConfig(templateTypeKey, element)
    }
}
