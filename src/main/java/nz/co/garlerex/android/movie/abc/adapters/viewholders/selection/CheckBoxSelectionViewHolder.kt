/*
 * Binds a check box to a selectable row, so ticking or unticking it writes the new state back to
 * that row.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders.selection

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.selection.ICheckBoxSelectionRowViewModel

class CheckBoxSelectionViewHolder(private val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox) {
    fun bind(row: ICheckBoxSelectionRowViewModel) {
        // Clearing the listener first stops isChecked on a recycled holder from writing this row's
        // value into the row it was bound to before.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.text = row.title
        checkBox.isChecked = row.isSelected
        checkBox.setOnCheckedChangeListener { _, isChecked -> row.isSelected = isChecked }
    }

    companion object {
        fun create(parent: ViewGroup) = CheckBoxSelectionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_holder_checkbox_selection, parent, false) as CheckBox)
    }
}
