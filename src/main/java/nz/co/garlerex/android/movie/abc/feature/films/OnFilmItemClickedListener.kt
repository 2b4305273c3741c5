/*
 * A callback that FilmViewHolder calls with the film on the tapped row.
 */
package nz.co.garlerex.android.movie.abc.feature.films

import nz.co.garlerex.android.movie.abc.ui.fragments.components.films.FilmListDataModel

interface OnFilmItemClickedListener {
    fun onFilmItemClicked(film: FilmListDataModel)
}
