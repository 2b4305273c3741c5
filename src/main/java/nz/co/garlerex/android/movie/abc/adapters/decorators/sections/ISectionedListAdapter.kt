package nz.co.garlerex.android.movie.abc.adapters.decorators.sections

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** An adapter whose items fall into sections; a section id of -1 puts an item in none. */
interface ISectionedListAdapter<SVH : RecyclerView.ViewHolder> {
    fun getSectionId(position: Int): Long
    fun onCreateSectionViewHolder(parent: ViewGroup): SVH
    fun onBindSectionViewHolder(holder: SVH, position: Int)
}
