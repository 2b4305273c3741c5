/*
 * Holds typed references to the ten views of the seat swap screen: a toolbar, the seat map widget,
 * a page progress bar, an error image and message with a retry button, a footer group, seat info
 * text, a swap button and a second progress bar. A subclass locates the views and passes them to
 * the constructor, which stores each one in its final field. inflate creates an instance from the
 * seat swap layout. With no bindable variables, any change to these views goes through the fields.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.SeatMapWidgetView;

/**
 * Typed view handles for the seat swap screen; it has no bindable variables.
 */
public abstract class FragmentSeatSwapBinding extends ViewDataBinding {

    @NonNull
    public final Button btnRetry;
    @NonNull
    public final Button btnSwapSeats;
    @NonNull
    public final LinearLayout footerGroup;
    @NonNull
    public final ImageView imgSeatMapError;
    /**
     * progressBarButton is a separate view from progressBarPage. The subclass takes it from slot
     * 10 and progressBarPage from slot 3.
     */
    @NonNull
    public final ProgressBar progressBarButton;
    @NonNull
    public final ProgressBar progressBarPage;
    @NonNull
    public final SeatMapWidgetView seatMapView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvSeatInfo;
    @NonNull
    public final TextView tvSeatMapError;

    /**
     * Parameters follow alphabetical field order, not slot order. The subclass therefore casts
     * slots 6, 9, 7, 4, 10, 3, 2, 1, 8 and 5 in turn.
     */
    public FragmentSeatSwapBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btnRetry
            , Button btnSwapSeats
            , LinearLayout footerGroup
            , ImageView imgSeatMapError
            , ProgressBar progressBarButton
            , ProgressBar progressBarPage
            , SeatMapWidgetView seatMapView
            , Toolbar toolbar
            , TextView tvSeatInfo
            , TextView tvSeatMapError
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRetry = btnRetry;
        this.btnSwapSeats = btnSwapSeats;
        this.footerGroup = footerGroup;
        this.imgSeatMapError = imgSeatMapError;
        this.progressBarButton = progressBarButton;
        this.progressBarPage = progressBarPage;
        this.seatMapView = seatMapView;
        this.toolbar = toolbar;
        this.tvSeatInfo = tvSeatInfo;
        this.tvSeatMapError = tvSeatMapError;
    }

    @NonNull
    public static FragmentSeatSwapBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with the default binding component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_seat_swap, null, false, DataBindingUtil.getDefaultComponent());
    }
}
