/*
 * Checks that loyalty responses parsed by Gson map onto the domain models. Every member field must
 * reach its place, missing lists and impossible birth dates must end up null, and a shared
 * subscription must convert field for field.
 */
package nz.co.garlerex.android.framework.service.responses.loyalty

import com.google.gson.Gson
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.BirthDate
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.SharedSubscription
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class LoyaltyResponsesTest {
    /**
     * One member with every key filled and each value distinct, so a mapping that swaps two fields
     * fails.
     */
    private val memberJson = """{"MemberId":"m1","FirstName":"Ana","LastName":"Reid","CardNumber":"c9","Email":"a@r.nz",
        "ClubID":"7","BalanceList":[{"Name":"Points","PointsRemaining":12.5}],"UserName":"ana","Password":"pw",
        "Address1":"1 Queen St","DateOfBirth":{"Year":1990,"Month":2,"Day":28},"Gender":"F","PreferredComplex":3,
        "PreferredComplexList":[3,4],"ClubName":"Gold","ExpiryPointsList":[{"PointsExpiring":5,"ExpiryDate":"2027-01-01"}],
        "MemberLevelName":"L2","GiftCard":true,"GiftCardBalance":20.5,"HomePhone":"h","MobilePhone":"m","NationalID":"n",
        "ExternalID":"x","PushNotificationSubscription":{"DeviceToken":"tok","IsSubscribed":true},"IsAnonymous":true,
        "SendNewsletter":false,"PhotoUri":"img","Subscriptions":{"SharedSubscriptions":[{"FriendId":"f1","SubscriptionId":2,
        "ClubId":7,"CardNumber":"c1"}]},"Friends":[{"FriendId":"f1","FirstName":"Bo","LastName":"Li"}]}"""

    @Test
    fun memberResponseMapsEveryValueToItsField() {
        val entity = Gson().fromJson(memberJson, LoyaltyMemberV1Entity::class.java)
        val member = entity.toDomain()

        assertEquals(listOf("m1", "Ana", "Reid", "c9", "a@r.nz", "7", "ana", "pw", "1 Queen St", "F", "Gold", "L2"),
            listOf(member.memberId, member.firstName, member.lastName, member.cardNumber, member.email, member.clubId,
                member.userName, member.password, member.address1, member.gender, member.clubName, member.memberLevelName))
        // memberImage is filled from the PhotoUri key, not from a key with its own name.
        assertEquals(listOf("h", "m", "n", "x", "img"),
            listOf(member.homePhone, member.mobilePhone, member.nationalId, member.externalId, member.memberImage))
        assertEquals(12.5, member.balanceList!!.single().pointsRemaining!!, 0.0)
        assertEquals(BirthDate(1990, 2, 28), member.dateOfBirth)
        assertEquals(3, member.preferredComplex)
        assertEquals(listOf(3, 4), member.preferredComplexList)
        assertEquals("2027-01-01", member.expiryPointsList!!.single().expiryDate)
        // giftCard, isAnonymous and sendNewsletter, in that order, must match true, true and false
        // from the JSON.
        assertEquals(listOf(true, true, false), listOf(member.giftCard, member.isAnonymous, member.sendNewsletter))
        assertEquals(20.5, member.giftCardBalance, 0.0)
        assertEquals("tok", member.pushNotificationSubscription!!.deviceToken)
        assertEquals(SharedSubscription("f1", 2, 7, "c1"), member.subscriptions!!.sharedSubscriptions!!.single())
        // The friends list must come through as the very same instance the entity holds.
        assertSame(entity.friends, member.friends)
    }

    @Test
    fun missingListsAndInvalidBirthDatesStayNull() {
        // The thirtieth of February is no calendar date, so the mapped birth date must be null.
        val member = Gson().fromJson("""{"DateOfBirth":{"Year":1990,"Month":2,"Day":30}}""", LoyaltyMemberV1Entity::class.java).toDomain()
        assertNull(member.balanceList)
        assertNull(member.expiryPointsList)
        assertNull(member.dateOfBirth)
        // Year 1 fails the after-1900 check, and year 3000 fails the not-in-the-future check.
        assertNull(BirthDate(1, 1, 1).validDateOfBirth())
        assertNull(BirthDate(3000, 1, 1).validDateOfBirth())
        // An empty balance list must stay empty rather than turn null, unlike a list that is
        // missing.
        assertEquals(emptyList<Any>(), LoyaltyMemberV1Entity(BalanceList = mutableListOf()).toDomain().balanceList)
    }

    @Test
    fun sharedSubscriptionResponseMapsToDomain() {
        // Uses the same capitalised keys as the shared subscriptions nested in the member JSON.
        val response = Gson().fromJson("""{"FriendId":"f2","SubscriptionId":11,"ClubId":3,"CardNumber":"999"}""",
            SharedSubscriptionV1Response::class.java)
        assertEquals(SharedSubscription("f2", 11, 3, "999"), response.toDomain())
    }
}
