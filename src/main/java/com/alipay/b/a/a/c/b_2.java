/*
 * Wraps one RPC client and two service proxies built for a single gateway URL, kept as a
 * process-wide singleton that is created on the first request. The native report methods reach the
 * data-report proxy and a static result slot through the static access methods. c pairs this
 * client with one request as a Runnable.
 */
package com.alipay.b.a.a.c;

import android.content.Context;

import com.ali.fixHelper;
import com.alipay.android.phone.mrpc.core.DefaultRpcClient;
import com.alipay.android.phone.mrpc.core.RpcClient;
import com.alipay.android.phone.mrpc.core.RpcParams;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public final class b_2 implements a_2
{
  private static b_2 d;
  
  /**
   * Static slot for a report result, shared by the whole class; it is read through access$3200 and
   * written through access$3300.
   */
  private static DataReportResult e;
  
  private RpcClient a = null;
  
  private BugTrackMessageService b = null;
  
  private DataReportService c = null;
  
  static
  {
    // registers the native method bodies before the static fields are set
    fixHelper.fixfunc(new int[]{1276, 1277});
    __clinit__();
  }
  
  /**
   * Both proxies come from the same client with the same parameters, so they post to the same
   * gateway URL.
   */
  private b_2(Context context, String gwUrl)
  {
    RpcParams params = new RpcParams();
    params.setGwUrl(gwUrl);
    this.a = new DefaultRpcClient(context);
    this.b = this.a.getRpcProxy(BugTrackMessageService.class, params);
    this.c = this.a.getRpcProxy(DataReportService.class, params);
  }
  
  static void __clinit__()
  {
    d = null;
  }
  
  /**
   * Synchronized so that concurrent first calls build only one instance; the context and URL are
   * used only on that first call and ignored afterwards.
   */
  public static synchronized b_2 a(Context context, String gwUrl)
  {
    if (d == null)
      d = new b_2(context, gwUrl);
    return d;
  }
  
  // accessors used by the native code
  static DataReportService access$3000(b_2 client)
  {
    return client.c;
  }
  
  static DataReportResult access$3200()
  {
    return e;
  }
  
  /**
   * Stores the result in the shared slot and returns it, so a caller can assign and use the value
   * in one expression.
   */
  static DataReportResult access$3300(DataReportResult result)
  {
    b_2.e = result;
    return result;
  }
  
  @Override
  public final native boolean a(String value);
  
  @Override
  public final native DataReportResult a(DataReportRequest request);
}
