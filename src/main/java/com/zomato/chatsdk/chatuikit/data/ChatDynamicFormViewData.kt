package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * The rows of a dynamic form, in order.
 */
data class ChatDynamicFormViewData(
    val viewList: List<UniversalRvData>,
) : Serializable
