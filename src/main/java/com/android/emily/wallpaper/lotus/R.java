package com.android.emily.wallpaper.lotus;

public final class R {
    public static final class array {
        public static final int bgs=0x7f040000;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class integer {
        public static final int loadBigSakura=0x7f050002;
        public static final int loadButtyfly=0x7f050000;
        public static final int loadSakuraBan1=0x7f050003;
        public static final int loadSakuraBan2=0x7f050004;
        public static final int loadSiyecao=0x7f050001;
        public static final int loadSnow=0x7f050006;
        public static final int loadStar=0x7f050005;
    }
    public static final class string {
        public static final int General=0x7f060002;
        public static final int app_name=0x7f060000;
        public static final int description=0x7f060001;
        public static final int lockScene=0x7f060003;
        public static final int lockScene_desc=0x7f060004;
    }
    public static final class xml {
        public static final int settings=0x7f030000;
        public static final int wallpaper=0x7f030001;
    }
}
