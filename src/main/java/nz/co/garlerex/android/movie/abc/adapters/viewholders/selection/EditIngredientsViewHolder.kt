/*
 * Builds one check box per ingredient of a row each time it is bound. Each box shows whether its
 * ingredient is included, and ticking it toggles that ingredient.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders.selection

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.selection.EditIngredientsRowViewModel

/** One check box per ingredient; unticking one leaves it out. */
class EditIngredientsViewHolder(private val container: LinearLayout) : RecyclerView.ViewHolder(container) {
    fun bind(row: EditIngredientsRowViewModel) {
        // A recycled holder still contains the previous row's boxes, so they are dropped before
        // the new ones are added.
        container.removeAllViews()
        row.ingredients.forEach { ingredient ->
            container.addView(CheckBox(container.context).apply {
                text = ingredient
                isChecked = row.isIncluded(ingredient)
                // The listener is set after isChecked, so setting the initial state does not
                // toggle anything. Each later change calls toggle exactly once.
                setOnCheckedChangeListener { _, _ -> row.toggle(ingredient) }
            })
        }
    }

    companion object {
        fun create(parent: ViewGroup) = EditIngredientsViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_holder_edit_ingredients, parent, false) as LinearLayout)
    }
}
