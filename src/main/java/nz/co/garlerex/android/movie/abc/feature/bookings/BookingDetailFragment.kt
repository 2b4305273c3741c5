/*
 * Booking detail screen built in code. It looks up the selected booking in BookingStorage, fills
 * one text view with its summary and price lines, and adds a button that swaps in the seat swap
 * screen. A one-time success snackbar is shown and then cleared on the shared display data.
 */
package nz.co.garlerex.android.movie.abc.feature.bookings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.inject.Inject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBookingDisplayData
import nz.co.garlerex.android.movie.abc.db.booking.BookingStorage
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.seatswap.SeatSwapFragment
import nz.co.garlerex.android.movie.abc.feature.title.TitleManager
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine
import nz.co.garlerex.android.movie.abc.ui.fragments.content.IBackNavigationFragment
import nz.co.garlerex.android.movie.abc.ui.services.ISnackbarPresenter
import nz.co.garlerex.android.movie.mobileApi.MobileApi
import timber.log.Timber

/**
 * The booking detail states: the selected booking with its lines, and a button that opens the seat swap. Back goes to
 * the state under it (the booking list) while this detail is in front.
 */
class BookingDetailFragment : Fragment(), IBackNavigationFragment {
    @Inject
    private lateinit var mobileApi: MobileApi

    @Inject
    private lateinit var bookingStorage: BookingStorage

    @Inject
    private lateinit var bookingDisplayData: IBookingDisplayData

    @Inject
    private lateinit var stateMachine: IStateMachine

    @Inject
    private lateinit var snackbarPresenter: ISnackbarPresenter

    @Inject
    private lateinit var titleManager: TitleManager

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Members are injected by hand from the global injector, and this must run before
        // onCreateView reads any injected field.
        Injection.getInjector().injectMembers(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val text = TextView(context).apply { setText(R.string.booking_not_found) }
        val view = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(text)
        }
        // A missing id or an unstored booking returns early with only the not-found text, so there
        // is no fetch, no button and no snackbar.
        val booking = bookingDisplayData.selectedBookingId?.let { bookingStorage.getBooking(it) } ?: return view
        // The text is replaced once films and sessions load. Destructuring takes the first
        // description, the one for this booking. For example, a summary plus two lines gives three
        // lines of text.
        describeBookings(context, mobileApi, listOf(booking)).subscribeBy(onSuccess = { (summary) ->
            text.text = booking.lines.joinToString("\n", "$summary\n") {
                context.getString(R.string.price_line, it.description, it.price)
            }
        }, onError = Timber::e).addTo(disposables)
        view.addView(Button(context).apply {
            setText(R.string.swap_seats)
            // The seat swap is put on the back stack, so system back pops it and this detail shows
            // again.
            setOnClickListener {
                parentFragmentManager.beginTransaction()
                    .replace(R.id.purchase_flow_content, SeatSwapFragment.newInstance(booking.id, booking.cinemaId))
                    .addToBackStack(null)
                    .commit()
            }
        })
        if (bookingDisplayData.showSuccessMessage) {
            // The flag is cleared before showing, so a rebuilt view does not announce the booking
            // a second time.
            bookingDisplayData.showSuccessMessage = false
            snackbarPresenter.show(requireActivity(), getString(R.string.booking_made))
        }
        return view
    }

    override fun onBackPressed(): Boolean {
        // Returns false, leaving back to others, when this view is not visible (such as while the
        // seat swap has replaced it) or when the path holds one state with nothing under it.
        if (!isVisible || stateMachine.path.size < 2) return false
        stateMachine.back()
        return true
    }

    override fun onResume() {
        super.onResume()
        titleManager.displayTitle(R.string.booking_detail_title)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the pending fetch so it cannot write into a destroyed view, while the container
        // stays usable for the next onCreateView.
        disposables.clear()
    }
}
