/*
 * Serializable pair of section count and layout type, built only through its factories: either
 * from explicit values or by copying sectionCount and layoutType from SpanLayoutConfigData.
 */
package com.zomato.ui.atomiclib.utils.rv.helper

import com.zomato.ui.atomiclib.utils.rv.data.SpanLayoutConfigData

import java.io.Serializable

class SpanLayoutConfig private constructor(var layoutSectionCount: Int?, val layoutType: String?) : Serializable {

    companion object {
        fun create(layoutSectionCount: Int, layoutsType: String?) =
            SpanLayoutConfig(layoutSectionCount, layoutsType)

        fun fromParentData(parentLayoutConfig: SpanLayoutConfigData) =
            SpanLayoutConfig(parentLayoutConfig.sectionCount, parentLayoutConfig.layoutType)
    }
}
