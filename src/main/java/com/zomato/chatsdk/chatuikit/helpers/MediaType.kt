/*
 * Lists four media kinds: image, video, generic document and PDF.
 */
package com.zomato.chatsdk.chatuikit.helpers

enum class MediaType {
    IMAGE,
    VIDEO,
    DOCUMENT,
    PDF
}
