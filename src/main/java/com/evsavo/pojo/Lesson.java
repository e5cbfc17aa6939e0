/*
 * Holds one lesson's id, name, start and end times, an h5_url and a list of record URLs. Its
 * accessors and toString are native, and the two constructors only set fields.
 */
package com.evsavo.pojo;

import com.ali.fixHelper;

import java.util.List;

public class Lesson {//每一次课

    private String id;
    private String name;
    /**
     * Both times are raw strings, so no format is checked and start is not checked to come before
     * end.
     */
    private String start_time;
    private String end_time;
    private String h5_url;
    private List<String> record_urls;// 回放地址

    // registers the native method bodies of this class
    static {
        fixHelper.fixfunc(new int[]{2453, 2454, 2455, 2456, 2457, 2458, 2459, 2460, 2461, 2462, 2463, 2464, 2465});
    }

    public native String getId();

    public native void setId(String id);

    public native String getName();

    public native void setName(String name);

    public native String getStart_time();

    public native void setStart_time(String start_time);

    public native String getEnd_time();

    public native void setEnd_time(String end_time);

    public native String getH5_url();

    public native void setH5_url(String h5_url);

    public native List<String> getRecord_urls();

    public native void setRecord_urls(List<String> record_urls);

    /**
     * record_urls is stored by reference, so later changes to the caller's list show through this
     * object.
     */
    public Lesson(String id, String name, String start_time, String end_time, String h5_url, List<String> record_urls) {
        this.id = id;
        this.name = name;
        this.start_time = start_time;
        this.end_time = end_time;
        this.h5_url = h5_url;
        this.record_urls = record_urls;
    }

    /**
     * Leaves every field null, including record_urls, so the list is null rather than empty.
     */
    public Lesson() {
    }

    @Override
    public native String toString();
}
