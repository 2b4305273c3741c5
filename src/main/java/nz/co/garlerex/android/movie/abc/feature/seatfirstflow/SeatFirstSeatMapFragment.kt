/*
 * Shows the seat map for a session as one wizard step, lets the user pick seats and moves to the
 * next step once the view model reports the seats ordered. The fragment only renders and forwards:
 * in onCreateView it subscribes to SeatFirstSeatMapViewModel streams and passes widget callbacks,
 * button clicks and back presses back to the view model. Seat data flows from viewModel.seatMap
 * into the widget, selections return through the widget handler, and validation requests
 * round-trip through performValidation. The view model must exist from onCreate before
 * onCreateView subscribes, the footer views come from getFooterContent before onCreateFooter wires
 * them, and onStart calls initialise only after those subscriptions exist. Every subscription
 * shares one CompositeDisposable that onDestroyView clears, so a re-created view subscribes again.
 */
package nz.co.garlerex.android.movie.abc.feature.seatfirstflow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import androidx.lifecycle.ViewModelProviders
import com.google.inject.Inject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.databinding.FragmentSeatFirstSeatMapBinding
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager
import nz.co.garlerex.android.movie.abc.feature.footer.IFooter
import nz.co.garlerex.android.movie.abc.feature.footer.IFooterActivityManager
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapPageStatus
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapValidationResult
import nz.co.garlerex.android.movie.abc.feature.title.TitleManager
import nz.co.garlerex.android.movie.abc.ui.activities.ForegroundActivity
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.OrderTimerViewHelper
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.VistaWizardFragment
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.SeatMapWidgetViewHandler
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.SeatMapWidgetViewStatus
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.SeatMapWidgetViewValidationHandler
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.result.SeatMapViolatedSeatSelectionRule
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapSeat
import timber.log.Timber

/**
 * Wizard step that also supplies its own footer through IFooter.
 */
class SeatFirstSeatMapFragment : VistaWizardFragment(), IFooter {

    @Inject
    private lateinit var footerActivityManager: IFooterActivityManager

    @Inject
    private lateinit var titleManager: TitleManager

    @Inject
    private lateinit var loyaltyMemberStorage: LoyaltyMemberStorage

    @Inject
    private lateinit var paymentSettings: PaymentSettings

    @Inject
    private lateinit var dialogManager: DialogManager

    @Inject
    private lateinit var navigationController: NavigationController

    /**
     * Set in onCreateFooter; page status toggles its visibility and onPause clears its children.
     */
    private var footer: ViewGroup? = null
    /**
     * Stays null until getFooterContent runs, so every use goes through a null-safe call.
     */
    private var nextButton: Button? = null
    /**
     * Built in onCreateView and read in onResume, which the fragment lifecycle always runs
     * afterwards.
     */
    private lateinit var orderTimerHelper: OrderTimerViewHelper
    /**
     * Holds the running order timer so it can be cancelled on pause and replaced on resume.
     */
    private var orderTimeout: OrderTimeout? = null
    private var progressBar: ProgressBar? = null
    /**
     * Collects every view model subscription so they can all be disposed together.
     */
    private val disposables = CompositeDisposable()

    internal lateinit var viewModel: SeatFirstSeatMapViewModel
    private lateinit var binding: FragmentSeatFirstSeatMapBinding

    /**
     * Inflates with a null root, so the layout's root params are not applied here; it keeps the
     * next button and spinner for the streams below.
     */
    override fun getFooterContent(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.wizard_bottom, null, false)
        nextButton = view.findViewById(R.id.wizard_bottom_next_button)
        progressBar = view.findViewById(R.id.wizard_bottom_spinner)
        return view
    }

    /**
     * The view model hears about the back press first; the default handling still decides whether
     * it is consumed.
     */
    override fun onBackPressed(): Boolean {
        viewModel.back()
        return super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here because every later lifecycle step reads the injected fields.
        Injection.getInjector().injectMembers(this)

        try {
            // Creation failures are logged and rethrown, so the fragment fails at once instead of
            // running with an uninitialised lateinit view model.
            viewModel = ViewModelProviders.of(this, ViewModelUtils.viewModelFactory).get(
                    SeatFirstSeatMapViewModel::class.java)
        } catch (e: Exception) {
            Timber.e(e)
            throw RuntimeException("Can not instantiate view model: " + SeatFirstSeatMapViewModel::class.java.canonicalName)
        }
    }

    override fun onCreateFooter(footer: ViewGroup) {
        this.footer = footer
        // The button starts disabled and is enabled only by a true value from continueEnabled.
        nextButton?.isEnabled = false
        nextButton?.setOnClickListener {
            viewModel.next()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSeatFirstSeatMapBinding.inflate(inflater)

        // The timer helper wraps the badge view from the binding, so it is rebuilt with each new
        // view.
        orderTimerHelper = OrderTimerViewHelper(binding.badge)

        /*
            Seat map data bindings
         */
        viewModel.seatMap
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(mainThread())
                .subscribeBy(
                        onNext = { seatMapData ->
                            binding.seatMapView.loadSeatMap(seatMapData, object : SeatMapWidgetViewHandler {
                                // The status is reported before the seat list, so the view model
                                // sees the widget's current status when it handles the new
                                // selection.
                                override fun onWidgetSeatSelected(seats: List<SeatMapSeat>?, seatMapWidgetViewStatus: SeatMapWidgetViewStatus) {
                                    viewModel.seatStatusUpdated(seatMapWidgetViewStatus)
                                    viewModel.selectedSeatsUpdated(seats)
                                }

                                override fun onWidgetStartResult(seatMapWidgetViewStatus: SeatMapWidgetViewStatus) {
                                    viewModel.seatStatusUpdated(seatMapWidgetViewStatus)
                                }
                            })
                        },
                        onError = { Timber.e(it) }
                ).addTo(disposables)

        /*
            Seat map validation bindings
         */
        viewModel.performValidation
                .observeOn(mainThread())
                .subscribeBy(
                        onNext = {
                            binding.seatMapView.validateSeatSelections(object : SeatMapWidgetViewValidationHandler {
                                // The widget's validity flag and any broken rules, which may be
                                // null, are wrapped into one result for the view model.
                                override fun onWidgetValidated(isValid: Boolean, seatMapViolatedSeatSelectionRules: List<SeatMapViolatedSeatSelectionRule>?) {
                                    viewModel.seatMapValidationResultReturned(SeatMapValidationResult(isValid, seatMapViolatedSeatSelectionRules))
                                }
                            })
                        },
                        onError = { Timber.e(it) }
                ).addTo(disposables)

        /*
            Binding page status to views
         */
        viewModel.pageStatus
                .observeOn(mainThread())
                .subscribeBy(
                        onNext = { pageStatus: SeatMapPageStatus ->

                            // Subviews
                            binding.seatMapView.visibility = if (pageStatus == SeatMapPageStatus.IDLE) View.VISIBLE else View.INVISIBLE
                            binding.progressBarPage.visibility = if (pageStatus == SeatMapPageStatus.LOADING) View.VISIBLE else View.GONE
                            binding.btnRetry.visibility = if (pageStatus == SeatMapPageStatus.RETRY) View.VISIBLE else View.GONE
                            binding.tvSeatMapError.visibility = if (pageStatus == SeatMapPageStatus.RETRY || pageStatus == SeatMapPageStatus.SOLD_OUT) View.VISIBLE else View.GONE
                            binding.imgSeatMapError.visibility = if (pageStatus == SeatMapPageStatus.RETRY || pageStatus == SeatMapPageStatus.SOLD_OUT) View.VISIBLE else View.GONE

                            if (pageStatus == SeatMapPageStatus.RETRY) {
                                // With RETRY the retry button, error text and image show, the seat
                                // map goes INVISIBLE and keeps its space, and the footer is
                                // hidden; LOADING instead shows the page spinner and keeps the
                                // footer.
                                binding.tvSeatMapError.text = this.getString(R.string.seat_swap_failed_to_load_message)
                            } else if (pageStatus == SeatMapPageStatus.SOLD_OUT) {
                                // SOLD_OUT shows the same error views with this message but no
                                // retry button; for other statuses the text is left as it was
                                // while the view is hidden.
                                binding.tvSeatMapError.text = this.getString(R.string.seat_map_session_sold_out_error)
                            }

                            // Footer
                            footer?.visibility = if (pageStatus == SeatMapPageStatus.IDLE || pageStatus == SeatMapPageStatus.LOADING) View.VISIBLE else View.GONE
                        },
                        onError = { Timber.e(it) }
                ).addTo(disposables)

        /*
            Binding view actions from view model
         */
        viewModel.continueEnabled
                .observeOn(mainThread())
                .subscribeBy(
                        onNext = { isEnabled: Boolean ->
                            nextButton?.isEnabled = isEnabled
                        },
                        onError = { Timber.e(it) }
                ).addTo(disposables)

        // The order timeout value is reset before moving on, so the next step starts with the
        // refreshed value.
        viewModel.orderSeatsSuccess
                .observeOn(mainThread())
                .subscribeBy(
                        onNext = {
                            OrderTimeout.resetTimeoutValue(orderState, paymentSettings)
                            nextAction()
                        },
                        onError = { Timber.e(it) }
                ).addTo(disposables)

        // The map runs only for its side effect of showing the dialog, and its result is ignored;
        // errors are logged at debug level.
        viewModel.showAlert.observeOn(AndroidSchedulers.mainThread())
                .map {
                    dialogManager.showAlertDialog(it.title, it.message,
                            getString(R.string.general_ok), null, true)
                }.subscribe( {}, { Timber.d(it) }).addTo(disposables)

        // Each emitted message is shown as a long toast.
        viewModel.showErrorToast.observeOn(AndroidSchedulers.mainThread())
                .subscribe( { message -> Toast.makeText(context, message, Toast.LENGTH_LONG).show() }, { Timber.d(it) })
                .addTo(disposables)

        // While a continue request is in progress the spinner shows, the button text is blanked
        // and touches are blocked, but only when the host is a ForegroundActivity.
        viewModel.continueButtonInProgress.observeOn(mainThread())
                .subscribeBy(onNext = { value: Boolean ->
                    progressBar?.visibility = if (value) View.VISIBLE else View.GONE
                    nextButton?.text = if (value) "" else getString(R.string.general_continue)

                    val foreground = activity as? ForegroundActivity
                    foreground?.setTouchEnabled(!value)
                },
                        onError = { Timber.e(it) }
                ).addTo(disposables)

        // Retry reruns the same initialise call that onStart makes.
        binding.btnRetry.setOnClickListener {
            viewModel.initialise()
        }

        // A cancelled order leaves the wizard for the default page.
        viewModel.orderCancelEvent
                .observeOn(mainThread())
                .subscribeBy(
                        onNext = {
                            navigationController.showDefaultPage(null)
                        },
                        onError = { Timber.e(it) }
                ).addTo(disposables)

        return binding.root
    }

    /**
     * No-op; selection state lives in the view model, so there is nothing to commit.
     */
    override fun commitChanges() {}

    /**
     * No-op; the views are built in onCreateView instead.
     */
    override fun createComponents(savedInstanceState: Bundle?) {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends every subscription made in onCreateView.
        disposables.clear()
    }

    override fun onPause() {
        super.onPause()
        // The footer's views are removed here, so onResume adds them again without stacking.
        footer?.removeAllViews()
        // Stops the order timer while the page is not visible.
        OrderTimeout.cancelTimer(orderTimeout)
    }

    override fun onResume() {
        super.onResume()

        // The footer must be shown again on every resume because onPause removed its views.
        footerActivityManager.displayFooter(activity, this, true)
        titleManager.displayTitle(R.string.menu_heading_pick_your_seats)
        // Any previous timer is cancelled before a new one starts, so only one timer runs; the
        // last argument is true only when no loyalty member is logged in.
        OrderTimeout.cancelTimer(orderTimeout)
        this.orderTimeout = OrderTimeout.resumeTimer(fragmentManager, orderState, paymentSettings,
                orderTimerHelper.getTimerTextView(), context, !loyaltyMemberStorage.isMemberLoggedIn)
        orderTimerHelper.refreshState(orderTimeout)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to this page reloads the seat map through the
        // subscriptions that onCreateView already set up.
        viewModel.initialise()
    }
}
