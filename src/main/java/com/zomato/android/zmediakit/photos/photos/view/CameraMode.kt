/*
 * The two capture modes of the camera screen, photo or video.
 */
package com.zomato.android.zmediakit.photos.photos.view

enum class CameraMode {
    PHOTO,
    VIDEO
}
