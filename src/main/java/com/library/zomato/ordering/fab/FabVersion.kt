/*
 * Named variants, V1 and V2, of the menu FAB.
 */
package com.library.zomato.ordering.fab

enum class FabVersion { V1, V2 }
