/*
 * Wraps the Android WifiManager for the WifiScanController that owns it, and keeps the Context and
 * controller passed in at construction. The manager is looked up once in the constructor through
 * getSystemService. All other behaviour, including the handling of the results array, is in native
 * methods.
 */
package cn.jiguang.cell.info;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.ali.fixHelper;

import java.util.List;

import org.json.JSONArray;

/** 
 * WiFi扫描
 */
public final class WifiScanner {
    
    private static String[] strings;
    
    private JSONArray results;
    
    private Context context = null;
    
    private WifiManager wifiManager;
    
    private WifiScanController owner;
    
    static {
        fixHelper.fixfunc(new int[] {412, 413, 414, 415, 416});
        strings = new String[] {
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode("")
        };
    }
    
    public WifiScanner(Context context, WifiScanController owner) {
        // The lookup runs once per scanner, so every later call on this scanner uses this one
        // WifiManager reference.
        wifiManager = 
            (WifiManager) context.getSystemService(strings[11]);
        this.context = context;
        // Back-reference to the owning controller, which creates exactly one scanner in its own
        // constructor.
        this.owner = owner;
    }
    
    /** 
     * 按字符位置循环异或解密
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int key;
            // Uses the same five-step cyclic XOR as the other classes but with its own keys; for
            // example, index 9 gives 9 % 5 = 4, so the default key 109.
            switch (index % 5) {
                case 0:
                    key = 4;
                    break;
                case 1:
                    key = 30;
                    break;
                case 2:
                    key = 107;
                    break;
                case 3:
                    key = 55;
                    break;
                default:
                    key = 109;
                    break;
            }
            chars[index] = (char) (key ^ chars[index]);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }
    
    private native List<ScanResultEntry> a(JSONArray jsonArray);
    
    private native boolean d();
    
    public final native void a();
    
    public final native void b();
    
    public final native JSONArray c();
}
