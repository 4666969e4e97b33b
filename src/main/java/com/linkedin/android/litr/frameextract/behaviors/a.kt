/*
 * Declares an empty interface with no members, so implementing it adds no behavior.
 */
package com.linkedin.android.litr.frameextract.behaviors

interface a
