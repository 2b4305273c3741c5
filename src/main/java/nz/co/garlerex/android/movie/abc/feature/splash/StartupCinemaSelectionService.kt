package nz.co.garlerex.android.movie.abc.feature.splash

import com.google.inject.Inject
import io.reactivex.Observable
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsService

/** A cinema must be picked at launch while the settings ask for one and the member has no preferred cinema. */
class StartupCinemaSelectionService @Inject constructor(private val settingsService: SettingsService,
                                                        private val loyaltyRepository: LoyaltyRepository) {
    val forcedCinemaSelection: Observable<Boolean> = Observable.fromCallable {
        settingsService.settings.cinemaSelectionRequired && loyaltyRepository.member?.preferredComplex == null
    }.concatWith(Observable.never())
}
