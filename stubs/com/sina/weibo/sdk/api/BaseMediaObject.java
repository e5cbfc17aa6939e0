// Stand-in for the Weibo SDK's BaseMediaObject (not served here): what a Weibo message carries.
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
    public String title;
    public String description;
    public String actionUrl;
}
