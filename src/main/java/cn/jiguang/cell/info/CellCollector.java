/*
 * Gathers the phone's serving and neighboring cell data into a JSONArray, and keeps a
 * WifiScanController that is passed in at construction. A static block registers the bodies of the
 * native methods, then fills the string table. The constructor looks up its TelephonyManager
 * through an entry of that table. The signal field is written and read through the static access$
 * helpers. access$3300 reads the current cell location and adds one JSON entry per usable cell.
 * The serving cell takes that stored signal, while neighbors take their own converted strength. It
 * then passes the filled array back to the collector's own methods.
 */
package cn.jiguang.cell.info;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.ali.fixHelper;

import cn.jiguang.log.Logger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CellCollector {
    /**
     * Null until __clinit__ assigns the finished 33-entry array in its last step, so no entry can
     * be read while it is only partly filled.
     */
    private static String[] strings = null;

    private int lastCid = -1;
    private int lastLac = -1;

    private String lastCellInfo = "";
    private String lastNeighbor = "";
    private String lastKey = "";

    private TelephonyManager telephonyManager = null;

    private Context context = null;
    private SignalListener listener;

    /**
     * Used as the serving cell's strength in access$3300; it stays 0 until access$3200 stores a
     * value.
     */
    private int signal = 0;

    private JSONArray cellArray = null;
    private WifiScanController scanner;

    static {
        // Registers the bodies of the native methods below
        fixHelper.fixfunc(new int[]{485, 486, 487, 488, 489, 490, 491, 492, 493});
        // fixfunc runs before __clinit__, so the native bodies are registered before the string
        // table exists; the constructor can rely on strings, because static initialization ends
        // before any instance is built.
        __clinit__();
    }

    public CellCollector(Context context, WifiScanController dataCollector) {
        this.context = context;
        try {
            // The service name is entry 6 of the decoded table, so the table must hold at least
            // seven entries by now.
            telephonyManager = (TelephonyManager) context.getSystemService(strings[6]);
        } catch (Exception e) {
            Logger.logThrowable(strings[1], strings[5], e);
            // On failure the constructor stops here, leaving telephonyManager and scanner null; a
            // later access$3300 then fails inside its first try, treats the location as null and
            // adds nothing.
            return;
        }
        this.scanner = dataCollector;
    }

    public final native void a();

    public final native JSONArray b();

    private native void f();

    private native void a(JSONArray cells);

    /**
     * Returns the number after the first three characters, but only for strings of at most six
     * characters, and -1 otherwise. For example, "460123" gives substring "123" and so 123, while
     * "4601234" is too long and yields -1. A null, a string shorter than three characters, exactly
     * three characters (empty substring) or non-digits all throw inside the try, get logged and
     * also give -1.
     */
    private static int parseCellId(String value) {
        int i = -1;
        try {
            if (value.length() <= 6) {
                i = Integer.parseInt(value.substring(3, value.length()));
            }
        } catch (Exception e) {
            Logger.e(strings[1], strings[17], e);
        }
        return i;
    }

    private native void e();

    private native JSONObject a(int cid, int lac, int operatorId, int rssi);

    private native JSONObject a(int signal, int cid, int lac);

    public final native void c();

    public final native void d();

    // Decodes the class's string table
    static void __clinit__() {
        String[] decoded = new String[33];
        int index = 0;
        String input = "";
        // mode -1 selects the default branch first, so entry 0 is filled before the numbered
        // cases. Each later case stores one entry and moves both index and mode up by one, until
        // case 31 stores entry 32.
        int mode = -1;
        l1: while (true) {
            char[] chars = input.toCharArray();
            int len = chars.length;
            int pos = 0;
            int flag;
            // flag marks whether the current character position is checked for completion before
            // the next character is transformed. A string of one character or less goes straight
            // to the transform loop.
            if (len <= 1) {
                flag = 0;
            } else {
                flag = 1;
            }
            while (true) {
                if (flag != 0) {
                    // Once pos reaches the length, every character has been transformed exactly
                    // once, and the result is interned before it is stored.
                    if (len <= pos) {
                        String result = new String(chars).intern();
                        switch (mode) {
                            case 0:
                                decoded[index] = result;
                                index = 2;
                                input = "";
                                mode = 1;
                                continue l1;
                            case 1:
                                decoded[index] = result;
                                index = 3;
                                input = "";
                                mode = 2;
                                continue l1;
                            case 2:
                                decoded[index] = result;
                                index = 4;
                                input = "";
                                mode = 3;
                                continue l1;
                            case 3:
                                decoded[index] = result;
                                index = 5;
                                input = "";
                                mode = 4;
                                continue l1;
                            case 4:
                                decoded[index] = result;
                                index = 6;
                                input = "";
                                mode = 5;
                                continue l1;
                            case 5:
                                decoded[index] = result;
                                index = 7;
                                input = "";
                                mode = 6;
                                continue l1;
                            case 6:
                                decoded[index] = result;
                                index = 8;
                                input = "";
                                mode = 7;
                                continue l1;
                            case 7:
                                decoded[index] = result;
                                index = 9;
                                input = "";
                                mode = 8;
                                continue l1;
                            case 8:
                                decoded[index] = result;
                                index = 10;
                                input = "";
                                mode = 9;
                                continue l1;
                            case 9:
                                decoded[index] = result;
                                index = 11;
                                input = "";
                                mode = 10;
                                continue l1;
                            case 10:
                                decoded[index] = result;
                                index = 12;
                                input = "";
                                mode = 11;
                                continue l1;
                            case 11:
                                decoded[index] = result;
                                index = 13;
                                input = "";
                                mode = 12;
                                continue l1;
                            case 12:
                                decoded[index] = result;
                                index = 14;
                                input = "";
                                mode = 13;
                                continue l1;
                            case 13:
                                decoded[index] = result;
                                index = 15;
                                input = "";
                                mode = 14;
                                continue l1;
                            case 14:
                                decoded[index] = result;
                                index = 16;
                                input = "";
                                mode = 15;
                                continue l1;
                            case 15:
                                decoded[index] = result;
                                index = 17;
                                input = "";
                                mode = 16;
                                continue l1;
                            case 16:
                                decoded[index] = result;
                                index = 18;
                                input = "";
                                mode = 17;
                                continue l1;
                            case 17:
                                decoded[index] = result;
                                index = 19;
                                input = "";
                                mode = 18;
                                continue l1;
                            case 18:
                                decoded[index] = result;
                                index = 20;
                                input = "";
                                mode = 19;
                                continue l1;
                            case 19:
                                decoded[index] = result;
                                index = 21;
                                input = "";
                                mode = 20;
                                continue l1;
                            case 20:
                                decoded[index] = result;
                                index = 22;
                                input = "";
                                mode = 21;
                                continue l1;
                            case 21:
                                decoded[index] = result;
                                index = 23;
                                input = "";
                                mode = 22;
                                continue l1;
                            case 22:
                                decoded[index] = result;
                                index = 24;
                                input = "";
                                mode = 23;
                                continue l1;
                            case 23:
                                decoded[index] = result;
                                index = 25;
                                input = "";
                                mode = 24;
                                continue l1;
                            case 24:
                                decoded[index] = result;
                                index = 26;
                                input = "";
                                mode = 25;
                                continue l1;
                            case 25:
                                decoded[index] = result;
                                index = 27;
                                input = "";
                                mode = 26;
                                continue l1;
                            case 26:
                                decoded[index] = result;
                                index = 28;
                                input = "";
                                mode = 27;
                                continue l1;
                            case 27:
                                decoded[index] = result;
                                index = 29;
                                input = "";
                                mode = 28;
                                continue l1;
                            case 28:
                                decoded[index] = result;
                                index = 30;
                                input = "";
                                mode = 29;
                                continue l1;
                            case 29:
                                decoded[index] = result;
                                index = 31;
                                input = "";
                                mode = 30;
                                continue l1;
                            case 30:
                                decoded[index] = result;
                                index = 32;
                                input = "";
                                mode = 31;
                                continue l1;
                            case 31:
                                decoded[index] = result;
                                // The array is published only after the last entry, so readers of
                                // strings never see a partly built table.
                                strings = decoded;
                                return;
                            default:
                                decoded[index] = result;
                                index = 1;
                                input = "";
                                mode = 0;
                                continue l1;
                        }
                    }
                    flag = 0;
                    continue;
                }
                // Each character is XORed with one of five keys chosen by its position modulo 5.
                // For example, positions 0 and 5 share a key. Because XOR is its own inverse,
                // applying the same key again restores the character. Only one character is
                // changed per pass, and then control returns to the completion check.
                int k = pos;
                char[] chars1 = chars;
                while (true) {
                    char ch = chars1[pos];
                    int key;
                    switch (k % 5) {
                        case 0:
                            key = 71;
                            break;
                        case 1:
                            key = 104;
                            break;
                        case 2:
                            key = 13;
                            break;
                        case 3:
                            key = 84;
                            break;
                        default:
                            key = 31;
                            break;
                    }
                    chars1[pos] = (char) (key ^ ch);
                    pos = k + 1;
                    if (len != 0) {
                        flag = 1;
                        break;
                    }
                    chars1 = chars;
                    k = pos;
                    pos = len;
                }
            }
        }
    }

    /**
     * Static read of the signal field for code that has no instance method to do it.
     */
    static int access$3000(CellCollector collector) {
        return collector.signal;
    }

    /**
     * Stores the new signal and returns it, so the call can be used inside an expression.
     */
    static int access$3200(CellCollector collector, int signal) {
        collector.signal = signal;
        return signal;
    }

    // Adds the serving cell and the neighboring cells to the array
    static void access$3300(CellCollector collector, JSONArray array) {
        CellLocation cellLocation;
        try {
            // Any exception here, including a null telephonyManager, is caught and treated as no
            // location. In that case the method adds nothing and skips the calls after the
            // neighbor loop.
            cellLocation = collector.telephonyManager.getCellLocation();
        } catch (Exception e) {
            e.printStackTrace();
            cellLocation = null;
        }
        if (cellLocation != null) {
            try {
                if (cellLocation instanceof GsmCellLocation) {
                    GsmCellLocation location = (GsmCellLocation) cellLocation;
                    int cid = location.getCid();
                    int lac = location.getLac();
                    // The serving cell uses the stored signal field, not a value read here.
                    array.put(collector.a(collector.signal, cid, lac));
                } else if (cellLocation instanceof CdmaCellLocation) {
                    CdmaCellLocation location = (CdmaCellLocation) cellLocation;
                    int baseStationId = location.getBaseStationId();
                    int networkId = location.getNetworkId();
                    // For CDMA, the base station id and network id fill the same two slots that
                    // GSM uses for cell id and area code.
                    array.put(collector.a(collector.signal, baseStationId, networkId));
                }
            } catch (Exception e) {
                // A failure while building the serving-cell entry is only printed, so the neighbor
                // list is still read.
                e.printStackTrace();
            }
            // This call is outside any try, so an exception here goes to the caller and the two
            // calls after the loop are skipped.
            List<NeighboringCellInfo> neighboringCellInfo = collector.telephonyManager.getNeighboringCellInfo();
            if (neighboringCellInfo != null) {
                for (NeighboringCellInfo info : neighboringCellInfo) {
                    // ASU to dBm
                    int dbm = info.getRssi() * 2 - 113;
                    int cid = info.getCid();
                    int lac = info.getLac();
                    // Skips neighbors whose cell id is unknown, and any id of 65535 or more, such
                    // as 70000; only accepted neighbors are added to the array.
                    if (cid != NeighboringCellInfo.UNKNOWN_CID && cid < 65535) {
                        array.put(collector.a(dbm, cid, lac));
                    }
                }
            }
            // Runs only when a location was found, after the serving entry and all accepted
            // neighbors have been added.
            collector.a(array);
            collector.e();
        }
    }
}
