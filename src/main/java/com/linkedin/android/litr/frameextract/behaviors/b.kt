/*
 * Implements the empty interface a with a class whose constructor takes a Context but keeps no
 * reference to it.
 */
package com.linkedin.android.litr.frameextract.behaviors

import android.content.Context

class b(context: Context) : a
