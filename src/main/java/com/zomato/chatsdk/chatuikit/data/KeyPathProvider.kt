/*
 * Contract for types exposing an optional key and a non-null path.
 */
package com.zomato.chatsdk.chatuikit.data

interface KeyPathProvider {
    val key: String?
    val path: String
}
