/*
 * Tests the launch and foreground routing of the MainViewModel taken from the injector. Test
 * observers on the destination and error streams are subscribed when the test instance is built,
 * so they see every emission in the test. Each test sets up its inputs, such as the analytics
 * answer, an incoming link, a stored booking or the version string. It then calls
 * applicationLaunched or applicationForegrounded and checks which dialogs and destinations were
 * emitted.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import android.content.Context
import android.net.Uri
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.MainFlow
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.splash.MainRootDestination.BookingDetailsPage
import nz.co.garlerex.android.movie.abc.feature.splash.MainRootDestination.InviteFriendSeatMap
import nz.co.garlerex.android.movie.abc.feature.splash.MainRootDestination.Landing
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Launch and foreground routing, through the view model the injector gives the launcher. */
@RunWith(RobolectricTestRunner::class)
class MainViewModelImplTest {
    private val viewModel = Injection.getInjector().getInstance(MainViewModel::class.java)
    /**
     * Subscribed before any call, so no emission of the test is missed.
     */
    private val destinations = viewModel.gotoMainView.test()
    private val errors = viewModel.showGeneralError.test()

    /**
     * Writes the showtime minutes ahead of now in the same format and preferences file the app
     * reads; 60 gives a booking an hour away.
     */
    private fun storeBookingStartingIn(bookingId: String, minutes: Int) {
        val showtime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                .format(Date(System.currentTimeMillis() + minutes * 60_000L))
        RuntimeEnvironment.getApplication().getSharedPreferences("bookings", Context.MODE_PRIVATE)
                .edit().putString(bookingId, showtime).commit()
    }

    @Test
    fun launchAsksForAnalyticsThenLandsOnTheSettingsLandingFlow() {
        val optIn = viewModel.showAnalyticsOptInOptions.test()
        // With no prior answer the launch emits the opt-in prompt once and holds the destination
        // until selectAnalytics is called.
        viewModel.applicationLaunched("1.0")
        optIn.assertValueCount(1)
        destinations.assertNoValues()

        viewModel.selectAnalytics(true)
        destinations.assertValues(Landing(MainFlow.Movies))
        errors.assertNoValues()
    }

    @Test
    fun recommendedUpdateHoldsTheLaunchUntilAnswered() {
        viewModel.selectAnalytics(false)
        val recommended = viewModel.showRecommendedUpgradeDialog.test()
        // Version 0.9.5 brings the recommended update dialog, and no destination is emitted until
        // that option is completed.
        viewModel.applicationLaunched("0.9.5")
        assertEquals(1, recommended.values().size)
        destinations.assertNoValues()

        viewModel.completeRecommendedUpgradeOption()
        destinations.assertValues(Landing(MainFlow.Movies))
    }

    @Test
    fun forcedUpdateStopsTheLaunchAtItsDialog() {
        viewModel.selectAnalytics(false)
        val forced = viewModel.showForceUpgradeDialog.test()
        // Version 0.8 brings the forced update dialog, and no destination follows.
        viewModel.applicationLaunched("0.8")
        assertEquals(1, forced.values().size)
        destinations.assertNoValues()
    }

    @Test
    fun inviteLinkAtLaunchOpensTheInviteSeatMapForItsSession() {
        viewModel.selectAnalytics(false)
        // The link is received before the launch, so the launch goes to the invite seat map and
        // OrderState takes session 1001.
        viewModel.applicationReceivedURL(Uri.parse("https://www.abccinemas.co.nz/invite?inviteTag=FRIENDS1"))
        viewModel.applicationLaunched("1.0")
        destinations.assertValues(InviteFriendSeatMap)
        assertEquals("1001", Injection.getInjector().getInstance(OrderState::class.java).sessionId)
    }

    @Test
    fun upcomingBookingAtLaunchOpensItsDetails() {
        viewModel.selectAnalytics(false)
        // Stored before the launch, so the launch opens the booking's details instead of the
        // landing flow.
        storeBookingStartingIn("B100", 60)
        viewModel.applicationLaunched("1.0")
        destinations.assertValues(BookingDetailsPage("B100"))
    }

    @Test
    fun foregroundAsksAboutAnUpcomingBookingOnceAndOpensNothingWhenDeclined() {
        viewModel.selectAnalytics(false)
        viewModel.applicationLaunched("1.0")
        // Stored after the launch, so the launch goes to Landing and only the foreground call can
        // prompt for it.
        storeBookingStartingIn("B100", 60)
        val prompts = viewModel.showUpcomingBookingDialog.test()

        viewModel.applicationForegrounded()
        prompts.assertValues("B100")
        viewModel.selectUpcomingBooking(false, "B100")
        viewModel.applicationForegrounded()

        // Declining B100 keeps the second foreground call from asking again and adds no
        // destination.
        prompts.assertValues("B100")
        destinations.assertValues(Landing(MainFlow.Movies))
    }
}
