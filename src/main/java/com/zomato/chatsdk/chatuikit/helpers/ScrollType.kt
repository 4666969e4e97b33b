/*
 * Names three scroll modes, with no behaviour attached here.
 */
package com.zomato.chatsdk.chatuikit.helpers

enum class ScrollType {
    NONE, SMOOTH, BETTER_SMOOTH
}
