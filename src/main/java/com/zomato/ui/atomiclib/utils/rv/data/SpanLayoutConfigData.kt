/*
 * Holds a mutable pair: an optional layout type and a section count.
 */
package com.zomato.ui.atomiclib.utils.rv.data

import java.io.Serializable

data class SpanLayoutConfigData(var layoutType: String? = null,
                                var sectionCount: Int? = null) : Serializable
