package com.zomato.chatsdk.viewmodels.helpers

import java.io.Serializable

/** Holds upload progress counters and whether the upload failed. */
class MediaUploadProgressData(
    val uploadedCount: Int,
    val totalCount: Int,
    var isFailed: Boolean,
) : Serializable
