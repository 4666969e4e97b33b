package com.zomato.android.zmediakit.photos.photos.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zmediakit.photos.photos.MediaUtils
import com.zomato.android.zmediakit.photos.photos.viewmodel.SelectAlbumViewModel

/**
 * Lists the device's albums of the media type in the "media_type" extra; picking one selects it
 * on the shared media loader and closes this screen.
 */
class SelectAlbumActivity : AppCompatActivity() {

    /** The host side of the album list; picking an album finishes the activity it holds. */
    interface AlbumSelectionCallback

    var viewModel: SelectAlbumViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_album)
        val mediaType = MediaUtils.parseMediaType(intent.getStringExtra("media_type"))
        val vm = SelectAlbumViewModel(this, SelectAlbumActivityHolder(this), mediaType)
        viewModel = vm
        findViewById<RecyclerView>(R.id.recycler_view)?.apply {
            layoutManager = LinearLayoutManager(this@SelectAlbumActivity)
            adapter = vm.adapter
        }
        findViewById<android.view.View>(R.id.back_arrow)?.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        viewModel?.onDestroy()
        viewModel = null
        super.onDestroy()
    }
}
