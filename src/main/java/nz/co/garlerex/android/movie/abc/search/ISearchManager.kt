/*
 * Opens the search field with an animation.
 */
package nz.co.garlerex.android.movie.abc.search

interface ISearchManager {
    fun openAnimating()
}
