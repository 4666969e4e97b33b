/*
 * Builds a QdFragmentCrystalV2Binding by inflating the crystal page layout and resolving its
 * required child views by id. The lookups form one nested chain of safe calls. Each view found
 * becomes a lambda parameter, and the next lookup runs inside that lambda. A single null anywhere
 * therefore turns the whole expression into null, which the trailing elvis converts into a
 * NullPointerException naming the id last assigned. Two sub-layouts, the crystal shimmer and the
 * toolbar layout, are searched within their own subtrees and wrapped in ShimmerCrystalBinding and
 * InfoRowBinding before the outer binding is built from them.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.InfoRowBinding
import com.calvizo.calvizoCommonsKit.databinding.QdFragmentCrystalV2Binding
import com.calvizo.calvizoCommonsKit.databinding.ShimmerCrystalBinding
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.LoadingErrorOverlay
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.molecules.ShimmerChildView
import com.zomato.ui.atomiclib.molecules.ShimmerView

/**
 * This is a singleton function object, so it can be passed anywhere a (LayoutInflater, ViewGroup?,
 * Boolean) -> QdFragmentCrystalV2Binding factory is expected.
 */
internal object CrystalFragmentV2BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> QdFragmentCrystalV2Binding {
    /**
     * The result is either a fully populated binding or a thrown exception; no path returns a
     * binding with some views missing.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): QdFragmentCrystalV2Binding {
        // Inflating with attachToRoot false makes inflate return the layout's own root instead of
        // the parent, while still using parent to build layout params; attaching is then done by
        // hand below.
        val view = inflater.inflate(R.layout.qd_fragment_crystal_v2, parent, false)
        if (attachToParent) {
            // Precondition: parent must be non-null whenever attachToParent is true, otherwise the
            // !! throws a NullPointerException before any lookup runs.
            parent!!.addView(view)
        }
        // Holds the id of the view being looked up, so the first missing one is reported
        var id: Int
        id = R.id.base_fragment_container
        // Each findChildViewById searches the descendants of the given view, not the view itself,
        // and yields null when nothing matches. The `as X?` cast keeps that null, but it throws
        // ClassCastException if the id belongs to a view of another type, so a wrong type never
        // reaches the message below. Example: if header_title is absent, the chain stops with id =
        // R.id.header_title, and getResourceName turns that into a message of the form "Missing
        // required view with ID: <package>:id/header_title".
        return ((androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as FrameLayout?)?.let { baseFragmentContainer ->
            id = R.id.bottom_sheet_coordinator_layout
            (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as CoordinatorLayout?)?.let { bottomSheetCoordinatorLayout ->
                id = R.id.bottom_sheet_fragment_container
                (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as FrameLayout?)?.let { bottomSheetFragmentContainer ->
                    id = R.id.centre_lottie_layout
                    (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as LinearLayout?)?.let { centreLottieLayout ->
                        id = R.id.centre_lottie_text
                        (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as ZTextView?)?.let { centreLottieText ->
                            id = R.id.centre_lottie_view
                            (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as ZLottieAnimationView?)?.let { centreLottieView ->
                                id = R.id.fragment_alpha_overlay
                                // fragment_alpha_overlay is taken as a plain View with no cast, so
                                // a view of any type carrying this id is accepted.
                                androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id)?.let { fragmentAlphaOverlay ->
                                    id = R.id.fragment_container_view
                                    (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as LinearLayout?)?.let { fragmentContainerView ->
                                        id = R.id.loading_error_overlay
                                        (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as LoadingErrorOverlay?)?.let { loadingErrorOverlay ->
                                            val rootLayout = view as ConstraintLayout
                                            // The cast just above requires the inflated root to be
                                            // a ConstraintLayout and throws ClassCastException
                                            // otherwise; that same root object is later passed to
                                            // the binding twice, as its first argument and again
                                            // in a later position.
                                            id = R.id.separator
                                            (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as ZSeparator?)?.let { separator ->
                                                id = R.id.shimmer_crystal_layout
                                                // The shimmer layout is fetched as a plain View so
                                                // it can serve as the search root. The lookups from
                                                // guideline_horizontal_1 through itemLine2_1 search
                                                // only inside this subtree, and the last four only
                                                // inside the top tracker, so views with the same ids
                                                // elsewhere on the page are not matched.
                                                androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id)?.let { shimmerCrystalViewId ->
                                                    id = R.id.guideline_horizontal_1
                                                    (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(shimmerCrystalViewId, id) as Guideline?)?.let { guidelineHorizontal1 ->
                                                        id = R.id.shimmer_view_bottom_sheet
                                                        (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(shimmerCrystalViewId, id) as ShimmerView?)?.let { shimmerViewBottomSheet ->
                                                            id = R.id.shimmer_view_top_tracker
                                                            // The top tracker's guideline and its three item
                                                            // lines must each be present, and the tracker itself
                                                            // must be a ConstraintLayout, or inflation fails
                                                            // before any binding is created.
                                                            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(shimmerCrystalViewId, id)?.let { shimmerViewTopTracker ->
                                                                id = R.id.guideline_vertical_2
                                                                (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(shimmerViewTopTracker, id) as Guideline?)?.let { guidelineVertical2 ->
                                                                    id = R.id.itemLine1
                                                                    (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(shimmerViewTopTracker, id) as ShimmerChildView?)?.let { itemLine1 ->
                                                                        id = R.id.itemLine2
                                                                        (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(shimmerViewTopTracker, id) as ShimmerChildView?)?.let { itemLine2 ->
                                                                            id = R.id.itemLine2_1
                                                                            (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(shimmerViewTopTracker, id) as ShimmerChildView?)?.let { itemLine21 ->
                                                                                val topTrackerLayout = shimmerViewTopTracker as ConstraintLayout
                                                                                // ShimmerCrystalBinding pairs the shimmer layout,
                                                                                // cast to ConstraintLayout, with the bottom-sheet
                                                                                // ShimmerView; this cast throws ClassCastException
                                                                                // rather than reaching the elvis if the type
                                                                                // differs.
                                                                                val shimmerCrystalViewBinding = ShimmerCrystalBinding(shimmerCrystalViewId as ConstraintLayout, shimmerViewBottomSheet)
                                                                                // Lookups return to the page root here: the timeline
                                                                                // container, recycler view and toolbar are searched
                                                                                // from `view`, not from the shimmer subtree, so
                                                                                // their ids must sit outside that subtree or be
                                                                                // reachable from the root.
                                                                                id = R.id.timeline_container
                                                                                (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as ConstraintLayout?)?.let { timelineContainer ->
                                                                                    id = R.id.timeline_recycler_view
                                                                                    (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as ZTouchInterceptRecyclerView?)?.let { timelineRecyclerView ->
                                                                                        id = R.id.toolbar
                                                                                        (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as Toolbar?)?.let { toolbar ->
                                                                                            id = R.id.toolbar_layout
                                                                                            // Like the shimmer layout, toolbar_layout is fetched
                                                                                            // as a plain View and used as the search root for
                                                                                            // nine lookups. InfoRowBinding then receives the
                                                                                            // root, cast to ConstraintLayout, followed by seven
                                                                                            // of those views in a fixed positional order.
                                                                                            // Several of those arguments share the ZTextView
                                                                                            // type, so the argument order must match that
                                                                                            // constructor exactly; swapping two of them would
                                                                                            // still compile but would bind the wrong views.
                                                                                            androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id)?.let { toolbarLayoutId ->
                                                                                                id = R.id.guideline_horizontal
                                                                                                (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(toolbarLayoutId, id) as Guideline?)?.let { guidelineHorizontal ->
                                                                                                    id = R.id.header_pill_container
                                                                                                    (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(toolbarLayoutId, id) as LinearLayout?)?.let { headerPillContainer ->
                                                                                                        id = R.id.header_subtitle
                                                                                                        (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(toolbarLayoutId, id) as ZTextView?)?.let { headerSubtitle ->
                                                                                                            id = R.id.header_subtitle_2
                                                                                                            (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(toolbarLayoutId, id) as ZTextView?)?.let { headerSubtitle2 ->
                                                                                                                id = R.id.header_subtitle_3
                                                                                                                (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(toolbarLayoutId, id) as ZTextView?)?.let { headerSubtitle3 ->
                                                                                                                    id = R.id.header_title
                                                                                                                    (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(toolbarLayoutId, id) as ZTextView?)?.let { headerTitle ->
                                                                                                                        id = R.id.shimmer_view_toolbar
                                                                                                                        (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(toolbarLayoutId, id) as ShimmerView?)?.let { shimmerViewToolbar ->
                                                                                                                            id = R.id.toolbar_arrow_back
                                                                                                                            (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(toolbarLayoutId, id) as ImageView?)?.let { toolbarArrowBack ->
                                                                                                                                id = R.id.toolbar_inner_container
                                                                                                                                (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(toolbarLayoutId, id) as LinearLayout?)?.let { toolbarInnerContainer ->
                                                                                                                                    val toolbarLayoutBinding = InfoRowBinding(
                                                                                                                                        toolbarLayoutId as ConstraintLayout,
                                                                                                                                        headerPillContainer,
                                                                                                                                        headerSubtitle,
                                                                                                                                        headerSubtitle2,
                                                                                                                                        headerSubtitle3,
                                                                                                                                        headerTitle,
                                                                                                                                        toolbarArrowBack,
                                                                                                                                        toolbarInnerContainer
                                                                                                                                    )
                                                                                                                                    // The last three lookups go back to the page root,
                                                                                                                                    // and footer_layout is the final required id, so a
                                                                                                                                    // missing footer yields a message naming
                                                                                                                                    // footer_layout. Once every lookup resolves, the
                                                                                                                                    // outer binding is built from positional arguments.
                                                                                                                                    // Several of these share a type, such as the
                                                                                                                                    // LinearLayouts and FrameLayouts, so reordering them
                                                                                                                                    // would compile yet attach views to the wrong
                                                                                                                                    // fields.
                                                                                                                                    id = R.id.toolbar_shimmer_view
                                                                                                                                    (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as ShimmerView?)?.let { toolbarShimmerView ->
                                                                                                                                    id = R.id.top_container
                                                                                                                                    (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as LinearLayout?)?.let { topContainer ->
                                                                                                                                    id = R.id.footer_layout
                                                                                                                                    (androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, id) as LinearLayout?)?.let { footerLayout ->
                                                                                                                                        QdFragmentCrystalV2Binding(
                                                                                                                                            rootLayout,
                                                                                                                                            baseFragmentContainer,
                                                                                                                                            bottomSheetFragmentContainer,
                                                                                                                                            centreLottieLayout,
                                                                                                                                            centreLottieText,
                                                                                                                                            centreLottieView,
                                                                                                                                            fragmentAlphaOverlay,
                                                                                                                                            fragmentContainerView,
                                                                                                                                            loadingErrorOverlay,
                                                                                                                                            rootLayout,
                                                                                                                                            shimmerCrystalViewBinding,
                                                                                                                                            timelineContainer,
                                                                                                                                            timelineRecyclerView,
                                                                                                                                            toolbar,
                                                                                                                                            toolbarLayoutBinding,
                                                                                                                                            toolbarShimmerView,
                                                                                                                                            topContainer,
                                                                                                                                            footerLayout
                                                                                                                                        )
                                                                                                                                    }
                                                                                                                                    }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}"))
    }
}
