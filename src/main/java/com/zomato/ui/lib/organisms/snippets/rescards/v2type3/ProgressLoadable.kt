/*
 * Contract for views that can show or hide a progress loader.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type3

interface ProgressLoadable {
  fun setShowProgressLoader(show: Boolean?)
}
