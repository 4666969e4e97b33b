/*
 * Compound view showing a title, a row of selectable tag pills and an optional text input, bound
 * from LocationSnippetInputType3Data. setData renders everything while notifyTextChanges is false,
 * so text written during binding is not reported. After that, typing reaches
 * onLocationSnippetInputType3TextChanged, and tapping a pill reports its tag value through
 * onLocationSnippetInputType3SelectionChanged. Pills do not restyle themselves on tap; they change
 * only when renderTags runs again with an updated selectedValue, as LocationSnippetInputType3VR
 * does on tuple payloads.
 */
package com.application.zomato.location.address.snippets.locationsnippetinputtype3

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.filters.pills.view.PillView
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class LocationSnippetInputType3View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    var interaction: Interaction? = null
) : ConstraintLayout(ctx, attrs, defStyle), DataHolder<LocationSnippetInputType3Data> {

    /**
     * Both callbacks pass the currently bound data, which is null before setData has run.
     */
    interface Interaction {
        fun onLocationSnippetInputType3TextChanged(
            data: LocationSnippetInputType3Data?,
            newText: String?
        )

        fun onLocationSnippetInputType3SelectionChanged(
            data: LocationSnippetInputType3Data?,
            newValue: String?
        )
    }

    private val titleView: ZTextView
    private val tagsContainer: LinearLayout
    val inputField: LocationSnippetInputType3TextInput

    /**
     * Holds the pills built by the last renderTags call; each call replaces the whole list.
     */
    private var pills: List<PillView> = emptyList()

    /**
     * LocationSnippetInputType3VR reads this field and changes selectedValue on it; it stays null
     * until setData runs.
     */
    @JvmField
    var data: LocationSnippetInputType3Data? = null

    init {
        inflate(ctx, R.layout.location_snippet_input_type_3, this)
        titleView = findViewById(R.id.title)
        tagsContainer = findViewById(R.id.tags_container)
        inputField = findViewById(R.id.input)

        // The watcher is installed once in init and reads data at the moment each change happens.
        inputField.setTextWatcher(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(newText: CharSequence?, start: Int, before: Int, count: Int) {
                // The != false check means a null data or a null flag still reports; only an
                // explicit false, as set during setData, suppresses the callback.
                if(data?.notifyTextChanges != false) {
                    interaction?.onLocationSnippetInputType3TextChanged(data, newText.toString())
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })
    }

    /**
     * Rebuilds every pill from data.tags on each call; a null tags list leaves the container
     * empty.
     */
    fun renderTags(data: LocationSnippetInputType3Data) {
        pills = data.tags?.mapIndexed { index, tag ->
            PillView(context, null, 0, object : PillView.PillListener {
                override fun onFilterButtonClicked(clickedButtonData: FilterObject.FilterButtonState?, viewData: ActionItemData?) {}

                override fun onPillClickListener(viewData: ActionItemData?, trackingDataProvider: FilterObject.FilterItem) {}

                // Of the listener methods, only this one acts; the others are empty.
                override fun onFilterPillClicked(action: String?, clickTrackable: ClickTrackable?) {
                    // Reports the tapped tag's value; this pill keeps its current look until the
                    // caller updates selectedValue and calls renderTags again.
                    interaction?.onLocationSnippetInputType3SelectionChanged(
                        this@LocationSnippetInputType3View.data,
                        tag.value
                    )
                }

                override fun onAppliedPillClicked(filterItem: FilterObject.FilterItem) {}

                override fun onSuggestedPillClicked(filterItem: FilterObject.FilterItem) {}

                override fun onBottomSheetPillClicked(dialogData: SearchData.FilterDialogObject) {}
            }).apply {
                layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                // The first pill gets no start margin and each later one gets a macro spacing gap,
                // so with three tags there are two gaps.
                ViewUtils2.setMarginDimens(
                    view = this,
                    start = if(index!=0) R.dimen.sushi_spacing_macro else null,
                )

                // Selection is by value equality, so two tags with the same value both show as
                // selected.
                val selected = tag.value == data.selectedValue

                this.setData(
                    PillRenderer.PillData(
                        data = FilterObject.FilterButtonState(
                            textData = tag.titleData?.apply {
                                // Sets the prefix icon on the tag's own titleData object, falling
                                // back to iconData. Because the same object is passed as
                                // selectedtextData, both get the icon.
                                this.prefixIcon = this.prefixIcon ?: tag.iconData
                            },
                            selectedtextData = tag.titleData,
                            prefixIconColor = ColorData("black", "900"),
                            bgColor = if(selected) {
                                ColorData("red", "050")
                            } else {
                                null
                            },
                            borderColor = if(selected) {
                                ColorData("red", "500")
                            } else {
                                null
                            }
                        ),
                        cornerRadiusRes = R.dimen.sushi_spacing_femto
                    )
                )
            }
        } ?: emptyList()
        // The old pills are removed before the new ones are added, so repeated calls do not stack
        // duplicates.
        tagsContainer.removeAllViews()
        pills.forEach {
            tagsContainer.addView(it)
        }
    }


    /**
     * Replaces any interaction that was passed to the constructor.
     */
    fun setClickListeners(clickListeners: Interaction) {
        this.interaction = clickListeners
    }

    override fun setData(data: LocationSnippetInputType3Data?) {
        this.data = data

        // With null data, the field is set to null and binding stops, so the previously rendered
        // views stay on screen.
        val data = data ?: return

        // Mutes the text watcher so that text set by inputField.setData is not reported as a user
        // edit.
        data.notifyTextChanges = false

        ViewUtils2.setZTextData(
            titleView,
            ZTextData.create(
                type = 13,
                textData = data.titleData,
                textColorRes = R.color.sushi_grey_600
            )
        )

        renderTags(data)

        data.bottomTextField?.let {
            inputField.visibility = View.VISIBLE
            inputField.setData(it)
        } ?: run {
            // The input is hidden when there is no bottomTextField, but its previous text is not
            // cleared.
            inputField.visibility = View.GONE
        }

        // this.data is the same object as the local data here, so this turns reporting back on for
        // later edits.
        this.data?.notifyTextChanges = true
    }
}
