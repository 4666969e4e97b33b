/*
 * Empty tag interface that both footer data classes implement, grouping them as footer snippets.
 */
package com.zomato.ui.lib.organisms.snippets.footer

interface FooterSnippetMarker
