package com.zomato.ui.atomiclib.utils.rv.data

/**
 * Used to specify a source for loader
 */
interface LoaderSourceProvider {
  /**
   * May return null, so callers must cope with no loader source.
   */
  fun getLoaderSourceId(): String?
}
