/*
 * Joins text bubble data with KeyPathProvider; key may be null, path may not.
 */
package com.zomato.chatsdk.chatuikit.data

interface MediaBubbleDataInterface : TextBubbleDataInterface, KeyPathProvider {
    override var key: String?
    override var path: String
}
