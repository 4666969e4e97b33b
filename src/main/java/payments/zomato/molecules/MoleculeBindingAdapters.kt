package payments.zomato.molecules

import android.view.View

// State values: 1 = loading, 2 = error, 3 = hidden
fun PaymentsNoContentView.applyState(state: Int?) {
    // A null or unknown state leaves both visibility and content as they are.
    when (state) {
        1 -> {
            visibility = View.VISIBLE
            showLoading()
        }

        2 -> {
            visibility = View.VISIBLE
            setErrorState(context)
        }

        3 -> {
            visibility = View.GONE
        }
    }
}
