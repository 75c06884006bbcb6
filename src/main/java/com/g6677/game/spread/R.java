package com.g6677.game.spread;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020003;
        public static final int icon=0x7f020004;
        public static final int menuk=0x7f020005;
        public static final int splash=0x7f020007;
        public static final int dt_bg=0x7f020000;
        public static final int free_btn=0x7f020001;
        public static final int ht_btn=0x7f020002;
        public static final int slt_bg=0x7f020006;
        public static final int tw1_bg=0x7f020008;
        public static final int tw2_bg=0x7f020009;
    }
    public static final class id {
        public static final int SplashImageView=0x7f060004;
        public static final int TheSplashLayout=0x7f060003;
        public static final int adContentLayout=0x7f060002;
        public static final int adParentLayout=0x7f060001;
        public static final int app_name=0x7f06000c;
        public static final int cell=0x7f06000a;
        public static final int close_button=0x7f060007;
        public static final int content_listview=0x7f060009;
        public static final int free_button=0x7f06000d;
        public static final int glContentLayout=0x7f060000;
        public static final int icon=0x7f06000b;
        public static final int main_bg=0x7f060005;
        public static final int title_textview=0x7f060008;
        public static final int topbar=0x7f060006;
    }
    public static final class layout {
        public static final int splash=0x7f030001;
        public static final int main=0x7f030000;
        public static final int spread_more_list_acitivity=0x7f030002;
        public static final int spread_more_list_item=0x7f030003;
    }
    public static final class raw {
        public static final int bite=0x7f040000;
        public static final int cut=0x7f040001;
        public static final int drag_down=0x7f040002;
        public static final int drag_up=0x7f040003;
        public static final int game=0x7f040004;
        public static final int main_button=0x7f040005;
        public static final int milk=0x7f040006;
        public static final int mix=0x7f040007;
        public static final int oven_end=0x7f040008;
        public static final int oven_running=0x7f040009;
        public static final int oven_start=0x7f04000a;
        public static final int paste=0x7f04000b;
        public static final int sub_button=0x7f04000c;
    }
    public static final class string {
        public static final int ALERT_SAVE_FAILED=0x7f050003;
        public static final int ALERT_SAVE_NO_SD_CARD=0x7f050002;
        public static final int ALERT_SAVE_SUCCESS=0x7f050001;
        public static final int BUTTON_BACK=0x7f050006;
        public static final int BUTTON_DONE=0x7f050004;
        public static final int BUTTON_MAIL=0x7f050008;
        public static final int BUTTON_RESTART=0x7f050005;
        public static final int BUTTON_SD_CARD=0x7f050007;
        public static final int BUTTON_START=0x7f050009;
        public static final int URL_TITILE=0x7f05000a;
        public static final int app_name=0x7f050000;
    }
}
