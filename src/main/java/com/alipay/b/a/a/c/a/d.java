/*
 * Holds nine private string fields and one string-to-string map. Every method is a final native
 * method whose body is registered by the static block when the class loads, so the Java side keeps
 * no logic of its own. The map-typed overloads of a and e are the only members whose signatures
 * deal in a map.
 */
package com.alipay.b.a.a.c.a;

import com.ali.fixHelper;

import java.util.Map;

public final class d
{
  private String a;
  private String b;
  private String c;
  private String d;
  private String e;
  private Map<String, String> f;
  private String g;
  private String h;
  private String i;
  
  static
  {
    // registers the native method bodies
    fixHelper.fixfunc(new int[]{6854, 6855, 6856, 6857, 6858, 6859, 6860, 6861, 6862, 6863, 6864, 6865, 6866, 6867,
        6868});
  }
  
  public final native String a();
  
  public final native void a(String value);
  
  public final native void a(Map<String, String> map);
  
  public final native String b();
  
  public final native void b(String value);
  
  public final native String c();
  
  public final native void c(String value);
  
  public final native String d();
  
  public final native void d(String value);
  
  public final native Map<String, String> e();
  
  public final native void e(String value);
  
  public final native String f();
  
  public final native void f(String value);
  
  public final native void g(String value);
  
  public final native void h(String value);
}
