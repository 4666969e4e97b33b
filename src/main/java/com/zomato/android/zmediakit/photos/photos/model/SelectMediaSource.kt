package com.zomato.android.zmediakit.photos.photos.model

/**
 * Where the media picker was opened from; it is passed in the picker's arguments as "source".
 */
enum class SelectMediaSource {
    PHOTO_UPLOAD,
    EXTERNAL_PHOTO_SHARE,
    EDIT_PROFILE,
    WRITE_REVIEW,
    WRITE_REVIEW_PHOTO_ROW,
    CHAT
}
