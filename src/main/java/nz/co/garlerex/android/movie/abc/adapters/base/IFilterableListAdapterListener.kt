/*
 * Receives an adapter's previous and new item lists after each replacement.
 */
package nz.co.garlerex.android.movie.abc.adapters.base

interface IFilterableListAdapterListener<T> {
    fun onListPreparationFinished(oldItems: List<T>?, newItems: List<T>?)
}
