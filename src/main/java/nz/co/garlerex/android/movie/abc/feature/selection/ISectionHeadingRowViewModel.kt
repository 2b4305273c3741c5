/*
 * A detail row that shows a section heading title.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

interface ISectionHeadingRowViewModel : IDetailRowViewModel {
    val title: String
}
