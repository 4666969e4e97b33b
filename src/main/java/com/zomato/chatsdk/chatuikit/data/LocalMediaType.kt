/*
 * Lists the kinds of local media an item can hold.
 */
package com.zomato.chatsdk.chatuikit.data

enum class LocalMediaType{
    IMAGE,
    VIDEO,
    PDF,
    FILE
}
