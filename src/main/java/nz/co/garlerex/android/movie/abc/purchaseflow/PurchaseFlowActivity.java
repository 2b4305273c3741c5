/*
 * Runs the in-app purchase and booking flow, where each state of a state machine is shown as one
 * fragment in a single container. On a fresh start onCreate picks the starting flow from intent
 * extras or a saved path, and on recreation it restores the view model from the bundle. The view
 * model then reports states, and showFragmentForState swaps fragments and the back stack to match.
 * Back presses go first to the current fragment, then to the state machine. The state machine
 * listener is bound in onStart and released in onStop. Braintree Drop-in card results are bridged
 * to an RxJava Single for callers.
 */
package nz.co.garlerex.android.movie.abc.purchaseflow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.braintreepayments.api.DropInRequest;
import com.braintreepayments.api.DropInResult;
import com.google.inject.Inject;

import java.util.LinkedList;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.databinding.ActivityPurchaseFlowBinding;
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBookingDisplayData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.MainFlow;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.events.ActivityResultEvent;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.login.UserNotificationSettings;
import nz.co.garlerex.android.movie.abc.feature.menudrawer.MenuDrawerViewModel;
import nz.co.garlerex.android.movie.abc.feature.menudrawer.NavigationService;
import nz.co.garlerex.android.movie.abc.feature.payments.PaymentService;
import nz.co.garlerex.android.movie.abc.feature.splash.ApplicationDataRepository;
import nz.co.garlerex.android.movie.abc.interfaces.IOrderTimeOutAction;
import nz.co.garlerex.android.movie.abc.interfaces.ITouchEnabler;
import nz.co.garlerex.android.movie.abc.search.ISearchManager;
import nz.co.garlerex.android.movie.abc.search.ISearchManagerHost;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;
import nz.co.garlerex.android.movie.abc.ui.activities.IToolbarManager;
import nz.co.garlerex.android.movie.abc.ui.fragments.content.IBackNavigationFragment;
import nz.co.garlerex.android.movie.abc.ui.services.IContentViewProvider;
import nz.co.garlerex.android.movie.abc.ui.services.ISnackbarPresenter;

import io.reactivex.subjects.PublishSubject;
import com.braintreepayments.api.ClientTokenCallback;
import com.braintreepayments.api.DropInListener;
import io.reactivex.Single;
import timber.log.Timber;
import com.braintreepayments.api.DropInClient;

/**
 * Also serves as the window-touch switch, order time-out handler, toolbar and content-view
 * provider, and the Drop-in result listener, so other components reach the flow through these
 * interfaces.
 */
public class PurchaseFlowActivity extends CollapsingToolbarMenuDrawerActivity
        implements IViewNavigation,
        ITouchEnabler,
        IOrderTimeOutAction,
        IToolbarManager,
        IContentViewProvider,
        DropInListener {

    /**
     * onCreate reads the serializable flow type first; when it is present, the saved-flow-state
     * extra is ignored.
     */
    public static final String EXTRA_STATE_FLOW_TYPE =
            "nz.co.garlerex.android.movie.abc.purchaseflow.STATE_ACTION";

    public static final String EXTRA_SCANNING_URI =
            "nz.co.garlerex.android.movie.abc.purchaseflow.EXTRA_SCANNING_URI";

    /**
     * A parcelable saved path that onCreate uses only when there is no flow type extra, so a
     * caller must not send both.
     */
    public static final String EXTRA_SAVED_PURCHASE_FLOW_STATE =
            "nz.co.garlerex.android.movie.abc.purchaseflow.EXTRA_SAVED_PURCHASE_FLOW_STATE";

    /**
     * Used only when this and EXTRA_BACK_STATE are both present together with a flow type; if
     * either is missing, the flow starts at its normal first state.
     */
    public static final String EXTRA_INITIAL_STATE =
            "nz.co.garlerex.android.movie.abc.purchaseflow.INITIAL_STATE";

    public static final String EXTRA_BACK_STATE =
            "nz.co.garlerex.android.movie.abc.purchaseflow.BACK_STATE";

    /**
     * Applied only when it is non-empty and both the initial and back states are given.
     */
    public static final String EXTRA_BOOKING_ID =
            "nz.co.garlerex.android.movie.abc.purchaseflow.EXTRA_BOOKING_ID";

    public static final String EXTRA_BOOKING_SHOW_SUCCESS_MESSAGE =
            "nz.co.garlerex.android.movie.abc.purchaseflow.EXTRA_BOOKING_SHOW_SUCCESS_MESSAGE";

    /**
     * When true, onCreate starts the Purchases flow and skips every other launch extra.
     */
    private static final String EXTRA_FROM_LOYALTY = "loyaltydetails";

    /**
     * A child activity that returns this result code makes onActivityResult call
     * handleOrderTimeOut, which shows the default page with a null state.
     */
    public static final int ORDER_TIME_OUT_RESULT_CODE = 4003;

    private boolean isDefaultPage = false;

    private IFiltersFabManager filtersFabManager;
    /**
     * Created in onCreate and used by nearly every other method, so none of them may run before
     * onCreate.
     */
    private IPurchaseFlowViewModel purchaseFlowViewModel;
    private ActivityPurchaseFlowBinding binding;
    private CoordinatorLayout coordinator;
    private ViewGroup root;

    // Dependencies
    @Inject private OrderState orderState;
    @Inject private IBookingDisplayData bookingDisplayData;
    @Inject private IStateMachine stateMachine;
    @Inject private ISearchManagerHost searchManagerHost;
    @Inject private IAnalyticsService analyticsService;
    @Inject private FilterData filterData;
    @Inject private VistaSettings vistaSettings;
    @Inject private UserNotificationSettings userNotificationSettings;
    @Inject private UserSettings userSettings;
    @Inject private ISnackbarPresenter snackbarPresenter;
    @Inject private ISearchManager searchManager;
    @Inject private PaymentService paymentService;
    @Inject private StringResources stringResources;
    @Inject private NavigationController navigationController;
    @Inject private LoyaltySettings loyaltySettings;
    @Inject private NavigationService navigationService;
    @Inject private ApplicationDataRepository applicationDataRepository;

    /**
     * The last menu drawer destination handled here, used to ignore a repeated selection. It
     * starts null, so the first selection always goes through. FEEDBACK and BARCODE are not
     * stored, so picking them does not block a later selection of the previous destination.
     */
    private NavigationController.Type currentPurchaseFlowPosition;

    private DropInClient dropInClient;
    /**
     * launchDropIn replaces this subject on each launch. Drop-in callbacks push into whichever
     * subject is current at that moment.
     */
    private PublishSubject<DropInResult> dropInSubject = PublishSubject.create();

    /**
     * Every launcher uses the same flags and request code 4001, so a result from the flow cannot
     * be traced back to the launcher that started it.
     */
    public static void launchPurchaseFlowActivity(@NonNull final Activity activity, @NonNull final ISavedPurchaseFlowStateProvider.SavedPurchaseFlowState flowState){
        final Intent intent = new Intent(activity, PurchaseFlowActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        intent.putExtra(EXTRA_SAVED_PURCHASE_FLOW_STATE, flowState);
        activity.startActivityForResult(intent, 4001);
    }

    /**
     * With a null flowType no extra is added. onCreate then finds neither a flow type nor a saved
     * state and leaves the view model as its constructor set it.
     */
    public static void launchPurchaseFlowActivity(@NonNull final Activity activity, @Nullable StateMachineFlowType flowType){
        final Intent intent = new Intent(activity, PurchaseFlowActivity.class);
        if (flowType != null) {
            intent.putExtra(EXTRA_STATE_FLOW_TYPE, flowType);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        activity.startActivityForResult(intent, 4001);
    }

    /**
     * Opens the Purchases flow directly on one booking, with back leading to BOOKING_LIST. For
     * example, isExpiringBooking true starts at EXPIRING_BOOKING_DETAIL, and false starts at
     * BOOKING_DETAIL.
     */
    public static void launchPurchaseActivitytoBookingDetails(@NonNull final Activity activity,
                                                String bookingId,
                                                boolean showSuccessMessage,
                                                boolean isExpiringBooking) {
        final Intent intent = new Intent(activity, PurchaseFlowActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        intent.putExtra(EXTRA_STATE_FLOW_TYPE, StateMachineFlowType.Purchases);
        intent.putExtra(EXTRA_INITIAL_STATE,
                isExpiringBooking ? State.EXPIRING_BOOKING_DETAIL : State.BOOKING_DETAIL);
        intent.putExtra(EXTRA_BACK_STATE, State.BOOKING_LIST);
        intent.putExtra(EXTRA_BOOKING_ID, bookingId);
        intent.putExtra(EXTRA_BOOKING_SHOW_SUCCESS_MESSAGE, showSuccessMessage);
        activity.startActivityForResult(intent, 4001);
    }

    /**
     * Only sets the loyalty flag, which onCreate turns into a reset to the Purchases flow.
     */
    public static void launchBookingsFromLoyaltyDetails(@NonNull final Activity activity) {
        final Intent intent = new Intent(activity, PurchaseFlowActivity.class);
        intent.putExtra(EXTRA_FROM_LOYALTY, true);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_TASK_ON_HOME);

        activity.startActivityForResult(intent, 4001);
    }

    /**
     * Forwards to the view model, so it is valid only after onCreate.
     */
    public void setHaveSeatsChanged(boolean seatsChanged){
        purchaseFlowViewModel.setHaveSeatsChanged(seatsChanged);
    }

    /**
     * Member injection must come before the view model is built, because its constructor takes the
     * injected fields and would otherwise get nulls.
     */
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Injection.getInjector().injectMembers(this);

        // Set initial main flow
        purchaseFlowViewModel = new PurchaseFlowViewModel(stateMachine, this, orderState, bookingDisplayData, analyticsService, vistaSettings, filterData);
        boolean isFromLoyaltyDeepLink = false;
        // Launch extras are read only on a fresh start. On recreation the view model state comes
        // from the bundle instead, so the intent is not re-applied.
        if (savedInstanceState == null) {
            final Intent intent = getIntent();
            if (intent != null) {
                isFromLoyaltyDeepLink = intent.getBooleanExtra(EXTRA_FROM_LOYALTY, false);
                if (isFromLoyaltyDeepLink) {
                    resetActivityToAction(StateMachineFlowType.Purchases);
                } else {
                    StateMachineFlowType flowType = (StateMachineFlowType)intent.getSerializableExtra(EXTRA_STATE_FLOW_TYPE);

                    ISavedPurchaseFlowStateProvider.SavedPurchaseFlowState savedPurchaseFlowState =
                            intent.getParcelableExtra(EXTRA_SAVED_PURCHASE_FLOW_STATE);

                    State initialState = (State)intent.getSerializableExtra(EXTRA_INITIAL_STATE);
                    State backState = (State)intent.getSerializableExtra(EXTRA_BACK_STATE);
                    String bookingId = intent.getStringExtra(EXTRA_BOOKING_ID);
                    boolean showSuccessMessage = intent.getBooleanExtra(EXTRA_BOOKING_SHOW_SUCCESS_MESSAGE, false);

                    // set the flow type
                    if (flowType != null) {
                        // All three values come only from launchPurchaseActivitytoBookingDetails.
                        // The booking is selected first, so the booking screen can find it when
                        // the flow starts at the initial state.
                        if (initialState != null && backState != null) {
                            if (bookingId != null && !bookingId.isEmpty()) {
                                bookingDisplayData.setSelectedBookingId(bookingId, showSuccessMessage);
                            }
                            resetActivityToAction(flowType, initialState, backState);
                        } else {
                            resetActivityToAction(flowType);
                        }
                    } else if(savedPurchaseFlowState != null) {
                        StateMachineFlowType stateMachineFlowType = savedPurchaseFlowState.getStateMachineFlowType();
                        final StateMachineFlowType currentFlowType = purchaseFlowViewModel.getInitialFlowType();
                        if (currentFlowType != stateMachineFlowType) {
                            purchaseFlowViewModel.processFlowType(stateMachineFlowType);
                        }
                        purchaseFlowViewModel.setInitialStateAction(stateMachineFlowType);
                        purchaseFlowViewModel.reset(savedPurchaseFlowState.getSavedPath());
                    }
                }
            }
        } else {
            // Only the view model is restored here. The state machine restores itself in
            // onRestoreInstanceState, and the order state restores below.
            purchaseFlowViewModel.restoreInstanceState(savedInstanceState);
        }

        // The binding must exist before the FAB manager, toolbar and drawer are set up, because
        // they read views from it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_purchase_flow);
        binding.setViewModel(purchaseFlowViewModel);

        coordinator = findViewById(R.id.coordinator);
        root = findViewById(R.id.root);

        // Initialize FAB manager
        filtersFabManager = new FiltersFabManager(binding.fab);

        // Toolbar
        createToolBar(null);

        // Drawer
        initMenuDrawer();

        // the drawer layout xml is self contained and has its own view model -
        // so pass that in to here only
        binding.menuDrawerLayout.setMenuDrawerViewModel(getViewModel());

        // Gets the bundle so the collapsing toolbar can restore its own layout state on
        // recreation.
        createCollapsingToolbarMenuDrawer(savedInstanceState);

        // Restore state
        orderState.restoreState();

        // The client fetches its client token through requestToken. Results come back to
        // onDropInSuccess or onDropInFailure on this activity.
        dropInClient = new DropInClient(this, this::requestToken);
        dropInClient.setListener(this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs in onPostCreate, after onCreate has built the toolbar and drawer, so the search
        // view in the binding is fully laid out.
        searchManagerHost.setUpSearch(binding.searchView);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Re-shows the current state's fragment. If the fragment is already in the container, no
        // new transaction is made, and only the FAB, toolbar toggle and menu are refreshed.
        State currentState = purchaseFlowViewModel.getCurrentState();
        if (currentState != State.NONE) {
            showFragmentForState(currentState);
        }
        userNotificationSettings.checkPushEnabledBySystem();
    }

    @Override
    public void onResumeFragments(){
        super.onResumeFragments();
        State currentState = purchaseFlowViewModel.getCurrentState();
        if (currentState != State.NONE) {
            FragmentManager fragMgr = getSupportFragmentManager();
            Fragment fragment = fragMgr.findFragmentByTag(currentState.name());
            if (fragment != null) {
                onVistaFragmentChanged(fragment);
            }
        }
    }

    @Override
    public void onPause() {
        // Mirrors onResumeFragments: the current state's fragment, found by its tag, gets pause
        // handling. Nothing happens for State.NONE or a fragment that has not been added yet.
        super.onPause();
        final State currentState = purchaseFlowViewModel.getCurrentState();
        if (currentState != State.NONE) {
            FragmentManager fragMgr = getSupportFragmentManager();
            Fragment fragment = fragMgr.findFragmentByTag(currentState.name());
            if (fragment != null) {
                handlePauseOnFragment(fragment);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is bound only between onStart and onStop, so state changes while the
        // activity is stopped do not reach it.
        purchaseFlowViewModel.setStateMachineListener();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases what setStateMachineListener bound in onStart.
        purchaseFlowViewModel.close();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The view model goes into the bundle, while the order state and state machine save
        // through their own saveState calls. Each has a matching restore call in onCreate or
        // onRestoreInstanceState.
        purchaseFlowViewModel.saveInstanceState(outState);
        orderState.saveState();
        stateMachine.saveState();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the state machine separately from the view model, which onCreate already
        // restored from the bundle.
        stateMachine.restoreState();
    }

    @Override
    public int getDrawerLayoutResource() {
        return R.id.activity_purchase_flow_drawer_layout;
    }

    @Override
    public int getRootViewId() {
        return R.id.root;
    }

    // Sets the initial flow type and starts processing it.
    private void resetActivityToAction(@NonNull StateMachineFlowType flowType) {
        // Both overloads record the initial flow type before processing starts.
        purchaseFlowViewModel.setInitialStateAction(flowType);
        purchaseFlowViewModel.processFlowType(flowType);
    }

    // Used only in onCreate to set a particular initial state and
    // a particular "back" state when using back button.
    private void resetActivityToAction(@NonNull StateMachineFlowType flowType,
                                       @NonNull State initialState,
                                       @NonNull State backState) {
        purchaseFlowViewModel.setInitialStateAction(flowType);
        purchaseFlowViewModel.processFlowTypeWithState(flowType, initialState, backState);
    }

    // Used when a saved path is provided
    private void resetActivityToPath(LinkedList<State> path) {
        purchaseFlowViewModel.reset(path);
        // immediately perform the transaction for this fragment to ensure it has been added
        showFragmentForState(purchaseFlowViewModel.getCurrentState());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Time-out handling runs before the bus post, so subscribers get the result after the
        // default page has been requested.
        if (resultCode == ORDER_TIME_OUT_RESULT_CODE) {
            handleOrderTimeOut();
        }

        // Whatever the codes are, each result is still posted on the bus and passed to the
        // navigation controller below.
        if (requestCode == 902 && resultCode == 1) {
            orderState.setLoggedIn(true);
        }

        bus.post(new ActivityResultEvent(requestCode, resultCode, data));
        navigationController.onActivityCompleted(resultCode);

    }

    /**
     * Called from showFragmentForState and onResumeFragments. The FAB manager sees the fragment
     * before its resume handling runs, and a null fragment is passed through unchanged.
     */
    private void onVistaFragmentChanged(@Nullable Fragment fragment) {
        filtersFabManager.initializeFilterableFragment(fragment);
        handleResumeOnFragment(fragment);
    }

    @Override
    public void onBackPressed() {

        // setTouchEnabled(false) also turns back off, so back presses are ignored while the window
        // blocks touches.
        if (!purchaseFlowViewModel.isBackEnabled()) {
            // Back is being disabled
            return;
        }

        // If 'Back' press is already managed internally by fragment, don't let it further propagate
        final FragmentManager fragMgr = getSupportFragmentManager();
        // If the state's fragment has not been committed yet, the lookup returns null, the
        // instanceof check fails, and handling falls through to the state checks.
        Fragment purchaseFlowFragment = fragMgr.findFragmentByTag(purchaseFlowViewModel.getCurrentState().name());
        if (purchaseFlowFragment instanceof IBackNavigationFragment) {
            final IBackNavigationFragment backNavigationFragment = (IBackNavigationFragment)purchaseFlowFragment;
            if (backNavigationFragment.onBackPressed()) {
                return;
            }
        }

        // These four states leave through the base class handler, so booking screens opened from
        // outside exit the activity instead of stepping back. Every other state steps back in the
        // state machine.
        if (purchaseFlowViewModel.getCurrentState() == State.NONE ||
            purchaseFlowViewModel.getCurrentState() == State.BOOKING_LIST ||
            purchaseFlowViewModel.getCurrentState() == State.BOOKING_DETAIL||
            purchaseFlowViewModel.getCurrentState() == State.EXPIRING_BOOKING_DETAIL) {
            super.onBackPressed();
        } else {
            // popping back to the previous fragment in the state machine
            purchaseFlowViewModel.getStateMachineActions().back();
        }

    }

    /**
     * The snackbar is dismissed for touches outside it, and the event is still delivered to the
     * window as usual.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        snackbarPresenter.dismissIfOutsideMotionEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.purchase_flow, menu);
        // Called after the menu is inflated, so the search host can find its item in the
        // purchase_flow menu.
        searchManagerHost.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean getUseToolbar() {
        return true;
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the window ignore touches, and back is switched along with it so
     * key presses cannot move the flow either.
     */
    @Override
    public void setTouchEnabled(boolean enabled){
        if (enabled) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        purchaseFlowViewModel.setBackEnabled(enabled);
    }

    @Override
    public View getMainContentView() {
        // Both overloads return the coordinator, and the context argument is not used.
        return binding.coordinator;
    }

    @Override
    public View getMainContentView(final Context context) {
        return getMainContentView();
    }

    /**
     * Keeps the container in step with the state, with fragments tagged by State.name(). Example
     * with roots A and D and non-roots B and C: showing A fades it in with no back stack entry.
     * Showing B slides it in, with an entry named "A" after the fragment it replaced. Showing C
     * adds entry "B". Showing D then finds the last entry "B" is not "D", pops the whole stack,
     * and builds D fresh.
     */
    @Override
    public void showFragmentForState(@NonNull State state) {

        final FragmentManager fragMgr = getSupportFragmentManager();
        Fragment existingFragment = fragMgr.findFragmentById(R.id.purchase_flow_content);
        Fragment newFragment = fragMgr.findFragmentByTag(state.name());
        boolean isRootFragment = isRootState(state);

        final int backStackCount = fragMgr.getBackStackEntryCount();
        // A root state whose name matches the top entry keeps its fragment, so the else-if below
        // can pop back to it.
        if (isRootFragment && backStackCount > 0) {
            // Ensure we pop the backstack if we are transitioning from a non-root fragment to a root-fragment
            String lastEntryName = fragMgr.getBackStackEntryAt(backStackCount-1).getName();
            if (!state.name().equals(lastEntryName)) {
                fragMgr.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                // The found fragment is dropped, so after the inclusive pop the root is rebuilt
                // and added as the first fragment.
                newFragment = null;
            }
        }
        if (newFragment == null) {
            newFragment = getFragmentForState(state);

            FragmentTransaction ft = fragMgr.beginTransaction();
            if (isRootFragment) {
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            } else {
                ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slight_zoom_fade_out, R.anim.slight_zoom_fade_in, R.anim.slide_out_right);
            }
            ft.replace(R.id.purchase_flow_content, newFragment, state.name());
            // The entry is named after the fragment being replaced, not the new one. The else-if
            // branch below relies on that name when it pops back to an earlier fragment.
            if (!isRootFragment && existingFragment != null) {
                // only add to backstack if its not the first fragment
                ft.addToBackStack(existingFragment.getTag());
            }
            // this commit() is async and won't add the fragment to the back stack / FragmentManager
            // until the main thread is free

            ft.commit();
        } else if (newFragment != existingFragment) {
            // The wanted fragment is known but not the one showing. Popping inclusive up to the
            // entry named after its tag undoes the replace that hid it. Like commit, this pop is
            // asynchronous.
            fragMgr.popBackStack(newFragment.getTag(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        // Runs on every path, including when the fragment is already showing, so the FAB, toolbar
        // toggle and options menu always match the state.
        onVistaFragmentChanged(newFragment);
        updateToolbarMenuDrawerToggle();

        ActivityCompat.invalidateOptionsMenu(this);
    }

    /**
     * Selecting the current destination again does nothing. FILMS, CINEMAS and FOOD_AND_DRINK
     * reset this activity's flow and record the position. Every other destination is handled by
     * the base class.
     */
    public void goToSelectedItem(MenuDrawerViewModel.MenuDrawerNavigationCommand command) {
        if (command.getDestination() == currentPurchaseFlowPosition) {
            return;
        } else {
            if(command.getDestination() != NavigationController.Type.FEEDBACK &&
                    command.getDestination() != NavigationController.Type.BARCODE) {
                currentPurchaseFlowPosition = command.getDestination();
            }
            switch (command.getDestination()) {
                case FILMS:
                    navigationService.setCurrentPosition(command.getDestination());
                    onMenuDrawerFilmsSelected();
                    break;
                case CINEMAS:
                    navigationService.setCurrentPosition(command.getDestination());
                    onMenuDrawerCinemasSelected();
                    break;
                case FOOD_AND_DRINK:
                    navigationService.setCurrentPosition(command.getDestination());
                    onMenuDrawerFoodAndDrinkSelected();
                    break;
                default:
                    super.goToSelectedItem(command);
                    break;
            }
        }
    }

    @Override
    public boolean isToolbarMenuDrawerToggleEnabled() {
        // The drawer toggle is enabled exactly when the view model does not want a back arrow in
        // the toolbar.
        return !purchaseFlowViewModel.shouldShowBackArrowForToolbar();
    }

    /**
     * Each drawer handler tags analytics with the new flow, then resets the activity to that
     * flow's first state. Films, cinemas and food also save the chosen main flow.
     */
    private void onMenuDrawerFilmsSelected() {
        analyticsService.setFlow(StateMachineFlowType.FilmsFirst);
        applicationDataRepository.saveNavigatedMainFlow(
                MainFlow.Movies.INSTANCE);
        resetActivityToAction(StateMachineFlowType.FilmsFirst);
    }

    private void onMenuDrawerCinemasSelected() {
        analyticsService.setFlow(StateMachineFlowType.CinemasFirst);
        applicationDataRepository.saveNavigatedMainFlow(
                MainFlow.Cinemas.INSTANCE);
        resetActivityToAction(StateMachineFlowType.CinemasFirst);
    }

    /**
     * Unlike the other handlers, this one does not save a main flow to the repository.
     */
    private void onMenuDrawerPurchasesSelected() {
        analyticsService.setFlow(StateMachineFlowType.Purchases);
        resetActivityToAction(StateMachineFlowType.Purchases);
    }

    private void onMenuDrawerFoodAndDrinkSelected() {
        analyticsService.setFlow(StateMachineFlowType.FoodAndDrink);
        applicationDataRepository.saveNavigatedMainFlow(
                MainFlow.Food.INSTANCE);
        resetActivityToAction(StateMachineFlowType.FoodAndDrink);
    }

    @Override
    public void handleOrderTimeOut() {
        // A null state is passed, the same as the fallback in close.
        navigationController.showDefaultPage(null);
    }

    /**
     * The fragment factory decides which states are roots. Roots clear the back stack and fade in,
     * while non-roots slide in and stack.
     */
    private boolean isRootState(State state) {
        return PurchaseFlowFragmentFactory.isRootState(state);
    }

    private Fragment getFragmentForState(State state) {
        return PurchaseFlowFragmentFactory.getFragmentForState(state);
    }

    @Override
    public void showShadow() {
        binding.setHideToolbarShadow(false);
    }

    @Override
    public void hideShadow() {
        binding.setHideToolbarShadow(true);
    }

    /**
     * Example: with the HOME position and the RecommendedFilms flow, home is shown. With LOYALTY
     * and WatchList, the base back handler runs. Any other pair shows the default page for the
     * given state.
     */
    @Override
    public void close(State state) {
        if (getCurrentPosition() == NavigationController.Type.HOME &&
                orderState.getCurrentFlowType() == StateMachineFlowType.RecommendedFilms) {
            navigationController.showHome();
        }
        else if (getCurrentPosition() == NavigationController.Type.LOYALTY &&
                orderState.getCurrentFlowType() == StateMachineFlowType.WatchList) {
            super.onBackPressed();
        }
        else {
            navigationController.showDefaultPage(state);
        }
    }

    @Override
    public void onSearchSelected() {
        searchManager.openAnimating();
    }

    /**
     * Called by DropInClient when it needs a client token. The token is requested for the cinema
     * of the current order and handed to the callback on success, and errors go to Timber.
     */
    public void requestToken(ClientTokenCallback callback) {
        paymentService.requestBraintreeToken(orderState.getCinemaId())
                .doOnSuccess(callback::onSuccess)
                .doOnError(Timber::e)
                .subscribe();
    }

    /**
     * Each launch gets a fresh subject. firstOrError turns it into a Single that completes with
     * the first Drop-in result or fails with the first error, whichever comes first.
     */
    public Single<DropInResult> launchDropIn(DropInRequest dropInRequest) {
        dropInClient.launchDropIn(dropInRequest);
        dropInSubject = PublishSubject.create();
        return dropInSubject.firstOrError();
    }

    @Override
    public void onDropInSuccess(DropInResult dropInResult) {
        // Only a subscriber to the Single from the latest launchDropIn call receives this result.
        dropInSubject.onNext(dropInResult);
    }

    @Override
    public void onDropInFailure(Exception error) {
        // Ends the current launch's Single with the error. A later launch gets a new subject, so
        // it is not affected.
        dropInSubject.onError(error);
    }
}
