/*
 * Marks a media item's upload stage; LocalMediaItemData leaves it null otherwise.
 */
package com.zomato.chatsdk.chatuikit.data

enum class MediaUploadStatus{
    UPLOADING,
    TO_BE_UPLOADED
}
