/*
 * A detail row that shows a titled checkbox the user can toggle.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

interface ICheckBoxSelectionRowViewModel : IDetailRowViewModel {
    val title: String
    var isSelected: Boolean
}
