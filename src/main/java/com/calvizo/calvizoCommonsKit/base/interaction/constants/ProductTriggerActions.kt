/*
 * Product quantity triggers, each with its lowercase trigger string.
 */
package com.calvizo.calvizoCommonsKit.base.interaction.constants

enum class ProductTriggerActions(val trigger: String) {
    ADD("add"),
    REMOVE("remove");
}
