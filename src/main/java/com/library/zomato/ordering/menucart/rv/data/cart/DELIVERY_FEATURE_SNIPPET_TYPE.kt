/*
 * Names the two snippet kinds CartV2OnTimeOrFreeData accepts as snippetType.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

enum class DELIVERY_FEATURE_SNIPPET_TYPE {
    OTOF,
    PRIORIY_DELIVERY
}
