/*
 * Exposes the views of the seat-first seat map step as typed final fields: a badge, the seat map
 * widget, a page progress bar, and an error image, message and retry button. A subclass locates
 * these six views and hands them to the constructor, which stores them unchanged. inflate creates
 * an instance from the layout. Nothing here shows or hides the loading, map or error views.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.SeatMapWidgetView;

/**
 * Typed view handles for the seat-first seat map step; it has no bindable variables.
 */
public abstract class FragmentSeatFirstSeatMapBinding extends ViewDataBinding {

    @NonNull
    public final TextView badge;
    @NonNull
    public final Button btnRetry;
    @NonNull
    public final ImageView imgSeatMapError;
    @NonNull
    public final ProgressBar progressBarPage;
    @NonNull
    public final SeatMapWidgetView seatMapView;
    @NonNull
    public final TextView tvSeatMapError;

    /**
     * The parameter order differs from the subclass's slot order: badge is slot 1 and btnRetry is
     * slot 6. Each parameter must therefore receive the view cast from its own slot.
     */
    public FragmentSeatFirstSeatMapBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView badge
            , Button btnRetry
            , ImageView imgSeatMapError
            , ProgressBar progressBarPage
            , SeatMapWidgetView seatMapView
            , TextView tvSeatMapError
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badge = badge;
        this.btnRetry = btnRetry;
        this.imgSeatMapError = imgSeatMapError;
        this.progressBarPage = progressBarPage;
        this.seatMapView = seatMapView;
        this.tvSeatMapError = tvSeatMapError;
    }

    @NonNull
    public static FragmentSeatFirstSeatMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with the default binding component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_seat_first_seat_map, null, false, DataBindingUtil.getDefaultComponent());
    }
}
