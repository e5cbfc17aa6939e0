/*
 * Receives the result of the push alias set after login and only logs the alias and result code
 * under the "JPush" tag; the login screen has already finished by then.
 */
package com.evsavo.xingke;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import com.ali.fixHelper;

import java.util.Set;

class Login_TagAliasCallback implements TagAliasCallback {

    final Login_Activity.dologin owner;

    static {
        fixHelper.fixfunc(new int[]{3115, 1});
    }

    Login_TagAliasCallback(Login_Activity.dologin owner) {
        this.owner = owner;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        // 0为成功,6002为超时
        Log.i("JPush", "setAlias " + alias + " : " + code);
    }
}
