package com.zomato.android.zcommons.utils

import android.os.Bundle
import com.zomato.ui.lib.data.action.DeeplinkActionData

/**
 * The extras a deeplink opens with: its postback params, post body and transition style, each
 * only when set.
 */
object DeeplinkParams {
    @JvmStatic
    fun toExtras(data: DeeplinkActionData): Bundle = Bundle().apply {
        data.postbackParams?.let { putString("postback_params", it) }
        data.postBodyParams?.let { putString("post_body", it) }
        data.transitionStyle?.let { putInt(DeeplinkActionData.TRANSITION_STYLE, it) }
    }
}
