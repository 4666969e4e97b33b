/*
 * Interface for any holder that hands out a FeatureConfig.
 */
package com.library.zomato.ordering.feature

interface FeatureConfigProvider {

  val config: FeatureConfig
}
