/*
 * Exception raised for HTML tags that are unsupported, with a default message.
 */
package com.zomato.chatsdk.utils.helpers

class HtmlTagException(message: String = DEFAULT_ERROR_MSG) : Exception(message) {
    companion object {
        const val DEFAULT_ERROR_MSG = "Html.TagHandler : Tag not supported"
    }
}
