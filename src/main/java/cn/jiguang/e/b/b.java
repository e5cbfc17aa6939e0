/*
 * Lazily created singleton that returns a list of a_2 records for a Context through a native
 * method. Its private helper instantiates each class from a candidate array in order and keeps the
 * first instance whose b(context) returns true. Classes that fail to instantiate or cast are
 * skipped. The instance field a lists cn.jiguang.telephony classes c, d and e as candidates, in
 * that order. Loading the class calls fixHelper.fixfunc and then __clinit__, which fills the
 * three-entry string table z that the helper passes to cn.jiguang.c.d.i.
 */
package cn.jiguang.e.b;

import android.content.Context;
import android.telephony.TelephonyManager;

import cn.jiguang.telephony.a;
import cn.jiguang.telephony.c;
import cn.jiguang.telephony.d;
import cn.jiguang.telephony.e;

import com.ali.fixHelper;

import java.util.ArrayList;

public final class b {
   /**
    * volatile, so a thread that sees it non-null in the double-checked a() also sees the fully
    * built object.
    */
   private static volatile b b;
   private static String[] z = null;
   /**
    * Order matters: the helper returns the first match, so a class earlier in the array wins over
    * later ones.
    */
   private Class<?>[] a = {c.class, d.class, e.class};
   private a c = null;

   static {
      fixHelper.fixfunc(new int[]{5546, 1});
      __clinit__();
   }

   private b() {}

   // Decodes the XOR-masked string table into z.
   static void __clinit__() {
      String[] table = new String[3];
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
                  // Three steps: -1 writes index 0, 0 writes index 1, and 1 writes index 2 and
                  // publishes the table.
                  switch(step) {
                     case 0:
                        table[index] = decoded;
                        index = 2;
                        table = result;
                        encoded = "";
                        step = 1;
                        continue outer;
                     case 1:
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
               switch(keyPos % 5) {
                  case 0:
                     key = 76;
                     break;
                  case 1:
                     key = 45;
                     break;
                  case 2:
                     key = 15;
                     break;
                  case 3:
                     key = 71;
                     break;
                  default:
                     key = 47;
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

   // Returns the first collector class whose instance accepts the context.
   private static a a(Context context, Class<?>[] classes) {
      a collector;
      // A null array passes z[1] and z[0] to cn.jiguang.c.d.i and yields null; an empty array
      // skips the loop and also yields null.
      if(classes == null) {
         cn.jiguang.c.d.i(z[1], z[0]);
         collector = null;
      } else {
         for(Class cls : classes) {
            try {
               // newInstance needs an accessible no-argument constructor. A class that lacks one,
               // throws, or is not an a goes to the catch, and the next class is tried.
               collector = (a)cls.newInstance();
               if(collector.b(context)) {
                  return collector;
               }
            } catch (Throwable error) {
               // The Throwable is appended to z[2] and the loop goes on, so one bad candidate does
               // not stop the rest.
               cn.jiguang.c.d.i(z[1], new StringBuilder(z[2]).append(error).toString());
            }
         }
         collector = null;
      }
      return collector;
   }

   public static b a() {
      if(b == null) {
         // Locks on TelephonyManager.class rather than on b, so it contends with any other code
         // that locks that class. The second null check stops two threads that both passed the
         // first check from creating two instances.
         synchronized(TelephonyManager.class) {
            if(b == null) {
               b = new b();
            }
         }
      }
      return b;
   }

   public final native ArrayList<a_2> a(Context context);
}
