/*
 * Styling values for empty-state views, covering margins, padding, sizes, colors, corner radius
 * and a timeout, which CommonsCommunicator inherits. showNoContentView renders given
 * NoContentViewData into a NoContentView container in the requested orientation.
 */
package com.zomato.android.zcommons.init

import android.content.Context
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.android.zcommons.nocontentview.NoContentViewData

interface NoContentViewConfig {
    val bottomMargin: Int

    val buttonColor: Int

    val buttonWidth: Int

    val iconColor: Int

    val maxWidth: Int

    val minHeight: Int

    val paddingBottom: Int

    val paddingEnd: Int

    val paddingStart: Int

    val paddingTop: Int

    val subtitleSize: Int

    val timeoutMillis: Long

    val titleSize: Int

    val topMargin: Int

    val cornerRadius: Int

    fun showNoContentView(
        context: Context,
        container: NoContentView,
        noContentViewData: NoContentViewData,
        orientation: Int,
    )
}
