/*
 * Light and dark theme values; Gson's default enum mapping uses these lowercase names.
 */
package com.zomato.android.zcommons.search.data

enum class ThemeContext {
    light,
    dark
}
