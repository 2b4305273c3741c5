/*
 * A detail row with a hint and text the user can edit.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

interface ITextEntryRowViewModel : IDetailRowViewModel {
    val hint: String
    var text: String
}
