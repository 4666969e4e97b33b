package com.zomato.ui.android.snippets.network.observable

/**
 * A progress event published before a request goes out; see UploadEvent.
 */
class Observable(type: Int, id: Int, key: String?, data: Any?) : UploadEvent(type, id, key, data)
