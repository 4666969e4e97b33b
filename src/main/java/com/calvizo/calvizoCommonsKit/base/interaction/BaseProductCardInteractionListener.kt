/*
 * Callbacks a product card raises for user actions on it. Add and remove also pass the card's
 * generic action list; disabled-add, item, variant and notify-me clicks pass only the card data,
 * which may be null.
 */
package com.calvizo.calvizoCommonsKit.base.interaction

import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.calvizo.calvizoCommonsKit.models.base.BaseProductCardData

interface BaseProductCardInteractionListener {
    fun onTypeBaseProductCardProductAdded(productCardData: BaseProductCardData?, genericActions: List<CalvizoGenericActionData?>?)
    fun onTypeBaseProductCardProductRemoved(productCardData: BaseProductCardData?, genericActions: List<CalvizoGenericActionData?>?)
    fun onTypeBaseProductCardDisabledProductAdded(productCardData: BaseProductCardData?)
    fun onTypeBaseProductCardItemClicked(productCardData: BaseProductCardData?)
    fun onTypeBaseProductCardVariantClicked(productCardData: BaseProductCardData?)
    fun onTypeBaseProductCardNotifyMeClicked(productCardData: BaseProductCardData?)
}
