/*
 * Launcher screen that connects MainViewModel's streams to the UI. Loading events drive a progress
 * bar; other streams open the upgrade, analytics opt-in, upcoming booking and error dialogs, or
 * navigate to main destinations. On create it passes any link from the starting intent to the view
 * model, then reports the launch with the installed version name. It also counts the app's started
 * activities through the application's lifecycle callbacks. Every subscription goes through onMain
 * into one CompositeDisposable, which is cleared on destroy.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.settings.MainFlow
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager
import nz.co.garlerex.android.movie.abc.purchaseflow.ISavedPurchaseFlowStateProvider.SavedPurchaseFlowState
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity
import nz.co.garlerex.android.movie.abc.statemachine.State
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType
import nz.co.garlerex.android.movie.abc.utils.get
import java.util.LinkedList

/**
 * The program's start: runs the launch routing and opens where it leads. It counts the app's started activities, so
 * that the routing runs again each time the app comes back to the foreground.
 */
class LauncherActivity : AppCompatActivity(), Application.ActivityLifecycleCallbacks {
    /**
     * Taken from the injector when the activity object is constructed, before onCreate runs.
     */
    private val viewModel = Injection.getInjector().getInstance(MainViewModel::class.java)
    private val dialogManager = Injection.getInjector().getInstance(DialogManager::class.java)
    private val disposables = CompositeDisposable()
    private lateinit var tvMessage: TextView
    /**
     * Raised in onActivityStarted and lowered in onActivityStopped. Because registration happens
     * in onCreate, this activity's own start is counted.
     */
    private var startedActivities = 0
    /**
     * Set the first time the count reaches zero and never reset, so every later return from the
     * background counts as foregrounding.
     */
    private var wentToBackground = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launcher)
        tvMessage = findViewById(R.id.tvLauncherMessage)
        val progressBar = findViewById<ProgressBar>(R.id.launcher_progress_bar)
        application.registerActivityLifecycleCallbacks(this)

        // Both event kinds drive the same progress bar, so the latest event decides visibility
        // even if the other kind is still loading.
        viewModel.launchProcessEvents.onMain { event ->
            val loading = when (event) {
                is LaunchProcessEvents.LaunchLoading -> event.isLoading
                is LaunchProcessEvents.InviteFriendsLoading -> event.isLoading
            }
            progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        }

        viewModel.gotoMainView.onMain { open(it) }
        // url.get() may be null, and openUrl then opens nothing.
        viewModel.showForceUpgradeDialog.onMain { url ->
            dialogManager.showAlertDialog(getString(R.string.update_title), getString(R.string.update_required_message),
                    getString(R.string.update_button), { _, _ -> openUrl(url.get()) }, false)
        }
        // completeRecommendedUpgradeOption is called whichever button is chosen, before any URL
        // opens.
        viewModel.showRecommendedUpgradeDialog.onMain {
            dialogManager.showOptionDialog(getString(R.string.update_title), getString(R.string.update_recommended_message),
                    getString(R.string.update_button), getString(R.string.general_later)) { update ->
                viewModel.completeRecommendedUpgradeOption()
                if (update) openUrl(it.get())
            }
        }
        // The chosen option is passed straight to selectAnalytics as a Boolean.
        viewModel.showAnalyticsOptInOptions.onMain {
            dialogManager.showOptionDialog(null, getString(R.string.analytics_opt_in_message), getString(R.string.general_allow),
                    getString(R.string.general_not_now)) { viewModel.selectAnalytics(it) }
        }
        viewModel.showUpcomingBookingDialog.onMain { bookingId ->
            dialogManager.showOptionDialog(null, getString(R.string.upcoming_booking_message), getString(R.string.general_view),
                    getString(R.string.general_not_now)) { viewModel.selectUpcomingBooking(it, bookingId) }
        }
        viewModel.showGeneralError.onMain {
            dialogManager.showAlertDialog(null, it, getString(R.string.general_ok), null, true)
        }

        // A link in the starting intent is handed over before applicationLaunched is called.
        intent?.data?.let { viewModel.applicationReceivedURL(it) }
        // Flags 0 read only basic package information, which is enough for versionName.
        viewModel.applicationLaunched(packageManager.getPackageInfo(packageName, 0).versionName)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A link that arrives while the launcher is in front is routed at once.
        intent.data?.let {
            viewModel.applicationReceivedURL(it)
            viewModel.applicationForegrounded()
        }
    }

    override fun onActivityStarted(activity: Activity) {
        // Example: after the count drops from 1 to 0, the next start sees 0 before incrementing
        // and reports foregrounding. The very first start does not, because wentToBackground is
        // still false.
        if (startedActivities++ == 0 && wentToBackground) viewModel.applicationForegrounded()
    }

    override fun onActivityStopped(activity: Activity) {
        if (--startedActivities == 0) wentToBackground = true
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    override fun onDestroy() {
        // Unregistering stops the counting; otherwise the application would keep calling this
        // destroyed activity.
        application.unregisterActivityLifecycleCallbacks(this)
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Landing, BookingDetailsPage and InviteFriendSeatMap navigate; any other destination only
     * writes its toString into the message text.
     */
    private fun open(destination: MainRootDestination) {
        when (destination) {
            is MainRootDestination.Landing -> PurchaseFlowActivity.launchPurchaseFlowActivity(this, when (destination.mainFlow) {
                MainFlow.Cinemas -> StateMachineFlowType.CinemasFirst
                MainFlow.Food -> StateMachineFlowType.FoodAndDrink
                else -> StateMachineFlowType.FilmsFirst
            })
            is MainRootDestination.BookingDetailsPage ->
                PurchaseFlowActivity.launchPurchaseActivitytoBookingDetails(this, destination.bookingId, false, false)
            // Opens the films-first flow with a saved state whose states are the film list
            // followed by the seat-first seat map.
            MainRootDestination.InviteFriendSeatMap -> PurchaseFlowActivity.launchPurchaseFlowActivity(this,
                    SavedPurchaseFlowState(StateMachineFlowType.FilmsFirst, LinkedList(listOf(State.FILM_LIST, State.SEAT_FIRST_SEAT_MAP))))
            else -> tvMessage.text = destination.toString()
        }
    }

    private fun openUrl(url: String?) {
        // ACTION_VIEW lets the system choose an app that can show the URL.
        url?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    }

    /**
     * Moves delivery to the main thread, so the view updates above run there, and adds the
     * subscription to disposables.
     */
    private fun <T : Any> Observable<T>.onMain(onNext: (T) -> Unit) {
        observeOn(AndroidSchedulers.mainThread()).subscribe(onNext).addTo(disposables)
    }
}
