// Stand-in for the data binding runtime (databinding-runtime is not served): base of the generated bindings.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Maps the views of a tagged layout into slots, watches the observables the subclass registers and runs
 * executeBindings on the main thread after a change.
 */
public abstract class ViewDataBinding extends BaseObservable {
    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View mRoot;
    private final Object[] mLocalFieldTargets;
    private final Runnable[] mLocalFieldUnregisters;
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    /**
     * Runs the bindings even while the root is detached; the library, on API 19 and up, waits
     * until the root is attached to a window again.
     */
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        executePendingBindings();
    };
    /**
     * Holds the binding strongly while it is registered; the library's start listener keeps only a
     * weak reference, so the lifecycle does not keep the binding alive.
     */
    private final LifecycleEventObserver mOnStartListener = (source, event) -> {
        if (event == Lifecycle.Event.ON_START) {
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        // The component is checked and then dropped, while the library keeps it in a field; unlike
        // the library, nothing fails when the constructing thread has no Looper.
        checkAndCastToBindingComponent(bindingComponent);
        mRoot = root;
        mLocalFieldTargets = new Object[localFieldCount];
        mLocalFieldUnregisters = new Runnable[localFieldCount];
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, @Nullable Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public View getRoot() {
        return mRoot;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mOnStartListener);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(mOnStartListener);
        }
    }

    /** Runs the pending bindings now, on the calling thread. */
    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    private void executeBindingsInternal() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            // No rebind callbacks are told before or after this, so none can halt it, unlike
            // listeners added through the library's addOnRebindCallback.
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /** Schedules one executePendingBindings on the main thread, unless the lifecycle owner is not started. */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        if (mLifecycleOwner != null && !mLifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // Posts to a main-thread Handler, so the rebind runs on a later pass of the looper; on API
        // 16 and up the library posts a Choreographer frame callback instead and runs it with the
        // next frame.
        mUiHandler.post(mRebindRunnable);
    }

    protected void setRootTag(View view) {
        view.setTag(R.id.dataBinding, this);
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    /** Watches observable in slot localFieldId (null stops watching); each change goes to onFieldChange. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        if (!unregisterUnless(localFieldId, observable)) {
            return false;
        }
        if (observable != null) {
            Observable.OnPropertyChangedCallback callback = new PropertyListener(this, localFieldId);
            observable.addOnPropertyChangedCallback(callback);
            register(localFieldId, observable, () -> observable.removeOnPropertyChangedCallback(callback));
        }
        return true;
    }

    /** As above for a list: any change of the list reaches onFieldChange with field id 0. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected boolean updateRegistration(int localFieldId, ObservableList observable) {
        if (!unregisterUnless(localFieldId, observable)) {
            return false;
        }
        if (observable != null) {
            ListListener callback = new ListListener(this, localFieldId);
            observable.addOnListChangedCallback(callback);
            register(localFieldId, observable, () -> observable.removeOnListChangedCallback(callback));
        }
        return true;
    }

    /** Drops the slot's registration unless it already watches target; false when nothing changes. */
    private boolean unregisterUnless(int localFieldId, Object target) {
        if (mLocalFieldTargets[localFieldId] == target) {
            return false;
        }
        if (mLocalFieldUnregisters[localFieldId] != null) {
            mLocalFieldUnregisters[localFieldId].run();
        }
        mLocalFieldTargets[localFieldId] = null;
        mLocalFieldUnregisters[localFieldId] = null;
        return true;
    }

    private void register(int localFieldId, Object target, Runnable unregister) {
        mLocalFieldTargets[localFieldId] = target;
        mLocalFieldUnregisters[localFieldId] = unregister;
    }

    private static void handleFieldChange(WeakReference<ViewDataBinding> ref, int localFieldId, Object object, int fieldId) {
        ViewDataBinding binding = ref.get();
        if (binding != null && binding.onFieldChange(localFieldId, object, fieldId)) {
            binding.requestRebind();
        }
    }

    /** Holds the binding weakly, so an observable that outlives the views does not keep them. */
    private static final class PropertyListener extends Observable.OnPropertyChangedCallback {
        private final WeakReference<ViewDataBinding> mBinding;
        private final int mLocalFieldId;

        PropertyListener(ViewDataBinding binding, int localFieldId) {
            mBinding = new WeakReference<>(binding);
            mLocalFieldId = localFieldId;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            handleFieldChange(mBinding, mLocalFieldId, sender, propertyId);
        }
    }

    @SuppressWarnings("rawtypes")
    private static final class ListListener extends ObservableList.OnListChangedCallback<ObservableList> {
        private final WeakReference<ViewDataBinding> mBinding;
        private final int mLocalFieldId;

        ListListener(ViewDataBinding binding, int localFieldId) {
            mBinding = new WeakReference<>(binding);
            mLocalFieldId = localFieldId;
        }

        @Override
        public void onChanged(ObservableList sender) {
            handleFieldChange(mBinding, mLocalFieldId, sender, 0);
        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int start, int count) {
            onChanged(sender);
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int start, int count) {
            onChanged(sender);
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int from, int to, int count) {
            onChanged(sender);
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int start, int count) {
            onChanged(sender);
        }
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, checkAndCastToBindingComponent(bindingComponent));
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind(checkAndCastToBindingComponent(bindingComponent), view, layoutId);
    }

    private static DataBindingComponent checkAndCastToBindingComponent(Object bindingComponent) {
        if (bindingComponent != null && !(bindingComponent instanceof DataBindingComponent)) {
            throw new IllegalArgumentException("The bindingComponent must be a DataBindingComponent");
        }
        return (DataBindingComponent) bindingComponent;
    }

    private static ViewDataBinding getBinding(View view) {
        Object binding = view.getTag(R.id.dataBinding);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    /** Which included layouts sit under each tagged view, and the slots and layout ids their bindings take. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    /**
     * Walks the layout from root and fills the slots: the root by its "layout/NAME_N" tag, views by their
     * "binding_N" tag or, untagged, by their id in viewsWithIds; an included layout under a tagged view
     * is bound by its own binding into the slot includes gives it. The first view found for a slot keeps it.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            @Nullable IncludedLayouts includes, @Nullable SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        int index = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            index = parseTagInt(tag, tag.lastIndexOf('_') + 1);
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            index = parseTagInt(tag, BINDING_TAG_PREFIX.length());
        }
        if (index >= 0) {
            if (bindings[index] == null) {
                bindings[index] = view;
            }
        } else if (view.getId() > 0 && viewsWithIds != null) {
            int idIndex = viewsWithIds.get(view.getId(), -1);
            if (idIndex >= 0 && bindings[idIndex] == null) {
                bindings[idIndex] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] included = index >= 0 && includes != null ? includes.layouts[index] : null;
        int minInclude = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int includeIndex = included == null ? -1 : findIncludeIndex(child.getTag(), included, minInclude);
            if (includeIndex >= 0) {
                minInclude = includeIndex + 1;
                int slot = includes.indexes[index][includeIndex];
                if (bindings[slot] == null) {
                    // Only single-root includes, whose root tag ends in _0, are bound here; the
                    // library also gathers the views of a merge-rooted include (tags _0, _1, ...)
                    // into one binding, while this walk visits the later views as plain views.
                    bindings[slot] = DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[index][includeIndex]);
                }
            } else {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** Index in layouts, from minInclude on, of the layout whose root carries tag "layout/NAME_0"; else -1. */
    private static int findIncludeIndex(Object tag, String[] layouts, int minInclude) {
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/") || !((String) tag).endsWith("_0")) {
            return -1;
        }
        String name = ((String) tag).substring("layout/".length(), ((String) tag).length() - 2);
        for (int i = minInclude; i < layouts.length; i++) {
            if (layouts[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /** The number at the end of tag from start, or -1 when there is none. */
    private static int parseTagInt(String tag, int start) {
        if (start <= 0 || start >= tag.length()) {
            return -1;
        }
        int value = 0;
        for (int i = start; i < tag.length(); i++) {
            char c = tag.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }
}
