/*
 * The base of every detail row; rowType tells which view shows it.
 */
package nz.co.garlerex.android.movie.abc.feature.selection

interface IDetailRowViewModel {
    val rowType: DetailRowType
}
