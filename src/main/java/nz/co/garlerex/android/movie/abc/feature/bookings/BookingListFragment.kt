/*
 * Lists the bookings stored on this device, each as a summary line. A tap records that booking for
 * the detail screen and advances the state machine. describeBookings, which the detail screen also
 * uses, joins the films and sessions from the API to build each line.
 */
package nz.co.garlerex.android.movie.abc.feature.bookings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.google.inject.Inject
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBookingDisplayData
import nz.co.garlerex.android.movie.abc.db.booking.BookingStorage
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.title.TitleManager
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine
import nz.co.garlerex.android.movie.mobileApi.MobileApi
import nz.co.garlerex.android.movie.mobileApi.models.MobileBooking
import timber.log.Timber

/** The booking list state: the bookings made on this device; picking one goes on to its detail. */
class BookingListFragment : Fragment() {
    @Inject
    private lateinit var mobileApi: MobileApi

    @Inject
    private lateinit var bookingStorage: BookingStorage

    @Inject
    private lateinit var bookingDisplayData: IBookingDisplayData

    @Inject
    private lateinit var stateMachine: IStateMachine

    @Inject
    private lateinit var titleManager: TitleManager

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injection.getInjector().injectMembers(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = ListView(inflater.context)
        // Read once per view. Tap positions index this same list, and describeBookings keeps its
        // order, so row n is bookings[n].
        val bookings = bookingStorage.getBookings()
        // The adapter is set only on success, so until then, or on error, the list stays empty.
        describeBookings(inflater.context, mobileApi, bookings).subscribeBy(onSuccess = { descriptions ->
            list.adapter = ArrayAdapter(inflater.context, android.R.layout.simple_list_item_1, descriptions)
        }, onError = Timber::e).addTo(disposables)
        list.setOnItemClickListener { _, _, position, _ ->
            bookingDisplayData.setSelectedBookingId(bookings[position].id, false)
            stateMachine.next()
        }
        return list
    }

    override fun onResume() {
        super.onResume()
        titleManager.displayTitle(R.string.bookings_title)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the pending fetch so it cannot set an adapter on a destroyed list.
        disposables.clear()
    }
}

/** Each booking's film, showtime and seats. */
internal fun describeBookings(context: Context, mobileApi: MobileApi, bookings: List<MobileBooking>): Single<List<String>> =
    Singles.zip(mobileApi.getFilms(), mobileApi.getSessions()) { films, sessions ->
        bookings.map { booking ->
            val session = sessions.first { it.id == booking.sessionId }
            // first throws if no session or film matches, which fails the whole Single, and the
            // callers then only log it. For seats A1 and A2 the seats part reads "A1, A2".
            context.getString(R.string.booking_summary, films.first { it.id == session.filmId }.title, session.showtime,
                booking.seats.joinToString(", "))
        }
    }
