package com.zomato.ui.android.nitro.userdetails

/**
 * A user-details row: title, text and description lines (each hidden when empty) and whether the
 * user is verified (shows the tick icon).
 */
data class UserDetailsRvData @JvmOverloads constructor(
    @JvmField var title: String? = null,
    @JvmField var text: String? = null,
    @JvmField var description: String? = null,
    @JvmField var verified: Boolean = false
)
