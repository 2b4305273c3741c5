package nz.co.garlerex.android.movie.abc.feature.splash

import android.net.Uri

import com.google.inject.Inject

import java.util.NoSuchElementException

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.analytics.optin.AnalyticsOptInService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderStateService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.toMainRootDestination
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManager
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelectionService
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushMessageInfo
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsService
import nz.co.garlerex.android.movie.abc.feature.splash.LaunchProcessEvents.InviteFriendsLoading
import nz.co.garlerex.android.movie.abc.feature.splash.MainRootDestination.AnalyticsOptInOptionsDialog
import nz.co.garlerex.android.movie.abc.feature.splash.MainRootDestination.ForceAppUpdateDialog
import nz.co.garlerex.android.movie.abc.feature.splash.MainRootDestination.ForceLoginPage
import nz.co.garlerex.android.movie.abc.feature.splash.MainRootDestination.InviteFriendSeatMap
import nz.co.garlerex.android.movie.abc.feature.splash.MainRootDestination.InviteFriendTicketList
import nz.co.garlerex.android.movie.abc.feature.splash.MainRootDestination.LoyaltyMessageDetails
import nz.co.garlerex.android.movie.abc.feature.splash.MainRootDestination.RecommendAppUpdateDialog
import nz.co.garlerex.android.movie.abc.feature.splash.MainRootDestination.ShowUpcomingBookingDialog
import nz.co.garlerex.android.movie.abc.feature.splash.impl.InviteFriendFailedToLoadException
import nz.co.garlerex.android.movie.abc.utils.Optional
import nz.co.garlerex.android.movie.abc.utils.asOptional
import nz.co.garlerex.android.movie.abc.utils.exhaustive
import nz.co.garlerex.android.movie.abc.utils.get

import unnamed.as2
import unnamed.b03
import unnamed.br2
import unnamed.cv2
import unnamed.cy2
import unnamed.d03
import unnamed.d13
import unnamed.er2
import unnamed.fs2
import unnamed.kw2
import unnamed.o
import unnamed.os2
import unnamed.ow2
import unnamed.rr2
import unnamed.th5
import unnamed.xz2
import unnamed.y03
import unnamed.zv2

class MainViewModelImpl @Inject constructor(
        private val versionStatusService: VersionStatusService,
        private val analyticsOptInService: AnalyticsOptInService,
        private val userLoginStatusService: UserLoginStatusService,
        private val startupCinemaSelectionService: StartupCinemaSelectionService,
        private val startupLoginService: StartupLoginService,
        private val landingService: LandingService,
        private val settingsService: SettingsService,
        private val featureManager: FeatureManager,
        private val applicationLaunchManager: ApplicationLaunchManager,
        private val afterLoginManager: AfterLoginManager,
        private val applicationDataRepository: ApplicationDataRepository,
        private val uriHandlingService: URIHandlingService,
        private val inviteFriendHandlingService: InviteFriendHandlingService,
        private val upcomingBookingService: UpcomingBookingService,
        private val orderStateService: OrderStateService,
        private val orderState: OrderState,
        private val stringResources: StringResources,
        private val loyaltyRepository: LoyaltyRepository,
        private val territorySelectionService: TerritorySelectionService) : MainViewModel {

    data class UpcomingBookingData(val bookingIds: List<String>,
                                   val showDialog: Boolean)

    private val showForceUpgradeDialogPS = d03<Optional<String>>()
    private val showRecommendedUpgradeDialogPS = d03<Optional<String>>()
    private val showAnalyticsOptInOptionsPS = d03<d13>()
    private val confirmUpcomingBookingDialogPS = d03<y03<String, Boolean>>()
    private val showUpcomingBookingDialogPS = d03<String>()
    private val gotoMainViewPS = d03<MainRootDestination>()
    private val appLaunchEvent = cy2(d13.a)
    private val appForegroundEvent = cy2(d13.a)
    private val appActiveEvent = b03.O(false)
    private val pushMessageInfoBS = b03.O<Optional<PushMessageInfo>>(Optional.None)
    private val appLaunchDisposable = rr2()
    private var appForegroundDisposable = rr2()
    private var appActiveDisposable = rr2()
    private val launchProcessEventsPS = d03<LaunchProcessEvents>()
    override val showGeneralError = d03<String>()

    override fun applicationLaunched(currentVersion: String) {
        versionStatusService.init(currentVersion)
        applicationDataRepository.init()
        loyaltyRepository.deleteMemberImage()
        val launchFlow = appLaunchEvent
                .w()
                .x {
                    settingsService.reloadSettings()
                }
                .let { versionCheckProcess(it) }
                .let { runLaunchProcess(it) }
                .let { analyticsReadyProcess(it) }
                .let { forceLoginProcess(it) }
                .let { territorySelectionCheckProcess(it) }
                .let { inviteFriendProcess(it, false) }
                .let { pushNotificationCheckProcess(it) }
                .let { upcomingBookingCheckLaunchProcess(it) }
                .let { forceCinemasSelectionProcess(it) }
                .let { optionalLoginProcess(it) }
                .let { runAfterLoginProcess(it) }
                .let { landingProcess(it) }
                .K { it.isFinalDestination() }
        val launchSubscription = xz2.c(
                launchFlow,
                {
                    showGeneralError.onNext(it.localizedMessage)

                    th5.d.e(it)
                },
                {
                    appLaunchDisposable.dispose()

                    goActive()
                },
                {
                    th5.d.a("launch dest is $it")

                    when (it) {
                        is ForceAppUpdateDialog -> showForceUpgradeDialogPS.onNext(it.url.asOptional())
                        is RecommendAppUpdateDialog -> showRecommendedUpgradeDialogPS.onNext(it.url.asOptional())
                        is AnalyticsOptInOptionsDialog -> showAnalyticsOptInOptionsPS.onNext(d13.a)
                        else -> gotoMainViewPS.onNext(it)

                    }

                    ifLoyaltyMessageCleanPushMessage(it)
                }
        )
        o.S(launchSubscription, "\$receiver", appLaunchDisposable, "compositeDisposable", launchSubscription)
    }

    // Runs the after-login loading, then continues without emitting a destination
    private fun runAfterLoginProcess(source: br2<MainRootDestination>): br2<MainRootDestination> =
            source.j(cv2(afterLoginManager.load(), zv2.a))

    private fun runLaunchProcess(source: br2<MainRootDestination>): br2<MainRootDestination> =
            source.j(cv2(applicationLaunchManager.applicationLaunch(), zv2.a))

    private fun inviteFriendProcess(source: br2<MainRootDestination>, handleProcessError: Boolean): br2<MainRootDestination> {

        val inviteFriendProcess = inviteFriendHandlingService
                .handleTag()
                // set the loading
                .h {
                    // only report loading once the launch process has finished
                    if (appLaunchDisposable.b) {
                        launchProcessEventsPS.onNext(InviteFriendsLoading(true))
                    }
                }
                .i { (tagInfo, session, isSeatFirstOrdering) ->
                    orderStateService.setupOrderStateFromTag(tagInfo, session, isSeatFirstOrdering)
                }
                .e {
                    // only report loading once the launch process has finished
                    if (appLaunchDisposable.b) {
                        launchProcessEventsPS.onNext(InviteFriendsLoading(false))
                    }
                }
                .n { (_, _, isSeatFirstOrdering) ->
                    if (isSeatFirstOrdering) InviteFriendSeatMap else InviteFriendTicketList
                }
                .w()
                .n(
                        os2.d,
                        as2<Throwable> {
                            if (it !is NoSuchElementException) {
                                showGeneralError.onNext(it.localizedMessage)
                            }
                        },
                        os2.c,
                        os2.c
                )

        val resumeSource = fs2<Throwable, er2<MainRootDestination>> {

            if (handleProcessError && it is InviteFriendFailedToLoadException) {

                landingProcess(source)

            } else {
                zv2.a
            }
        }
        return source.j(ow2(inviteFriendProcess, resumeSource, false))
    }

    private fun goActive() {
        if (!appActiveDisposable.b) {
            appActiveDisposable.dispose()
        }

        appActiveDisposable = rr2()

        val activeFlow = versionStatusService
                .versionState
                .let { versionActiveCheck(it) }
                .let { forceLoginActiveCheck(it) }
                .let { pushNotificationActiveCheck(it) }
        val activeSubscription = xz2.c(
                activeFlow,
                {
                    showGeneralError.onNext(it.localizedMessage)

                    th5.d.e(it)
                },
                {

                },
                {
                    it.get()?.let {
                        when (it) {
                            is ForceAppUpdateDialog -> showForceUpgradeDialogPS.onNext(it.url.asOptional())
                            is RecommendAppUpdateDialog -> showRecommendedUpgradeDialogPS.onNext(it.url.asOptional())
                            else -> gotoMainViewPS.onNext(it)
                        }

                        ifLoyaltyMessageCleanPushMessage(it)
                    }
                }
        )
        o.S(activeSubscription, "\$receiver", appActiveDisposable, "compositeDisposable", activeSubscription)
    }

    private fun ifLoyaltyMessageCleanPushMessage(dest: MainRootDestination) {
        if (dest is LoyaltyMessageDetails) {
            pushMessageInfoBS.onNext(Optional.None)
        }
    }

    private fun forceLoginProcess(source: br2<MainRootDestination>): br2<MainRootDestination> {
        return source
                .j(
                        userLoginStatusService
                                .loginActionRequired
                                .L {
                                    it == UserLoginStatusService.LoginStatus.STATUS_LOGIN_REQUIRED
                                }
                                // get feature
                                .I {
                                    featureManager.getFeature(FeatureManager.FeatureType.SOCIAL_SIGN_ON)
                                            .w()
                                }
                                .x { ssoEnabled ->
                                    val loginMethod = if (ssoEnabled) LoginMethod.SSO_LOGIN else LoginMethod.LOYALTY_LOGIN

                                    ForceLoginPage(loginMethod)
                                }
                )
    }

    private fun forceLoginActiveCheck(source: br2<Optional<MainRootDestination>>): br2<Optional<MainRootDestination>> {
        return source
                .I {
                    if (it.get() == null) {
                        userLoginStatusService
                                .loginActionRequired
                                .s({ forceLoginActiveCheckStatus(it) }, false, Int.MAX_VALUE)
                    } else {
                        kw2(it)
                    }
                }
    }

    private fun forceLoginActiveCheckStatus(it: UserLoginStatusService.LoginStatus): er2<Optional<MainRootDestination>> = when (it) {
        UserLoginStatusService.LoginStatus.STATUS_LOGIN_REQUIRED -> {
            orderStateService.resetAndCancelOrder()

            // get feature
            featureManager.getFeature(FeatureManager.FeatureType.SOCIAL_SIGN_ON)
                    .n { ssoEnabled ->
                        val loginMethod = if (ssoEnabled) LoginMethod.SSO_LOGIN else LoginMethod.LOYALTY_LOGIN

                        showGeneralError.onNext(stringResources.getString(R.string.logout_message))

                        ForceLoginPage(loginMethod).asOptional()
                    }
                    .w()
        }

        UserLoginStatusService.LoginStatus.STATUS_LOGGED_IN_ENFORCED,
        UserLoginStatusService.LoginStatus.STATUS_LOGGED_OUT -> {
            if (it == UserLoginStatusService.LoginStatus.STATUS_LOGGED_OUT) {
                showGeneralError.onNext(stringResources.getString(R.string.logout_message))
            }

            landingService
                    .mainFlowObservable
                    .x { flow ->
                        flow.toMainRootDestination().asOptional()
                    }
                    .J(1)
        }

        UserLoginStatusService.LoginStatus.STATUS_LOGGED_IN -> {
            br2.w(Optional.None)
        }
    }

    private fun upcomingBookingCheckLaunchProcess(source: br2<MainRootDestination>): br2<MainRootDestination> {
        return source
                .j(
                        upcomingBookingService
                                .getUpcomingBookings(false)
                                .w()
                                .L {
                                    it.isNotEmpty()
                                }
                                .x {
                                    it.first()
                                }
                                .x {
                                    MainRootDestination.BookingDetailsPage(it)
                                }
                                .J(1)
                )
    }

    private fun upcomingBookingCheckForegroundProcess(source: br2<MainRootDestination>): br2<MainRootDestination> {

        val apiObservable = upcomingBookingService
                .getUpcomingBookings(false)
                .n {
                    UpcomingBookingData(it, true)
                }
                .w()

        val backgroundDialogObservable = confirmUpcomingBookingDialogPS
                .n(
                        as2<y03<String, Boolean>> { (bookingId, _) ->
                            upcomingBookingService.shownUpcomingBookingDialog(bookingId)
                        },
                        os2.d,
                        os2.c,
                        os2.c
                )
                .x { (bookingId, viewBooking) ->
                    val bookingIds = if (viewBooking) {
                        listOf(bookingId)
                    } else {
                        emptyList()
                    }

                    UpcomingBookingData(bookingIds, false)
                }

        return source
                .j(
                        apiObservable.z(backgroundDialogObservable)
                                .L {
                                    it.bookingIds.isNotEmpty()
                                }
                                .x {
                                    val bookingId = it.bookingIds.first()
                                    if (it.showDialog)
                                        MainRootDestination.ShowUpcomingBookingDialog(bookingId)
                                    else
                                        MainRootDestination.BookingDetailsPage(bookingId)
                                }
                                .K {
                                    it is MainRootDestination.BookingDetailsPage
                                }
                )
    }

    private fun pushNotificationCheckProcess(source: br2<MainRootDestination>): br2<MainRootDestination> {
        return source
                .j(
                        pushMessageInfoBS
                                .L {
                                    it.get() != null
                                }
                                .x {
                                    val pushMessage = it.get() ?: throw IllegalStateException()

                                    MainRootDestination.LoyaltyMessageDetails(pushMessage)
                                }
                )
    }

    private fun pushNotificationActiveCheck(source: br2<Optional<MainRootDestination>>): br2<Optional<MainRootDestination>> {
        return source
                .I {
                    if (it.get() == null) {
                        pushMessageInfoBS
                                .x {
                                    val pushMessage = it.get()

                                    if (pushMessage == null) {
                                        Optional.None
                                    } else {
                                        val dest = MainRootDestination.LoyaltyMessageDetails(pushMessage)

                                        dest.asOptional()
                                    }
                                }
                    } else {
                        kw2(it)
                    }
                }
    }

    private fun forceCinemasSelectionProcess(source: br2<MainRootDestination>): br2<MainRootDestination> {
        return source
                .j(
                        startupCinemaSelectionService.forcedCinemaSelection
                                .L {
                                    it
                                }
                                .x {
                                    if (it) {
                                        MainRootDestination.ForceCinemasSelection
                                    } else {
                                        throw IllegalStateException()
                                    }
                                }
                )
    }

    private fun optionalLoginProcess(source: br2<MainRootDestination>): br2<MainRootDestination> {
        val loginObservable = startupLoginService
                .startupLoginRequired
                .L {
                    it != StartupLoginState.NotRequired
                }

        return source.j(loginObservable.attachLoginType())
    }

    private fun br2<StartupLoginState>.attachLoginType(): br2<MainRootDestination> {
        return this
                .s({ state ->
                    featureManager.getFeature(FeatureManager.FeatureType.SOCIAL_SIGN_ON)
                            .n { ssoEnabled ->
                                y03(state, ssoEnabled)
                            }
                            .w()
                }, false, Int.MAX_VALUE)
                .x { (loginState, ssoEnabled) ->
                    when (loginState) {
                        StartupLoginState.Required -> {
                            val loginMethod = if (ssoEnabled) LoginMethod.SSO_LOGIN else LoginMethod.LOYALTY_LOGIN

                            MainRootDestination.OptionalLoginPage(loginMethod)
                        }
                        StartupLoginState.LoggedIn -> {
                            MainRootDestination.LoyaltyDetails
                        }
                        StartupLoginState.NotRequired -> throw IllegalStateException()
                    }.exhaustive
                }
    }

    private fun versionCheckProcess(source: br2<d13>): br2<MainRootDestination> =
            source
                    .s({
                        versionStatusService.versionState
                    }, false, Int.MAX_VALUE)
                    .L {
                        it != VersionState.Ready
                    }
                    .x {
                        when (it) {
                            is VersionState.ForceAppUpdate -> MainRootDestination.ForceAppUpdateDialog(it.url)
                            is VersionState.RecommendAppUpdate -> MainRootDestination.RecommendAppUpdateDialog(it.url)
                            is VersionState.Ready -> throw IllegalStateException()
                        }.exhaustive
                    }

    private fun versionActiveCheck(source: br2<VersionState>): br2<Optional<MainRootDestination>> =
            source
                    .x {
                        when (it) {
                            is VersionState.ForceAppUpdate -> ForceAppUpdateDialog(it.url).asOptional()
                            is VersionState.RecommendAppUpdate -> RecommendAppUpdateDialog(it.url).asOptional()
                            is VersionState.Ready -> Optional.None
                        }
                    }

    private fun analyticsReadyProcess(source: br2<MainRootDestination>): br2<MainRootDestination> =
            source
                    .j(
                            analyticsOptInService
                                    .checkAnalyticsTrackingOptIn()
                                    .L {
                                        it
                                    }
                                    .x {
                                        if (it) {
                                            MainRootDestination.AnalyticsOptInOptionsDialog
                                        } else {
                                            throw IllegalStateException()
                                        }
                                    }
                    )

    private fun landingProcess(source: br2<MainRootDestination>): br2<MainRootDestination> =
            source
                    .j(
                            landingService
                                    .mainFlowObservable
                                    .x {
                                        it.toMainRootDestination()
                                    }
                    )

    private fun territorySelectionCheckProcess(source: br2<MainRootDestination>): br2<MainRootDestination> =
            source
                    .j(
                            territorySelectionService
                                    .territoriesSelection
                                    .L {
                                        it.none { it.isSelected } && it.isNotEmpty()
                                    }
                                    .x {
                                        MainRootDestination.TerritorySelection
                                    }
                    )

    override fun selectAnalytics(allow: Boolean) {
        analyticsOptInService.allowToSendAnalytics(allow)
    }

    override fun applicationForegrounded() {
        if (appLaunchDisposable.b) {
            if (!appActiveDisposable.b) {
                appActiveDisposable.dispose()
            }

            if (!appForegroundDisposable.b) {
                appForegroundDisposable.dispose()

                appActiveEvent.onNext(false)
            }

            appForegroundDisposable = rr2()

            val foregroundFlow = appForegroundEvent
                    .w()
                    .x {
                        settingsService.reloadSettings()
                    }
                    .let { versionCheckProcess(it) }

                    // only goto inviteFriendsProcess once checks have been processed
                    .let { inviteFriendProcess(it, true) }

                    .let { upcomingBookingCheckForegroundProcess(it) }
                    .let { pushNotificationCheckProcess(it) }
                    .K { it.isFinalDestination() }
            val foregroundSubscription = xz2.c(
                    foregroundFlow,
                    {
                        showGeneralError.onNext(it.localizedMessage)

                        th5.d.e(it)
                    },
                    {
                        appForegroundDisposable.dispose()

                        goActive()
                    },
                    {
                        th5.d.a("foreground dest is $it")

                        when (it) {
                            is ShowUpcomingBookingDialog -> showUpcomingBookingDialogPS.onNext(it.bookingId)
                            else -> gotoMainViewPS.onNext(it)
                        }

                        ifLoyaltyMessageCleanPushMessage(it)
                    }
            )
            o.S(foregroundSubscription, "\$receiver", appForegroundDisposable, "compositeDisposable", foregroundSubscription)
        }
    }

    override fun notificationBannerSelected(pushMessageInfo: PushMessageInfo) {
        pushMessageInfoBS.onNext(pushMessageInfo.asOptional())
    }

    override fun applicationReceivedURL(uri: Uri) {
        val url = uri.toString()
        val scheme = stringResources.getString(R.string.web_payment_scheme)

        if (url.contains(scheme))
            orderState.completeOcbcPayment()
        else
            uriHandlingService.handleReceivedURL(uri)
    }

    override fun completeRecommendedUpgradeOption() {
        versionStatusService.hasShownRecommendAppUpdate()
    }

    override val launchProcessEvents: br2<LaunchProcessEvents>
        get() = applicationLaunchManager
                .launchProcessEvents
                .z(launchProcessEventsPS)

    override val gotoMainView: br2<MainRootDestination>
        get() = gotoMainViewPS

    override val showForceUpgradeDialog: br2<Optional<String>>
        get() = showForceUpgradeDialogPS

    override val showRecommendedUpgradeDialog: br2<Optional<String>>
        get() = showRecommendedUpgradeDialogPS

    override val showAnalyticsOptInOptions: br2<d13>
        get() = showAnalyticsOptInOptionsPS

    override fun selectUpcomingBooking(update: Boolean, bookingId: String) {
        this.confirmUpcomingBookingDialogPS.onNext(y03(bookingId, update))
    }

    override val showUpcomingBookingDialog: br2<String>
        get() = showUpcomingBookingDialogPS
}
