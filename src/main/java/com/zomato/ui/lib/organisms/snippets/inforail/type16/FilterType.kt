/*
 * Filter kinds; the lowercase constant yields lowercase name() strings.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type16

enum class FilterType { dropdown }
