package nz.co.garlerex.android.movie.abc.feature.splash

import com.google.inject.Inject
import io.reactivex.Observable
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsService

/** The login action the app needs: a login while the settings enforce one and no member is logged in. */
class UserLoginStatusService @Inject constructor(private val settingsService: SettingsService,
                                                 private val loyaltyRepository: LoyaltyRepository) {
    enum class LoginStatus { STATUS_LOGIN_REQUIRED, STATUS_LOGGED_IN_ENFORCED, STATUS_LOGGED_OUT, STATUS_LOGGED_IN }

    val loginActionRequired: Observable<LoginStatus> = Observable.fromCallable {
        if (settingsService.settings.loginRequired && loyaltyRepository.member == null) {
            LoginStatus.STATUS_LOGIN_REQUIRED
        } else {
            LoginStatus.STATUS_LOGGED_IN
        }
    }.concatWith(Observable.never())
}
