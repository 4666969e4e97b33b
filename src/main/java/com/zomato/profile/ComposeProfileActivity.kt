package com.zomato.profile

/**
 * Compose-based profile activity.
 */
class ComposeProfileActivity : BaseProfileActivity() {
    override fun setupContent() {
        // Intentionally empty: no extra content setup here.
    }
}
