package com.zomato.ui.atomiclib.compose.atom

import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview of a small composable on a light background, sized to its content.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
annotation class CompactPreviewLight
