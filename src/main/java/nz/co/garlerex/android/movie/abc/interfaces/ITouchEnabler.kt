/*
 * One switch that allows or blocks touch input.
 */
package nz.co.garlerex.android.movie.abc.interfaces

interface ITouchEnabler {
    fun setTouchEnabled(enabled: Boolean)
}
