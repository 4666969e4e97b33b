package com.zomato.ui.atomiclib.utils.rv.data

// Maps the indicator type to its style: 1 dash, 2 long dash, 3 scrollable bar, 0 default
fun PagingConfig.indicatorStyleOf(): Int = when (this.indicatorType) {
  "dash" -> 1
  "dash_long" -> 2
  "scrollable_bar" -> 3
  else -> 0
}
