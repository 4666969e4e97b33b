/*
 * Describes a triangle list item by direction, alignment, colour, optional layout config and
 * optional dimensions.
 */
package com.zomato.ui.lib.utils.rv.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.DimensionInterface
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.ZTriangle.Direction
import com.zomato.ui.lib.utils.rv.data.ZTriangleAlignment.RIGHT

/**
 * Only color lacks a default, so it must always be passed; direction falls back to NORTH,
 * alignment to RIGHT, and the rest to null.
 */
class ZTriangleData(
    val direction: Direction = Direction.NORTH,
    val alignment: ZTriangleAlignment = RIGHT,
    val color: ColorData,
    val layoutConfigData: LayoutConfigData? = null,
    val dimensionInterface: DimensionInterface? = null
) : UniversalRvData
