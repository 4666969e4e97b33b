/*
 * Bundles the layout, call-to-action data, card type, variant flag and variant list used for a
 * product card. This is a plain class rather than a data class, so equality and hashing are
 * written out by hand over all five properties. When a property is added, toString, equals and
 * hashCode must be changed together.
 */
package com.daldelia.quickdelivery.ui.widgets.common.models

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.product.BCtaData
import com.calvizo.calvizoCommonsKit.models.product.ProductCardType
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfig

class ProductCardPropertiesModel(
    val spanLayoutConfig: SpanLayoutConfig? = null,
    val bCtaData: BCtaData? = null,
    val productCardType: ProductCardType? = null,
    val onVariantChange: Boolean? = null,
    variantList: List<WidgetModel<out BaseWidgetData>>? = null
) {
    /**
     * Relabels the type of the same list without checking or copying it, because generics are
     * erased at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    val variantList = variantList as List<WidgetModel<BaseWidgetData>>?

    override fun toString(): String {
        return "ProductCardPropertiesModel(spanLayoutConfig=$spanLayoutConfig, bCtaData=$bCtaData, productCardType=$productCardType, onVariantChange=$onVariantChange, variantList=$variantList)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductCardPropertiesModel) return false

        if (spanLayoutConfig != other.spanLayoutConfig) return false
        if (bCtaData != other.bCtaData) return false
        if (productCardType != other.productCardType) return false
        if (onVariantChange != other.onVariantChange) return false
        if (variantList != other.variantList) return false
        return true
    }

    /**
     * Mixes in each property's hash with a factor of 31, counting null as 0, so an instance with
     * every property null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = spanLayoutConfig?.hashCode() ?: 0
        result = 31 * result + (bCtaData?.hashCode() ?: 0)
        result = 31 * result + (productCardType?.hashCode() ?: 0)
        result = 31 * result + (onVariantChange?.hashCode() ?: 0)
        result = 31 * result + (variantList?.hashCode() ?: 0)
        return result
    }
}
