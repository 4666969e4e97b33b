/*
 * Value object that pairs a toggle's on/off state with an id and optional extra data. Equality and
 * hashing cover all three fields, so two payloads match by content.
 */
package com.zomato.ui.atomiclib.data.togglebutton

class TogglePayload(val state: Boolean, val id: String, val extraData: Any? = null) {
    override fun hashCode(): Int {
        // The state seeds the hash as 1 or 0, and id and extraData are folded in with multiplier
        // 31; a null extraData adds 0.
        var result = if (state) 1 else 0
        result = 31 * result + id.hashCode()
        result = 31 * result + (extraData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TogglePayload(state=$state, id=$id, extraData=$extraData)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TogglePayload) return false
        if (this.state != other.state) return false
        if (this.id != other.id) return false
        if (this.extraData != other.extraData) return false
        return true
    }
}
