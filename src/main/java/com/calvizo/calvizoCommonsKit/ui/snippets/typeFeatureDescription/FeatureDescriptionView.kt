/*
 * Shows a feature block with an image, a title and a list of detail lines. The constructor
 * inflates the layout, requires the detail container, image and title views, and stores them in a
 * binding. setData applies the image and title, then rebuilds one sub-point row per detail entry.
 * It clears earlier rows first, so a reused view does not pile them up.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeFeatureDescription

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.ImageTextRowBinding
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

/** This class will be responsible to provide a customized view that will handle images, title  and a list data*/


class FeatureDescriptionView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(ctx, attrs, defStyleAttr), DataHolder<FeatureDescriptionData> {

    val binding: ImageTextRowBinding

    init {
        val view = LayoutInflater.from(ctx).inflate(R.layout.qd_feature_description, this, false)
        addView(view)
        // Fails like generated bindings do when a required child view is absent
        val content = view.findViewById<LinearLayout>(R.id.feature_details)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.feature_details))
        val image = view.findViewById<ImageView>(R.id.feature_image)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.feature_image))
        val title = view.findViewById<ZTextView>(R.id.feature_title)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.feature_title))
        // The cast needs the layout root to be a LinearLayout, or construction throws
        // ClassCastException.
        binding = ImageTextRowBinding(
            view as LinearLayout,
            content,
            image,
            title
        )
    }

    override fun setData(data: FeatureDescriptionData?) {
        // A null image, or null data, hides the icon with GONE instead of binding it; the title
        // line below follows the same rule.
        data?.img?.let { ViewUtils.setImageData(binding.iconView,it) } ?: run { binding.iconView.visibility = View.GONE }
        data?.title?.let { ViewUtils.setTextData(binding.textView,it) } ?: run { binding.textView.visibility = View.GONE }
        val inflater = LayoutInflater.from(context)
        binding.content.removeAllViews()
        // Each ZTextData in details becomes one qd_sub_point row, so a list of 4 entries adds 4
        // rows; null data or a null list adds none.
        data?.details?.forEach {
            val subPointLayout = inflater.inflate(R.layout.qd_sub_point, binding.content, false)
            val answer = subPointLayout.findViewById<ZTextView>(R.id.know_more_subpoint)
            ViewUtils.setTextData(answer,it)
            binding.content.addView(subPointLayout)
        }
    }
}
