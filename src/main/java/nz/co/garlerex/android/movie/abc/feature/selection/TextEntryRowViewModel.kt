/*
 * A detail row with a fixed hint and editable text that starts empty.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

class TextEntryRowViewModel(
    override val hint: String,
    override var text: String = ""
) : ITextEntryRowViewModel {
    override val rowType = DetailRowType.TEXT_ENTRY
}
