package nz.co.garlerex.android.movie.abc.adapters.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.adapters.decorators.sections.ISectionedListAdapter
import nz.co.garlerex.android.movie.abc.adapters.decorators.sections.SectionHeaderDecoration

/**
 * A list adapter whose items are set through setItems. Its listener is told the old and new lists
 * and updates the rows; without one the whole list is redrawn.
 */
abstract class WithInAppMessageListAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {
    private var items: List<T> = emptyList()
    private var listener: IFilterableListAdapterListener<T>? = null
    private var sectionDecoration: SectionHeaderDecoration? = null

    fun setListener(listener: IFilterableListAdapterListener<T>) {
        this.listener = listener
    }

    fun setItems(newItems: List<T>?) {
        val oldItems = items
        items = newItems.orEmpty().toList()
        listener?.onListPreparationFinished(oldItems, items) ?: notifyDataSetChanged()
    }

    fun getItem(position: Int): T = items[position]

    abstract fun getRealItemId(position: Int): Long

    /** The class of the items this adapter lists. */
    abstract fun getType(): Class<T>

    abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun onBindItemViewHolder(holder: VH, position: Int)

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = getRealItemId(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = onCreateItemViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) = onBindItemViewHolder(holder, position)

    // A sectioned adapter shows its section headers through a decoration on the list it is shown in.
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        if (this is ISectionedListAdapter<*>) {
            sectionDecoration = SectionHeaderDecoration(this).also { recyclerView.addItemDecoration(it) }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        sectionDecoration?.let { recyclerView.removeItemDecoration(it) }
        sectionDecoration = null
    }
}
