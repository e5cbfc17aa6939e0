/*
 * Finds which of six known app-store clients are installed and opens an app's details page in a
 * chosen store. getCommentList scans the installed package names and returns a display-name and
 * package entry for each store it finds. launchAppDetail takes an app package and an optional
 * store package and starts a market view intent.
 */
package com.syroro.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.evsavo.pojo.ApkComment;

import java.util.ArrayList;
import java.util.List;

public class CommentAppUtils {
    private static final String BAIDU = "com.baidu.appsearch";
    private static final String HUAWEI = "com.huawei.appmarket";
    private static final String QIHAOO = "com.qihoo.appstore";
    private static final String TENCENT = "com.tencent.android.qqdownloader";
    private static final String WANDOUJIA = "com.wandoujia.phoenix2";
    private static final String XIAOMI = "com.xiaomi.market";

    public static List<ApkComment> getCommentList(Context context) {
        List<ApkComment> list_comment = new ArrayList();
        // Flag 0 asks for basic package info only; the names are copied into a list so that each
        // store check below is a single contains lookup.
        List<PackageInfo> packageInfo = context.getPackageManager().getInstalledPackages(0);
        List<String> list_name = new ArrayList();
        if (packageInfo != null) {
            for (int i = 0; i < packageInfo.size(); i++) {
                list_name.add(packageInfo.get(i).packageName);
            }
        }
        // The order of these checks, not the install order, sets the list order. For example, with
        // only the HUAWEI and TENCENT packages installed, the TENCENT entry comes first; with none
        // installed, the list is empty.
        if (list_name.contains(TENCENT)) {
            list_comment.add(new ApkComment("应用宝", TENCENT));
        }
        if (list_name.contains(QIHAOO)) {
            list_comment.add(new ApkComment("360手机助手", QIHAOO));
        }
        if (list_name.contains(BAIDU)) {
            list_comment.add(new ApkComment("百度手机助手", BAIDU));
        }
        if (list_name.contains(XIAOMI)) {
            list_comment.add(new ApkComment("小米应用商店", XIAOMI));
        }
        if (list_name.contains(WANDOUJIA)) {
            list_comment.add(new ApkComment("豌豆荚", WANDOUJIA));
        }
        if (list_name.contains(HUAWEI)) {
            list_comment.add(new ApkComment("华为应用市场", HUAWEI));
        }
        return list_comment;
    }

    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        try {
            // A null or empty appPkg does nothing and starts no activity.
            if (!TextUtils.isEmpty(appPkg)) {
                Uri uri = Uri.parse("market://details?id=" + appPkg);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // Without a store package, the system picks any app that handles market URIs,
                // which can mean showing a chooser.
                if (!TextUtils.isEmpty(marketPkg)) {
                    intent.setPackage(marketPkg);
                }
                // NEW_TASK is needed when context is not an Activity, such as an application
                // context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
