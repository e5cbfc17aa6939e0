// Stand-in for appcompat's AppCompatActivity (not served here): the app's activities only need it as a FragmentActivity.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
