/*
 * Binds one film row of a RecyclerView: it sets the title, shows or hides the book-now label, sets
 * the row's selected state and sends taps to the listener.
 */
package nz.co.garlerex.android.movie.abc.feature.films

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.ui.fragments.components.films.FilmListDataModel

class FilmViewHolder(view: View, private val listener: OnFilmItemClickedListener) : RecyclerView.ViewHolder(view) {
    /**
     * Both views are looked up once, when the holder is built, so each bind only sets values on
     * them.
     */
    private val tvFilmTitle: TextView = view.findViewById(R.id.tv_film_title)
    private val tvBookNow: TextView = view.findViewById(R.id.tv_book_now)

    fun bind(item: FilmListDataModel, isSelected: Boolean, hasBookNowLabel: Boolean) {
        tvFilmTitle.text = item.title
        tvBookNow.visibility = if (hasBookNowLabel) View.VISIBLE else View.GONE
        itemView.isSelected = isSelected
        // A new click listener is set on every bind, so a recycled row reports the film it shows
        // now and not the one it showed before.
        itemView.setOnClickListener { listener.onFilmItemClicked(item) }
    }

    companion object {
        fun create(parent: ViewGroup, listener: OnFilmItemClickedListener) = FilmViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_holder_film, parent, false), listener)
    }
}
