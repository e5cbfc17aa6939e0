/*
 * Provides one process-wide dispatcher that owns a Handler, normally bound to a dedicated
 * background HandlerThread, plus an inner Runnable that carries a Context, a JPushMessageReceiver
 * and an Intent together. Class initialisation calls fixHelper.fixfunc and then fills a static
 * string table that the constructor uses for the thread name and for its error log. getInstance
 * lazily builds the single instance, and Java finishes the static block before any constructor can
 * run, so the table is ready when the constructor reads it. The entry point a and DispatchTask.run
 * are native methods.
 */
package cn.jpush.android.dispatch;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import cn.jpush.android.log.Logger;
import cn.jpush.android.service.JPushMessageReceiver;

import com.ali.fixHelper;

public class ServiceDispatcher {
    /**
     * Filled only by __clinit__ and assigned as a whole once all three slots exist; slot 0 names
     * the handler thread, and slots 1 and 2 feed the constructor's error log.
     */
    private static String[] strings;

    static {
        fixHelper.fixfunc(new int[]{1626, 1});
        __clinit__();
    }

    // Decodes the XOR-obfuscated string table.
    static void __clinit__() {
        // Works as a small state machine: each pass of the outer loop decodes str, and idx,
        // starting at -1, picks the slot that result goes to. The default branch fills slot 0,
        // case 0 fills slot 1, and case 1 fills slot 2 and publishes the array.
        String str = "";
        int idx = -1;
        String[] _strings = new String[3];
        next:
        while (true) {
            char[] cs = str.toCharArray();
            int len = cs.length;
            int i = 0;
            // With more than one char the inner loop first checks for completion; with exactly one
            // it decodes cs[0] first and then sees i == len, so both cases stop after every char
            // is processed.
            boolean flag = len > 1;
            while (true) {
                if (flag) {
                    if (len <= i) {
                        // intern() makes each entry the JVM's canonical String instance for equal
                        // text.
                        String str2 = new String(cs).intern();
                        switch (idx) {
                            case 0:
                                _strings[1] = str2;
                                str = "";
                                idx = 1;
                                continue next;
                            case 1:
                                _strings[2] = str2;
                                // The static field is written only here, after slots 0 to 2 are
                                // filled, so a reader never sees a partly filled array once class
                                // initialisation has returned.
                                strings = _strings;
                                return;
                            default:
                                _strings[0] = str2;
                                str = "";
                                idx = 0;
                                continue next;
                        }
                    }
                    flag = false;
                    continue;
                }
                char c = cs[i];
                int key;
                // The key cycles with period 5 over char positions: index 7 gives 7 % 5 = 2 and
                // key 31, and index 10 wraps back to key 20. XOR is its own inverse, so applying
                // the same cycle twice returns the input.
                switch (i % 5) {
                    case 0:
                        key = 20;
                        break;
                    case 1:
                        key = 50;
                        break;
                    case 2:
                        key = 31;
                        break;
                    case 3:
                        key = 78;
                        break;
                    default:
                        key = 6;
                        break;
                }
                cs[i] = (char) (key ^ c);
                i++;
                flag = true;
            }
        }
    }

    /**
     * Set once in the constructor and never reassigned; it targets the background thread's Looper,
     * or after a failure the constructing thread's Looper.
     */
    private Handler handler;

    /**
     * volatile makes the fully built object visible to threads that pass the unsynchronised null
     * check in getInstance.
     */
    private static volatile ServiceDispatcher instance = null;


    /**
     * Double-checked locking: the outer test skips the class lock once the instance exists, and
     * the inner test stops two threads that both saw null from building two dispatchers.
     */
    public static ServiceDispatcher getInstance() {
        if (instance == null) {
            synchronized (ServiceDispatcher.class) {
                if (instance == null) {
                    instance = new ServiceDispatcher();
                }
            }
        }
        return instance;
    }

    private ServiceDispatcher() {
        try {
            HandlerThread handlerThread = new HandlerThread(strings[0]);
            // start() has to come before getLooper(), which returns null for a thread that was
            // never started, and a Handler cannot be built on a null Looper.
            handlerThread.start();
            handler = new Handler(handlerThread.getLooper());
        } catch (Throwable e) {
            Logger.logError(strings[2], new StringBuilder(strings[1]).append(e).toString());
            // new Handler() binds to the Looper of the thread running this constructor, usually
            // the caller of getInstance, so this fallback throws unless that thread has a Looper,
            // as the main thread does.
            handler = new Handler();
        }
    }

    public final native void a(Context context, JPushMessageReceiver receiver, Intent intent);


    /**
     * Non-static inner class, so each task also keeps a reference to its enclosing
     * ServiceDispatcher; it holds the three constructor arguments for run to use.
     */
    private final class DispatchTask implements Runnable {
        /**
         * A separate nine-entry table, decoded slot by slot in the same way as the outer class but
         * with the key cycle 124, 75, 111, 32, 18.
         */
        private static String[] strings;

        static {
            fixHelper.fixfunc(new int[]{3154, 1});
            __clinit__();
        }

        // Decodes the XOR-obfuscated string table.
        static void __clinit__() {
            // idx moves from -1 through 7: the default branch fills slot 0, each case k fills slot
            // k + 1, and case 7 fills slot 8 and publishes the array.
            String str = "";
            int idx = -1;
            String[] _strings = new String[9];
            next:
            while (true) {
                char[] cs = str.toCharArray();
                int len = cs.length;
                int i = 0;
                boolean flag = len > 1;
                while (true) {
                    if (flag) {
                        if (len <= i) {
                            String str2 = new String(cs).intern();
                            switch (idx) {
                                case 0:
                                    _strings[1] = str2;
                                    str = "";
                                    idx = 1;
                                    continue next;
                                case 1:
                                    _strings[2] = str2;
                                    str = "";
                                    idx = 2;
                                    continue next;
                                case 2:
                                    _strings[3] = str2;
                                    str = "";
                                    idx = 3;
                                    continue next;
                                case 3:
                                    _strings[4] = str2;
                                    str = "";
                                    idx = 4;
                                    continue next;
                                case 4:
                                    _strings[5] = str2;
                                    str = "";
                                    idx = 5;
                                    continue next;
                                case 5:
                                    _strings[6] = str2;
                                    str = "";
                                    idx = 6;
                                    continue next;
                                case 6:
                                    _strings[7] = str2;
                                    str = "";
                                    idx = 7;
                                    continue next;
                                case 7:
                                    _strings[8] = str2;
                                    strings = _strings;
                                    return;
                                default:
                                    _strings[0] = str2;
                                    str = "";
                                    idx = 0;
                                    continue next;
                            }
                        }
                        flag = false;
                        continue;
                    }
                    char c = cs[i];
                    int key;
                    // Example: char index 13 gives 13 % 5 = 3 and key 32.
                    switch (i % 5) {
                        case 0:
                            key = 124;
                            break;
                        case 1:
                            key = 75;
                            break;
                        case 2:
                            key = 111;
                            break;
                        case 3:
                            key = 32;
                            break;
                        default:
                            key = 18;
                            break;
                    }
                    cs[i] = (char) (key ^ c);
                    i++;
                    flag = true;
                }
            }
        }

        /**
         * Assigned once in the constructor as plain references to the caller's objects.
         */
        private Context context;
        private Intent intent;
        private JPushMessageReceiver receiver;

        public DispatchTask(Context context, JPushMessageReceiver receiver, Intent intent) {
            this.context = context;
            this.receiver = receiver;
            this.intent = intent;
        }

        /**
         * Takes no arguments, so it relies on the three fields set at construction.
         */
        @Override
        public final native void run();

    }
}
