package com.zomato.ui.android.snippets.network.observable

/**
 * An upload has started; see UploadEvent.
 */
class UploadStartedEvent(type: Int, id: Int, key: String?, data: Any?) : UploadEvent(type, id, key, data)
