package nz.co.garlerex.android.movie.abc.feature.splash

import android.net.Uri
import com.google.inject.Inject

/** Handles links that open the app: an invite link (?inviteTag=...) leaves its tag for the invite handling. */
class URIHandlingService @Inject constructor(private val inviteFriendHandlingService: InviteFriendHandlingService) {
    fun handleReceivedURL(uri: Uri) {
        uri.getQueryParameter("inviteTag")?.let { inviteFriendHandlingService.saveTag(it) }
    }
}
