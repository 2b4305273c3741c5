/*
 * Loads the refund for a booking from the server into bindable fields, then carries out the
 * refund. formState moves through LOADING to READY or ERROR, then through REFUNDING to REFUNDED or
 * ERROR. load must come first, because it keeps the booking id that refund reads. Both server
 * results are observed on the main thread, so the bound fields change there.
 */
package nz.co.garlerex.android.movie.abc.feature.refund

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import com.google.inject.Inject
import io.reactivex.android.schedulers.AndroidSchedulers
import nz.co.garlerex.android.movie.abc.BR
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IPaymentOptionViewModel
import nz.co.garlerex.android.movie.abc.observables.ObservableField
import nz.co.garlerex.android.movie.mobileApi.MobileApi
import java.util.Locale

/** Refund of one booking: load() shows what it gives back, refund() refunds it through the server. */
class RefundViewModel @Inject constructor(private val mobileApi: MobileApi, private val context: Context) : BaseObservable() {
    /**
     * These are the form state codes the view binds to; formState is 0 until load runs.
     */
    companion object {
        const val FORM_STATE_ERROR = 1
        const val FORM_STATE_READY = 2
        const val FORM_STATE_LOADING = 3
        const val FORM_STATE_REFUNDING = 4
        const val FORM_STATE_REFUNDED = 5
    }

    val title = ObservableField<String>()
    val subTitle = ObservableField<String>()
    val items = ObservableField<String>()
    val collapsedCount = 2
    val expandableCount = ObservableField(0)
    val description = ObservableField<String>()
    val totalDescription = ObservableField<String>()
    val totalAmountToRefund = ObservableField<String>()
    val totalPointsToRefund = ObservableField<String>()
    val refundMethods: ObservableList<IPaymentOptionViewModel> = ObservableArrayList()

    @get:Bindable
    var formState = 0
        /**
         * The private setter keeps state changes inside this class, and notifyPropertyChanged lets
         * data binding redraw for each new state.
         */
        private set(value) {
            field = value
            notifyPropertyChanged(BR.formState)
        }

    private var bookingId: String? = null

    fun load(bookingId: String) {
        this.bookingId = bookingId
        formState = FORM_STATE_LOADING
        mobileApi.getRefund(bookingId).observeOn(AndroidSchedulers.mainThread()).subscribe({ refund ->
            title.set(context.getString(R.string.refund_title, refund.bookingId))
            // Each refund line becomes "description price", one per line.
            items.set(refund.lines.joinToString("\n") { "${it.description} ${price(it.price)}" })
            // This counts the lines beyond collapsedCount: 5 lines give 3, and 1 line gives 0
            // because maxOf stops it going negative.
            expandableCount.set(maxOf(0, refund.lines.size - collapsedCount))
            totalAmountToRefund.set(price(refund.amount))
            formState = FORM_STATE_READY
        }, { formState = FORM_STATE_ERROR })
    }

    fun refund() {
        // Calling refund before load does nothing.
        val bookingId = bookingId ?: return
        formState = FORM_STATE_REFUNDING
        mobileApi.refundBooking(bookingId).observeOn(AndroidSchedulers.mainThread()).subscribe({ refund ->
            description.set(context.getString(R.string.refund_done, price(refund.amount)))
            formState = FORM_STATE_REFUNDED
        }, { formState = FORM_STATE_ERROR })
    }

    /**
     * ENGLISH locale keeps a point as the decimal mark; for example 12.5 gives "$12.50".
     */
    private fun price(amount: Double) = String.format(Locale.ENGLISH, "$%.2f", amount)
}
