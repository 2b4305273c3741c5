/*
 * Guice module that wires the app. The Application serves as both Context and Application, and
 * MobileApi resolves to the stub implementation. Each other interface is bound to its
 * implementation class. Two bindings are eager singletons built when the injector is created, the
 * event bus is one shared instance, and every other binding takes the scope its class declares.
 * SearchManager backs two interfaces.
 */
package nz.co.garlerex.android.movie.abc.dependencyinjection

import android.app.Application
import android.content.Context
import com.google.common.eventbus.EventBus
import com.google.inject.AbstractModule
import nz.co.garlerex.android.movie.abc.analytics.AnalyticsService
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService
import nz.co.garlerex.android.movie.abc.appservice.DateFormatProvider
import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider
import nz.co.garlerex.android.movie.abc.dataprovider.data.BookingDisplayData
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBookingDisplayData
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager
import nz.co.garlerex.android.movie.abc.feature.footer.FooterActivityManager
import nz.co.garlerex.android.movie.abc.feature.footer.IFooterActivityManager
import nz.co.garlerex.android.movie.abc.feature.splash.MainViewModel
import nz.co.garlerex.android.movie.abc.feature.splash.MainViewModelImpl
import nz.co.garlerex.android.movie.abc.search.ISearchManager
import nz.co.garlerex.android.movie.abc.search.ISearchManagerHost
import nz.co.garlerex.android.movie.abc.search.SearchManager
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine
import nz.co.garlerex.android.movie.abc.statemachine.StateMachine
import nz.co.garlerex.android.movie.abc.ui.services.ErrorPresenter
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.ui.services.ISnackbarPresenter
import nz.co.garlerex.android.movie.abc.ui.services.SnackbarPresenter
import nz.co.garlerex.android.movie.mobileApi.MobileApi
import nz.co.garlerex.android.movie.mobileApi.StubMobileApi

/** Binds each interface of the app to its one implementation. */
class AppModule(private val application: Application) : AbstractModule() {
    override fun configure() {
        bind(Context::class.java).toInstance(application)
        bind(Application::class.java).toInstance(application)
        // asEagerSingleton builds StubMobileApi as soon as the injector exists and shares that one
        // instance, so every fragment's injected MobileApi is this stub.
        bind(MobileApi::class.java).to(StubMobileApi::class.java).asEagerSingleton()
        // Eager, so that DialogManager registers its lifecycle callbacks at start-up, before any
        // activity resumes. If it were built lazily it would miss that resume, and currentActivity
        // would stay null until the next one.
        bind(DialogManager::class.java).asEagerSingleton()
        bind(IStateMachine::class.java).to(StateMachine::class.java)
        bind(IFooterActivityManager::class.java).to(FooterActivityManager::class.java)
        bind(IDateFormatProvider::class.java).to(DateFormatProvider::class.java)
        bind(MainViewModel::class.java).to(MainViewModelImpl::class.java)
        bind(IErrorPresenter::class.java).to(ErrorPresenter::class.java)
        // A single EventBus instance, so every poster and subscriber share the same bus.
        bind(EventBus::class.java).toInstance(EventBus())
        // BookingDisplayData is a singleton, so the list and detail fragments see the same
        // selected booking.
        bind(IBookingDisplayData::class.java).to(BookingDisplayData::class.java)
        bind(IAnalyticsService::class.java).to(AnalyticsService::class.java)
        bind(ISnackbarPresenter::class.java).to(SnackbarPresenter::class.java)
        // Both interfaces map to SearchManager, and whether they share one object depends on the
        // scope SearchManager declares, since a plain to() adds none.
        bind(ISearchManager::class.java).to(SearchManager::class.java)
        bind(ISearchManagerHost::class.java).to(SearchManager::class.java)
    }
}
