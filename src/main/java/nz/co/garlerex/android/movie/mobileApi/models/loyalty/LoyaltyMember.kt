package nz.co.garlerex.android.movie.mobileApi.models.loyalty

/**
 * Every field but memberImage is a var, and all fields but giftCard, giftCardBalance and
 * isAnonymous may be null.
 */
data class LoyaltyMember(var memberId: String?,
                         var firstName: String?,
                         var lastName: String?,
                         var cardNumber: String?,
                         var email: String?,
                         var clubId: String?,
                         var balanceList: MutableList<MemberBalance>?,
                         var userName: String?,
                         var password: String?,
                         var address1: String?,
                         var dateOfBirth: BirthDate?,
                         var gender: String?,
                         var preferredComplex: Int?,
                         var preferredComplexList: MutableList<Int>?,
                         var clubName: String?,
                         var expiryPointsList: MutableList<ExpiryPoints>?,
                         var memberLevelName: String?,
                         var giftCard: Boolean,
                         var giftCardBalance: Double,
                         var homePhone: String?,
                         var mobilePhone: String?,
                         var nationalId: String?,
                         var externalId: String?,
                         var pushNotificationSubscription: PushNotificationSubscription?,
                         var isAnonymous: Boolean,
                         var sendNewsletter: Boolean?,
                         val memberImage: String?,
                         var subscriptions: LoyaltyMemberSubscriptions?,
                         var friends: MutableList<LoyaltyMemberFriend>?)

/**
 * One named points balance; the name and the amount left may each be null.
 */
data class MemberBalance(val name: String?, val pointsRemaining: Double?)

/**
 * Points that run out, with their expiry date kept as a string.
 */
data class ExpiryPoints(val points: Double?, val expiryDate: String?)

/**
 * The device token and whether it is subscribed.
 */
data class PushNotificationSubscription(val deviceToken: String?, val isSubscribed: Boolean)

/**
 * Subscriptions shared with friends; the list may be null as well as empty.
 */
data class LoyaltyMemberSubscriptions(val sharedSubscriptions: List<SharedSubscription>?)
