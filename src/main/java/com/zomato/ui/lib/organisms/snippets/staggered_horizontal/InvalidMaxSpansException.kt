/*
 * Runtime exception whose message rejects a span count below one.
 */
package com.zomato.ui.lib.organisms.snippets.staggered_horizontal

class InvalidMaxSpansException(spans: Int) :
    RuntimeException("Invalid layout spans: $spans. Span size must be at least 1.")
