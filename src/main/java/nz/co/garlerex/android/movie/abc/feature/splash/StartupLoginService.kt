package nz.co.garlerex.android.movie.abc.feature.splash

import com.google.inject.Inject
import io.reactivex.Observable
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsService

/** Whether the launch offers the login, when the settings ask for it: to a guest, or a member's details. */
class StartupLoginService @Inject constructor(private val settingsService: SettingsService,
                                              private val loyaltyRepository: LoyaltyRepository) {
    val startupLoginRequired: Observable<StartupLoginState> = Observable.fromCallable {
        when {
            !settingsService.settings.loginAtStartup -> StartupLoginState.NotRequired
            loyaltyRepository.member == null -> StartupLoginState.Required
            else -> StartupLoginState.LoggedIn
        }
    }.concatWith(Observable.never())
}
