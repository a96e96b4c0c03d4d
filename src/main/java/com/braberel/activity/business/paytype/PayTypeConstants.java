package com.braberel.activity.business.paytype;

/**
 * The payTypeAll and payStyleAll arrays fix the order and set of entries built by
 * PayTypeDataFormat.
 */
public interface PayTypeConstants {
    public  static final int TYPE_PERSONAL =0;
    public  static final int TYPE_CORPORATE =1;

    public  static final int STYLE_ONLINE=1;
    public  static final int STYLE_OFFLINE=2;
    public  static final int STYLE_CORPORATE=3;
    public  static final int[] payTypeAll={TYPE_PERSONAL,TYPE_CORPORATE};
    public  static final int[] payStyleAll={STYLE_ONLINE,STYLE_OFFLINE,STYLE_CORPORATE};

    public static final String PAY_TYPE = "payType";
    public static final String PAY_TYPE_CHECKED = "payTypeChecked";
}
