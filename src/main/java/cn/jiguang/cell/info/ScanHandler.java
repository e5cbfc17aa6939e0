/*
 * Handles messages on the background scan thread for a WifiScanController. The controller creates
 * this handler on a HandlerThread's looper and keeps it in its handler field, and the message
 * handling itself is a native method.
 */
package cn.jiguang.cell.info;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ali.fixHelper;

/** 
 * 扫描线程上的消息处理器
 */
final class ScanHandler extends Handler {
    
    private static String[] strings;
    
    /**
     * Controller that created this handler, set once in the constructor.
     */
    final WifiScanController owner;
    
    static {
        fixHelper.fixfunc(new int[] {428, 1});
        strings = new String[] {
            decode(""), decode(""), decode("")
        };
    }
    
    public ScanHandler(final WifiScanController wifiscanController, Looper loop) {
        // Binding to the given looper makes handleMessage run on that looper's thread, which in
        // start is the dedicated HandlerThread rather than the caller's thread.
        super(loop);
        owner = wifiscanController;
    }
    
    /** 
     * 按字符位置循环异或解密
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int key;
            // The key repeats every five characters; for example, index 7 gives 7 % 5 = 2, so key
            // 57.
            switch (index % 5) {
                case 0:
                    key = 61;
                    break;
                case 1:
                    key = 75;
                    break;
                case 2:
                    key = 57;
                    break;
                case 3:
                    key = 105;
                    break;
                default:
                    key = 1;
                    break;
            }
            chars[index] = (char) (key ^ chars[index]);
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }
    
    @Override
    public final native void handleMessage(Message msg);
}
