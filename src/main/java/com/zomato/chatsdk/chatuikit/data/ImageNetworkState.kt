/*
 * Image states: awaiting download or upload, a location, stored on disk, or deleted from disk.
 */
package com.zomato.chatsdk.chatuikit.data

enum class ImageNetworkState {
    TO_BE_DOWNLOADED,
    TO_BE_UPLOADED,
    LOCATION,
    DISK,
    DISKDELETED
}
