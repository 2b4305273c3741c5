package nz.co.garlerex.android.movie.abc.dataprovider.data

import com.google.inject.Inject
import com.google.inject.Singleton
import io.reactivex.subjects.BehaviorSubject

/** The film filter: films whose title holds the query. */
@Singleton
class FilterData @Inject constructor() {
    val query: BehaviorSubject<String> = BehaviorSubject.createDefault("")
}
