/*
 * A data holder for a help entry with id, name, content, a description and two String values,
 * is_mobile and is_bottom, all kept as strings. Its accessors and toString are native; the
 * constructors only fill the fields.
 */
package com.evsavo.pojo;

import com.ali.fixHelper;

public class Help {

    private String id;
    private String name;
    private String content;
    private String is_mobile;
    private String is_bottom;
    private String desc;

    // registers the native method bodies of this class
    static {
        fixHelper.fixfunc(new int[]{6958, 6959, 6960, 6961, 6962, 6963, 6964, 6965, 6966, 6967, 6968, 6969, 6970});
    }

    public native String getId();

    public native void setId(String id);

    public native String getName();

    public native void setName(String name);

    public native String getContent();

    public native void setContent(String content);

    public native String getIs_mobile();

    public native void setIs_mobile(String is_mobile);

    public native String getIs_bottom();

    public native void setIs_bottom(String is_bottom);

    /**
     * Leaves all six fields null.
     */
    public Help() {

    }

    public native String getDesc();

    public native void setDesc(String desc);

    /**
     * Assigns every argument directly, with no validation, so null or empty values pass through.
     */
    public Help(String id, String name, String content, String is_mobile, String is_bottom, String desc) {
        this.id = id;
        this.name = name;
        this.content = content;
        this.is_mobile = is_mobile;
        this.is_bottom = is_bottom;
        this.desc = desc;
    }

    @Override
    public native String toString();
}
