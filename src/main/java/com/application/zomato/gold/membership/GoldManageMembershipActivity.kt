/*
 * Shows the Gold membership notes screen as a single list built from a GoldNotesData read from the
 * intent. A page type of 1 fills the list with a fixed membership summary whose rows are split by
 * separator items. Any other type shows a header with the page title, followed by one bullet row
 * per string. The adapter registers a renderer for each row data type used, and a spacing
 * decoration insets the rows.
 */
package com.application.zomato.gold.membership

import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivityWithAeroBar
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.toNonNullString
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorVR
import com.zomato.ui.lib.utils.rv.data.SimpleTextData
import com.zomato.ui.lib.utils.rv.data.SimpleTextIconData
import com.zomato.ui.lib.utils.rv.viewrenderer.ActivityViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.HeaderRVData
import com.zomato.ui.lib.utils.rv.viewrenderer.SimpleTextIconFontViewRender
import com.zomato.ui.lib.utils.rv.viewrenderer.SimpleTextViewRender
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.BackInteractionListener

class GoldManageMembershipActivity : ZToolBarActivityWithAeroBar(), BackInteractionListener {

    lateinit var membershipRecyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_gold_manage_membership)

        membershipRecyclerView = findViewById(R.id.membershipRV)
        membershipRecyclerView.layoutManager = LinearLayoutManager(this)


        // Read from the init_model extra. When the extra is absent, notesData is null, which skips
        // the page type 1 branch and builds the note list.
        val notesData = intent?.extras?.getParcelable<Parcelable>("init_model") as GoldNotesData?

        val uniRVAdapter = UniversalAdapter(
                listOf(
                        SimpleTextViewRender(),
                        SimpleTextIconFontViewRender(),
                        SeparatorVR(),
                        ActivityViewRenderer(this),
                        BulletPointViewRenderer()))

        // One separator object with zero side padding is reused for every divider row.
        val separatorData = SeparatorItemData().also {
            it.sidePadding = 0
        }

        if (notesData?.pageType == 1) {
            uniRVAdapter.replaceItems(listOf(
                    HeaderRVData(TextData("Manage membership")),
                    SimpleTextData(TextData("Current Plan"), TextData("Unlimited annual membership")),
                    separatorData,
                    SimpleTextData(TextData("Membership ID"), TextData("928374")),
                    separatorData,
                    SimpleTextData(TextData("Started on"), TextData("13 Aug 2018")),
                    separatorData,
                    SimpleTextData(TextData("Valid up to"), TextData("09 Feb 2019")),
                    separatorData,
                    SimpleTextIconData(TextData("Transaction History"), IconData(this.getString(R.string.icon_font_left_triangle))),
                    separatorData,
                    SimpleTextIconData(TextData("Cancel auto-renewal"), IconData(this.getString(R.string.icon_font_left_triangle))),
                    separatorData
            ))
        } else {
            // The header comes first, then each string in order as a bullet row; a null or empty
            // list leaves only the header.
            val itemList = mutableListOf<UniversalRvData>()
            itemList.add(HeaderRVData(TextData(notesData?.pageTitle.toNonNullString())))
            notesData?.stringList?.forEach {
                itemList.add(BulletPointData(TextData(it)))
            }
            uniRVAdapter.replaceItems(itemList)
        }

        // Uses the page side spacing dimension, so the header row keeps no side inset while later
        // rows are inset on both sides.
        membershipRecyclerView.addItemDecoration(SpacingItemDecoration(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)))

        membershipRecyclerView.adapter = uniRVAdapter

    }


    /**
     * Back clicks delivered through BackInteractionListener close the screen the same way as the
     * system back action.
     */
    override fun onBackClicked() {
        onBackPressed()
    }


}
