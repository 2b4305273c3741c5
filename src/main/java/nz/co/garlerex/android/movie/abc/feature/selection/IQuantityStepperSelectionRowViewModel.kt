/*
 * A detail row that shows a titled quantity, stepped up or down within limits the implementation
 * sets.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

interface IQuantityStepperSelectionRowViewModel : IDetailRowViewModel {
    val title: String
    val quantity: Int
    val canIncrement: Boolean
    val canDecrement: Boolean

    fun increment()
    fun decrement()
}
