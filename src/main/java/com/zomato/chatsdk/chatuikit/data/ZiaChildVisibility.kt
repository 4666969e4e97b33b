package com.zomato.chatsdk.chatuikit.data

/**
 * Whether the options under a bot message are shown; they are hidden once one is answered.
 */
enum class ZiaChildVisibility {
    VISIBLE,
    GONE
}
