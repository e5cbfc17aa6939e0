// Stand-in for the WeChat SDK's WXMediaMessage (not served here): the message a share sends.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

    /** What the message carries (a web page, ...). */
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
