package com.zallario.ads;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class color {
        public static final int bg=0x7f08001a;
        public static final int bgframe=0x7f080018;
        public static final int black=0x7f08001b;
        public static final int bronze=0x7f080020;
        public static final int gold=0x7f08001e;
        public static final int gray=0x7f08001d;
        public static final int green=0x7f08001c;
        public static final int red=0x7f080019;
        public static final int silver=0x7f08001f;
        public static final int white=0x7f080017;
    }
    public static final class drawable {
        public static final int close=0x7f02001b;
        public static final int ic_launcher=0x7f02006d;
    }
    public static final class raw {
        public static final int zallario=0x7f06003c;
    }
    public static final class string {
        public static final int ad=0x7f070021;
        public static final int app_name=0x7f070020;
        public static final int close=0x7f070022;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0b0004;
        public static final int AppTheme=0x7f0b0005;
    }
}
