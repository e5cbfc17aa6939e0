/*
 * Runnable that carries a Context and a long from construction into run(), whose body is native,
 * so the pair reaches whatever thread runs it. Both fields are final and set only by the
 * package-private constructor, so run() sees exactly the values passed in. Loading the class calls
 * fixHelper.fixfunc with two ids and then __clinit__. That method fills the ten-entry string table
 * z one string per step, XORing each character with a key chosen by its position modulo five.
 */
package cn.jiguang.e;

import android.content.Context;

import com.ali.fixHelper;

final class o implements Runnable {
   /**
    * Shared by all instances; null until __clinit__ has written the last of its ten entries.
    */
   private static String[] z = null;
   /**
    * Held as passed, so the Context stays reachable for as long as this runnable is.
    */
   final Context a;
   /**
    * Stored unchanged from the constructor's time argument with no range check, so zero or
    * negative values pass through.
    */
   final long b;

   static {
      fixHelper.fixfunc(new int[]{2092, 1});
      __clinit__();
   }

   o(Context context, long time) {
      this.a = context;
      this.b = time;
   }

   // Decodes the XOR-masked string table into z.
   static void __clinit__() {
      String[] table = new String[10];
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
                  // intern() makes each finished entry the canonical String, so an equal literal
                  // elsewhere is the same object under ==.
                  String decoded = new String(chars).intern();
                  // Each step stores the finished string and advances index by one; step 8 writes
                  // index 9 and is the only one that assigns z and returns.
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
                        index = 8;
                        encoded = "";
                        step = 7;
                        continue outer;
                     case 7:
                        table[index] = decoded;
                        index = 9;
                        encoded = "";
                        step = 8;
                        continue outer;
                     case 8:
                        table[index] = decoded;
                        z = table;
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
               // Key by position mod 5: position 4 gives the default key 12, and position 5 wraps
               // back to 98.
               switch(keyPos % 5) {
                  case 0:
                     key = 98;
                     break;
                  case 1:
                     key = 86;
                     break;
                  case 2:
                     key = 80;
                     break;
                  case 3:
                     key = 79;
                     break;
                  default:
                     key = 12;
                     break;
               }
               buffer[pos] = (char)(key ^ ch);
               pos = keyPos + 1;
               // After one character is XORed, control returns to the outer check, which either
               // takes the next position or ends the string once pos reaches length.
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

   @Override
   public final native void run();
}
