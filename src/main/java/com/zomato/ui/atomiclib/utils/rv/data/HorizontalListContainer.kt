package com.zomato.ui.atomiclib.utils.rv.data

/**
 * Horizontal list container data
 */
interface HorizontalListContainer: LoadMoreCapable {
  /**
   * Every container of horizontal items is also load-more capable, through LoadMoreCapable.
   */
  val horizontalListItems: List<UniversalRvData>?

  val listType: String?
}
