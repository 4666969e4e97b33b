/*
 * Describes an aerobar that groups several saved carts into one card: header texts, the cart list,
 * expansion state and the callbacks shared with the items. The function below copies these from a
 * single AeroBarData and adds string-resource titles and a count of extra carts. isExpanded
 * satisfies Expandable so the card can be toggled.
 */
package com.zomato.android.zcommons.aerobar

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.organisms.snippets.crystal.type5.Expandable
import java.io.Serializable

/**
 * Every field is nullable and has a default, so an instance can exist with no items, and the var
 * fields can be changed after construction.
 */
data class MultiCardAeroBarData(
      val title: TextData? = null,
      val subtitle: TextData? = null,
      val subtitle2: TextData? = null,
      val items: List<AeroBarData>? = null,
      override var isExpanded: Boolean? = false,
      var multiCardAeroBarRemovalInteraction: AeroBarWrapperCallback? = null,
      var aeroBarClickListener: AeroBarClickListener? = null,
      var currentAeroBarItemHeight: Int? = null,
      var currentAeroBarItemWidth: Int? = null,
      var shouldTrackImpression: Boolean? = null,
      var subtitle2Text: TextData? = null,
      var collapsedStateSubtitle2Text: TextData? = null
) : Serializable, Expandable {

      /**
       * Reads nothing from this instance and returns a new one. With a cart list of size 3, the
       * title is the aerobar_saved_cart_your_carts string plus " (3)", and subtitle2 reads "+2"
       * followed by the more string. With one cart, subtitle2's text is empty, and with a null
       * list the title has no count. subtitle2 and collapsedStateSubtitle2Text carry the same
       * suffix icon, and isExpanded falls back to false.
       */
      fun getMultiCardDataFromAeroBarData(aeroBarData: AeroBarData): MultiCardAeroBarData {
            return MultiCardAeroBarData(
                  title = TextData(ResourceUtils.m(R.string.aerobar_saved_cart_your_carts) +
                        if (aeroBarData.multiCardAeroBarData?.size != null) " (" + aeroBarData.multiCardAeroBarData?.size + ")" else ""),
                  subtitle = TextData(ResourceUtils.m(R.string.aerobar_saved_cart_clear_all)),
                  subtitle2 = TextData(
                        text = if (aeroBarData.multiCardAeroBarData?.size != null && aeroBarData.multiCardAeroBarData!!.size > 1)
                              "+${aeroBarData.multiCardAeroBarData!!.size - 1} ${ResourceUtils.m(R.string.more)}" else "",
                        suffixIcon = IconData(
                              _code = "e873",
                              size = 30,
                              color = ColorData(type = "red")
                        )
                  ),
                  items = aeroBarData.multiCardAeroBarData,
                  isExpanded = aeroBarData.multiCardAeroBarExpanded ?: false,
                  multiCardAeroBarRemovalInteraction = aeroBarData.multiCardAeroBarInteraction,
                  aeroBarClickListener = aeroBarData.aeroBarClickListener,
                  currentAeroBarItemHeight = aeroBarData.currentAeroBarItemHeight,
                  currentAeroBarItemWidth = aeroBarData.currentAeroBarItemWidth,
                  shouldTrackImpression = aeroBarData.isShouldTrackMultiCartImpression,
                  subtitle2Text = aeroBarData.subtitleTextData,
                  collapsedStateSubtitle2Text = TextData(
                        text = ResourceUtils.m(R.string.aerobar_saved_cart_view_all),
                        suffixIcon = IconData(
                              _code = "e873",
                              size = 30,
                              color = ColorData(type = "red")
                        )
                  )
            )
      }

}
