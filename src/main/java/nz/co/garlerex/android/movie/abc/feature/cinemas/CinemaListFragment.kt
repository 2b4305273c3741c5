/*
 * Lists the cinemas from the API, mapped to domain objects. A tap stores the cinema's id in the
 * shared order state and advances the state machine. The view is a bare ListView that stays empty
 * until the fetch succeeds.
 */
package nz.co.garlerex.android.movie.abc.feature.cinemas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.google.inject.Inject
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.title.TitleManager
import nz.co.garlerex.android.movie.abc.maptoDomain
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine
import nz.co.garlerex.android.movie.mobileApi.MobileApi
import timber.log.Timber

/** The cinema list state: picking a cinema goes on to its films. */
class CinemaListFragment : Fragment() {
    @Inject
    private lateinit var mobileApi: MobileApi

    @Inject
    private lateinit var orderState: OrderState

    @Inject
    private lateinit var stateMachine: IStateMachine

    @Inject
    private lateinit var titleManager: TitleManager

    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injection.getInjector().injectMembers(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = ListView(inflater.context)
        // The click listener is attached inside onSuccess so positions index the same cinemas list
        // that fills the adapter, and taps do nothing before data arrives.
        mobileApi.getCinemas().map { cinemas -> cinemas.map { it.maptoDomain() } }.subscribeBy(onSuccess = { cinemas ->
            list.adapter = ArrayAdapter(inflater.context, android.R.layout.simple_list_item_1, cinemas.map { it.name })
            list.setOnItemClickListener { _, _, position, _ ->
                orderState.cinemaId = cinemas[position].id
                // The id is stored before next() so the following state can read it, and
                // FilmListFragment filters sessions by it in the cinemas-first flow.
                stateMachine.next()
            }
        }, onError = Timber::e).addTo(disposables)
        return list
    }

    override fun onResume() {
        super.onResume()
        titleManager.displayTitle(R.string.menu_cinemas)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the pending fetch so it cannot touch a destroyed list.
        disposables.clear()
    }
}
