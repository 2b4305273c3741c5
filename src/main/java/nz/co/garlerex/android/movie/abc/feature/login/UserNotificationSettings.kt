package nz.co.garlerex.android.movie.abc.feature.login

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.google.inject.Inject
import com.google.inject.Singleton

@Singleton
class UserNotificationSettings @Inject constructor(private val context: Context) {
    /** Whether the system lets the app show push notifications, as last checked. */
    var isPushEnabledBySystem = false
        private set

    fun checkPushEnabledBySystem() {
        isPushEnabledBySystem = NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
}
