package nz.co.garlerex.android.movie.abc.ui.fragments.content

interface IBackNavigationFragment {
    /** True when the fragment has handled the back press. */
    fun onBackPressed(): Boolean
}
