/*
 * Shows a section heading row's title in a TextView inflated from view_holder_section_heading.
 * create's cast fails unless that layout's root is a TextView.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders.selection

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.selection.ISectionHeadingRowViewModel

class SectionHeadingViewHolder(private val textView: TextView) : RecyclerView.ViewHolder(textView) {
    fun bind(row: ISectionHeadingRowViewModel) {
        textView.text = row.title
    }

    companion object {
        fun create(parent: ViewGroup) = SectionHeadingViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_holder_section_heading, parent, false) as TextView)
    }
}
