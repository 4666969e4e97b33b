/*
 * Choice of photos, videos or both that a media picker is asked to offer.
 */
package com.zomato.chatsdk.activities.fragments.base

enum class ChatMediaChooseType {
    PHOTOS,
    VIDEOS,
    PHOTOS_AND_VIDEOS,
    VIDEOS_AND_PHOTOS
}
