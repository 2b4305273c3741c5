package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import android.content.Context
import com.google.gson.Gson
import com.google.inject.Inject
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyMember

/** The logged-in loyalty member, kept in SharedPreferences. */
class LoyaltyRepository @Inject constructor(context: Context) {
    private val preferences = context.getSharedPreferences("loyalty", Context.MODE_PRIVATE)

    /** The logged-in member, null when no one is logged in. */
    val member: LoyaltyMember?
        get() = preferences.getString(KEY_MEMBER, null)?.let { Gson().fromJson(it, LoyaltyMember::class.java) }

    /** Drops the image kept with the member. */
    fun deleteMemberImage() {
        val member = member ?: return
        preferences.edit().putString(KEY_MEMBER, Gson().toJson(member.copy(memberImage = null))).apply()
    }

    private companion object {
        const val KEY_MEMBER = "member"
    }
}
