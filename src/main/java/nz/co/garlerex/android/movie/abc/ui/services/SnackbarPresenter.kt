/*
 * Shows a long snackbar on a context's main content view and dismisses it when a touch begins
 * outside it. Only the last snackbar shown is kept, so dismissIfOutsideMotionEvent acts on that
 * one alone.
 */
package nz.co.garlerex.android.movie.abc.ui.services

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import com.google.android.material.snackbar.Snackbar
import com.google.inject.Inject
import com.google.inject.Singleton

@Singleton
class SnackbarPresenter @Inject constructor() : ISnackbarPresenter {
    private var snackbar: Snackbar? = null

    override fun show(context: Context, message: String) {
        // A context that is not an IContentViewProvider shows nothing.
        val view = (context as? IContentViewProvider)?.getMainContentView(context) ?: return
        snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG).apply { show() }
    }

    override fun dismissIfOutsideMotionEvent(event: MotionEvent) {
        // Only the start of a touch counts, and only while the snackbar is on screen.
        val shown = snackbar?.takeIf { it.isShown && event.action == MotionEvent.ACTION_DOWN } ?: return
        val bounds = Rect().also { shown.view.getGlobalVisibleRect(it) }
        if (!bounds.contains(event.rawX.toInt(), event.rawY.toInt())) {
            shown.dismiss()
        }
    }
}
