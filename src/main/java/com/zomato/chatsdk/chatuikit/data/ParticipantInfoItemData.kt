/*
 * Recycler list item for one participant, with online status and topic.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class ParticipantInfoItemData(
    val userData: OwnerData,
    val subtitle: TextData,
    var isOnline: Boolean?,
    var userTopic: String?
) : UniversalRvData {
    /**
     * Null isOnline or userTopic contributes 0; userData adds only its identity hash.
     */
    override fun hashCode(): Int {
        return (31 * (31 * (31 * (userData.hashCode()) + subtitle.hashCode()) + (isOnline?.hashCode()
            ?: 0)) + (userTopic?.hashCode() ?: 0))
    }
}
