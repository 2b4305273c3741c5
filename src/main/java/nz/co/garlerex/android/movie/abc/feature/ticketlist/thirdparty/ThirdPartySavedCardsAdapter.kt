/*
 * Shows each saved third-party card as a row with its number and a progress bar that is visible
 * only while that card validates. The owner replaces the whole list through setItems and switches
 * taps on or off through setIsClickable. A tap on a row hands that row's card number to the
 * listener.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nz.co.garlerex.android.movie.abc.databinding.FriendSubscriptionSavedCardBinding

/** A row per saved card; a tap selects the card unless the list is not clickable (while a card validates). */
class ThirdPartySavedCardsAdapter(private val listener: ThirdPartySavedCardSelectedListener) :
        RecyclerView.Adapter<ThirdPartySavedCardsAdapter.ViewHolder>() {
    private var items: List<ThirdPartySavedCardListItem> = emptyList()
    private var isClickable = true

    fun setItems(items: List<ThirdPartySavedCardListItem>) {
        this.items = items
        // The list is replaced whole and not diffed, so every row is bound again.
        notifyDataSetChanged()
    }

    fun setIsClickable(isClickable: Boolean) {
        this.isClickable = isClickable
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(FriendSubscriptionSavedCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.tvCardNumber.text = item.cardNumber
        holder.binding.pbValidating.visibility = if (item.isValidating) View.VISIBLE else View.GONE
        // isClickable is read when the tap happens, not when the row is bound, so setIsClickable
        // takes effect on rows already on screen without binding them again.
        holder.binding.root.setOnClickListener { if (isClickable) listener.select(item.cardNumber) }
    }

    class ViewHolder(val binding: FriendSubscriptionSavedCardBinding) : RecyclerView.ViewHolder(binding.root)
}
