/*
 * Runnable that holds one b uploader; its run body is native and is registered when the class
 * loads.
 */
package com.alipay.b.a.a.e;

import com.ali.fixHelper;

final class c
  implements Runnable
{
  final b a;
  
  static
  {
    // registers the native method bodies
    fixHelper.fixfunc(new int[]{4346, 1});
  }
  
  c(b uploader)
  {
    this.a = uploader;
  }
  
  @Override
  public final native void run();
}
