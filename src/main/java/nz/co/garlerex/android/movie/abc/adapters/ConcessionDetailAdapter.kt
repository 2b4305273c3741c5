/*
 * Shows a list of detail rows in a RecyclerView, with one view holder class per DetailRowType.
 * Each row's view type is the ordinal of its row type. onCreateViewHolder maps that ordinal back
 * to a holder class, and onBindViewHolder casts the row to the interface that holder binds.
 * setRows replaces all rows at once and redraws the whole list.
 */
package nz.co.garlerex.android.movie.abc.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.CheckBoxSelectionViewHolder
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.EditIngredientsViewHolder
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.ListHeadingViewHolder
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.QuantityStepperSelectionViewHolder
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.RadioSelectionViewHolder
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.SectionHeadingViewHolder
import nz.co.garlerex.android.movie.abc.adapters.viewholders.selection.TextEntryViewHolder
import nz.co.garlerex.android.movie.abc.feature.selection.DetailRowType
import nz.co.garlerex.android.movie.abc.feature.selection.EditIngredientsRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.ICheckBoxSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.IDetailRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.IListHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.IQuantityStepperSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.IRadioSelectionRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.ISectionHeadingRowViewModel
import nz.co.garlerex.android.movie.abc.feature.selection.ITextEntryRowViewModel

class ConcessionDetailAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only setRows changes this list, so getItemCount, getItemViewType and onBindViewHolder all
     * read the same rows by position.
     */
    private val items: MutableList<IDetailRowViewModel> = mutableListOf()

    override fun getItemViewType(position: Int): Int {
        // The enum ordinal serves as the view type code. onCreateViewHolder needs a branch for
        // every ordinal returned here, or it throws.
        return items[position].rowType.ordinal
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's class. Each cast assumes the row at this position implements
        // the type matching the holder created for its row type; a mismatch throws
        // ClassCastException. A holder of any other class is left unbound.
        when (holder) {
            is QuantityStepperSelectionViewHolder -> holder.bind(items[position] as IQuantityStepperSelectionRowViewModel)
            is CheckBoxSelectionViewHolder -> holder.bind(items[position] as ICheckBoxSelectionRowViewModel)
            is RadioSelectionViewHolder -> holder.bind(items[position] as IRadioSelectionRowViewModel)
            is SectionHeadingViewHolder -> holder.bind(items[position] as ISectionHeadingRowViewModel)
            is ListHeadingViewHolder -> holder.bind(items[position] as IListHeadingRowViewModel)
            is TextEntryViewHolder -> holder.bind(items[position] as ITextEntryRowViewModel)
            is EditIngredientsViewHolder -> holder.bind(items[position] as EditIngredientsRowViewModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DetailRowType.QUANTITY_STEPPER_SELECTION.ordinal ->
                QuantityStepperSelectionViewHolder.create(parent)
            DetailRowType.CHECKBOX_SELECTION.ordinal ->
                CheckBoxSelectionViewHolder.create(parent)
            DetailRowType.RADIO_SELECTION.ordinal ->
                RadioSelectionViewHolder.create(parent)
            DetailRowType.SECTION_HEADING.ordinal ->
                SectionHeadingViewHolder.create(parent)
            DetailRowType.LIST_HEADING.ordinal ->
                ListHeadingViewHolder.create(parent)
            DetailRowType.TEXT_ENTRY.ordinal ->
                TextEntryViewHolder.create(parent)
            // SMART_MODIFIER rows get the edit-ingredients holder, whose bind takes the concrete
            // EditIngredientsRowViewModel rather than an interface.
            DetailRowType.SMART_MODIFIER.ordinal ->
                EditIngredientsViewHolder.create(parent)
            else -> throw IllegalArgumentException("Unsupported viewType: $viewType")
        }
    }

    /**
     * A null list leaves the adapter empty. Otherwise the rows are added to items, so later adds
     * or removes on the caller's list are not seen until setRows is called again.
     */
    fun setRows(rows: List<IDetailRowViewModel>?) {
        items.clear()
        rows?.apply { items.addAll(this) }
        // Every row is rebound, because no per-row change is worked out.
        notifyDataSetChanged()
    }
}
