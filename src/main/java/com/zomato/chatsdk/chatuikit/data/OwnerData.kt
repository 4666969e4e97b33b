/*
 * Holds a chat participant's identity and display details, and is serializable. Only ownerType,
 * ownerClientId and ownerId feed hashCode and equals, so two instances that differ in
 * senderInfoId, name or picture still count as equal and share a hash.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class OwnerData(
    val ownerType: OwnerType,
    val ownerClientId: Int,
    val ownerId: String,
    var senderInfoId: String? = null,
    val ownerName: TextData? = null,
    val ownerPicture: ImageData? = null
) : Serializable {

    override fun hashCode(): Int {
        return 31 * (31 * (ownerType.hashCode()) + ownerClientId) + ownerId.hashCode()
    }

    override fun toString(): String {
        return "OwnerData(ownerType=$ownerType, ownerClientId=$ownerClientId, ownerId=$ownerId, senderInfoId=$senderInfoId, ownerName=$ownerName, ownerPicture=$ownerPicture)"
    }

    // NOTE!!! Do not add senderInfoId in any use of==
    override fun equals(other: Any?): Boolean {
        return if (other is OwnerData && ownerType == other.ownerType) {
            ownerId == other.ownerId && ownerClientId == other.ownerClientId
        } else {
            // This branch covers a non-OwnerData or a different ownerType; Any's reference check
            // then returns false.
            super.equals(other)
        }
    }
}
