/*
 * A film's id, title and opening date for one list entry.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.films

import java.util.Date

data class FilmListDataModel(val filmId: String, val title: String, val openingDate: Date)
