/*
 * Receives AeroBarData for a view to render.
 */
package com.zomato.android.zcommons.aerobar

interface AeroBarDataListener {
    fun bindData(data: AeroBarData)
}
