/*
 * Keeps a file built from a path and a sender for upload. The public a and the private b have
 * native bodies, and c reaches b through the static accessor.
 */
package com.alipay.b.a.a.e;

import com.ali.fixHelper;

import java.io.File;

import org.json.JSONObject;

public final class b
{
  private File a = null;
  private com.alipay.b.a.a.c.b.a b = null;
  
  static
  {
    // registers the native method bodies
    fixHelper.fixfunc(new int[]{4234, 4235});
  }
  
  public b(String path, com.alipay.b.a.a.c.b.a sender)
  {
    this.a = new File(path);
    this.b = sender;
  }
  
  /**
   * Builds a JSON object with type set to id and the given error, so a("timeout") gives
   * {"type":"id","error":"timeout"}. If put or toString throws, the empty string is returned
   * instead.
   */
  private static String a(String error)
  {
    String str = "";
    JSONObject object = new JSONObject();
    try
    {
      object.put("type", "id");
      object.put("error", error);
      str = object.toString();
      return str;
    }
    catch (Exception e)
    {
      return str;
    }
  }
  
  // accessor used by the native code
  static void access$3000(b uploader)
  {
    uploader.b();
  }

  private native void b();
  
  public final native void a();
}
