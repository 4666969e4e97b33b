/*
 * Two-valued result origin, INTERNAL or EXTERNAL, with no extra data.
 */
package com.zomato.android.locationkit.utils

enum class ResultType {
    INTERNAL,
    EXTERNAL
}
