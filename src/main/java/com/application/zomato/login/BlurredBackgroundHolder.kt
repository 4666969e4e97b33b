/*
 * Binds the login screen's blurred-background layout: it assigns the inherited skip button and
 * exposes the background image view through backgroundImage.
 */
package com.application.zomato.login

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import eightbitlab.com.blurview.BlurView

class BlurredBackgroundHolder(rootView: View) : LoginBaseViewHolder(rootView) {
    val backgroundImage: ImageView

    init {
        with(rootView) {
            // skipButton is declared in LoginBaseViewHolder and is assigned here from this
            // layout's skip_button view.
            skipButton = findViewById(R.id.skip_button) as View
            val blurView = findViewById(R.id.blur_view) as BlurView
            val mainRoot = findViewById(R.id.main_root) as ConstraintLayout
            backgroundImage = findViewById(R.id.bg_image) as ImageView
        }
    }
}
