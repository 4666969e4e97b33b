/*
 * Exception for images the HTML image getter cannot handle, with a default message.
 */
package com.zomato.chatsdk.utils.helpers

class HtmlImageException(message: String = DEFAULT_ERROR_MSG) : Exception(message) {
    companion object {
        const val DEFAULT_ERROR_MSG = "Html.ImageGetter : image not supported"
    }
}
