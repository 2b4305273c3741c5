/*
 * Shows a Throwable to the user; ErrorPresenter puts its message in a toast.
 */
package nz.co.garlerex.android.movie.abc.ui.services

interface IErrorPresenter {
    fun showError(error: Throwable)
}
