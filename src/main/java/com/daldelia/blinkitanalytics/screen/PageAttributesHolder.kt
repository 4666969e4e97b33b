/*
 * Wraps a parent page's attributes with a visitTracked flag starting false.
 */
package com.daldelia.blinkitanalytics.screen

import com.daldelia.blinkitanalytics.screen.pageattributes.PageAttributesModel

class PageAttributesHolder(val parentPageAttributesModel: PageAttributesModel) {
  var visitTracked = false
}
