/*
 * Carries everything the success page needs, all optional: the background image, a UI config for
 * the start and end animation stages, and the action run on close. It extends BaseTrackingData so
 * the page can pass it straight to trackEvent.
 */
package com.zomato.android.zcommons.genericsnippetslist

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.lib.data.action.GenericSuccessPageUIConfig

class GenericSuccessPageInitModel(
        val bgImage: ImageData? = null,
        val startUIConfig: GenericSuccessPageUIConfig? = null,
        val endUIConfig: GenericSuccessPageUIConfig? = null,
        val successAction: ActionItemData? = null
) : BaseTrackingData()
