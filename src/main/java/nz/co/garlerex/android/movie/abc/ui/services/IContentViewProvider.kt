package nz.co.garlerex.android.movie.abc.ui.services

import android.content.Context
import android.view.View

/** Gives the view that holds a screen's content, e.g. for snackbars. */
interface IContentViewProvider {
    fun getMainContentView(): View
    fun getMainContentView(context: Context): View
}
