/*
 * A titled choice in a group; select picks this one.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

interface IRadioSelectionRowViewModel : IDetailRowViewModel {
    val title: String
    val isSelected: Boolean

    fun select()
}
