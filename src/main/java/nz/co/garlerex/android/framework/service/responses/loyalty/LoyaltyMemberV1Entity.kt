package nz.co.garlerex.android.framework.service.responses.loyalty

import com.google.gson.annotations.SerializedName

import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyMemberFriend

import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyMember
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.BirthDate

/**
 * All properties have defaults, so a key missing from the JSON leaves null, or false or 0.0 for
 * GiftCard, GiftCardBalance and IsAnonymous. The memberImage property is filled from the
 * "PhotoUri" key. The friends list is already typed as LoyaltyMemberFriend and gets no conversion.
 */
data class LoyaltyMemberV1Entity(@SerializedName("MemberId") var MemberId: String? = null,
                                 @SerializedName("FirstName") var FirstName: String? = null,
                                 @SerializedName("LastName") var LastName: String? = null,
                                 @SerializedName("CardNumber") var CardNumber: String? = null,
                                 @SerializedName("Email") var Email: String? = null,
                                 @SerializedName("ClubID") var ClubID: String? = null,
                                 @SerializedName("BalanceList") var BalanceList: MutableList<MemberBalanceV1Response>? = null,
                                 @SerializedName("UserName") var UserName: String? = null,
                                 @SerializedName("Password") var Password: String? = null,
                                 @SerializedName("Address1") var Address1: String? = null,
                                 @SerializedName("DateOfBirth") var DateOfBirth: BirthDate? = null,
                                 @SerializedName("Gender") var Gender: String? = null,
                                 @SerializedName("PreferredComplex") var PreferredComplex: Int? = null,
                                 @SerializedName("PreferredComplexList") var PreferredComplexList: MutableList<Int>? = null,
                                 @SerializedName("ClubName") var ClubName: String? = null,
                                 @SerializedName("ExpiryPointsList") var ExpiryPointsList: MutableList<ExpiryPointsV1Response>? = null,
                                 @SerializedName("MemberLevelName") var MemberLevelName: String? = null,
                                 @SerializedName("GiftCard") var GiftCard: Boolean = false,
                                 @SerializedName("GiftCardBalance") var GiftCardBalance: Double = 0.0,
                                 @SerializedName("HomePhone") var HomePhone: String? = null,
                                 @SerializedName("MobilePhone") var MobilePhone: String? = null,
                                 @SerializedName("NationalID") var NationalID: String? = null,
                                 @SerializedName("ExternalID") var ExternalID: String? = null,
                                 @SerializedName("PushNotificationSubscription") var PushNotificationSubscription: PushNotificationSubscriptionV1Response? = null,
                                 @SerializedName("IsAnonymous") var IsAnonymous: Boolean = false,
                                 @SerializedName("SendNewsletter") var SendNewsletter: Boolean? = null,
                                 @SerializedName("PhotoUri") val memberImage: String? = null,
                                 @SerializedName("Subscriptions") var subscriptions: LoyaltyMemberSubscriptionsV1Response? = null,
                                 @SerializedName("Friends") var friends: MutableList<LoyaltyMemberFriend>? = null) {
    fun toDomain(): LoyaltyMember {
        // A null BalanceList gives null here rather than an empty list, while an empty one gives a
        // new empty mutable list. map returns a read-only List, so it is copied into a
        // MutableList.
        val memberBalances = BalanceList?.map { it.toDomain() }?.toMutableList()
        // dob takes whatever validDateOfBirth returns, or null when no DateOfBirth was sent.
        val dob = DateOfBirth?.validDateOfBirth()
        val expirationPoints = ExpiryPointsList?.map { it.toDomain() }?.toMutableList()
        val pushNotificationSubscription = PushNotificationSubscription?.toDomain()
        // The local val shadows the property of the same name. The right-hand side still reads the
        // property, because a local is not in scope inside its own initializer.
        val subscriptions = subscriptions?.toDomain()
        // The arguments are positional, so their order must match the LoyaltyMember constructor
        // exactly. The friends list is passed by reference, so the entity and the domain object
        // share the same list.
        return LoyaltyMember(MemberId, FirstName, LastName, CardNumber, Email, ClubID, memberBalances, UserName, Password,
                Address1, dob, Gender, PreferredComplex, PreferredComplexList, ClubName, expirationPoints, MemberLevelName, GiftCard,
                GiftCardBalance, HomePhone, MobilePhone, NationalID, ExternalID, pushNotificationSubscription, IsAnonymous, SendNewsletter,
                memberImage, subscriptions, this.friends)
    }
}
