/*
 * Marker interface type accepted by the snippet view's constructor.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.type1

interface SnippetInteraction
