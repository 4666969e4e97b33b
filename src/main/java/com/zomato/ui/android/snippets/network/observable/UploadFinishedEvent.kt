package com.zomato.ui.android.snippets.network.observable

/**
 * The result of an upload; see UploadEvent.
 */
class UploadFinishedEvent(
    type: Int,
    id: Int,
    count: Int,
    data: Any?,
    status: Int,
    success: Boolean,
    message: String?,
    bundle: Any?
) : UploadEvent(type, id, count, data, status, success, message, bundle)
