/*
 * Shows a heading row's title. It reuses the view_holder_section layout, so that layout's root
 * must be a TextView or create fails at the cast.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders.selection

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.selection.IListHeadingRowViewModel

class ListHeadingViewHolder(private val textView: TextView) : RecyclerView.ViewHolder(textView) {
    fun bind(row: IListHeadingRowViewModel) {
        textView.text = row.title
    }

    companion object {
        fun create(parent: ViewGroup) = ListHeadingViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_holder_section, parent, false) as TextView)
    }
}
