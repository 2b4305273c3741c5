package nz.co.garlerex.android.movie.abc.ui.fragments.wizard

import android.view.View
import android.widget.TextView
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout

/** Shows the order's countdown in the badge; the badge is hidden while no countdown runs. */
class OrderTimerViewHelper(private val badge: TextView) {
    fun getTimerTextView(): TextView = badge

    fun refreshState(orderTimeout: OrderTimeout?) {
        badge.visibility = if (orderTimeout != null) View.VISIBLE else View.GONE
    }
}
