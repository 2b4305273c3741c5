package nz.co.garlerex.android.movie.abc.feature.footer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** A screen that puts its own content into the activity's footer. */
interface IFooter {
    fun getFooterContent(inflater: LayoutInflater): View

    /** Called with the footer once the content is in it. */
    fun onCreateFooter(footer: ViewGroup)
}
