/*
 * Contract for data that exposes a nullable post key string.
 */
package com.zomato.ui.lib.data.interfaces

interface PostKeyProvider {
    val postKey: String?
}
