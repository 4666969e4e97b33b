/*
 * Enum with two constants, v1 and v2, whose names stay lowercase.
 */
package com.application.zomato.appconfig

enum class HistoryPagType {
    v1,

    v2
}
