// Stand-in for the support library's FragmentManager (not served here): keeps the fragments of an activity (or of a parent fragment) and moves them to its own lifecycle state.
package android.support.v4.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final FragmentActivity host;
    final Fragment parent;
    final List<Fragment> added = new ArrayList<>();
    int state = Fragment.INITIAL;

    FragmentManager(FragmentActivity host, Fragment parent) {
        this.host = host;
        this.parent = parent;
    }

    FragmentActivity activity() {
        return parent != null ? parent.getActivity() : host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment f : added) {
            if (tag != null && tag.equals(f.tag)) {
                return f;
            }
        }
        return null;
    }

    void add(Fragment f, int containerId, String tag) {
        f.manager = this;
        f.containerId = containerId;
        f.tag = tag;
        added.add(f);
        moveTo(f, state);
    }

    void remove(Fragment f) {
        added.remove(f);
        moveTo(f, Fragment.INITIAL);
        f.manager = null;
    }

    void setHidden(Fragment f, boolean hidden) {
        if (f.hidden == hidden) {
            return;
        }
        f.hidden = hidden;
        if (f.view != null) {
            f.view.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    /** Called by the host as it goes through its lifecycle. */
    void dispatch(int newState) {
        state = newState;
        for (Fragment f : new ArrayList<>(added)) {
            moveTo(f, newState);
        }
    }

    void dispatchLowMemory() {
        for (Fragment f : new ArrayList<>(added)) {
            f.onLowMemory();
            if (f.childManager != null) {
                f.childManager.dispatchLowMemory();
            }
        }
    }

    private void moveTo(Fragment f, int target) {
        while (f.state < target) {
            switch (f.state) {
                case Fragment.INITIAL:
                    f.onAttach((android.content.Context) activity());
                    f.onCreate(null);
                    break;
                case Fragment.CREATED:
                    // The view step calls only onCreateView; the support library also calls
                    // onViewCreated and onActivityCreated at this point, which this stub never
                    // does.
                    createView(f);
                    break;
                case Fragment.VIEW_CREATED:
                    f.onStart();
                    break;
                default:
                    f.onResume();
            }
            f.state++;
            if (f.childManager != null) {
                f.childManager.dispatch(f.state);
            }
        }
        while (f.state > target) {
            if (f.childManager != null) {
                f.childManager.dispatch(f.state - 1);
            }
            switch (f.state) {
                case Fragment.RESUMED:
                    f.onPause();
                    break;
                case Fragment.STARTED:
                    f.onStop();
                    break;
                case Fragment.VIEW_CREATED:
                    if (f.view != null && f.view.getParent() != null) {
                        ((ViewGroup) f.view.getParent()).removeView(f.view);
                    }
                    // Dropping the view here calls no onDestroyView, unlike the support library,
                    // which calls it before the view is removed.
                    f.view = null;
                    break;
                default:
                    f.onDestroy();
                    f.onDetach();
            }
            f.state--;
        }
    }

    // The view goes into the container with the fragment's id (none for a headless fragment).
    private void createView(Fragment f) {
        ViewGroup container = null;
        if (f.containerId != 0) {
            View root = parent != null ? parent.getView() : activity().getWindow().getDecorView();
            container = root == null ? null : (ViewGroup) root.findViewById(f.containerId);
            if (container == null) {
                throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.containerId) + " for fragment " + f);
            }
        }
        f.view = f.onCreateView(LayoutInflater.from(activity()), container, null);
        if (f.view != null) {
            if (f.hidden) {
                f.view.setVisibility(View.GONE);
            }
            if (container != null) {
                container.addView(f.view);
            }
        }
    }
}
