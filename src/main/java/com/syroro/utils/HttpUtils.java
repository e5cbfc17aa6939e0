/*
 * Holds the API endpoint addresses and posts form requests with OkHttp. httpConnect sends every
 * map entry as a form field, including the url entry itself, adds a token field, and posts to the
 * address in the url entry. It returns the body text on a 2xx reply, and null on any other status
 * or on an I/O failure.
 */
package com.syroro.utils;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {
    public static final int ONEPAGENUMBER = 10;
    /**
     * Base address: every endpoint below is this base plus /xk/ and a path, and the sale endpoints
     * sit under /xk/sale/.
     */
    public static final String URL = "https://www.api.example";
    public static final String URL_ADDCART = "https://www.api.example/xk/addCart";
    public static final String URL_CANCELORDER = "https://www.api.example/xk/cancelOrder";
    public static final String URL_COMMENT = "https://www.api.example/xk/comment";
    public static final String URL_DB_CHECKUSER = "https://www.api.example/xk/sale/checkUser";
    public static final String URL_DB_CREATEADVANCE = "https://www.api.example/xk/sale/createAdvance";
    public static final String URL_DB_CREATEGOODS = "https://www.api.example/xk/sale/createGoods";
    public static final String URL_DB_CREATEUSER = "https://www.api.example/xk/sale/createUser";
    public static final String URL_DB_DELETEBANK = "https://www.api.example/xk/sale/deleteBank";
    public static final String URL_DB_DELETEGOODS = "https://www.api.example/xk/sale/deleteGoods";
    public static final String URL_DB_EDITBANK = "https://www.api.example/xk/sale/editBank";
    public static final String URL_DB_EDITGOODS = "https://www.api.example/xk/sale/editGoods";
    public static final String URL_DB_GETACCOUNT = "https://www.api.example/xk/sale/getAccount";
    public static final String URL_DB_GETADVANCE = "https://www.api.example/xk/sale/getAdvance";
    public static final String URL_DB_GETBANK = "https://www.api.example/xk/sale/getBank";
    public static final String URL_DB_GETCOURSE = "https://www.api.example/xk/sale/getCourse";
    public static final String URL_DB_GETDOWNLINE = "https://www.api.example/xk/sale/getDownline";
    public static final String URL_DB_GETGOODS = "https://www.api.example/xk/sale/getGoods";
    public static final String URL_DB_GETINCOME = "https://www.api.example/xk/sale/getIncome";
    public static final String URL_DELCART = "https://www.api.example/xk/delCart";
    public static final String URL_DELNSPA = "https://www.api.example/xk/delNspa";
    public static final String URL_DELORDER = "https://www.api.example/xk/delOrder";
    public static final String URL_FAQDETAIL = "https://www.api.example/xk/faqDetail";
    public static final String URL_FAQLIST = "https://www.api.example/xk/faqList";
    public static final String URL_FEEDBACK = "https://www.api.example/xk/feedback";
    public static final String URL_FREECOURSE = "https://www.api.example/xk/freeCourse";
    public static final String URL_GENERATE = "https://www.api.example/xk/generate";
    public static final String URL_GETCART = "https://www.api.example/xk/getCart";
    public static final String URL_GETCATEGORY = "https://www.api.example/xk/getCategory";
    public static final String URL_GETCOMMENT = "https://www.api.example/xk/getComment";
    public static final String URL_GETCONFIG = "https://www.api.example/xk/getConfig";
    public static final String URL_GETCOURSE = "https://www.api.example/xk/getCourse";
    /**
     * The constant name and the path differ here; the request goes to courseDetail.
     */
    public static final String URL_GETCOURSEDETAIL = "https://www.api.example/xk/courseDetail";
    public static final String URL_GETNSPA = "https://www.api.example/xk/getNspa";
    public static final String URL_GETROOMURL = "https://www.api.example/xk/getRoomUrl";
    public static final String URL_LOGIN = "https://www.api.example/xk/login";
    public static final String URL_MODIFYINFO = "https://www.api.example/xk/modifyInfo";
    public static final String URL_MODIFYPWD = "https://www.api.example/xk/modifyPwd";
    public static final String URL_MYCOUPON = "https://www.api.example/xk/myCoupon";
    public static final String URL_MYCOURSE = "https://www.api.example/xk/myCourse";
    public static final String URL_MYORDER = "https://www.api.example/xk/myOrder";
    public static final String URL_MYPERIOD = "https://www.api.example/xk/myPeriod";
    public static final String URL_ORDERDETAIL = "https://www.api.example/xk/orderDetail";
    public static final String URL_REGIST = "https://www.api.example/xk/regist";
    public static final String URL_RESET = "https://www.api.example/xk/reset";
    public static final String URL_SAVENSPA = "https://www.api.example/xk/saveNspa";
    /**
     * URL_UPDATE posts to the version path.
     */
    public static final String URL_UPDATE = "https://www.api.example/xk/version";
    public static final String VERSION = String.valueOf(1);

    /**
     * Precondition: the map holds a url entry with a well-formed http or https address; OkHttp
     * throws IllegalArgumentException for a malformed one.
     */
    public static String httpConnect(Map<String, String> map) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        // The token is SecretUtils.byMD5Code of a fixed string, followed directly by the current
        // Unix time in seconds with no separator. For example, at 1700000000 s the digest gets
        // "1700000000" appended, so the token changes every second.
        builder.add("token", SecretUtils.byMD5Code("YOUR_TOKEN_SECRET") + ((int) (System.currentTimeMillis() / 1000)));
        RequestBody formBody = builder.build();
        Request request = new Request.Builder().url(map.get("url")).post(formBody).build();
        String result = null;
        try {
            // A new client is made for each call and the call runs synchronously, so it blocks the
            // calling thread; on Android's main thread it throws NetworkOnMainThreadException.
            Response response = new OkHttpClient().newCall(request).execute();
            if (response.isSuccessful()) {
                // string() reads the whole body into memory and can throw IOException, which the
                // catch below handles.
                result = response.body().string();
            }
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
