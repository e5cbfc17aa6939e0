/*
 * Lazily builds one shared sender. The first call with a non-null context creates the shared b_2
 * client for the given gateway URL, then a single instance of this class, and later calls return
 * that same instance.
 */
package com.alipay.b.a.a.c.b;

import android.content.Context;

import com.ali.fixHelper;
import com.alipay.b.a.a.c.a.c;
import com.alipay.b.a.a.c.a.d;
import com.alipay.b.a.a.c.a_2;
import com.alipay.b.a.a.c.b_2;

public final class b
  implements a
{
  private static a a;
  private static a_2 b;
  
  static
  {
    // registers the native method bodies before the static fields are set
    fixHelper.fixfunc(new int[]{5181, 5182});
    __clinit__();
  }
  
  /**
   * Runs from the static block only after fixfunc has registered the native bodies.
   */
  static void __clinit__()
  {
    a = null;
    b = null;
  }
  
  public static a a(Context context, String gwUrl)
  {
    // A null context returns null and leaves both statics untouched; once the instance exists, the
    // gateway URL of later calls is ignored.
    if ((context != null) && (a == null))
    {
      if (context != null)
        b = b_2.a(context, gwUrl);
      a = new b();
    }
    return (context != null) ? a : null;
  }
  
  @Override
  public final native boolean a(String value);
  
  @Override
  public final native c a(d record);
}
