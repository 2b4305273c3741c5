/*
 * Contract between the launcher screen and the routing logic. The screen feeds in launch,
 * foreground, link, notification and dialog answers, and subscribes to the observables for
 * loading, errors, destinations and dialogs.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import android.net.Uri
import io.reactivex.Observable
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushMessageInfo
import nz.co.garlerex.android.movie.abc.utils.Optional

/** Routes the app at launch and on each return to the foreground; the launcher shows what it emits. */
interface MainViewModel {
    val showGeneralError: Observable<String>
    val launchProcessEvents: Observable<LaunchProcessEvents>
    val gotoMainView: Observable<MainRootDestination>
    /**
     * The Optional carries the update URL, which may be absent.
     */
    val showForceUpgradeDialog: Observable<Optional<String>>
    val showRecommendedUpgradeDialog: Observable<Optional<String>>
    val showAnalyticsOptInOptions: Observable<Unit>
    val showUpcomingBookingDialog: Observable<String>

    fun applicationLaunched(currentVersion: String)
    fun applicationForegrounded()
    fun selectAnalytics(allow: Boolean)
    fun notificationBannerSelected(pushMessageInfo: PushMessageInfo)
    fun applicationReceivedURL(uri: Uri)
    fun completeRecommendedUpgradeOption()
    /**
     * Receives the dialog's answer together with the booking id the dialog was shown for.
     */
    fun selectUpcomingBooking(viewBooking: Boolean, bookingId: String)
}
