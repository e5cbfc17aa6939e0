/*
 * Pairs a b_2 client with one report request as a Runnable, so the report can be handed to a
 * thread; run has a native body that is registered at class load.
 */
package com.alipay.b.a.a.c;

import com.ali.fixHelper;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

final class c
  implements Runnable
{
  final b_2 b;
  final DataReportRequest a;
  
  static
  {
    // registers the native method bodies
    fixHelper.fixfunc(new int[]{1259, 1});
  }
  
  c(b_2 client, DataReportRequest request)
  {
    this.b = client;
    this.a = request;
  }
  
  @Override
  public final native void run();
}
