package com.library.zomato.ordering.utils

import android.content.Context
import com.zomato.ui.atomiclib.data.ShareActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Opens the share sheet for a share click action: its text with the link under it.
 */
fun Context.handleShareAction(clickAction: ActionItemData?) {
    val data = clickAction?.actionData as? ShareActionData ?: return
    ZUtil.shareText(this, "${data.text}\n${data.url}")
}
