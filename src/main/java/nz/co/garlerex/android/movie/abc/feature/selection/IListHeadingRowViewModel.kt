/*
 * A detail row that shows only a heading title.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

interface IListHeadingRowViewModel : IDetailRowViewModel {
    val title: String
}
