package payments.zomato.molecules

/**
 * Binding helpers of the payments molecules. A no-content view's state is 1 for loading and 2 for
 * the error state, as in its layout attribute; any other value leaves it as it is.
 */
object MoleculeBindingAdapters {

    @JvmStatic
    fun setLoaderState(view: PaymentsNoContentView?, state: Int?) {
        view ?: return
        when (state) {
            1 -> view.showLoading()
            2 -> view.setErrorState(view.context)
        }
    }

    @JvmStatic
    fun setCount(view: PaymentsNoContentView?, state: Int?) = setLoaderState(view, state)
}
