package com.zomato.ui.android.snippets.network.observable

/**
 * An event of the upload manager. A result event carries what UploadManagerObserver.onUploadResult
 * takes (the type or review id, the id it concerns, a count, the object, a status, whether it
 * succeeded, a message and a bundle); a progress event what onUploadProgress takes (the source
 * type, the id, a key and the object).
 */
open class UploadEvent private constructor(
    val isResult: Boolean,
    val type: Int,
    val id: Int,
    val count: Int,
    val data: Any?,
    val status: Int,
    val success: Boolean,
    val message: String?,
    val bundle: Any?
) {
    constructor(
        type: Int,
        id: Int,
        count: Int,
        data: Any?,
        status: Int,
        success: Boolean,
        message: String?,
        bundle: Any?
    ) : this(true, type, id, count, data, status, success, message, bundle)

    constructor(type: Int, id: Int, key: String?, data: Any?) :
        this(false, type, id, 0, data, 0, false, key, null)
}
