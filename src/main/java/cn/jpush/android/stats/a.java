/*
 * Connects to Huawei Mobile Services for push. The constructor builds a HuaweiApiClient with the
 * push API and registers this object for connection success, suspension and failure; the object
 * also listens for update failures from HuaweiApiAvailability. An owning c may be given and is
 * kept in b: c passes itself, while b.java passes null. A fourteen-entry string table z is built
 * at class initialization, before the constructor can read from it. The callbacks and the helpers
 * a(), b() and c() have native bodies, so how they use the client is not shown.
 */
package cn.jpush.android.stats;

import android.app.Activity;
import android.content.Context;

import com.ali.fixHelper;
import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.push.HuaweiPush;

public final class a implements HuaweiApiAvailability.OnUpdateListener, HuaweiApiClient.ConnectionCallbacks, HuaweiApiClient.OnConnectionFailedListener {
    private static String[] z = null;
    /**
     * The client built in the constructor; it stays null when building threw.
     */
    protected HuaweiApiClient a;
    /**
     * The owning c given to the constructor; it is null when the object is created from b.
     */
    private c b;

    static {
        // Runs before __clinit__, and both finish during class initialization, so z[2] and z[3]
        // exist by the time the constructor's catch block reads them.
        fixHelper.fixfunc(new int[]{4380, 4381, 4382, 4383, 4384, 4385, 4386});
        __clinit__();
    }

    public a(Context context, c platformManager) {
        this.b = platformManager;
        try {
            // The chain registers this object both as ConnectionCallbacks and as
            // OnConnectionFailedListener, so connection outcomes arrive at onConnected,
            // onConnectionSuspended and onConnectionFailed below.
            HuaweiApiClient.Builder builder = new HuaweiApiClient.Builder(context);
            this.a = builder.addApi(HuaweiPush.PUSH_API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
        } catch (Throwable err) {
            cn.jpush.android.d.e.e(z[2], new StringBuilder(z[3]).append(err).toString());
        }
    }

    private native Activity b();

    private native boolean c();

    protected final native String a();

    @Override
    public final native void onConnected();

    @Override
    public final native void onConnectionSuspended(int status);

    @Override
    public final native void onConnectionFailed(ConnectionResult result);

    @Override
    public final native void onUpdateFailed(ConnectionResult result);

    // Fills z by XOR-decoding each masked string with a key that repeats every five characters.
    static void __clinit__() {
        // Fourteen slots are filled in order: step -1 writes index 0, each step k from 0 to 11
        // writes index k+1 and moves to step k+1, and step 12 writes index 13 and assigns z.
        String[] decoded = new String[14];
        int index = 0;
        String encoded = "";
        int step = -1;
        next: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int ready;
            // A string of zero or one character starts with ready at 0 and goes straight to the
            // XOR loop; a longer one starts at the length check.
            if (length <= 1) {
                ready = 0;
            } else {
                ready = 1;
            }
            while (true) {
                if (ready != 0) {
                    if (length <= pos) {
                        String value = new String(chars).intern();
                        switch (step) {
                            case 0:
                                decoded[index] = value;
                                index = 2;
                                encoded = "";
                                step = 1;
                                continue next;
                            case 1:
                                decoded[index] = value;
                                index = 3;
                                encoded = "";
                                step = 2;
                                continue next;
                            case 2:
                                decoded[index] = value;
                                index = 4;
                                encoded = "";
                                step = 3;
                                continue next;
                            case 3:
                                decoded[index] = value;
                                index = 5;
                                encoded = "";
                                step = 4;
                                continue next;
                            case 4:
                                decoded[index] = value;
                                index = 6;
                                encoded = "";
                                step = 5;
                                continue next;
                            case 5:
                                decoded[index] = value;
                                index = 7;
                                encoded = "";
                                step = 6;
                                continue next;
                            case 6:
                                decoded[index] = value;
                                index = 8;
                                encoded = "";
                                step = 7;
                                continue next;
                            case 7:
                                decoded[index] = value;
                                index = 9;
                                encoded = "";
                                step = 8;
                                continue next;
                            case 8:
                                decoded[index] = value;
                                index = 10;
                                encoded = "";
                                step = 9;
                                continue next;
                            case 9:
                                decoded[index] = value;
                                index = 11;
                                encoded = "";
                                step = 10;
                                continue next;
                            case 10:
                                decoded[index] = value;
                                index = 12;
                                encoded = "";
                                step = 11;
                                continue next;
                            case 11:
                                decoded[index] = value;
                                index = 13;
                                encoded = "";
                                step = 12;
                                continue next;
                            case 12:
                                decoded[index] = value;
                                // z is assigned only after the last slot is written.
                                z = decoded;
                                return;
                            default:
                                decoded[index] = value;
                                index = 1;
                                encoded = "";
                                step = 0;
                                continue next;
                        }
                    }
                    ready = 0;
                    continue;
                }
                int keyPos = pos;
                char[] buffer = chars;
                while (true) {
                    char ch = buffer[pos];
                    int key;
                    // Keys cycle 97, 18, 110, 43, 33 by position mod 5. For example, position 8
                    // gives 8 % 5 = 3, so that character is XORed with 43.
                    switch (keyPos % 5) {
                        case 0:
                            key = 97;
                            break;
                        case 1:
                            key = 18;
                            break;
                        case 2:
                            key = 110;
                            break;
                        case 3:
                            key = 43;
                            break;
                        default:
                            key = 33;
                            break;
                    }
                    buffer[pos] = (char) (key ^ ch);
                    pos = keyPos + 1;
                    // Breaking out after each character returns to the length check, which either
                    // sends the next position back here or stores the finished string.
                    if (length != 0) {
                        ready = 1;
                        break;
                    }
                    buffer = chars;
                    keyPos = pos;
                    pos = length;
                }
            }
        }
    }
}
