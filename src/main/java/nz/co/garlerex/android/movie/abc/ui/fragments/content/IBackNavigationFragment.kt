package nz.co.garlerex.android.movie.abc.ui.fragments.content

/** A fragment that may handle back itself. */
interface IBackNavigationFragment {
    /** True when the fragment consumed the back press. */
    fun onBackPressed(): Boolean
}
