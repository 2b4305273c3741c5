package nz.co.garlerex.android.movie.abc.utils

import android.content.Context
import android.os.CountDownTimer
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderStateService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager

/**
 * The countdown of the order's seats: shows the time left (m:ss) in a text view and, when it runs out, ends the order,
 * says so and leaves for the default page.
 */
class OrderTimeout private constructor(private val orderState: OrderState, private val timerView: TextView, private val context: Context)
    : CountDownTimer(orderState.expiresAt - System.currentTimeMillis(), 1000) {

    override fun onTick(millisUntilFinished: Long) {
        val seconds = millisUntilFinished / 1000
        timerView.text = context.getString(R.string.order_timer, seconds / 60, seconds % 60)
    }

    override fun onFinish() {
        Injection.getInjector().getInstance(OrderStateService::class.java).resetAndCancelOrder()
        Injection.getInjector().getInstance(DialogManager::class.java).showAlertDialog(null,
                context.getString(R.string.order_timed_out), context.getString(R.string.general_ok), null, true)
        Injection.getInjector().getInstance(NavigationController::class.java).showDefaultPage(null)
    }

    companion object {
        /** Starts the order's time again from the full timeout. */
        @JvmStatic
        fun resetTimeoutValue(orderState: OrderState, paymentSettings: PaymentSettings) {
            orderState.expiresAt = System.currentTimeMillis() + paymentSettings.orderTimeoutMinutes * 60_000L
            orderState.saveState()
        }

        @JvmStatic
        fun cancelTimer(orderTimeout: OrderTimeout?) {
            orderTimeout?.cancel()
        }

        /** Runs the countdown of the order's time left; null while the order holds no seats (or without a context). */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun resumeTimer(fragmentManager: FragmentManager?, orderState: OrderState, paymentSettings: PaymentSettings,
                        timerView: TextView, context: Context?, isGuest: Boolean): OrderTimeout? {
            if (orderState.expiresAt == 0L || context == null) return null
            return OrderTimeout(orderState, timerView, context).apply { start() }
        }
    }
}
