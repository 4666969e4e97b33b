/*
 * Carries an image banner's picture, click action, corner radius and top-padding flag as tab data,
 * all nullable with null defaults.
 */
package com.application.zomato.user.drawer.data

import com.zomato.android.zcommons.tabbed.data.TabDataTag
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData

data class DrawerImageData(
    val image: ImageData? = null,
    val clickActionData: ActionItemData? = null,
    val cornerRadius: Float? = null,
    val shouldApplyTopPadding: Boolean? = null,
) : TabDataTag
