package com.library.zomato.ordering.searchv14.source.curators

import com.zomato.ui.atomiclib.data.IdentificationProvider
import com.zomato.ui.atomiclib.utils.rv.data.SectionsData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

// Orders items by the position of their section id in sections; unmatched items come first.
class SectionOrderComparator<T>(val sections: List<SectionsData>) : Comparator<UniversalRvData> {
  /**
   * An item with no matching section, or that is not an IdentificationProvider, gets index -1, so
   * it sorts before every matched item.
   */
  override fun compare(t1: UniversalRvData, t2: UniversalRvData): Int {
    val firstIndex =
        sections.indexOfFirst { t1 is IdentificationProvider && it.id == t1.identificationData?.id }
    val secondIndex =
        sections.indexOfFirst { t2 is IdentificationProvider && it.id == t2.identificationData?.id }
    // Lookups run twice per comparison, giving linear cost in sections each time.
    return firstIndex.compareTo(secondIndex)
  }
}
