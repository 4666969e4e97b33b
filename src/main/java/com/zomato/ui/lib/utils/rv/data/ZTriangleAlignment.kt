/*
 * Lists the three alignments ZTriangleData accepts; RIGHT is its default.
 */
package com.zomato.ui.lib.utils.rv.data

enum class ZTriangleAlignment {
  LEFT,
  RIGHT,
  CENTRE
}
