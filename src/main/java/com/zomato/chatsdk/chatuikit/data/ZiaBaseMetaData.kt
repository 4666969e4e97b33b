package com.zomato.chatsdk.chatuikit.data

import java.io.Serializable

/**
 * Bot details of a message: until when (epoch ms) it can be answered, the bot message it answers,
 * whether it is the main answer and the options chosen with it.
 */
data class ZiaBaseMetaData(
    val ttl: Long,
    val associatedParentInternalMessageId: String?,
    val isPrimaryMessage: Boolean,
    val optionData: Any?,
) : Serializable
