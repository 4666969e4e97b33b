/*
 * Drives a multi-page survey screen. It asks NpsRepository for a page by number and survey id,
 * gets the reply through the Listener callbacks, stores it as the current page and hands its
 * items, title and progress to the PageCallbacks host. Construction requests the first page at
 * once, and later requests are numbered from the stored page plus one. Per-page view models report
 * back through NpsPageActions: enableSubmit lets onNextClicked advance, and updateRatingScores
 * turns answered states into progress within the current page. The first page shows loading and
 * errors through the bindable loading and hasError fields, while later pages use the host's loader
 * and inline error.
 */
package com.application.zomato.npsreview.viewmodel

import androidx.databinding.Bindable
import com.application.zomato.BR
import com.application.zomato.npsreview.model.NPSPageModel
import com.application.zomato.npsreview.model.NpsRatingResponseModel
import com.application.zomato.npsreview.repository.NpsRepository
import com.application.zomato.npsreview.tracking.NpsTracker
import com.zomato.library.mediakit.reviews.api.model.ReviewSectionItem
import com.zomato.library.mediakit.reviews.api.model.ReviewTagItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

class NpsReviewViewModel(
    private val interaction: PageCallbacks,
    private val surveyId: String?,
    private val defaultPageNumber: Int
) : ViewModel(), NpsRepository.Listener, NpsPageActions {

    /**
     * Passes itself as the listener, so every reply to requests made here arrives in onPageLoaded
     * or onError below.
     */
    private val repository = NpsRepository(this)

    private var page: NPSPageModel? = null

    /** The shown page's survey, else the one the screen opened with, else "consumer". */
    fun getSurveyId(): String = page?.surveyId ?: surveyId ?: "consumer"

    fun getPageNumber(): Int = page?.pageNumber ?: defaultPageNumber

    @Bindable
    var pageTitle: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.pageTitle)
        }

    @Bindable
    var hasError: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.hasError)
        }

    @Bindable
    var loading: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.loading)
        }

    /** The NoContentView type the error state shows with hasError; 0 is the network error type. */
    var noContentViewType: Int = 0

    private var pageIndex: Int = 1

    /** Set once the quit prompt has been shown for this survey. */
    var quitPrompted: Boolean = false

    init {
        loadPage()
    }

    fun loadPage(updatedTags: HashMap<String, ArrayList<ReviewTagItemData?>>? = null) {
        // Asks for the page after the stored one, or defaultPageNumber before any page has loaded;
        // with page 3 stored this asks for 4.
        val pageNumber = (page?.pageNumber?.plus(1)) ?: defaultPageNumber
        hasError = false
        // Only the first page uses the full-screen loading; later pages keep their content and
        // show the host's loader.
        if (pageNumber > 1) {
            interaction.showLoading()
        } else {
            loading = true
        }
        val surveyId = page?.surveyId ?: this.surveyId ?: "consumer"
        repository.submitTags(updatedTags, pageNumber, surveyId)
    }

    fun fetchCurrentPage() {
        interaction.showLoading()
        // This asks for the page after the loaded one (1 before any load) and sends no tags.
        val pageNumber = page?.pageNumber?.plus(1) ?: 1
        val surveyId = page?.surveyId ?: this.surveyId ?: "consumer"
        repository.submitTags(null, pageNumber, surveyId)
    }

    override fun onTagsSubmitted(updatedTags: HashMap<String, ArrayList<ReviewTagItemData?>>) {
        // Advances while the stored page comes before the last one. With no page yet it requests
        // again without the tags. On the last page, or with unknown numbers, it falls through to
        // completion.
        page?.let { pageModel ->
            val pageNumber = pageModel.pageNumber
            val totalPages = pageModel.totalPages
            if (pageNumber != null && totalPages != null && pageNumber < totalPages) {
                loadPage(updatedTags)
                return
            }
        } ?: run {
            loadPage()
            return
        }

        interaction.showCompletion()
    }

    override fun onPageLoaded(response: NPSPageModel) {
        interaction.hideLoading()
        hasError = false
        loading = false
        page = response
        // Each new page has to call enableSubmit again before onNextClicked can advance.
        canSubmit = false
        val surveyId = response.surveyId ?: "consumer"
        pageTitle = response.pageTitle ?: pageTitle

        val pageNumber = response.pageNumber
        val totalPages = response.totalPages
        if (pageNumber != null && totalPages != null) {
            // Progress counts finished pages, so page 2 of 4 starts at 1.0 of 4.
            interaction.updateProgress((pageNumber - 1).toFloat(), totalPages)
            // Without items it returns here, after the progress update, so nothing is shown or
            // tracked.
            interaction.showPage(
                items = response.items ?: return,
                footerButton = response.footerButton,
                surveyId = surveyId,
                pageNumber = pageNumber,
                isLastPage = pageNumber == totalPages
            )
            NpsTracker.trackEvent(
                "NpsPageShown",
                surveyId,
                pageNumber.toString()
            )
        }
    }

    fun getCurrentPageNumber(): Int {
        return page?.pageNumber ?: 1
    }

    /**
     * Unlike getSurveyId, this ignores the survey id the screen opened with.
     */
    fun getSurveyIdOrDefault(): String {
        return page?.surveyId ?: "consumer"
    }

    override fun hasNextPage(): Boolean {
        val pageNumber = page?.pageNumber
        val totalPages = page?.totalPages
        return pageNumber != null && totalPages != null && (pageNumber < totalPages)
    }

    override fun showFullScreenError() = interaction.showFullScreenError()
    override fun showLoading() = interaction.showLoading()
    override fun hideLoading() = interaction.hideLoading()
    override fun showInlineError() = interaction.showInlineError()

    override fun onError(code: Int) {
        // This is the number of the requested page. Above 1, a page is already on screen, so the
        // error stays inline instead of replacing the screen; code is not used.
        val pageNumber = (page?.pageNumber ?: 0) + 1
        interaction.hideLoading()
        if (pageNumber > 1) {
            interaction.showInlineError()
        } else {
            hasError = true
            loading = false
        }
    }

    override fun onNextClicked() {
        if (page == null) {
            fetchCurrentPage()
            return
        }
        val pageNumber = page?.pageNumber
        val totalPages = page?.totalPages

        // Missing page numbers count as the last page, so the survey completes.
        val isLast = pageNumber == null || totalPages == null || pageNumber >= totalPages
        if (isLast) {
            interaction.showCompletion()
        } else if (canSubmit) {
            fetchCurrentPage()
        }
    }

    /**
     * Only enableSubmit sets this, and each loaded page resets it.
     */
    private var canSubmit: Boolean = false

    override fun enableSubmit() {
        canSubmit = true
    }

    /**
     * Progress within the page is half for the completion flag plus half shared among the counted
     * states by their current/total ratio. With no states or no counted states it is 1 when
     * positive, else 0.
     */
    override fun updateRatingScores(scoresLists: List<ComponentState>?, isPositive: Boolean) {
        var progress = if (isPositive) 1f else 0f

        if (scoresLists != null) {
            var isCompleted = false
            var itemCount = 0
            for (state in scoresLists) {
                // A state is complete when madotary is -1, when it is 0 with any answer, or when
                // it is positive and met. Any complete state sets isCompleted, and only the break
                // clears it.
                if (state.madotary == -1 || (state.madotary == 0 && state.current > 0) || (state.madotary > 0 && state.current >= state.madotary)) {
                    isCompleted = true
                    itemCount += if (state.total > 0) 1 else 0
                } else if (state.madotary <= 0 || state.current >= state.madotary) {
                    itemCount += if (state.total > 0) 1 else 0
                } else {
                    // A mandatory item is still unfilled: stop counting and drop the completion bonus
                    isCompleted = false
                    break
                }
            }
            if (itemCount == 0) {
                progress = if (isPositive) 1f else 0f
            } else {
                var partialProgress: Float = if (isCompleted) 0.5f else 0f
                // For example, states (2 of 4, madotary 1) and (0 of 3, madotary 0) give itemCount
                // 2 and isCompleted true, so 0.5 + 0.5×0.25 + 0 = 0.625.
                val contribution = 0.5f / itemCount
                // Runs over every state, including any after the break, while contribution uses
                // the count made before the break.
                for (item in scoresLists) {
                    if (item.total > 0) {
                        partialProgress += ((item.current.toFloat() / item.total) * contribution)
                    }
                }
                progress = partialProgress
            }
        }

        // With no page or no page numbers, no progress is reported.
        val currentPage = (page?.pageNumber ?: return)
        val totalPages = (page?.totalPages ?: return)
        // On page 2 of 3 with 0.625, this reports 1.625 of 3.
        interaction.updateProgress((currentPage - 1) + progress, totalPages)
    }

    override fun onRatingLoaded(response: NpsRatingResponseModel) {
        // Not handled in this ViewModel (handled in NpsReviewViewModel2)
    }

    /**
     * Host callbacks. updateProgress takes the finished pages plus the fraction of the current
     * page, measured against totalPages.
     */
    interface PageCallbacks {
        fun showFullScreenError()
        fun showLoading()
        fun showCompletion()
        fun hideLoading()
        fun showInlineError()
        fun showPage(
            items: List<ReviewSectionItem>,
            footerButton: ButtonData?,
            surveyId: String,
            pageNumber: Int,
            isLastPage: Boolean
        )

        fun updateProgress(progress: Float, totalPages: Int)
    }
}
