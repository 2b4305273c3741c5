package nz.co.garlerex.android.movie.abc.ui.services

import android.content.Context
import android.widget.Toast
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R

/** Shows an error's message to the user in a toast. */
class ErrorPresenter @Inject constructor(private val context: Context) : IErrorPresenter {
    override fun showError(error: Throwable) {
        Toast.makeText(context, error.message ?: context.getString(R.string.error_unknown), Toast.LENGTH_LONG).show()
    }
}
