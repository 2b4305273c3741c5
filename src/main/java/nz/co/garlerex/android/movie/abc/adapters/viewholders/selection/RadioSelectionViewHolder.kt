/*
 * Shows one choice of a radio group as a single RadioButton. A click selects the row and then asks
 * the containing list's adapter to rebind every row.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders.selection

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.selection.IRadioSelectionRowViewModel

class RadioSelectionViewHolder(private val radioButton: RadioButton) : RecyclerView.ViewHolder(radioButton) {
    fun bind(row: IRadioSelectionRowViewModel) {
        radioButton.text = row.title
        radioButton.isChecked = row.isSelected
        // Selecting clears the other choices of the group, so every row is shown again.
        radioButton.setOnClickListener {
            // select runs before the refresh so the rows are rebound from the new selection. If
            // itemView has no RecyclerView parent, only the row changes.
            row.select()
            (itemView.parent as? RecyclerView)?.adapter?.notifyDataSetChanged()
        }
    }

    companion object {
        fun create(parent: ViewGroup) = RadioSelectionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_holder_radio_selection, parent, false) as RadioButton)
    }
}
