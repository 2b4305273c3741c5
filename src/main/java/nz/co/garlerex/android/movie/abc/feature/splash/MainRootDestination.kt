/*
 * Lists each place the launch routing can send the app. They range from update, analytics and
 * booking dialogs through login, territory and cinema choices to invite, loyalty, booking and
 * landing pages. Destinations that carry data hold what the screen needs, such as an update URL,
 * login method, push message, booking id or main flow.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import nz.co.garlerex.android.movie.abc.dataprovider.settings.MainFlow
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushMessageInfo

/** Where the launch and foreground routing sends the app. */
sealed class MainRootDestination {
    data class ForceAppUpdateDialog(val url: String?) : MainRootDestination()
    data class RecommendAppUpdateDialog(val url: String?) : MainRootDestination()
    data object AnalyticsOptInOptionsDialog : MainRootDestination()
    data class ForceLoginPage(val loginMethod: LoginMethod) : MainRootDestination()
    data object TerritorySelection : MainRootDestination()
    data object InviteFriendSeatMap : MainRootDestination()
    data object InviteFriendTicketList : MainRootDestination()
    data class LoyaltyMessageDetails(val pushMessageInfo: PushMessageInfo) : MainRootDestination()
    data class ShowUpcomingBookingDialog(val bookingId: String) : MainRootDestination()
    data class BookingDetailsPage(val bookingId: String) : MainRootDestination()
    data object ForceCinemasSelection : MainRootDestination()
    data class OptionalLoginPage(val loginMethod: LoginMethod) : MainRootDestination()
    data object LoyaltyDetails : MainRootDestination()
    data class Landing(val mainFlow: MainFlow) : MainRootDestination()

    /** True for a page that ends the routing; the others pause it until their check changes. */
    fun isFinalDestination(): Boolean = when (this) {
        /**
         * Six destinations return true: the three objects plus any LoyaltyMessageDetails,
         * BookingDetailsPage or Landing. Dialogs, login pages and selection steps return false.
         */
        InviteFriendSeatMap, InviteFriendTicketList, LoyaltyDetails,
        is LoyaltyMessageDetails, is BookingDetailsPage, is Landing -> true
        else -> false
    }
}
