/*
 * Three enablement levels for a remote config flag, each carrying its lowercase string value.
 */
package com.application.zomato.utils

enum class RemoteConfigFlagEnabledStatus(val enabledStatus: String) {
    ALL("all"),
    INTERNAL("internal"),
    NONE("none")
}
