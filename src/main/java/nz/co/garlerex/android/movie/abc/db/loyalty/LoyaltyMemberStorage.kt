package nz.co.garlerex.android.movie.abc.db.loyalty

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository

/** Whether a loyalty member is logged in on this device, as LoyaltyRepository keeps the member. */
class LoyaltyMemberStorage @Inject constructor(private val loyaltyRepository: LoyaltyRepository) {
    val isMemberLoggedIn: Boolean
        get() = loyaltyRepository.member != null
}
