/*
 * Shows a seat map for an existing booking and lets the user pick and swap seats, with the screen
 * state driven by a SeatSwapViewModel. onCreate injects dependencies, builds the view model and
 * starts it with the booking and cinema ids from the arguments. onCreateView then subscribes each
 * view model stream to the matching views, and routes widget selection and validation callbacks
 * back into the view model. All of those subscriptions are collected in one container that
 * onDestroyView clears, so they are tied to the view's lifetime rather than the fragment's.
 */
package nz.co.garlerex.android.movie.abc.feature.seatswap

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders

import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.FragmentSeatSwapBinding
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapPageStatus
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapValidationResult
import nz.co.garlerex.android.movie.abc.ui.activities.ForegroundActivity
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.SeatMapWidgetViewHandler
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.SeatMapWidgetViewStatus
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.SeatMapWidgetViewValidationHandler
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.result.SeatMapViolatedSeatSelectionRule
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapMobileData
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapSeat

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class SeatSwapFragment : Fragment() {

    /**
     * Filled in by the Injection call in onCreate, so it must not be used before onCreate has run.
     */
    @Inject
    private lateinit var dialogManager: DialogManager

    /**
     * Created in onCreate and read by every subscription in onCreateView, so view creation depends
     * on onCreate having succeeded.
     */
    lateinit var viewModel: SeatSwapViewModel

    /**
     * Holds every subscription result added in onCreateView, and is cleared in onDestroyView.
     */
    private val disposables = CompositeDisposable()

    private lateinit var binding: FragmentSeatSwapBinding

    /**
     * Stored only when both ids are in the arguments; the retry button reads these to restart
     * loading.
     */
    private lateinit var cinemaId: String

    private lateinit var bookingId: String

    /**
     * Installs the toolbar as the activity's action bar with the given title and a white close
     * icon. It does nothing when the host is not an AppCompatActivity.
     */
    private fun setupToolbar(toolbar: Toolbar, title: String) {
        (activity as? AppCompatActivity)?.let { activity ->
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.let { actionBar ->
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setDisplayShowHomeEnabled(true)
                actionBar.title = title
            }
            // white close icon as navigation icon
            val closeIcon = ContextCompat.getDrawable(activity, R.drawable.ic_close_black)
            // mutate gives this drawable its own state, so the white tint does not leak into other
            // users of the same icon resource.
            closeIcon?.mutate()?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            toolbar.navigationIcon = closeIcon
            // Closing goes through the activity's normal back handling rather than removing the
            // fragment directly.
            toolbar.setNavigationOnClickListener { activity.onBackPressed() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injection.getInjector().injectMembers(this)

        // The screen cannot work without its view model, so a creation failure is turned into a
        // RuntimeException that names the view model class.
        try {
            viewModel = ViewModelProviders.of(this, ViewModelUtils.viewModelFactory).get(SeatSwapViewModel::class.java)
        } catch (e: Exception) {
            Timber.e(e)
            throw RuntimeException("Can not instantiate view model: ${SeatSwapViewModel::class.java.canonicalName}")
        }

        // Only the keys written by newInstance are read. If either id is missing, the view model
        // is never initialised and the stored ids stay unset. The final true argument differs from
        // the retry call in onCreateView, which passes false.
        arguments?.let { bundle ->
            val bookingId = bundle.getString(KEY_BOOKING_ID)
            val cinemaId = bundle.getString(KEY_CINEMA_ID)
            if (bookingId != null && cinemaId != null) {
                this.bookingId = bookingId
                this.cinemaId = cinemaId
                viewModel.initialise(bookingId, cinemaId, true)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSeatSwapBinding.inflate(inflater)

        // seatmapWidget - initializing and validating seats
        disposables += viewModel.seatMap.subscribeBy(onNext = { widgetSeatMap: SeatMapMobileData ->
            binding.seatMapView.loadSeatMap(widgetSeatMap, object : SeatMapWidgetViewHandler {

                // Each widget selection forwards the new status first and then the selected seats,
                // which may be null.
                override fun onWidgetSeatSelected(seats: List<SeatMapSeat>?, status: SeatMapWidgetViewStatus) {
                    viewModel.seatStatusUpdated(status)
                    viewModel.selectedSeatsUpdated(seats)
                }

                override fun onWidgetStartResult(status: SeatMapWidgetViewStatus) {
                    viewModel.seatStatusUpdated(status)
                }
            })
        })

        // Validation is a round trip: the view model asks for it, the widget checks the current
        // selection, and the outcome goes back wrapped in a SeatMapValidationResult.
        disposables += viewModel.performValidation.subscribe({
            binding.seatMapView.validateSeatSelections(object : SeatMapWidgetViewValidationHandler {
                override fun onWidgetValidated(isValid: Boolean, violatedRules: List<SeatMapViolatedSeatSelectionRule>?) =
                    viewModel.seatMapValidationResultReturned(SeatMapValidationResult(isValid, violatedRules))
            })
        })

        disposables += viewModel.seatPageStatus.subscribe({ status ->
            binding.seatMapView.visibility = if (status == SeatMapPageStatus.IDLE) VISIBLE else INVISIBLE
            // For example, LOADING shows the page spinner and the footer but hides the map, while
            // SOLD_OUT shows the error text and image without the retry button. The map is made
            // INVISIBLE rather than GONE, so it keeps its layout space.
            binding.progressBarPage.visibility = if (status == SeatMapPageStatus.LOADING) VISIBLE else GONE
            binding.btnRetry.visibility = if (status == SeatMapPageStatus.RETRY) VISIBLE else GONE
            val showError = status == SeatMapPageStatus.RETRY || status == SeatMapPageStatus.SOLD_OUT
            binding.tvSeatMapError.visibility = if (showError) VISIBLE else GONE
            binding.imgSeatMapError.visibility = if (showError) VISIBLE else GONE
            if (status == SeatMapPageStatus.RETRY) {
                binding.tvSeatMapError.text = getString(R.string.seat_swap_failed_to_load_message)
            } else if (status == SeatMapPageStatus.SOLD_OUT) {
                binding.tvSeatMapError.text = getString(R.string.seat_map_session_sold_out_error)
            }
            // Footer actions are hidden for RETRY and SOLD_OUT, because there is no usable seat
            // map to act on.
            val showFooter = status == SeatMapPageStatus.IDLE || status == SeatMapPageStatus.LOADING
            binding.footerGroup.visibility = if (showFooter) VISIBLE else GONE
        })

        disposables += viewModel.selectedSeatsInformation.subscribe({ info ->
            binding.tvSeatInfo.text = info
        })

        disposables += viewModel.seatSwapEnabled.subscribe({ seatSwapEnabled ->
            binding.btnSwapSeats.isEnabled = seatSwapEnabled
        })

        // After the success message is shown, both callbacks given to subscribe call onBackPressed, so the
        // screen closes on either path.
        disposables += viewModel.seatSwapSuccess.map { message ->
            dialogManager.showAlertDialog(null, message,
                getString(R.string.general_ok), null, true)
        }.subscribe({ activity?.onBackPressed() }, { activity?.onBackPressed() })

        disposables += viewModel.showAlert.map { alert ->
            dialogManager.showAlertDialog(alert.title, alert.message,
                    getString(R.string.general_ok), null, true)
        }.subscribe({}, { Timber.d(it) })

        // Combines the in-progress flag with the button label. While a swap runs, the label is
        // blanked so only the button spinner shows, and touch input is turned off on a
        // ForegroundActivity.
        disposables += Observables.combineLatest(viewModel.seatSwapInProgress, viewModel.buttonText).subscribe({ (inProgress, buttonText) ->
            binding.progressBarButton.visibility = if (inProgress) VISIBLE else GONE
            binding.btnSwapSeats.text = if (inProgress) "" else buttonText
            (activity as? ForegroundActivity)?.setTouchEnabled(!inProgress)
        })

        disposables += viewModel.title.subscribe({ title ->
            setupToolbar(binding.toolbar, title)
        })

        binding.btnSwapSeats.setOnClickListener { viewModel.swapSeatsClicked() }
        // Retry reuses the ids saved in onCreate, so it relies on both having been present in the
        // arguments.
        binding.btnRetry.setOnClickListener { viewModel.initialise(bookingId, cinemaId, false) }

        return binding.root
    }

    /**
     * Clears the subscription container, since the bindings above refer to this view's binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    companion object {
        val TAG: String = SeatSwapFragment::class.java.simpleName

        private const val KEY_BOOKING_ID = "key_booking_id"
        private const val KEY_CINEMA_ID = "key_cinema_id"

        /**
         * Builds the fragment with both ids stored under the keys that onCreate reads back.
         */
        fun newInstance(bookingId: String, cinemaId: String): SeatSwapFragment {
            val bundle = Bundle()
            bundle.putString(KEY_BOOKING_ID, bookingId)
            bundle.putString(KEY_CINEMA_ID, cinemaId)
            return SeatSwapFragment().apply { arguments = bundle }
        }
    }
}
