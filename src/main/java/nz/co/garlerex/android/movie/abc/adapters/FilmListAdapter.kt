/*
 * Shows films in a list that can be split into date sections. Each film gets a stable id from its
 * filmId hash. When sections are on, each section id comes from the hash of the film's formatted
 * opening date, so films with the same formatted date get the same section id.
 * onListPreparationFinished receives the old and new lists; DiffUtil compares them by filmId and
 * equality, and only the changes are dispatched to the adapter.
 */
package nz.co.garlerex.android.movie.abc.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import nz.co.garlerex.android.movie.abc.adapters.base.IFilterableListAdapterListener
import nz.co.garlerex.android.movie.abc.adapters.base.WithInAppMessageListAdapter
import nz.co.garlerex.android.movie.abc.adapters.decorators.sections.ISectionedListAdapter
import nz.co.garlerex.android.movie.abc.adapters.viewholders.SectionViewHolder
import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.films.FilmViewHolder
import nz.co.garlerex.android.movie.abc.feature.films.OnFilmItemClickedListener
import nz.co.garlerex.android.movie.abc.ui.fragments.components.films.FilmListDataModel

class FilmListAdapter(
    private val clickListener: OnFilmItemClickedListener,
    private val hasDateSection: Boolean,
    private val hasBookNowLabel: Boolean = false,
    private val dateFormatProvider: IDateFormatProvider = Injection.getInjector().getInstance(IDateFormatProvider::class.java)
) :
    WithInAppMessageListAdapter<FilmListDataModel, FilmViewHolder>(),
    ISectionedListAdapter<SectionViewHolder>,
    IFilterableListAdapterListener<FilmListDataModel> {

    init {
        // Stable ids keep holders matched to films across updates. Passing itself to setListener
        // is what routes onListPreparationFinished calls to this adapter.
        setHasStableIds(true)
        setListener(this)
    }

    private fun getSectionTitle(position: Int): String {
        val item = getItem(position)
        return dateFormatProvider.EEEE_d_MMMM(item.openingDate)
    }

    override fun getRealItemId(position: Int): Long {
        // The id is the filmId hash widened to Long, so equal filmIds always give equal ids.
        return getItem(position).filmId.hashCode().toLong()
    }

    override fun getSectionId(position: Int): Long {
        // Returns -1 when hasDateSection is false. Otherwise Math.abs makes the title hash
        // non-negative; for example, a hash of -42 gives 42.
        return if (hasDateSection) Math.abs(getSectionTitle(position).hashCode()).toLong() else -1L
    }

    override fun getType(): Class<FilmListDataModel> {
        return FilmListDataModel::class.java
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): FilmViewHolder {
        return FilmViewHolder.create(parent, clickListener)
    }

    override fun onCreateSectionViewHolder(parent: ViewGroup): SectionViewHolder {
        return SectionViewHolder.create(parent)
    }

    override fun onBindItemViewHolder(holder: FilmViewHolder, position: Int) {
        holder.bind(getItem(position), false, hasBookNowLabel)
    }

    override fun onBindSectionViewHolder(holder: SectionViewHolder, position: Int) {
        holder.bind(getSectionTitle(position))
    }

    override fun onListPreparationFinished(
        oldItems: List<FilmListDataModel>?,
        newItems: List<FilmListDataModel>?
    ) {
        // A null list counts as empty, so a first load inserts every film. Passing true turns on
        // move detection, so reordered films are dispatched as moves.
        DiffUtil.calculateDiff(
            FilmListItemDiffCallback(oldItems ?: listOf(), newItems ?: listOf()),
            true
        ).dispatchUpdatesTo(this)
    }

    class FilmListItemDiffCallback(
        private val oldItems: List<FilmListDataModel>,
        private val newItems: List<FilmListDataModel>
    ) : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Two entries count as the same film when their filmIds are equal. Contents use equals
            // on the whole model, so a model with the same filmId that is no longer equal is
            // dispatched as a change.
            return oldItems[oldItemPosition].filmId == newItems[newItemPosition].filmId
        }

        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }
    }
}
