/*
 * Parses a blocker item whose payload type is only known at parse time. The deserializer first
 * reads the "blocker_config" object, then maps its lowercased type to a TypeToken, and finally
 * parses the payload stored under the key named by that type. The tracking list is parsed last and
 * assigned after construction. Every step uses the Gson from AtomicLibGlobals.provider, so a null
 * provider leaves config, payload and tracking list all null.
 */
package com.zomato.ui.lib.data.action

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardBlockerDataType1
import java.lang.reflect.Type
import java.util.Locale

/**
 * Gson always routes this class through BlockerItemDeserializer, which is the only thing that
 * fills blockerData, since that field has no SerializedName.
 */
@JsonAdapter(BlockerItemData.BlockerItemDeserializer::class)
data class BlockerItemData(
    @SerializedName("blocker_config") @Expose val blockerConfig: BlockerConfigData? = null,
    val blockerData: Any? = null
) : BaseTrackingData() {

  companion object {
    const val TYPE_BLOCKER = "blocker_config"
    const val TYPE_OPEN_GENERIC_BOTTOM_SHEET = "open_generic_bottom_sheet"
    const val TYPE_TOOLTIP = "tooltip"
    const val TYPE_SCRATCH_CARD_1 = "scratch_card_type_1"
    const val TYPE_CLICK_ACTION = "click_action"
    const val TYPE_TRACKING_DATA = "tracking_data"
  }

  /**
   * Each subclass captures its generic argument, so .type keeps List<TrackingData> despite
   * erasure. Bottom-sheet and click-action both resolve to ActionItemData.
   */
  class OpenGenericBottomSheetType : TypeToken<ActionItemData>()
  class TooltipType : TypeToken<TooltipActionData>()
  class TrackingDataListType : TypeToken<List<TrackingData>>()
  class ClickActionType : TypeToken<ActionItemData>()
  class ScratchCardType1 : TypeToken<ScratchCardBlockerDataType1>()

  class BlockerItemDeserializer : JsonDeserializer<BlockerItemData> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): BlockerItemData {
      val jsonObject = json?.asJsonObject
      val blockerConfigJson = jsonObject?.get(TYPE_BLOCKER)
      val configData = AtomicLibGlobals.provider?.getGson()
          ?.fromJson(blockerConfigJson, BlockerConfigData::class.java)
      val type = configData?.type
      val typeToken =
          when (type?.lowercase(Locale.ROOT)) {
            TYPE_OPEN_GENERIC_BOTTOM_SHEET -> OpenGenericBottomSheetType().type
            TYPE_TOOLTIP -> TooltipType().type
            TYPE_CLICK_ACTION -> ClickActionType().type
            TYPE_SCRATCH_CARD_1 -> ScratchCardType1().type
            else -> null
          }

      // The blocker payload sits under the key named by the config's type
      val data =
          if (typeToken != null) {
            val dataJson = jsonObject?.get(type)
            // If the payload key is missing, dataJson is null and Gson returns null.
            AtomicLibGlobals.provider?.getGson()?.fromJson<Any>(dataJson, typeToken)
          } else {
            null
          }
      return BlockerItemData(configData, data).also { blockerItemData ->
        if (jsonObject != null && jsonObject.has("tracking_data")) {
          // trackingDataList belongs to BaseTrackingData, not the constructor, so it is set here,
          // and only when the key exists.
          blockerItemData.trackingDataList =
              AtomicLibGlobals.provider?.getGson()
                  ?.fromJson(jsonObject.get("tracking_data"), TrackingDataListType().type)
        }
      }
    }
  }
}
