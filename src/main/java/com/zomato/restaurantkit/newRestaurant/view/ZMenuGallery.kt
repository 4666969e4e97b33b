package com.zomato.restaurantkit.newRestaurant.view

import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.zomato.restaurantkit.newRestaurant.adapters.MenuPagerAdapter
import com.zomato.restaurantkit.newRestaurant.data.Menu
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.MenuLoadTask

/**
 * Full-screen pager over the menu image urls in the "photos" extra, opened at "position" with
 * "EXTRA_TITLE" as title; "res_phone" enables the pages' call button.
 * "res_id" names the restaurant whose menu refreshGallery loads.
 */
open class ZMenuGallery : AppCompatActivity() {

    lateinit var viewPager: ViewPager
    var photos: Array<String> = emptyArray()
    var sourceId: Int = 0
    var menuData: Menu? = null

    /** State of the page's menu button: identifier 1 opens the menu, 3 acts on loaded menu data. */
    class MenuButton(var identifier: Int = 1, var buttonType: String? = null)

    var menuButton: MenuButton = MenuButton()

    /** Id tracked with this page's events: the restaurant whose menu is shown. */
    val pageId: String?
        get() = sourceId.takeIf { it != 0 }?.toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewPager = ViewPager(this).apply { id = View.generateViewId() }
        setContentView(viewPager)
        intent.getStringExtra("EXTRA_TITLE")?.let { title = it }
        photos = intent.getStringArrayExtra("photos") ?: emptyArray()
        sourceId = intent.getIntExtra("res_id", 0)
        viewPager.adapter = MenuPagerAdapter(this, photos, intent.getStringExtra("res_phone") ?: "", 0, 0)
        viewPager.currentItem = intent.getIntExtra("position", 0)
        if (photos.isEmpty() && sourceId != 0) refreshGallery(sourceId)
    }

    /**
     * A tap on a page shows or hides the action bar.
     */
    fun onGalleryClicked() {
        supportActionBar?.let { if (it.isShowing) it.hide() else it.show() }
    }

    /**
     * Opens the menu: loads it when no pages are there yet, else shows its first page.
     */
    fun openMenu() {
        if (photos.isEmpty() && sourceId != 0) refreshGallery(sourceId) else viewPager.currentItem = 0
    }

    /**
     * A tap once the menu data has loaded redraws the pages from it.
     */
    fun handleMenuDataClick() {
        if (menuData != null) viewPager.adapter?.notifyDataSetChanged()
    }

    /**
     * Loads the restaurant's menu again into menuData and redraws the pages.
     */
    fun refreshGallery(resId: Int) {
        object : MenuLoadTask(this@ZMenuGallery, resId) {
            override fun showLoading() {}

            override fun onMenuLoaded(menu: Menu?) {
                menuData = menu
                viewPager.adapter?.notifyDataSetChanged()
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }
}
