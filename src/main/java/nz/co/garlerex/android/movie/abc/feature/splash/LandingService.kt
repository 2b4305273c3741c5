package nz.co.garlerex.android.movie.abc.feature.splash

import com.google.inject.Inject
import io.reactivex.Observable
import nz.co.garlerex.android.movie.abc.dataprovider.settings.MainFlow
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsService

/** The main flow to land on: the one last gone to, else the settings' landing flow. */
class LandingService @Inject constructor(private val applicationDataRepository: ApplicationDataRepository,
                                         private val settingsService: SettingsService) {
    val mainFlowObservable: Observable<MainFlow> = Observable.fromCallable {
        applicationDataRepository.navigatedMainFlow ?: MainFlow.named(settingsService.settings.landingFlow)
    }
}
