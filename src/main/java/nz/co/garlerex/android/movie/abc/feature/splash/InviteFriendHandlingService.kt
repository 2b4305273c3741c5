/*
 * Stores an invite tag in private preferences and later turns it into the invited session. saveTag
 * keeps one tag and overwrites any earlier one. handleTag reads and removes the tag, fetches the
 * session from MobileApi, and pairs it with whether SEAT_FIRST applies to that session's cinema. A
 * failed fetch or check becomes InviteFriendFailedToLoadException, and a missing tag fails with
 * NoSuchElementException.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import android.content.Context
import com.google.inject.Inject
import io.reactivex.Single
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManager
import nz.co.garlerex.android.movie.abc.feature.splash.impl.InviteFriendFailedToLoadException
import nz.co.garlerex.android.movie.mobileApi.MobileApi
import nz.co.garlerex.android.movie.mobileApi.models.MobileSession

/** Resolves the invite tag a received link left to the invited session on the server. */
class InviteFriendHandlingService @Inject constructor(context: Context,
                                                      private val mobileApi: MobileApi,
                                                      private val featureManager: FeatureManager) {
    private val preferences = context.getSharedPreferences("invite_friend", Context.MODE_PRIVATE)

    fun saveTag(tag: String) {
        preferences.edit().putString(KEY_TAG, tag).apply()
    }

    /** The waiting tag (used up), its session and whether its cinema orders seats first;
     *  NoSuchElementException when no tag waits. */
    fun handleTag(): Single<Triple<String, MobileSession, Boolean>> = Single
            .fromCallable { preferences.getString(KEY_TAG, null) ?: throw NoSuchElementException() }
            .flatMap { tag ->
                preferences.edit().remove(KEY_TAG).apply()
                // The tag is already removed at this point, so a failed fetch does not leave it
                // for another handleTag call.
                mobileApi.getInviteSession(tag)
                        .map { Triple(tag, it, isSeatFirst(it.cinemaId)) }
                        .onErrorResumeNext { Single.error(InviteFriendFailedToLoadException(it)) }
            }

    /**
     * Example: SEAT_FIRST enabled and varying by cinema with ids [3, 7] gives true for cinemaId
     * "7" and false for "5". A non-numeric id makes toInt throw, and that error is wrapped as
     * InviteFriendFailedToLoadException.
     */
    private fun isSeatFirst(cinemaId: String) = featureManager.features.any {
        it.name == SEAT_FIRST && it.enabled &&
                (!it.availabilityVariesByCinema || cinemaId.toInt() in it.perCinemaAvailabilityCinemaIds.orEmpty())
    }

    private companion object {
        const val KEY_TAG = "tag"
        const val SEAT_FIRST = "SEAT_FIRST"
    }
}
