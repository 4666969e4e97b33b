/*
 * Describes the JSON payload for a detailed scratch-card page, which Gson maps through the
 * serialized key names. Container is the outer envelope, carrying a status and a message beside
 * the page data in response. The page data splits into a top text block, a bottom block with a
 * colour and a button, the scratch snippet, a background image and an optional list of extra
 * snippets. Every field is nullable with a default, so any key missing from the JSON leaves its
 * value empty, and readers must check each one.
 */
package com.zomato.android.zcommons.referralScratchCard.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.TitleSubtitleSubtitle2DataProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardPageHeaderData
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchSnippetData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor. As a result, an absent
 * should_hide_cross stays false, while an explicit JSON null still yields null.
 */
data class DetailedScratchCardData(
    @SerializedName("success_action") @Expose val successActionData: ActionItemData? = null,
    @SerializedName("bottom_container") @Expose val bottomContainerData: BottomContainerData? = null,
    @SerializedName("top_container") @Expose val topContainerData: TopContainerData? = null,
    @SerializedName("snippet_data") @Expose val snippetData: ScratchSnippetData? = null,
    @SerializedName("bg_image") @Expose val bgImage: ImageData? = null,
    @SerializedName("scratch_threshold") @Expose val scratchThreshold: Int? = null,
    @SerializedName("bottom_snippet_list") @Expose val bottomSnippetList: List<SnippetResponseData>? = null,
    @SerializedName("should_hide_cross") @Expose val shouldHideCross: Boolean? = false,
    @SerializedName("header") @Expose val pageHeaderData: ScratchCardPageHeaderData? = null
) : BaseTrackingData() {

  /**
   * Implements the title/subtitle/subtitle2 provider by overriding its three properties, so code
   * written against that interface can read this block.
   */
  data class TopContainerData(
      @SerializedName("title") @Expose override val titleData: TextData? = null,
      @SerializedName("subtitle") @Expose override val subtitleData: TextData? = null,
      @SerializedName("subtitle2") @Expose override val subtitle2Data: TextData? = null
  ) : TitleSubtitleSubtitle2DataProvider, Serializable

  /**
   * Has the same three text fields as the top block, plus a background colour and a button.
   */
  data class BottomContainerData(
      @SerializedName("title") @Expose override val titleData: TextData? = null,
      @SerializedName("subtitle") @Expose override val subtitleData: TextData? = null,
      @SerializedName("subtitle2") @Expose override val subtitle2Data: TextData? = null,
      @SerializedName("bg_color") @Expose val bgColor: ColorData? = null,
      @SerializedName("button") @Expose val button: ButtonData? = null
  ) : TitleSubtitleSubtitle2DataProvider, Serializable

  /**
   * The page data is present only under response; status and message sit beside it.
   */
  data class Container(
      @SerializedName("status") @Expose val status: String? = null,
      @SerializedName("message") @Expose val message: String? = null,
      @SerializedName("response") @Expose val response: DetailedScratchCardData? = null
  ) : Serializable
}
