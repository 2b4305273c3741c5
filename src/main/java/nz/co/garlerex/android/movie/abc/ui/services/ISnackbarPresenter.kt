package nz.co.garlerex.android.movie.abc.ui.services

import android.content.Context
import android.view.MotionEvent

interface ISnackbarPresenter {
    /** Shows message on the main content view of context, an IContentViewProvider. */
    fun show(context: Context, message: String)
    fun dismissIfOutsideMotionEvent(event: MotionEvent)
}
