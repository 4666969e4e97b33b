package com.library.zomato.ordering.feature

/**
 * Implemented by the application to hand out its remote feature flags.
 */
interface FeatureFlagProvider {

  fun getFeatureFlags(): FeatureConfig?
}
