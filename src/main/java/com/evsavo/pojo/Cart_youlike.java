/*
 * A data holder for a liked item with six String fields: id, name, image URL, price, buy count and
 * an is_over value, all kept as strings. Its getters, setters and toString are native; the two
 * constructors are plain Java.
 */
package com.evsavo.pojo;

import com.ali.fixHelper;

public class Cart_youlike {

    private String id;
    private String name;
    private String img_url;
    private String price;
    private String buy_num;
    private String is_over;

    // registers the native method bodies of this class
    static {
        fixHelper.fixfunc(new int[]{4263, 4264, 4265, 4266, 4267, 4268, 4269, 4270, 4271, 4272, 4273, 4274, 4275});
    }

    public native String getId();

    public native void setId(String id);

    public native String getName();

    public native void setName(String name);

    public native String getImg_url();

    public native void setImg_url(String img_url);

    public native String getPrice();

    public native void setPrice(String price);

    public native String getBuy_num();

    public native void setBuy_num(String buy_num);

    public native String getIs_over();

    public native void setIs_over(String is_over);

    /**
     * Leaves all six fields null until they are set.
     */
    public Cart_youlike(){

    }


    /**
     * Stores each argument as given, with no checks or conversion, so nulls and empty strings are
     * kept.
     */
    public Cart_youlike(String id, String name, String img_url, String price, String buy_num, String is_over) {
        this.id = id;
        this.name = name;
        this.img_url = img_url;
        this.price = price;
        this.buy_num = buy_num;
        this.is_over = is_over;
    }

    @Override
    public native String toString();
}
