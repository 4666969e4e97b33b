/*
 * Widget data holding one required, non-null time string.
 */
package com.daldelia.quickdelivery.ui.widgets

import com.calvizo.calvizoCommonsKit.models.BaseWidgetData

data class BType136Data(
        val time: String,
) : BaseWidgetData()
