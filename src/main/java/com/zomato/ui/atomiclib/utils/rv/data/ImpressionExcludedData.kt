/*
 * Declares an empty marker interface, so a type opts in simply by implementing it.
 */
package com.zomato.ui.atomiclib.utils.rv.data

interface ImpressionExcludedData
