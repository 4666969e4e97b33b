/*
 * Shows a tabbed info rail: a Material TabLayout tied to a wrap-content ViewPager whose pages each
 * hold a white title and an InfoRailType3View rail. setData hands the items to the inner
 * InfoRailPagerAdapter, which rebuilds every page. It then switches to the page whose header is
 * marked selected, paints a gradient or solid rounded background, and sizes the spacer view. Tab
 * labels come from each item's header text through setupWithViewPager, and the constructor's
 * Interaction reaches every page's inner rail.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type10

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import com.application.zomato.R
import com.google.android.material.tabs.TabLayout
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.navigation.WrapContentViewPager
import com.zomato.ui.lib.organisms.navigation.ZTabsLayout
import com.zomato.ui.lib.organisms.snippets.inforail.type3.InfoRailType3View
import com.zomato.ui.lib.organisms.snippets.inforail.type3.InfoRailType3View.InfoRailType3InteractionListener

class InfoRailType10View @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: Interaction? = null
) : ConstraintLayout(ctx, set, defStyleAttr), DataHolder<InfoRailDataType10> {

    /**
     * Spacer from the layout whose height setData either fixes or sets back to wrap content.
     */
    val dummyView: View
    val viewPager: WrapContentViewPager
    private var adapter: InfoRailPagerAdapter?
    private var data: InfoRailDataType10? = null

    init {
        inflate(ctx, R.layout.layout_info_rail_type_10, this)
        dummyView = findViewById(R.id.dummy_view_for_spacing)
        val tabLayout: TabLayout = findViewById<ZTabsLayout>(R.id.tabLayout)
        viewPager = findViewById(R.id.viewPager)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        adapter = InfoRailPagerAdapter()
        viewPager?.adapter = adapter
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun setData(data: InfoRailDataType10?) {
        // Null data leaves the previous pages, background and spacer height in place.
        data ?: return
        this.data = data
        adapter?.setData(data.items)
        this.data?.items?.forEachIndexed { index, it ->
            if (it.header?.isSelected == true) {
                // Posted so the switch runs after the rebuilt pages are in place; if several
                // headers are selected the posts run in order and the last wins, e.g. items 1 and
                // 3 selected ends on page 3.
                viewPager?.post { viewPager.currentItem = index }
            }
        }
        // A gradient takes priority over bgColor, and its corner radius is written onto the data
        // object itself before the drawable is built.
        data.bgGradient?.let {
            it.cornerRadius = ViewUtils.getDimen(R.dimen.dimen_12, context).toFloat()
            background = it.getLinearGradientColorDrawable(context)
        } ?: run {
            // A bgColor that can't be resolved falls back to sushi_black; with neither gradient
            // nor color the background is cleared so a reused view drops the old one.
            data.bgColor?.let { bgColor ->
                val color = ViewUtils.getColorFromData(context, bgColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_black)
                ViewUtils.setRoundedBackground(
                    context.resources.getDimension(R.dimen.dimen_12),
                    color,
                    this
                )
            } ?: run {
                background = null
            }
        }
        // Only shouldFixHeight set to true takes the fixed-height path.
        data.shouldFixHeight?.takeIf { it }?.let {
            // An explicit viewHeight is truncated to whole pixels, e.g. 240.7 becomes 240.
            data.viewHeight?.let { viewHeight ->
                (this@InfoRailType10View.dummyView.layoutParams as LayoutParams).height = viewHeight.toInt()
            } ?: run {
                // Without viewHeight, waits half a second for a measure, then gives the spacer the
                // view's height minus twice the tab layout height, e.g. 600 px measured with 48 px
                // tabs leaves 504 px.
                postDelayed( {
                    this@InfoRailType10View.dummyView.layoutParams.height =
                        measuredHeight - (context.resources.getDimension(R.dimen.tab_layout_height) * 2).toInt()
                }, 500L )
            }
        } ?: run {
            (this.dummyView.layoutParams as LayoutParams).height = LayoutParams.WRAP_CONTENT
        }
    }

    inner class InfoRailPagerAdapter: PagerAdapter() {
        private val items: ArrayList<InfoRailType10ItemData>

        init {
            items = ArrayList()
        }

        fun setData(items: List<InfoRailType10ItemData>?) {
            // Clearing first means a null list empties the pager instead of keeping old pages.
            this.items.clear()
            if (items != null) {
                this.items.addAll(items)
            }
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return ListUtils.getItemAt(position, items)?.header?.titleData?.text
        }

        /**
         * POSITION_NONE makes the ViewPager destroy and re-instantiate every page on
         * notifyDataSetChanged, so new data never leaves a stale page showing.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        /**
         * instantiateItem returns the page view itself, so the key and the view are the same
         * object.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as? View)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The item is nullable, and later reads all go through safe calls, so a missing item
            // passes null data down instead of throwing here.
            val item = ListUtils.getItemAt(position, items)
            val lLayout = LinearLayout(context)
            with(lLayout) {
                orientation = LinearLayout.VERTICAL
                tag = position
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                ViewUtils.setPaddingRes(
                    this,
                    null,
                    R.dimen.sushi_spacing_extra,
                    null,
                    R.dimen.sushi_spacing_loose
                )
            }

            val tv = ZTextView(lLayout.context)
            val lp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            lp.marginStart = ViewUtils.getDimen(R.dimen.sushi_spacing_extra, tv.context)
            tv.layoutParams = lp
            ViewUtils.setTextData(
                tv,
                ZTextData.create(
                    56,
                    item?.data?.titleData,
                    null,
                    null,
                    null,
                    null,
                    null,
                    0,
                    R.color.sushi_white
                ),
                0,
                false,
                null,
                null
            )
            lLayout.addView(tv)

            // Every page's rail shares the outer interaction, so taps in any page reach the same
            // listener.
            val infoRailType3View = InfoRailType3View(lLayout.context, null, 0, interaction)
            with(infoRailType3View) {

                layoutParams =
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
                ViewUtils.setMargins(
                    this,
                    null,
                    ViewUtils.getDimen(R.dimen.sushi_spacing_extra, context),
                    null,
                    null
                )
                ViewUtils.setPaddingRes(
                    this,
                    R.dimen.sushi_spacing_micro,
                    null,
                    null,
                    null
                )
                clipToPadding = false
                val rendererData = item?.data?.data
                // Overwrites cornerRadius on the item data before binding, so each card gets
                // sushi_spacing_base corners and the change stays on the data.
                rendererData?.data?.forEach { infoRailItemData ->
                    infoRailItemData.cornerRadius =
                        context.resources.getDimension(R.dimen.sushi_spacing_base)
                }
                setData(rendererData)
            }
            lLayout.addView(infoRailType3View)

            // The page must be added to the container here; the returned view is what
            // isViewFromObject and destroyItem later receive.
            container.addView(lLayout)
            return lLayout
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    interface Interaction: InfoRailType3InteractionListener
}
