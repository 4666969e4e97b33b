/*
 * Exposes typed feature flags through a ZomatoFeatureDelegate. Each property is a Long or Boolean
 * delegated to a LongFlag or BooleanFlag, built from a string key and a value of the same type.
 */
package com.library.zomato.ordering.feature

import com.zomato.feature.ZomatoFeatureDelegate

class FeatureConfig(delegate: ZomatoFeatureDelegate) {
  val arDiskCacheSize: Long by delegate.LongFlag(
      "ar_disk_cache_size",
      20L
  )

  val shouldClearFilamentCache: Boolean by delegate.BooleanFlag(
      "should_clear_filament_cache",
      true
  )

  val arMemoryCacheSize: Long by delegate.LongFlag(
      "ar_memory_cache_size",
      10L
  )

  val isImageSizeBucketingEnabled: Boolean by delegate.BooleanFlag(
      "is_image_size_bucketing_enabled",
      false
  )

  val shouldRunARCheck: Boolean by delegate.BooleanFlag(
      "ar_should_run_check",
      true
  )

  val shouldSendDeviceDetailsInHeader: Boolean by delegate.BooleanFlag(
      "ar_should_send_device_details_in_header",
      true
  )

  val isAddAddressV3CartFixEnabled: Boolean by delegate.BooleanFlag(
      "is_add_address_v3_cart_fix_enabled",
      false
  )

  /**
   * An empty companion lets other code attach extension members as FeatureConfig.Companion.
   */
  companion object
}
