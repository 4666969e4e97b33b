/*
 * Two sides, left and right, named in lowercase.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type16

enum class FilterViewType { left, right }
