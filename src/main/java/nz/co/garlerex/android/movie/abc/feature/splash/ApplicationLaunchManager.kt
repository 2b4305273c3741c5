/*
 * Runs the launch request for the cinema list and reports its progress on launchProcessEvents.
 * Each subscription to applicationLaunch emits loading true when subscribed and false when it
 * completes, fails or is disposed. The cinemas themselves are dropped by ignoreElement.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import com.google.inject.Inject
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import nz.co.garlerex.android.movie.mobileApi.MobileApi

/** The launch's loading: the app goes on once the server answers with its cinemas. */
class ApplicationLaunchManager @Inject constructor(private val mobileApi: MobileApi) {
    /**
     * A PublishSubject, so only subscribers present when an event fires receive it.
     */
    private val launchProcessEventsPS = PublishSubject.create<LaunchProcessEvents>()

    val launchProcessEvents: Observable<LaunchProcessEvents>
        get() = launchProcessEventsPS

    fun applicationLaunch(): Completable = mobileApi.getCinemas()
            .doOnSubscribe { launchProcessEventsPS.onNext(LaunchProcessEvents.LaunchLoading(true)) }
            .doFinally { launchProcessEventsPS.onNext(LaunchProcessEvents.LaunchLoading(false)) }
            .ignoreElement()
}
