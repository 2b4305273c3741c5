/*
 * A checkbox detail row with a title and a changeable selected flag, which starts unselected.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

class CheckBoxSelectionRowViewModel(
    override val title: String,
    override var isSelected: Boolean = false
) : ICheckBoxSelectionRowViewModel {
    override val rowType = DetailRowType.CHECKBOX_SELECTION
}
