/*
 * Renders an info rail card with a background image, a top title, a nested vertical list of
 * snippets and an optional clickable bottom row that holds a title, tag, icon and separator. The
 * layout is inflated first, and only then are the child views looked up. setData stores the data,
 * styles each child from it and sets the visibility of the bottom row, the list and a spacer view.
 * Clicks on the card and on the bottom row are passed to the listener with the data most recently
 * set, and are ignored while that data is null.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type14

import com.zomato.ui.atomiclib.atom.staticviews.setTextData
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.atom.staticviews.StaticIconView
import com.zomato.ui.atomiclib.atom.staticviews.StaticTextView
import com.zomato.ui.atomiclib.atom.staticviews.StaticViewUtils
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data

class ZInfoRailType14 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    listener: ZInfoRailType14Listener? = null,
    val list: MutableList<in ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>? = null,
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataHolder<InfoRailType14Data> {

    companion object {
        const val ZERO = 0
    }

    /**
     * Must stay above the view properties: Kotlin runs initializers in declaration order, so the
     * findViewById calls below only find children after this inflate, and non-null types would
     * fail otherwise.
     */
    init {
        inflate(context, R.layout.layout_info_rail_type_14, this)
    }

    var data: InfoRailType14Data? = null
        private set

    private val image: ZRoundedImageView = findViewById(R.id.image)
    private val topTitle: StaticTextView = findViewById(R.id.top_title)
    private val bottomTitle: StaticTextView = findViewById(R.id.bottom_title)
    private val bottomTag: ZTag = findViewById(R.id.bottom_tag)
    private val bottomIcon: StaticIconView = findViewById(R.id.bottom_icon)
    private val recyclerView: ZTouchInterceptRecyclerView = findViewById(R.id.recycler_view)
    /**
     * Nullable, so separator styling in setData is skipped when the lookup finds nothing.
     */
    private val bottomSeparator: ZSeparator? = findViewById(R.id.bottom_separator)
    private val bottomContainer: LinearLayout = findViewById(R.id.bottom_container)
    private val dummyView: View = findViewById(R.id.dummy_view)

    /**
     * Each instance wraps the renderer list in its own adapter, which the spacing provider below
     * also reads.
     */
    private val adapter: UniversalAdapter? =
        list?.let { UniversalAdapter(it) }

    /**
     * The decoration receives the same adapter the list uses, so spacing is computed from the
     * items currently bound.
     */
    init {

        recyclerView.apply {
            layoutManager =
                androidx.recyclerview.widget.LinearLayoutManager(context)
            adapter = this@ZInfoRailType14.adapter
            addItemDecoration(
                SpacingItemDecoration(
                    ZInfoRailType14Spacingconfiguration(
                        this@ZInfoRailType14.adapter,
                        context
                    )
                )
            )
        }

        setOnClickListener {
            // Before any setData, or after setData(null), the click does nothing.
            listener?.onZInfoRailType14Clicked(data ?: return@setOnClickListener)
        }

        // The bottom container itself supplies the tracking data for its clicks
        ViewUtils2.setOnClickListenerWithTracking(bottomContainer, { data?.bottomContainer }) {
            listener?.onZInfoRailType14BottomContainerClicked(
                data ?: return@setOnClickListenerWithTracking
            )
        }

        ViewUtils2.setRoundedCorners(context.resources.getDimension(R.dimen.dimen_16), 0, this)

    }

    /**
     * Also called on recycled views, so every part is reset from the new data rather than left
     * from the previous bind.
     */
    override fun setData(data: InfoRailType14Data?) {
        this.data = data

        // A null bind clears the stored data but leaves the views showing whatever was bound
        // before.
        val infoRailData = data ?: return
        // Falls back to white when the data's color cannot be resolved.
        setBackgroundColor(
            ViewUtils2.getColorFromData(
                context,
                infoRailData.bgColor
            ) ?: context.resources.getColor(R.color.sushi_white)
        )

        // Centered unless the top title's own data gives an alignment.
        topTitle.setTextData(ZTextData.Companion.create(
                sizeType = 23,
                textData = infoRailData.topTitle,
                colorRes = R.color.sushi_grey_900,
                alignment = infoRailData.topTitle?.alignment ?: TextData.ALIGNMENT.center.name
            )
        )

        bottomTitle.setTextData(ZTextData.Companion.create(sizeType = 23, textData = infoRailData.bottomContainer?.titleData, colorRes = R.color.sushi_grey_900)
        )

        ViewUtils2.loadImage(image, infoRailData.bgImage, null)
        bottomTag.setData(infoRailData.bottomContainer?.tag)
        bottomTag.setBackgroundColorOrGradient(infoRailData.bottomContainer?.tag)
        StaticViewUtils.setIconData(
            bottomIcon,
            ZIconData.Companion.create(infoRailData.bottomContainer?.icon)
        )

        // Visibility depends only on whether bottomContainer exists; its children above are still
        // styled with nulls when it does not.
        if (data.bottomContainer != null) {
            bottomContainer.visibility = View.VISIBLE
        } else {
            bottomContainer.visibility = View.GONE
        }

        bottomSeparator?.let { ViewUtils2.setSeparatorData(it, infoRailData.bottomContainer?.separator) }

        // A non-null list, even an empty one, shows the list; a null list clears the adapter so
        // that items from a previous bind do not stay.
        infoRailData.snippets?.let {
            recyclerView.visibility = View.VISIBLE
            adapter?.setItems(it)
        } ?: let {
            adapter?.clearItems()
            recyclerView.visibility = View.GONE
        }

        // The spacer shows only when the first snippet is a V2ImageTextSnippetType79Data and a
        // background image is set; any other first item hides it.
        if(ListUtils2.getItemOrNull(0, infoRailData.snippets) is V2ImageTextSnippetType79Data) {
            if (infoRailData.bgImage != null) {
                dummyView.visibility = View.VISIBLE
            } else {
                dummyView.visibility = View.GONE
            }
        } else {
            dummyView.visibility = View.GONE
        }



    }

    /**
     * Both callbacks receive the data stored at click time, not at bind time.
     */
    interface ZInfoRailType14Listener {
        fun onZInfoRailType14Clicked(data: InfoRailType14Data?)
        fun onZInfoRailType14BottomContainerClicked(data: InfoRailType14Data?)
    }
}
