package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * What a click handler needs beside the click action: the payloads to send with it, the action
 * itself, the list item that was clicked and its id.
 */
open class SnippetClickHandlerData @JvmOverloads constructor(
    val ctaPayload: Any? = null,
    val extraPayload: Any? = null,
    val pprmPayload: Any? = null,
    val requestStatus: Any? = null,
    val actionItemData: ActionItemData? = null,
    val rvData: UniversalRvData? = null,
    val id: String? = null,
    val actualData: Any? = null,
    val pageSource: String? = null,
    val pageType: String? = null,
    val pageId: String? = null,
    /** Tracking data and mapping info of the clicked snippet, sent with its click event. */
    val trackingData: String? = null,
    val mappingInfo: String? = null,
    /** The clicked result's res id (search sends it as var3 of its tap event). */
    val initModel: String? = null,
) : Serializable
