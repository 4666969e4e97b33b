/*
 * Hosts the search listing fragment. setupFragment creates the fragment with the launching
 * intent's extras as arguments and places it in R.id.container. Intents delivered later to the
 * running activity push a query straight into the fragment's view model. SearchListingModel is the
 * serializable page model that carries the optional query and names this activity as its target.
 */
package com.daldelia.quickdelivery.ui.screens.searchListing.views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.ui.activity.ViewBindingActivity
import com.calvizo.calvizoCommonsKit.models.base.QDPageModel
import com.calvizo.calvizoCommonsKit.utils.extensions.FragmentStackMethod
import com.calvizo.calvizoCommonsKit.utils.extensions.replaceFragment
import com.daldelia.quickdelivery.databinding.QdActivitySearchListingBinding
import com.daldelia.quickdelivery.ui.screens.searchListing.models.SearchType
import java.io.Serializable

class SearchListingActivity: ViewBindingActivity<QdActivitySearchListingBinding>(){

    companion object{
    }

    /**
     * Set only in setupFragment, and onNewIntent reads it, so setup must have run before any new
     * intent arrives.
     */
    lateinit var fragment: SearchListingFragment

    override val bindingInflater: (LayoutInflater) -> QdActivitySearchListingBinding get() = QdActivitySearchListingBinding::inflate

    override fun setupFragment(){
        fragment = SearchListingFragment()
        // The empty Bundle fallback guarantees the fragment never has null arguments.
        fragment.arguments = intent.extras ?: Bundle()

        replaceFragment(
            supportFragmentManager,
            fragment,
            R.id.container,
            FragmentStackMethod.REPLACE,
            false
        )
    }

    override fun onSupportNavigateUp():Boolean{
        onBackPressed()
        return true
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val searchFragment = fragment
        // The query is applied as SearchType.DIRECT only when the "model" extra is a
        // SearchListingModel with a non-null query. Any other extra is ignored.
        intent?.extras?.getSerializable("model")?.let {
            if (it is SearchListingModel) {
                it.query?.let { query ->
                    searchFragment.searchViewModel.setSearchedText(query, SearchType.DIRECT)
                }
            }
        }
    }

    data class SearchListingModel(
        val query: String? = null
    ) : Serializable, QDPageModel {
        override fun getClazz() = SearchListingActivity::class.java
    }
}
