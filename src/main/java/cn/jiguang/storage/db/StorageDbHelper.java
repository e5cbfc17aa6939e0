/*
 * Provides one shared database helper for cached records and turns query rows into CacheRecord
 * objects. Static initialization calls fixHelper.fixfunc, then decodes a 28-entry string table,
 * builds a second 12-entry table mostly from entries of the first, and creates the lock object
 * that getInstance synchronizes on. getInstance lazily builds the single instance with
 * double-checked locking, and cursorToRecord reads columns 1 to 11 of the cursor's current row
 * into a record. Inserts, queries, the boolean-taking method and the schema lifecycle callbacks
 * are declared native.
 */
package cn.jiguang.storage.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.jiguang.log.Logger;

import com.ali.fixHelper;

public final class StorageDbHelper extends BaseDbHelper {
    /**
     * Twelve entries: slot 1 is decoded directly and the other eleven are copied from strings
     * during static initialization.
     */
    private static String[] stringTable;
    /**
     * volatile, so a thread that sees a non-null instance outside the lock also sees it fully
     * constructed.
     */
    private static volatile StorageDbHelper instance;
    /**
     * Created as the last step of __clinit__, so it exists before any static method such as
     * getInstance can run.
     */
    private static Object lock;
    /**
     * Twenty-eight entries; slot 15 goes to the base constructor, slot 12 is the first argument of
     * every log call in cursorToRecord, and slots 26 and 27 are its warning prefix and
     * empty-cursor message.
     */
    private static String[] strings;

    static {
        // Binds the hot-fix bodies of the native methods below.
        fixHelper.fixfunc(new int[]{5596, 5597, 5598, 5599, 5600, 5601, 5602, 5603, 5604});
        __clinit__();
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private StorageDbHelper(Context context) {
        // Passes string slot 15, null and the constant 1 to BaseDbHelper.
        super(context, strings[15], null, 1);
    }

    // Decodes the obfuscated string tables and creates the singleton lock.
    static void __clinit__() {
        // Twenty-eight slots: the default branch fills slot 0 and cases 0 to 26 fill slots 1 to
        // 27.
        String[] table = new String[28];
        int index = 0;
        String encoded = "";
        int step = -1;
        outer: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int decoded;
            // The flag alternates between XORing one char and the end check, so each char is XORed
            // exactly once whatever the length.
            if (length <= 1) {
                decoded = 0;
            } else {
                decoded = 1;
            }
            while (true) {
                if (decoded != 0) {
                    if (length <= pos) {
                        // Interning makes equal decoded strings share one instance.
                        String value = new String(chars).intern();
                        switch (step) {
                            case 0:
                                table[index] = value;
                                index = 2;
                                encoded = "";
                                step = 1;
                                continue outer;
                            case 1:
                                table[index] = value;
                                index = 3;
                                encoded = "";
                                step = 2;
                                continue outer;
                            case 2:
                                table[index] = value;
                                index = 4;
                                encoded = "";
                                step = 3;
                                continue outer;
                            case 3:
                                table[index] = value;
                                index = 5;
                                encoded = "";
                                step = 4;
                                continue outer;
                            case 4:
                                table[index] = value;
                                index = 6;
                                encoded = "";
                                step = 5;
                                continue outer;
                            case 5:
                                table[index] = value;
                                index = 7;
                                encoded = "";
                                step = 6;
                                continue outer;
                            case 6:
                                table[index] = value;
                                index = 8;
                                encoded = "";
                                step = 7;
                                continue outer;
                            case 7:
                                table[index] = value;
                                index = 9;
                                encoded = "";
                                step = 8;
                                continue outer;
                            case 8:
                                table[index] = value;
                                index = 10;
                                encoded = "";
                                step = 9;
                                continue outer;
                            case 9:
                                table[index] = value;
                                index = 11;
                                encoded = "";
                                step = 10;
                                continue outer;
                            case 10:
                                table[index] = value;
                                index = 12;
                                encoded = "";
                                step = 11;
                                continue outer;
                            case 11:
                                table[index] = value;
                                index = 13;
                                encoded = "";
                                step = 12;
                                continue outer;
                            case 12:
                                table[index] = value;
                                index = 14;
                                encoded = "";
                                step = 13;
                                continue outer;
                            case 13:
                                table[index] = value;
                                index = 15;
                                encoded = "";
                                step = 14;
                                continue outer;
                            case 14:
                                table[index] = value;
                                index = 16;
                                encoded = "";
                                step = 15;
                                continue outer;
                            case 15:
                                table[index] = value;
                                index = 17;
                                encoded = "";
                                step = 16;
                                continue outer;
                            case 16:
                                table[index] = value;
                                index = 18;
                                encoded = "";
                                step = 17;
                                continue outer;
                            case 17:
                                table[index] = value;
                                index = 19;
                                encoded = "";
                                step = 18;
                                continue outer;
                            case 18:
                                table[index] = value;
                                index = 20;
                                encoded = "";
                                step = 19;
                                continue outer;
                            case 19:
                                table[index] = value;
                                index = 21;
                                encoded = "";
                                step = 20;
                                continue outer;
                            case 20:
                                table[index] = value;
                                index = 22;
                                encoded = "";
                                step = 21;
                                continue outer;
                            case 21:
                                table[index] = value;
                                index = 23;
                                encoded = "";
                                step = 22;
                                continue outer;
                            case 22:
                                table[index] = value;
                                index = 24;
                                encoded = "";
                                step = 23;
                                continue outer;
                            case 23:
                                table[index] = value;
                                index = 25;
                                encoded = "";
                                step = 24;
                                continue outer;
                            case 24:
                                table[index] = value;
                                index = 26;
                                encoded = "";
                                step = 25;
                                continue outer;
                            case 25:
                                table[index] = value;
                                index = 27;
                                encoded = "";
                                step = 26;
                                continue outer;
                            case 26:
                                table[index] = value;
                                // With slot 27 filled, the first table is complete and published
                                // as strings, and table is reused for the 12-entry second table,
                                // whose slot 0 is strings[4].
                                strings = table;
                                table = new String[12];
                                table[0] = strings[4];
                                // The next decoded string, at step 27, goes into slot 1 of the
                                // second table.
                                index = 1;
                                encoded = "";
                                step = 27;
                                continue outer;
                            case 27:
                                table[index] = value;
                                // The remaining slots copy existing entries in a fixed order; for
                                // example stringTable[5] is strings[7] and stringTable[11] is
                                // strings[5].
                                table[2] = strings[3];
                                table[3] = strings[10];
                                table[4] = strings[11];
                                table[5] = strings[7];
                                table[6] = strings[2];
                                table[7] = strings[0];
                                table[8] = strings[8];
                                table[9] = strings[9];
                                table[10] = strings[6];
                                table[11] = strings[5];
                                stringTable = table;
                                // The lock is made only after both tables are set, and then the
                                // method returns.
                                lock = new Object();
                                return;
                            default:
                                // step starts at -1, so the first decoded string lands in slot 0.
                                table[index] = value;
                                index = 1;
                                encoded = "";
                                step = 0;
                                continue outer;
                        }
                    }
                    decoded = 0;
                    continue;
                }
                int keyPos = pos;
                char[] buffer = chars;
                while (true) {
                    char ch = buffer[pos];
                    int key;
                    // Same position-based key cycle as CacheRecord with different values: position
                    // 9 gives 9 % 5 = 4, the default, so that char is XORed with 118.
                    switch (keyPos % 5) {
                        case 0:
                            key = 19;
                            break;
                        case 1:
                            key = 38;
                            break;
                        case 2:
                            key = 81;
                            break;
                        case 3:
                            key = 20;
                            break;
                        default:
                            key = 118;
                            break;
                    }
                    buffer[pos] = (char) (key ^ ch);
                    pos = keyPos + 1;
                    // A nonempty string breaks out after each char to return to the end check.
                    if (length != 0) {
                        decoded = 1;
                        break;
                    }
                    buffer = chars;
                    keyPos = pos;
                    pos = length;
                }
            }
        }
    }

    /**
     * Double-checked locking: the outer null check skips the lock once the instance exists, and
     * the inner one, under the lock, stops two threads that both saw null from each building an
     * instance.
     */
    public static StorageDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    // Only the Context of the call that creates the instance is kept; Contexts
                    // passed by later callers are ignored.
                    instance = new StorageDbHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Reads whatever row the cursor is positioned on and never moves it, so the caller must move
     * the cursor to a row first.
     */
    public static CacheRecord cursorToRecord(Cursor cursor) {
        CacheRecord record = null;
        // A null or empty cursor yields null after a debug log, and no record is created.
        if (cursor == null || cursor.getCount() == 0) {
            Logger.debug(strings[12], strings[27]);
        } else {
            try {
                record = new CacheRecord();
                // Columns 1 to 5 are read as text into the five String setters; column 0 is never
                // read.
                record.a(cursor.getString(1));
                record.b(cursor.getString(2));
                record.c(cursor.getString(3));
                record.d(cursor.getString(4));
                record.e(cursor.getString(5));
                // Columns 6 to 11 are read as ints into setters a to f; for example column 11 goes
                // to f(int), the only setter with no String overload.
                record.a(cursor.getInt(6));
                record.b(cursor.getInt(7));
                record.c(cursor.getInt(8));
                record.d(cursor.getInt(9));
                record.e(cursor.getInt(10));
                record.f(cursor.getInt(11));
                // Logs the native toString output at verbose level.
                Logger.verbose(strings[12], record.toString());
            } catch (Exception e) {
                e.printStackTrace();
                Logger.warn(strings[12], new StringBuilder(strings[26]).append(e.getMessage()).toString());
                record = null;
            }
        }
        return record;
    }

    /**
     * Takes five strings and six ints, the same shapes as the columns cursorToRecord reads, and
     * returns a long.
     */
    public final native long a(String p0, String p1, String p2, String p3, String p4, int p5, int p6, int p7, int p8,
            int p9, int p10);

    public final native Cursor a();

    /**
     * Native lookup by one String that returns a CacheRecord directly instead of a Cursor.
     */
    public final native CacheRecord a(String p0);

    /**
     * Same parameter list and return type as the first a overload, but a separate native method.
     */
    public final native long b(String p0, String p1, String p2, String p3, String p4, int p5, int p6, int p7, int p8,
            int p9, int p10);

    public final native Cursor b();

    /**
     * Native; takes a boolean and returns an int.
     */
    public final native int c(boolean p0);

    /**
     * Schema creation and the version-change callbacks below are native as well and override the
     * base class methods.
     */
    @Override
    public final native void onCreate(SQLiteDatabase db);

    @Override
    public final native void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion);

    @Override
    public final native void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
