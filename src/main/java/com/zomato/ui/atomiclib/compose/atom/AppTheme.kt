package com.zomato.ui.atomiclib.compose.atom

import androidx.compose.runtime.Composable

/**
 * The theme every Compose screen of the app runs in.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    ZomatoTheme(content = content)
}
