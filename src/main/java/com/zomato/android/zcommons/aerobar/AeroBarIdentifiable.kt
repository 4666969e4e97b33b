/*
 * Exposes an optional string id; implementers may return null.
 */
package com.zomato.android.zcommons.aerobar

interface AeroBarIdentifiable {
    val id: String?
}
