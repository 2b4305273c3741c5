/*
 * Lets a screen show or hide the toolbar's shadow.
 */
package nz.co.garlerex.android.movie.abc.ui.activities

interface IToolbarManager {
    fun showShadow()
    fun hideShadow()
}
