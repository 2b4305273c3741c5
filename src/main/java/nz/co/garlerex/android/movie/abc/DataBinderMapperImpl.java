package nz.co.garlerex.android.movie.abc;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.function.BiFunction;

import nz.co.garlerex.android.movie.abc.databinding.FragmentSeatFirstSeatMapBindingImpl;
import nz.co.garlerex.android.movie.abc.databinding.FragmentSeatSwapBindingImpl;

/**
 * Maps each data-bound layout to the constructor of its binding, as the data binding compiler would generate it.
 * One line per layout: add(R.layout.NAME, NameBindingImpl::new); its root must carry the tag "layout/NAME_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseArray<BiFunction<DataBindingComponent, View, ViewDataBinding>> BINDINGS = new SparseArray<>();

    static {
        add(R.layout.fragment_seat_first_seat_map, FragmentSeatFirstSeatMapBindingImpl::new);
        add(R.layout.fragment_seat_swap, FragmentSeatSwapBindingImpl::new);
    }

    private static void add(int layoutId, BiFunction<DataBindingComponent, View, ViewDataBinding> binding) {
        BINDINGS.put(layoutId, binding);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        BiFunction<DataBindingComponent, View, ViewDataBinding> binding = BINDINGS.get(layoutId);
        if (binding == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        String name = view.getResources().getResourceEntryName(layoutId);
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        return binding.apply(component, view);
    }
}
