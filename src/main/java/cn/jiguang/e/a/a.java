/*
 * Holds one process-wide cn.jiguang.android.a instance in a static field, with static calls to
 * set, read, test and clear it. It also extends cn.jiguang.android.b with four overrides whose
 * bodies are native. Loading the class first calls fixHelper.fixfunc with four ids, then runs
 * __clinit__, which fills the two-entry string table z.
 */
package cn.jiguang.e.a;

import android.os.IBinder;

import cn.jiguang.android.ShareValues;

import com.ali.fixHelper;

public final class a extends cn.jiguang.android.b {
   /**
    * Shared by every caller of the static methods; it is null until a(...) runs and null again
    * after d(), and no lock guards it.
    */
   private static cn.jiguang.android.a a;
   /**
    * Stays null until __clinit__ finishes, having written index 0 and then index 1.
    */
   private static String[] z = null;

   static {
      fixHelper.fixfunc(new int[]{4295, 4296, 4297, 4298});
      __clinit__();
   }

   // Decodes the XOR-masked string table into z.
   static void __clinit__() {
      String[] table = new String[2];
      String encoded = "";
      int step = -1;
      String[] result = table;
      int index = 0;
      outer: while(true) {
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int pos;
         int checkEnd;
         if(length <= 1) {
            pos = 0;
            checkEnd = 0;
         } else {
            pos = 0;
            checkEnd = 1;
         }
         while(true) {
            if(checkEnd != 0) {
               if(length <= pos) {
                  String decoded = new String(chars).intern();
                  // step starts at -1, so the first finished string takes the default branch and
                  // lands in index 0; the second takes case 0, lands in index 1, and publishes the
                  // table.
                  switch(step) {
                     case 0:
                        table[index] = decoded;
                        z = result;
                        return;
                     default:
                        table[index] = decoded;
                        encoded = "";
                        index = 1;
                        table = result;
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
               // The key cycles every five positions: a character at position 7 uses 7 % 5 = 2, so
               // it is XORed with 117, and XORing again with the same key restores it.
               switch(keyPos % 5) {
                  case 0:
                     key = 72;
                     break;
                  case 1:
                     key = 39;
                     break;
                  case 2:
                     key = 117;
                     break;
                  case 3:
                     key = 36;
                     break;
                  default:
                     key = 66;
                     break;
               }
               buffer[pos] = (char)(key ^ ch);
               pos = keyPos + 1;
               // Control goes back to the outer check, which compares pos with length, so each
               // character is XORed once before the string is interned.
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

   /**
    * Replaces any instance held before; passing null has the same effect as d().
    */
   public static void a(cn.jiguang.android.a instance) {
      a = instance;
   }

   public static cn.jiguang.android.a b() {
      return a;
   }

   /**
    * True only between a call of a(...) with a non-null instance and the next d() or a(null).
    */
   public static boolean c() {
      return a != null;
   }

   public static void d() {
      a = null;
   }

   @Override
   public final native IBinder a(String key, String value);

   @Override
   public final native ShareValues a(String key, ShareValues values, int flags);

   @Override
   public final native boolean a();

   @Override
   public final native boolean a(String key, ShareValues values, boolean force, int flags);
}
