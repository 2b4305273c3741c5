/*
 * Shows a row's title and quantity, with decrement and increment buttons enabled as the row
 * allows. Each click changes the row and then calls bind again. That refreshes the count and both
 * buttons' enabled state without notifying the adapter.
 */
package nz.co.garlerex.android.movie.abc.adapters.viewholders.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.selection.IQuantityStepperSelectionRowViewModel

class QuantityStepperSelectionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val tvTitle: TextView = view.findViewById(R.id.tv_title)
    private val tvQuantity: TextView = view.findViewById(R.id.tv_quantity)
    private val btnDecrement: Button = view.findViewById(R.id.btn_decrement)
    private val btnIncrement: Button = view.findViewById(R.id.btn_increment)

    fun bind(row: IQuantityStepperSelectionRowViewModel) {
        tvTitle.text = row.title
        tvQuantity.text = row.quantity.toString()
        btnDecrement.isEnabled = row.canDecrement
        btnIncrement.isEnabled = row.canIncrement
        // When the row reports canDecrement false after a decrement, the rebind disables the minus
        // button at once, before another tap can reach it.
        btnDecrement.setOnClickListener { row.decrement(); bind(row) }
        btnIncrement.setOnClickListener { row.increment(); bind(row) }
    }

    companion object {
        fun create(parent: ViewGroup) = QuantityStepperSelectionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_holder_quantity_stepper_selection, parent, false))
    }
}
