/*
 * A callback that reports the currently active switcher item's index together with an optional
 * video carousel tag.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer.viewholder

import com.zomato.ui.atomiclib.data.interfaces.BaseInteractionListener

interface CurrentSwitcherPositionListener : BaseInteractionListener {
  fun updateCurrentSwitcherPosition(currentActiveItemIndex: Int, videoCarouselTypeTag: String?)
}
