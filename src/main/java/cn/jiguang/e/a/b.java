/*
 * Base for named stores, each backed by the app-private SharedPreferences file of its name and
 * holding its own ShareValues object, plus a static registry mapping each name to one store.
 * Subclasses call the constructor; a(b) then registers an instance and b(String) looks it up by
 * the same name. Loading the class calls fixHelper.fixfunc with eight ids, then __clinit__ fills
 * the eight-entry string table z and only at its last step creates the registry map. The read,
 * write and bulk operations each take an int of flags and are declared native; two private helpers
 * test bits of an int.
 */
package cn.jiguang.e.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.jiguang.android.ShareValues;

import com.ali.fixHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public abstract class b {
   /**
    * Keyed by each store's name c, so a later store with the same name replaces the earlier one.
    * It is null until __clinit__ reaches its last step.
    */
   private static Map<String, b> b;
   private static String[] z = null;
   /**
    * Name given at construction, used both as the SharedPreferences file name and as the registry
    * key.
    */
   private final String c;
   protected final ShareValues a;
   private SharedPreferences d;

   static {
      fixHelper.fixfunc(new int[]{4354, 4355, 4356, 4357, 4358, 4359, 4360, 4361});
      __clinit__();
   }

   protected b(Context context, String name) {
      this.c = name;
      this.a = new ShareValues();
      // MODE_PRIVATE keeps the file to this app. Because the name is also the registry key, two
      // stores built with one name use the same preferences file, but only the last one registered
      // is found by b(String).
      this.d = context.getSharedPreferences(name, Context.MODE_PRIVATE);
   }

   // Decodes the XOR-masked string table into z and creates the registry.
   static void __clinit__() {
      String[] table = new String[8];
      int index = 0;
      String encoded = "";
      int step = -1;
      outer: while(true) {
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int pos = 0;
         int checkEnd;
         if(length <= 1) {
            checkEnd = 0;
         } else {
            checkEnd = 1;
         }
         while(true) {
            if(checkEnd != 0) {
               if(length <= pos) {
                  String decoded = new String(chars).intern();
                  // Steps run -1, then 0 to 6, storing strings at indexes 0 to 7 in turn; the
                  // final step assigns z and creates the registry together.
                  switch(step) {
                     case 0:
                        table[index] = decoded;
                        index = 2;
                        encoded = "";
                        step = 1;
                        continue outer;
                     case 1:
                        table[index] = decoded;
                        index = 3;
                        encoded = "";
                        step = 2;
                        continue outer;
                     case 2:
                        table[index] = decoded;
                        index = 4;
                        encoded = "";
                        step = 3;
                        continue outer;
                     case 3:
                        table[index] = decoded;
                        index = 5;
                        encoded = "";
                        step = 4;
                        continue outer;
                     case 4:
                        table[index] = decoded;
                        index = 6;
                        encoded = "";
                        step = 5;
                        continue outer;
                     case 5:
                        table[index] = decoded;
                        index = 7;
                        encoded = "";
                        step = 6;
                        continue outer;
                     case 6:
                        table[index] = decoded;
                        z = table;
                        b = new HashMap<>(2);
                        return;
                     default:
                        table[index] = decoded;
                        index = 1;
                        encoded = "";
                        step = 0;
                        continue outer;
                  }
               }
               checkEnd = 0;
               continue;
            }
            int keyPos = pos;
            char[] buffer = chars;
            while(true) {
               char ch = buffer[pos];
               int key;
               // Position mod 5 picks the key: position 8 gives 8 % 5 = 3, so 122.
               switch(keyPos % 5) {
                  case 0:
                     key = 92;
                     break;
                  case 1:
                     key = 82;
                     break;
                  case 2:
                     key = 101;
                     break;
                  case 3:
                     key = 122;
                     break;
                  default:
                     key = 78;
                     break;
               }
               buffer[pos] = (char)(key ^ ch);
               pos = keyPos + 1;
               if(length != 0) {
                  checkEnd = 1;
                  break;
               }
               buffer = chars;
               keyPos = pos;
               pos = length;
            }
         }
      }
   }

   public static void a(b share) {
      // A null store is skipped; a non-null one overwrites any entry already under its name.
      if(share != null) {
         b.put(share.c, share);
      }
   }

   private static boolean a(int value) {
      // True when the two lowest bits are both clear: 4 (binary 100) gives true, while 5 or 6 give
      // false.
      return (value & 3) == 0;
   }

   private static boolean a(int value, int mask) {
      // True when every bit of mask is set in value: value 6 with mask 2 gives true, value 4 with
      // mask 2 gives false, and mask 0 always gives true.
      return (value & mask) == mask;
   }

   public static b b(String name) {
      // Returns null for a null or empty name, before the registry exists, or when no store
      // carries that name.
      return !TextUtils.isEmpty(name) && b != null ? b.get(name) : null;
   }

   private native void e(ShareValues values, int flags);

   public final native boolean a(ShareValues values, int flags);

   public final native <T extends Serializable> boolean a(String key, T value, int flags);

   public final native <T extends Serializable> T b(String key, T defaultValue, int flags);

   public final native boolean b(ShareValues values, int flags);

   public final native ShareValues c(ShareValues values, int flags);

   public final native ShareValues d(ShareValues values, int flags);

   public final native void m(Context context);
}
