/*
 * Screen that shows promotions inside a PromotionsFragment below a search-style toolbar.
 * setupViews sets the toolbar title and listener, then adds the fragment to R.id.container when no
 * fragment tagged "promotions_fragment" is found. The toolbar's primary action goes back and its
 * secondary action opens SearchListingActivity.
 */
package com.daldelia.quickdelivery.ui.screens.promotions.views

import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.models.base.QDPageModel
import com.calvizo.calvizoCommonsKit.utils.extensions.commitFragment
import com.daldelia.quickdelivery.base.ViewBindingActivity
import com.daldelia.quickdelivery.common.PrintPreviewListener
import com.daldelia.quickdelivery.common.bindActions
import com.daldelia.quickdelivery.common.bindText
import com.daldelia.quickdelivery.databinding.QdActivityPromotionsBinding
import com.daldelia.quickdelivery.ui.screens.searchListing.views.SearchListingActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import java.io.Serializable

class PromotionsActivity : ViewBindingActivity<QdActivityPromotionsBinding>() {

    /**
     * Serializable page model whose getClazz names this activity. Its optional cartId is not read
     * anywhere in this class.
     */
    data class PromotionsModel(val cartId: String? = null) : Serializable, QDPageModel {
        override fun getClazz(): Class<*> =
                PromotionsActivity::class.java
    }

    override fun setupViews() {
        binding.includeToolbarSearch.bindText(ResourceUtils.getString(R.string.qd_promotions_title))
        binding.includeToolbarSearch.bindActions(toolbarListener)

        // check if the fragment is already added
        if (supportFragmentManager.findFragmentByTag("promotions_fragment") == null) {

            // The fragment gets an empty Bundle, so it receives no arguments from this activity.
            supportFragmentManager.commitFragment(
                PromotionsFragment.newInstance(Bundle()),
                R.id.container
            )
        }
    }

    /**
     * This is a property initializer, so it runs when the activity is constructed. It is therefore
     * already set when setupViews binds it, even though it is declared further down the file.
     */
    private val toolbarListener = object : PrintPreviewListener {
        override fun onPrimaryAction() {
            onBackPressed()
        }

        // The search screen is started as a new activity on top of this one, without finishing it.
        override fun onSecondaryAction() {
            startActivity(
                Intent(ViewUtils2.getActivity(this@PromotionsActivity), SearchListingActivity::class.java)
            )
        }
    }

    /**
     * The getter returns a reference to the generated inflate function, which the base class calls
     * to build the binding.
     */
    override val bindingInflater: (android.view.LayoutInflater) -> QdActivityPromotionsBinding get() = QdActivityPromotionsBinding::inflate

    /**
     * Up navigation behaves the same as back. Returning true marks the event as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

}
