/*
 * Loader styles a refresh-cart action may request; Gson matches them by constant name.
 */
package com.zomato.android.zcommons.refreshAction.data

enum class ZomatoPayLoaderType {
    full_page,
    shimmer_right_container
}
