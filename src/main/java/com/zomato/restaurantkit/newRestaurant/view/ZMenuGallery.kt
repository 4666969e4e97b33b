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
