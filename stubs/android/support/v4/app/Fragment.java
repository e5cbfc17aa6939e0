// Stand-in for the support library's Fragment (not served here): a part of a FragmentActivity's screen, moved through its lifecycle by a FragmentManager.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    // Lifecycle states, in the order a fragment goes up through them.
    static final int INITIAL = 0, CREATED = 1, VIEW_CREATED = 2, STARTED = 3, RESUMED = 4;

    int state = INITIAL;
    FragmentManager manager;
    FragmentManager childManager;
    int containerId;
    String tag;
    boolean hidden;
    View view;
    Bundle arguments;

    public Fragment() {
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final FragmentActivity getActivity() {
        return manager == null ? null : manager.activity();
    }

    public final Fragment getParentFragment() {
        return manager == null ? null : manager.parent;
    }

    /** The manager of the fragments nested in this one; they follow this fragment's lifecycle. */
    public final FragmentManager getChildFragmentManager() {
        if (childManager == null) {
            childManager = new FragmentManager(null, this);
            childManager.state = state;
        }
        return childManager;
    }

    public final boolean isAdded() {
        return manager != null && state > INITIAL;
    }

    public final boolean isHidden() {
        return hidden;
    }

    public View getView() {
        return view;
    }

    public void startActivity(Intent intent) {
        // When the fragment is not attached, this throws NullPointerException; the support library
        // throws IllegalStateException instead.
        getActivity().startActivity(intent);
    }

    public void onAttach(Context context) {
        onAttach(getActivity());
    }

    public void onAttach(Activity activity) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onLowMemory() {
    }
}
