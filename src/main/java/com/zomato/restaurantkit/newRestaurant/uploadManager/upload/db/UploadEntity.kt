/*
 * Holds one user's pending upload, with its payload kept as raw bytes.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.upload.db

import java.util.Arrays

class UploadEntity(
    var id : Int = 0,
    var userId : Int,
    var timeStamp : Long,
    var type : Int,
    var bundle : ByteArray?
) {

    /**
     * Equality rests on id alone, so entities left at the default id 0 all match each other,
     * whatever their payloads.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (this === other) return true
        if (javaClass != other.javaClass) return false
        other as UploadEntity
        if (id != other.id) return false
        return true
    }

    /**
     * Uses id, matching equals.
     */
    override fun hashCode(): Int {
        return id
    }

    override fun toString(): String = "UploadEntity(id=$id, userId=$userId, timeStamp=$timeStamp, type=$type, bundle=${Arrays.toString(bundle)})"

}
