/*
 * Shows one section title in a TextView. create inflates view_holder_section, whose root must be a
 * TextView or the cast fails, and bind sets the text.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.R

class SectionViewHolder(private val textView: TextView) : RecyclerView.ViewHolder(textView) {
    fun bind(title: String) {
        textView.text = title
    }

    companion object {
        fun create(parent: ViewGroup) = SectionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_holder_section, parent, false) as TextView)
    }
}
