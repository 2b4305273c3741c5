/*
 * Drives the app's startup, foreground and active-state navigation as chains of RxJava stages, and
 * publishes each resulting destination or dialog request on subjects the view observes.
 * applicationLaunched builds one chain in which every stage is appended with concatWith, so a
 * stage's stream is subscribed only after the previous one completes. Most stages emit while their
 * condition holds and complete through takeWhile once it clears. When the launch chain completes,
 * it disposes appLaunchDisposable, which marks the launch as finished for applicationForegrounded
 * and for invite-friend loading events, and goActive then subscribes to long-lived version, login
 * and push-message checks. applicationForegrounded stops the active flow, runs a shorter chain and
 * returns to goActive when that chain completes.
 */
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

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import io.reactivex.rxkotlin.subscribeBy

/**
 * Every injected service is consulted by one or more of the chains below; the only mutable state
 * is the subjects and disposables declared in the class body.
 */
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

    /**
     * Item of the merged foreground booking stream: showDialog is true for bookings from the API,
     * which become a confirmation dialog, and false for the user's answer, which becomes a details
     * page; an empty bookingIds ends that stage.
     */
    data class UpcomingBookingData(val bookingIds: List<String>,
                                   val showDialog: Boolean)

    /**
     * PublishSubjects do not replay, so a dialog or destination emitted while the view is not
     * subscribed is lost.
     */
    private val showForceUpgradeDialogPS = PublishSubject.create<Optional<String>>()
    private val showRecommendedUpgradeDialogPS = PublishSubject.create<Optional<String>>()
    private val showAnalyticsOptInOptionsPS = PublishSubject.create<Unit>()
    private val confirmUpcomingBookingDialogPS = PublishSubject.create<Pair<String, Boolean>>()
    private val showUpcomingBookingDialogPS = PublishSubject.create<String>()
    private val gotoMainViewPS = PublishSubject.create<MainRootDestination>()
    /**
     * One-shot triggers: each subscription to the launch or foreground chain gets a single Unit
     * that reloads settings and then starts the version check.
     */
    private val appLaunchEvent = Single.just(Unit)
    private val appForegroundEvent = Single.just(Unit)
    /**
     * Latest selected push message, starting as None. As a BehaviorSubject it hands its current
     * value to each new subscriber, so a banner tapped before a chain reaches its push stage is
     * still seen there; it is reset to None once a LoyaltyMessageDetails destination is routed.
     */
    private val pushMessageInfoBS = BehaviorSubject.createDefault<Optional<PushMessageInfo>>(Optional.None)
    /**
     * Disposed only by the launch subscriber's completion, so isDisposed doubles as the
     * launch-finished flag read by applicationForegrounded and inviteFriendProcess.
     */
    private val appLaunchDisposable = CompositeDisposable()
    /**
     * Replaced with a fresh CompositeDisposable each time its flow restarts, because a disposed
     * CompositeDisposable immediately disposes anything added to it afterwards.
     */
    private var appForegroundDisposable = CompositeDisposable()
    private var appActiveDisposable = CompositeDisposable()
    private val launchProcessEventsPS = PublishSubject.create<LaunchProcessEvents>()
    /**
     * Receives user-facing messages: localized throwable messages from failed chains and failed
     * invite setups, and the logout string from the active login check.
     */
    override val showGeneralError = PublishSubject.create<String>()

    /**
     * Initialises the services, then builds the launch chain. Stages run strictly in the listed
     * order; for example, while the version state is ForceAppUpdate, no later stage is subscribed
     * until versionState reports Ready. The takeUntil passes on the first destination for which
     * isFinalDestination is true and then completes the whole chain.
     */
    override fun applicationLaunched(currentVersion: String) {
        versionStatusService.init(currentVersion)
        applicationDataRepository.init()
        loyaltyRepository.deleteMemberImage()
        val launchFlow = appLaunchEvent
                .toObservable()
                .map {
                    // reloadSettings runs inside the map, so it happens on subscription, not when
                    // the chain is assembled.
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
                .takeUntil { it.isFinalDestination() }
        /**
         * The subscribeBy arguments are onError, onComplete and onNext, in that order.
         */
        val launchSubscription = launchFlow.subscribeBy(
                {
                    // An error in any stage ends the whole launch chain here, so the completion
                    // branch and goActive are not reached.
                    showGeneralError.onNext(it.localizedMessage)

                    Timber.e(it)
                },
                {
                    // Marks the launch as finished before going active; applicationForegrounded
                    // does nothing until this line has run.
                    appLaunchDisposable.dispose()

                    goActive()
                },
                {
                    Timber.d("launch dest is $it")

                    // Update and analytics-consent destinations become dialog events; every other
                    // destination is sent to gotoMainView.
                    when (it) {
                        is ForceAppUpdateDialog -> showForceUpgradeDialogPS.onNext(it.url.asOptional())
                        is RecommendAppUpdateDialog -> showRecommendedUpgradeDialogPS.onNext(it.url.asOptional())
                        is AnalyticsOptInOptionsDialog -> showAnalyticsOptInOptionsPS.onNext(Unit)
                        else -> gotoMainViewPS.onNext(it)

                    }

                    // Clearing the push message after routing is what makes
                    // pushNotificationCheckProcess's takeWhile fail, so the chain moves on.
                    ifLoyaltyMessageCleanPushMessage(it)
                }
        )
        launchSubscription.addTo(appLaunchDisposable)
    }

    // Runs the after-login loading, then continues without emitting a destination
    private fun runAfterLoginProcess(source: Observable<MainRootDestination>): Observable<MainRootDestination> =
            source.concatWith(afterLoginManager.load().andThen(Observable.empty<MainRootDestination>()))

    /**
     * Runs the application launch Completable after the earlier stages and adds no destination; an
     * error from it fails the launch chain.
     */
    private fun runLaunchProcess(source: Observable<MainRootDestination>): Observable<MainRootDestination> =
            source.concatWith(applicationLaunchManager.applicationLaunch().andThen(Observable.empty<MainRootDestination>()))

    /**
     * Appends the invite-friend handling. handleProcessError is false during launch and true on
     * foreground. In both cases an error ends only this stage and the chain continues, except that
     * on foreground an InviteFriendFailedToLoadException switches to landingProcess applied to the
     * incoming source, which subscribes to source again and then to the landing flow.
     */
    private fun inviteFriendProcess(source: Observable<MainRootDestination>, handleProcessError: Boolean): Observable<MainRootDestination> {

        // A handled tag sets up the order state from its tag info, session and seat-first flag,
        // and that flag picks the destination: true gives InviteFriendSeatMap, false gives
        // InviteFriendTicketList.
        val inviteFriendProcess = inviteFriendHandlingService
                .handleTag()
                // set the loading
                .doOnSuccess {
                    // only report loading once the launch process has finished
                    if (appLaunchDisposable.isDisposed) {
                        launchProcessEventsPS.onNext(InviteFriendsLoading(true))
                    }
                }
                .flatMap { (tagInfo, session, isSeatFirstOrdering) ->
                    orderStateService.setupOrderStateFromTag(tagInfo, session, isSeatFirstOrdering)
                }
                .doFinally {
                    // only report loading once the launch process has finished
                    if (appLaunchDisposable.isDisposed) {
                        // doFinally sends the matching false event whether the setup succeeded,
                        // failed or was disposed.
                        launchProcessEventsPS.onNext(InviteFriendsLoading(false))
                    }
                }
                .map { (_, _, isSeatFirstOrdering) ->
                    if (isSeatFirstOrdering) InviteFriendSeatMap else InviteFriendTicketList
                }
                .toObservable()
                .doOnError {
                            // NoSuchElementException is not shown to the user; any other error is
                            // shown here before resumeSource decides how the chain continues.
                            if (it !is NoSuchElementException) {
                                showGeneralError.onNext(it.localizedMessage)
                            }
                }

        val resumeSource = Function<Throwable, ObservableSource<MainRootDestination>> {

            if (handleProcessError && it is InviteFriendFailedToLoadException) {

                landingProcess(source)

            } else {
                // Returning empty turns the error into completion, so the next stage of the chain
                // still runs.
                Observable.empty<MainRootDestination>()
            }
        }
        return source.concatWith(inviteFriendProcess.onErrorResumeNext(resumeSource))
    }

    /**
     * Restarts the long-lived checks that run while no launch or foreground chain is active. The
     * active flow is driven by versionState and has no takeUntil, so it keeps running until the
     * next goActive or applicationForegrounded disposes it.
     */
    private fun goActive() {
        if (!appActiveDisposable.isDisposed) {
            appActiveDisposable.dispose()
        }

        appActiveDisposable = CompositeDisposable()

        // Each check passes a present destination through and consults its own source only when
        // the previous check gave None, so the priority is version update, then login, then push
        // message. Because these checks use switchMap, a new version state cancels the login and
        // push subscriptions started for the previous one.
        val activeFlow = versionStatusService
                .versionState
                .let { versionActiveCheck(it) }
                .let { forceLoginActiveCheck(it) }
                .let { pushNotificationActiveCheck(it) }
        val activeSubscription = activeFlow.subscribeBy(
                {
                    showGeneralError.onNext(it.localizedMessage)

                    Timber.e(it)
                },
                {

                },
                {
                    // None means nothing to show for now and is dropped.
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
        activeSubscription.addTo(appActiveDisposable)
    }

    /**
     * Called after each routed destination; only LoyaltyMessageDetails clears the stored push
     * message, so the same message is not routed again.
     */
    private fun ifLoyaltyMessageCleanPushMessage(dest: MainRootDestination) {
        if (dest is LoyaltyMessageDetails) {
            pushMessageInfoBS.onNext(Optional.None)
        }
    }

    /**
     * Emits a ForceLoginPage for every LOGIN_REQUIRED status and completes on the first other
     * status. switchMap drops a pending feature lookup when a new status arrives, and the SSO flag
     * picks the method: true gives SSO_LOGIN, false gives LOYALTY_LOGIN.
     */
    private fun forceLoginProcess(source: Observable<MainRootDestination>): Observable<MainRootDestination> {
        return source
                .concatWith(
                        userLoginStatusService
                                .loginActionRequired
                                .takeWhile {
                                    it == UserLoginStatusService.LoginStatus.STATUS_LOGIN_REQUIRED
                                }
                                // get feature
                                .switchMap {
                                    featureManager.getFeature(FeatureManager.FeatureType.SOCIAL_SIGN_ON)
                                            .toObservable()
                                }
                                .map { ssoEnabled ->
                                    val loginMethod = if (ssoEnabled) LoginMethod.SSO_LOGIN else LoginMethod.LOYALTY_LOGIN

                                    ForceLoginPage(loginMethod)
                                }
                )
    }

    /**
     * Consulted only when the version check gave None. Each login status is mapped by
     * forceLoginActiveCheckStatus, and flatMap keeps the results of earlier statuses flowing.
     */
    private fun forceLoginActiveCheck(source: Observable<Optional<MainRootDestination>>): Observable<Optional<MainRootDestination>> {
        return source
                .switchMap {
                    if (it.get() == null) {
                        userLoginStatusService
                                .loginActionRequired
                                .flatMap { forceLoginActiveCheckStatus(it) }
                    } else {
                        Observable.just(it)
                    }
                }
    }

    private fun forceLoginActiveCheckStatus(loginStatus: UserLoginStatusService.LoginStatus): ObservableSource<Optional<MainRootDestination>> = when (loginStatus) {
        UserLoginStatusService.LoginStatus.STATUS_LOGIN_REQUIRED -> {
            // The order is reset as soon as the status arrives, before the SSO feature is looked
            // up.
            orderStateService.resetAndCancelOrder()

            // get feature
            featureManager.getFeature(FeatureManager.FeatureType.SOCIAL_SIGN_ON)
                    .map<Optional<MainRootDestination>> { ssoEnabled ->
                        val loginMethod = if (ssoEnabled) LoginMethod.SSO_LOGIN else LoginMethod.LOYALTY_LOGIN

                        // The logout message is sent each time the feature lookup yields a value,
                        // just before the ForceLoginPage.
                        showGeneralError.onNext(stringResources.getString(R.string.logout_message))

                        ForceLoginPage(loginMethod).asOptional()
                    }
                    .toObservable()
        }

        // Both statuses route to the first landing destination; take(1) stops listening to
        // mainFlowObservable after it.
        UserLoginStatusService.LoginStatus.STATUS_LOGGED_IN_ENFORCED,
        UserLoginStatusService.LoginStatus.STATUS_LOGGED_OUT -> {
            if (loginStatus == UserLoginStatusService.LoginStatus.STATUS_LOGGED_OUT) {
                showGeneralError.onNext(stringResources.getString(R.string.logout_message))
            }

            landingService
                    .mainFlowObservable
                    .map { flow ->
                        flow.toMainRootDestination().asOptional()
                    }
                    .take(1)
        }

        // Logged in needs no navigation, so None lets pushNotificationActiveCheck decide.
        UserLoginStatusService.LoginStatus.STATUS_LOGGED_IN -> {
            Observable.just(Optional.None)
        }
    }

    /**
     * Launch variant: opens the first upcoming booking without asking. For example, bookings ["A",
     * "B"] give BookingDetailsPage("A"), while an empty list completes the stage without a
     * destination.
     */
    private fun upcomingBookingCheckLaunchProcess(source: Observable<MainRootDestination>): Observable<MainRootDestination> {
        return source
                .concatWith(
                        upcomingBookingService
                                .getUpcomingBookings(false)
                                .toObservable()
                                .takeWhile {
                                    it.isNotEmpty()
                                }
                                .map {
                                    it.first()
                                }
                                .map {
                                    MainRootDestination.BookingDetailsPage(it)
                                }
                                .take(1)
                )
    }

    /**
     * Foreground variant, which asks first. If the API returns ["A", "B"], the stage emits
     * ShowUpcomingBookingDialog("A"). selectUpcomingBooking(true, "A") then yields
     * BookingDetailsPage("A") and takeUntil ends the stage, while selectUpcomingBooking(false,
     * "A") yields an empty list and takeWhile ends it with no page. An empty API result ends the
     * stage at once.
     */
    private fun upcomingBookingCheckForegroundProcess(source: Observable<MainRootDestination>): Observable<MainRootDestination> {

        val apiObservable = upcomingBookingService
                .getUpcomingBookings(false)
                .map {
                    UpcomingBookingData(it, true)
                }
                .toObservable()

        // Only answers sent after this stage is subscribed are seen, since the subject does not
        // replay; each answer is recorded as shown with the service before it is mapped.
        val backgroundDialogObservable = confirmUpcomingBookingDialogPS
                .doOnNext { (bookingId, _) ->
                            upcomingBookingService.shownUpcomingBookingDialog(bookingId)
                }
                .map { (bookingId, viewBooking) ->
                    val bookingIds = if (viewBooking) {
                        listOf(bookingId)
                    } else {
                        emptyList()
                    }

                    UpcomingBookingData(bookingIds, false)
                }

        return source
                .concatWith(
                        apiObservable.mergeWith(backgroundDialogObservable)
                                .takeWhile {
                                    it.bookingIds.isNotEmpty()
                                }
                                .map {
                                    val bookingId = it.bookingIds.first()
                                    if (it.showDialog)
                                        MainRootDestination.ShowUpcomingBookingDialog(bookingId)
                                    else
                                        MainRootDestination.BookingDetailsPage(bookingId)
                                }
                                .takeUntil {
                                    it is MainRootDestination.BookingDetailsPage
                                }
                )
    }

    /**
     * Emits LoyaltyMessageDetails for the stored push message and completes when the subject
     * becomes None, which happens once the subscriber routes that destination. With no message
     * stored, the current None completes the stage at once.
     */
    private fun pushNotificationCheckProcess(source: Observable<MainRootDestination>): Observable<MainRootDestination> {
        return source
                .concatWith(
                        pushMessageInfoBS
                                .takeWhile {
                                    it.get() != null
                                }
                                .map {
                                    // takeWhile has already ended the stream at the first None, so
                                    // values reaching this map are present.
                                    val pushMessage = it.get() ?: throw IllegalStateException()

                                    MainRootDestination.LoyaltyMessageDetails(pushMessage)
                                }
                )
    }

    /**
     * The BehaviorSubject gives the current message right away and later ones as they arrive; a
     * None message maps to None.
     */
    private fun pushNotificationActiveCheck(source: Observable<Optional<MainRootDestination>>): Observable<Optional<MainRootDestination>> {
        return source
                .switchMap {
                    if (it.get() == null) {
                        pushMessageInfoBS
                                .map {
                                    val pushMessage = it.get()

                                    if (pushMessage == null) {
                                        Optional.None
                                    } else {
                                        val dest = MainRootDestination.LoyaltyMessageDetails(pushMessage)

                                        dest.asOptional()
                                    }
                                }
                    } else {
                        Observable.just(it)
                    }
                }
    }

    /**
     * Emits ForceCinemasSelection while forcedCinemaSelection reports true and completes at the
     * first false, so the map only ever sees true.
     */
    private fun forceCinemasSelectionProcess(source: Observable<MainRootDestination>): Observable<MainRootDestination> {
        return source
                .concatWith(
                        startupCinemaSelectionService.forcedCinemaSelection
                                .takeWhile {
                                    it
                                }
                                .map {
                                    if (it) {
                                        MainRootDestination.ForceCinemasSelection
                                    } else {
                                        throw IllegalStateException()
                                    }
                                }
                )
    }

    /**
     * Emits a login destination for each state other than NotRequired and completes at the first
     * NotRequired.
     */
    private fun optionalLoginProcess(source: Observable<MainRootDestination>): Observable<MainRootDestination> {
        val loginObservable = startupLoginService
                .startupLoginRequired
                .takeWhile {
                    it != StartupLoginState.NotRequired
                }

        return source.concatWith(loginObservable.attachLoginType())
    }

    /**
     * Pairs each state with the SSO flag; results are merged in the order the feature lookups
     * finish. Required gives OptionalLoginPage with SSO_LOGIN or LOYALTY_LOGIN, and LoggedIn gives
     * LoyaltyDetails.
     */
    private fun Observable<StartupLoginState>.attachLoginType(): Observable<MainRootDestination> {
        return this
                .flatMap { state ->
                    featureManager.getFeature(FeatureManager.FeatureType.SOCIAL_SIGN_ON)
                            .map { ssoEnabled ->
                                Pair(state, ssoEnabled)
                            }
                            .toObservable()
                }
                .map { (loginState, ssoEnabled) ->
                    when (loginState) {
                        StartupLoginState.Required -> {
                            val loginMethod = if (ssoEnabled) LoginMethod.SSO_LOGIN else LoginMethod.LOYALTY_LOGIN

                            MainRootDestination.OptionalLoginPage(loginMethod)
                        }
                        StartupLoginState.LoggedIn -> {
                            MainRootDestination.LoyaltyDetails
                        }
                        // NotRequired is stopped upstream by takeWhile, so this branch is not
                        // reached.
                        StartupLoginState.NotRequired -> throw IllegalStateException()
                    }.exhaustive
                }
    }

    /**
     * Replaces the trigger Unit with the version state stream. ForceAppUpdate and
     * RecommendAppUpdate become dialogs carrying their url, and the stage completes when Ready
     * arrives; a state that never turns Ready holds the chain at this stage.
     */
    private fun versionCheckProcess(source: Observable<Unit>): Observable<MainRootDestination> =
            source
                    .flatMap {
                        versionStatusService.versionState
                    }
                    .takeWhile {
                        it != VersionState.Ready
                    }
                    .map {
                        when (it) {
                            is VersionState.ForceAppUpdate -> MainRootDestination.ForceAppUpdateDialog(it.url)
                            is VersionState.RecommendAppUpdate -> MainRootDestination.RecommendAppUpdateDialog(it.url)
                            is VersionState.Ready -> throw IllegalStateException()
                        }.exhaustive
                    }

    /**
     * Active variant: maps every state without completing, turning Ready into None so the later
     * checks get their turn.
     */
    private fun versionActiveCheck(source: Observable<VersionState>): Observable<Optional<MainRootDestination>> =
            source
                    .map {
                        when (it) {
                            is VersionState.ForceAppUpdate -> ForceAppUpdateDialog(it.url).asOptional()
                            is VersionState.RecommendAppUpdate -> RecommendAppUpdateDialog(it.url).asOptional()
                            is VersionState.Ready -> Optional.None
                        }
                    }

    /**
     * Emits AnalyticsOptInOptionsDialog while checkAnalyticsTrackingOptIn reports true and
     * completes at the first false.
     */
    private fun analyticsReadyProcess(source: Observable<MainRootDestination>): Observable<MainRootDestination> =
            source
                    .concatWith(
                            analyticsOptInService
                                    .checkAnalyticsTrackingOptIn()
                                    .takeWhile {
                                        it
                                    }
                                    .map {
                                        if (it) {
                                            MainRootDestination.AnalyticsOptInOptionsDialog
                                        } else {
                                            throw IllegalStateException()
                                        }
                                    }
                    )

    /**
     * Appends each landing flow value mapped to a destination. This stage has no condition of its
     * own; the callers' takeUntil ends the chain once a destination passes isFinalDestination.
     */
    private fun landingProcess(source: Observable<MainRootDestination>): Observable<MainRootDestination> =
            source
                    .concatWith(
                            landingService
                                    .mainFlowObservable
                                    .map {
                                        it.toMainRootDestination()
                                    }
                    )

    /**
     * Emits TerritorySelection while territories exist and none is selected. For example, two
     * unselected territories keep the stage open, and it completes once one is selected or the
     * list is empty.
     */
    private fun territorySelectionCheckProcess(source: Observable<MainRootDestination>): Observable<MainRootDestination> =
            source
                    .concatWith(
                            territorySelectionService
                                    .territoriesSelection
                                    .takeWhile {
                                        // Inside none, the inner it is a single territory and
                                        // shadows the list.
                                        it.none { it.isSelected } && it.isNotEmpty()
                                    }
                                    .map {
                                        MainRootDestination.TerritorySelection
                                    }
                    )

    override fun selectAnalytics(allow: Boolean) {
        analyticsOptInService.allowToSendAnalytics(allow)
    }

    /**
     * Runs only after the launch chain has completed. It stops the active flow and any earlier
     * foreground flow, then runs the foreground chain; completion returns to goActive, while an
     * error skips goActive.
     */
    override fun applicationForegrounded() {
        if (appLaunchDisposable.isDisposed) {
            if (!appActiveDisposable.isDisposed) {
                appActiveDisposable.dispose()
            }

            if (!appForegroundDisposable.isDisposed) {
                appForegroundDisposable.dispose()
            }

            appForegroundDisposable = CompositeDisposable()

            val foregroundFlow = appForegroundEvent
                    .toObservable()
                    .map {
                        settingsService.reloadSettings()
                    }
                    .let { versionCheckProcess(it) }

                    // only goto inviteFriendsProcess once checks have been processed
                    .let { inviteFriendProcess(it, true) }

                    .let { upcomingBookingCheckForegroundProcess(it) }
                    .let { pushNotificationCheckProcess(it) }
                    .takeUntil { it.isFinalDestination() }
            val foregroundSubscription = foregroundFlow.subscribeBy(
                    {
                        showGeneralError.onNext(it.localizedMessage)

                        Timber.e(it)
                    },
                    {
                        appForegroundDisposable.dispose()

                        goActive()
                    },
                    {
                        Timber.d("foreground dest is $it")

                        // Only the booking confirmation has its own subject here; update dialogs
                        // and all other destinations go to gotoMainView.
                        when (it) {
                            is ShowUpcomingBookingDialog -> showUpcomingBookingDialogPS.onNext(it.bookingId)
                            else -> gotoMainViewPS.onNext(it)
                        }

                        ifLoyaltyMessageCleanPushMessage(it)
                    }
            )
            foregroundSubscription.addTo(appForegroundDisposable)
        }
    }

    /**
     * Stores the tapped message. A push stage or active check that is already subscribed picks it
     * up immediately; otherwise the next chain to reach its push stage does.
     */
    override fun notificationBannerSelected(pushMessageInfo: PushMessageInfo) {
        pushMessageInfoBS.onNext(pushMessageInfo.asOptional())
    }

    /**
     * A URL whose string contains the web payment scheme resource completes the payment on
     * orderState, and every other URL goes to uriHandlingService. The match is a substring test
     * anywhere in the URL, not a scheme comparison.
     */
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

    /**
     * Each access builds a new merged observable of the launch manager's events and the
     * invite-friend loading events.
     */
    override val launchProcessEvents: Observable<LaunchProcessEvents>
        get() = applicationLaunchManager
                .launchProcessEvents
                .mergeWith(launchProcessEventsPS)

    override val gotoMainView: Observable<MainRootDestination>
        get() = gotoMainViewPS

    override val showForceUpgradeDialog: Observable<Optional<String>>
        get() = showForceUpgradeDialogPS

    override val showRecommendedUpgradeDialog: Observable<Optional<String>>
        get() = showRecommendedUpgradeDialogPS

    override val showAnalyticsOptInOptions: Observable<Unit>
        get() = showAnalyticsOptInOptionsPS

    /**
     * Feeds the foreground booking stage; if that stage is not subscribed, the answer is dropped.
     */
    override fun selectUpcomingBooking(viewBooking: Boolean, bookingId: String) {
        this.confirmUpcomingBookingDialogPS.onNext(Pair(bookingId, viewBooking))
    }

    override val showUpcomingBookingDialog: Observable<String>
        get() = showUpcomingBookingDialogPS
}
