/*
 * A detail row that shows a list heading with a fixed title.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

class ListHeadingRowViewModel(override val title: String) : IListHeadingRowViewModel {
    override val rowType = DetailRowType.LIST_HEADING
}
