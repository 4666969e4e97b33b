/*
 * Lists layout resources by name; SHIMMER_HOME is the only constant.
 */
package com.zomato.crystal.data

enum class LayoutResources {
    SHIMMER_HOME
}
