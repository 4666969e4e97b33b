/*
 * Describes a rail of previously ordered items as Gson reads it from JSON, with nested Header and
 * LeftProfileText for the header's text, images, button and profile overlay. version is derived
 * from snippetType, and clone returns a copy whose item list is replaced rather than shared.
 */
package com.library.zomato.ordering.menucart.rv.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.library.zomato.ordering.menucart.rv.data.itemscard.ItemsCardInfoData
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.models.SnippetHeaderResponseData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

open class PreviousOrderRailData(@field:Expose @field:SerializedName("header") var header: Header? = null,
                                 @field:Expose @field:SerializedName("header_snippet") var headerSnippet: SnippetHeaderResponseData? = null,
                                 @field:Expose @field:SerializedName("snippet_config") var snippetConfig: SnippetResponseData? = null,
                                 @field:Expose @field:SerializedName("items") var previousOrderItems: ArrayList<PreviousOrderItem>? = null,
                                 @field:Expose @field:SerializedName("snippet_type") var snippetType: String?,
                                 @field:Expose @field:SerializedName("footer") var infoData: ItemsCardInfoData?,
                                 @field:Expose @field:SerializedName("id") var id: String?,
                                 @field:Expose @field:SerializedName("type") var type: String?) : Serializable, Cloneable {


  data class Header(
      val letterSpacing: Float? = 0f,
      @Expose @SerializedName("title") override val titleData: TextData? = null,
      @Expose @SerializedName("subtitle") val subtitleData: TextData? = null,
      @Expose @SerializedName("left_image") val titleImage: ImageData? = null,
      @Expose @SerializedName("right_button") val rightIconButton: IconData? = null,
      @Expose @SerializedName("left_profile_text") val leftProfileText: LeftProfileText? = null
  ) : Serializable, HasTitleData

  enum class ItemCardType{
    POR,
    SHARED_DISH
  }

  data class LeftProfileText(
      @Expose @SerializedName("overlay_text_data") val title: TextData?,
      @Expose @SerializedName("bg_color") val bgColor: ColorData?,
      @Expose @SerializedName("gradient") val gradient: GradientColorData?,
      @Expose @SerializedName("overlay_image") val image: ImageData?
  ) : Serializable

  /**
   * Object.clone copies fields shallowly, so without the next step the original and the clone
   * would hold the same items list; a null list stays null in the copy.
   */
  public override fun clone(): Any = try {
    (super.clone() as PreviousOrderRailData).also {
      val items = previousOrderItems
      if (items != null)
        it.previousOrderItems = ZUtil.copyList(items)
    }
  } catch(e:Exception) {
    // On any exception the failure is logged and a bare Object, not a PreviousOrderRailData, is
    // returned, so casting callers must expect that.
    ExceptionLogger.logException(e)
    Object()
  }

  val version: Version
    get() = if ("v2_order_item_snippet".equals(snippetType))
          Version.V2
        else
          Version.V1

  companion object {
    const val SNIPPET_VERSION_V2 = "v2_order_item_snippet"
    const val MODE_NOT_INITIALIZED = 1
    const val MODE_ADDED = 2
    const val MODE_NOT_ADDED = 3
    const val MODE_PROCESSING = 4
  }
}
