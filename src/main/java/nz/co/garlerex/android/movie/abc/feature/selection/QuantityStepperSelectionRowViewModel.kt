/*
 * A stepper row whose increment and decrement change the quantity by one. Each step happens only
 * if it keeps the quantity within minQuantity and maxQuantity, which canIncrement and canDecrement
 * report.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

/** A quantity that steps by one between minQuantity and maxQuantity. */
class QuantityStepperSelectionRowViewModel(
    override val title: String,
    private val minQuantity: Int = 0,
    private val maxQuantity: Int,
    override var quantity: Int = minQuantity
) : IQuantityStepperSelectionRowViewModel {
    override val rowType = DetailRowType.QUANTITY_STEPPER_SELECTION

    override val canIncrement: Boolean
        get() = quantity < maxQuantity

    override val canDecrement: Boolean
        get() = quantity > minQuantity

    override fun increment() {
        // With maxQuantity 3 and quantity 3, canIncrement is false and nothing changes.
        if (canIncrement) quantity++
    }

    override fun decrement() {
        if (canDecrement) quantity--
    }
}
