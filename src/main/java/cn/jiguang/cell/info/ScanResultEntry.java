/*
 * Holds one WiFi scan result as an immutable set of BSSID, signal level and decoded SSID, tied to
 * the WifiScanner that made it. An entry can be built directly from an Android ScanResult or from
 * the three separate values, and both paths pass the SSID through SsidDecoder. Ordering, equality,
 * hashing, and the string and JSON forms are native methods.
 */
package cn.jiguang.cell.info;

import android.net.wifi.ScanResult;

import cn.jiguang.report.SsidDecoder;

import com.ali.fixHelper;

import org.json.JSONObject;

public final class ScanResultEntry implements Comparable {
    
    private static String[] strings;
    
    /**
     * Scanner this entry belongs to, stored by both constructors.
     */
    final WifiScanner owner;
    
    public final String bssid;
    
    /**
     * Signal strength, copied unchanged from ScanResult.level or from the caller.
     */
    public final int level;
    
    public final String ssid;
    
    static {
        fixHelper.fixfunc(new int[] {381, 382, 383, 384, 385});
        strings = new String[] {
            decode(""), decode(""), decode(""), decode(""), decode(""),
            decode(""), decode(""), decode(""), decode(""), decode("")
        };
    }
    
    public ScanResultEntry(WifiScanner owner, ScanResult scanresult) {
        this.owner = owner;
        bssid = scanresult.BSSID;
        level = scanresult.level;
        // Only the SSID is transformed; the BSSID and level are stored exactly as given.
        ssid = SsidDecoder.decode(scanresult.SSID);
    }
    
    public ScanResultEntry(WifiScanner owner, String bssid, int level, String ssid) {
        this.owner = owner;
        this.bssid = bssid;
        this.level = level;
        this.ssid = SsidDecoder.decode(ssid);
    }
    
    /** 
     * 按字符位置循环异或解密
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int key;
            // The key depends only on index % 5, so positions 0, 5 and 10 all use key 57.
            switch (index % 5) {
                case 0:
                    key = 57;
                    break;
                case 1:
                    key = 81;
                    break;
                case 2:
                    key = 122;
                    break;
                case 3:
                    key = 75;
                    break;
                default:
                    key = 22;
                    break;
            }
            chars[index] = (char) (key ^ chars[index]);
            index++;
        } while (index < chars.length);
        // intern returns the pooled canonical copy, so equal results share one String instance.
        return new String(chars).intern();
    }
    
    public final native JSONObject a();
    
    @Override
    public final native int compareTo(Object obj);
    
    @Override
    public final native boolean equals(Object obj);
    
    @Override
    public final native int hashCode();
    
    @Override
    public final native String toString();
}
