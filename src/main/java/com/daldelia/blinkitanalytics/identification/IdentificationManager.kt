package com.daldelia.blinkitanalytics.identification

import com.daldelia.blinkitanalytics.identification.model.CartModel

object IdentificationManager {

    /**
     * Cart attributes: callers edit the model in place, then sync to send it with identify.
     */
    class CartAttributes : AttributeRegistry.AttributeGroup("cart") {
        val attributes: CartModel = CartModel(null)

        fun syncAttributes() {
            flush()
        }
    }

    class AttributesHolder {
        val cartAttributes = CartAttributes()
    }

    val attributesHolder = AttributesHolder()
}
