/*
 * Hosts the print flow in one container, showing either a landing page fragment or a preview
 * fragment. Every swap goes through replaceFragment, which records the fragment in
 * currentFragment. Back handling branches on that field, and the picker result casts it. Back from
 * the preview opens a new landing page, and back from the landing page closes the activity.
 */
package com.daldelia.quickdelivery.ui.screens.print

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.calvizo.calvizoCommonsKit.base.ui.fragment.BaseFragment
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.models.base.QDPageModel
import com.calvizo.calvizoCommonsKit.utils.extensions.commitFragment
import com.daldelia.quickdelivery.base.ViewBindingActivity
import com.daldelia.quickdelivery.databinding.PrintPreviewPageBinding
import com.daldelia.quickdelivery.databinding.QdCalvizoActivityPrintBinding
import com.daldelia.quickdelivery.ui.screens.print.views.CalvizoPrintLandingPageFragment
import com.daldelia.quickdelivery.ui.screens.print.views.CalvizoPrintPreviewFragment

class CalvizoPrintActivity : ViewBindingActivity<QdCalvizoActivityPrintBinding>() {
    companion object {
        /**
         * Describes this screen by its class, for callers that take a QDPageModel rather than the
         * activity itself.
         */
        fun getModel(): QDPageModel = object : QDPageModel {
            override fun getClazz(): Class<*> = CalvizoPrintActivity::class.java
        }
    }

    var isPrinting = false
    var currentFragment: BaseFragment? = null

    /**
     * Registered in a property initializer, so the launcher exists before the activity starts, as
     * registerForActivityResult requires. A null uri is ignored.
     */
    val getContentLauncher : ActivityResultLauncher<String> = registerForActivityResult(
        CalvizoPrintGetContent()
    ) { uri: Uri? ->
        if (uri != null) { ( currentFragment as CalvizoPrintLandingPageFragment ).onPdfReceived(uri) }
    }

    override val bindingInflater: (LayoutInflater) -> QdCalvizoActivityPrintBinding get() =
        { layoutInflater ->
            QdCalvizoActivityPrintBinding.inflate(layoutInflater)
        }

    override fun showLandingPage() {
        replaceFragment(CalvizoPrintLandingPageFragment(),null, false)
    }

    fun replaceFragment(fragment: ViewBindingFragment<*>, bundle: Bundle?, addToBackStack: Boolean) {
        currentFragment = fragment
        // A null bundle clears any earlier arguments. Arguments are set before the commit because
        // a fragment's arguments cannot be replaced once its state is saved.
        fragment.arguments = bundle
        supportFragmentManager.commitFragment(fragment, binding.printContainer.id,
            addToBackStack = addToBackStack)
    }

    override fun onBackPressed() {
        // With any other fragment, or none, the press does nothing and the activity stays open.
        when {
            currentFragment is CalvizoPrintLandingPageFragment -> {
                super.onBackPressed()
                finish()
            }
            currentFragment is CalvizoPrintPreviewFragment -> {
                val binding  = PrintPreviewPageBinding.inflate(this.layoutInflater)
                binding.bottomStripLayout.visibility = View.INVISIBLE
                binding.bottomStripLoader.visibility = View.GONE
                replaceFragment(CalvizoPrintLandingPageFragment(), null, false)
            }
        }
    }
}
