/*
 * Does nothing on click; it disarms the mic while listening.
 */
package com.zomato.ui.lib.organisms.bottomsheet

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
