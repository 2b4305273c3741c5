package nz.co.garlerex.android.movie.abc.feature.splash

import com.google.inject.Inject
import io.reactivex.Completable

/** Loading once the login is settled; the member's data is all kept on the device, so there is none. */
class AfterLoginManager @Inject constructor() {
    fun load(): Completable = Completable.complete()
}
