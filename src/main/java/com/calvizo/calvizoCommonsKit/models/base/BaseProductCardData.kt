/*
 * Base type for the list items that render a product card, joining interactive snippet data, list
 * item, background colour holder, span layout and visible-card roles. Subclasses supply the
 * product, stepper state, widget type, button style, trigger actions and the image, text and tag
 * data shown. visibleCards is the only value stored here.
 */
package com.calvizo.calvizoCommonsKit.models.base

import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.calvizo.calvizoCommonsKit.models.product.BCtaData
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutProvider
import com.zomato.ui.atomiclib.utils.rv.helper.VisibleCardsHolder

/**
 * What every product card shows and carries: the product it was built from, its stepper state,
 * and the actions to run when it is added, removed or opened.
 */
abstract class BaseProductCardData : InteractiveBaseSnippetData(), UniversalRvData, BackgroundColorHolder,
    SpanLayoutProvider, VisibleCardsHolder {
    /**
     * Null until a caller sets it; being var, a count can be written onto the card after it is
     * built.
     */
    override var visibleCards: Float? = null
    /**
     * Redeclared abstract, so each subclass must supply its identification data itself.
     */
    abstract override var identificationData: IdentificationData?
    abstract var stepperData: StepperData?
    abstract val parentProduct: Product?
    abstract val bWidgetType: Int?
    abstract val variantList: List<Any>?
    abstract val bCtaData: BCtaData?
    abstract val triggerActions: LinkedHashMap<String, List<CalvizoGenericActionData>>?
    abstract val imageData: ImageData?
    abstract val nameData: TextData?
    abstract val variantData: TextData?
    abstract val offerTagData: TagData?
    abstract val etaTagData: TagData?
    abstract val normalPriceData: TextData?
    abstract val mrpData: TextData?
    abstract val nextAvailableAtData: TextData?
    abstract val inventory: Int?
    abstract val merchantType: String?
}
