package nz.co.garlerex.android.movie.abc.db.loyalty

import android.content.Context
import com.google.inject.Inject

/** The loyalty member logged in on this device, kept in SharedPreferences. */
class LoyaltyMemberStorage @Inject constructor(context: Context) {
    private val preferences = context.getSharedPreferences("loyalty_member", Context.MODE_PRIVATE)

    val isMemberLoggedIn: Boolean
        get() = preferences.contains("member")
}
