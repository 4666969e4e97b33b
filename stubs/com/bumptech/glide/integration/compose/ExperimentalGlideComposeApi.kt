// Stand-in for Glide's Compose integration opt-in marker (com.github.bumptech.glide:compose is not served by
// the registry).
package com.bumptech.glide.integration.compose

@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalGlideComposeApi
