/*
 * Data-class bundle of ToastType2ActionData with id and sourceId, compared by value.
 */
package com.zomato.ui.atomiclib.data

data class ToastPayload(
    val toastType2ActionData: ToastType2ActionData,
    val id: String,
    val sourceId: String
)
