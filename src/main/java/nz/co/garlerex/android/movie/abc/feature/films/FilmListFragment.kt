/*
 * Film list screen that loads films and sessions together and keeps films with at least one
 * session, restricted to the order's cinema in the cinemas-first flow. It filters them live by the
 * shared search query. Clicking a film takes its earliest session, drops any current order,
 * records the new cinema and session, and moves the state machine on.
 */
package nz.co.garlerex.android.movie.abc.feature.films

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.inject.Inject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.text.SimpleDateFormat
import java.util.Locale
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.adapters.FilmListAdapter
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderStateService
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.title.TitleManager
import nz.co.garlerex.android.movie.abc.purchaseflow.IFiltersFabManager
import nz.co.garlerex.android.movie.abc.search.ISearchManager
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType
import nz.co.garlerex.android.movie.abc.ui.fragments.components.films.FilmListDataModel
import nz.co.garlerex.android.movie.mobileApi.MobileApi
import nz.co.garlerex.android.movie.mobileApi.models.MobileSession
import timber.log.Timber

/**
 * The film list state: the films that have sessions (at the order's cinema in the cinemas-first flow) whose title holds
 * the search query. Picking a film makes its next session the order's and goes on to its seats.
 */
class FilmListFragment : Fragment(), OnFilmItemClickedListener, IFiltersFabManager.Filterable {
    @Inject
    private lateinit var mobileApi: MobileApi

    @Inject
    private lateinit var orderState: OrderState

    @Inject
    private lateinit var orderStateService: OrderStateService

    @Inject
    private lateinit var stateMachine: IStateMachine

    @Inject
    private lateinit var filterData: FilterData

    @Inject
    private lateinit var searchManager: ISearchManager

    @Inject
    private lateinit var titleManager: TitleManager

    private val disposables = CompositeDisposable()
    private var sessions = emptyList<MobileSession>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injection.getInjector().injectMembers(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val adapter = FilmListAdapter(this, true)
        // The cinema restriction applies only in the cinemas-first flow, and in any other flow
        // cinemaId is null so every session counts.
        val cinemaId = orderState.cinemaId.takeIf { stateMachine.flowType == StateMachineFlowType.CinemasFirst }
        // Locale.US keeps date parsing independent of the device locale.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        // Sessions are sorted by showtime so onFilmItemClicked picks each film's earliest. The
        // query subscription is nested, and since BehaviorSubject replays the current query at
        // once, the list fills immediately and refilters on each change, matching titles
        // case-insensitively.
        Singles.zip(mobileApi.getFilms(), mobileApi.getSessions()).subscribeBy(onSuccess = { (films, allSessions) ->
            sessions = allSessions.filter { cinemaId == null || it.cinemaId == cinemaId }.sortedBy { it.showtime }
            val shown = films.filter { film -> sessions.any { it.filmId == film.id } }
                .map { FilmListDataModel(it.id, it.title, dateFormat.parse(it.openingDate)!!) }
                .sortedBy { it.openingDate }
            filterData.query.subscribe { query -> adapter.setItems(shown.filter { it.title.contains(query, true) }) }
                .addTo(disposables)
        }, onError = Timber::e).addTo(disposables)
        // The adapter is attached before data arrives, so the list shows empty until onSuccess
        // sets items.
        return RecyclerView(inflater.context).also {
            it.layoutManager = LinearLayoutManager(inflater.context)
            it.adapter = adapter
        }
    }

    override fun onFilmItemClicked(film: FilmListDataModel) {
        // This lookup finds a session for any shown film, since only films with a session in this
        // list are shown.
        val session = sessions.first { it.filmId == film.filmId }
        // The reset comes first because it nulls the cinema and session; it also frees the old
        // order's seats on the server.
        orderStateService.resetAndCancelOrder()
        orderState.cinemaId = session.cinemaId
        orderState.sessionId = session.id
        stateMachine.next()
    }

    override fun onFiltersSelected() = searchManager.openAnimating()

    override fun onResume() {
        super.onResume()
        titleManager.displayTitle(R.string.menu_films)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes both the fetch and the nested query subscription.
        disposables.clear()
    }
}
