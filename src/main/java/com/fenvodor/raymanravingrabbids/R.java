package com.fenvodor.raymanravingrabbids;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int sprite01=0x7f020000;
        public static final int sprite02=0x7f020001;
        public static final int sprite03=0x7f020002;
        public static final int sprite04=0x7f020003;
        public static final int sprite05=0x7f020004;
        public static final int sprite06=0x7f020005;
        public static final int sprite07=0x7f020006;
        public static final int sprite08=0x7f020007;
        public static final int sprite09=0x7f020008;
        public static final int sprite10=0x7f020009;
        public static final int push_icon=0x7f02000a;
        public static final int sprite11=0x7f02000b;
        public static final int sprite12=0x7f02000c;
        public static final int sprite13=0x7f02000d;
        public static final int sprite14=0x7f02000e;
        public static final int sprite15=0x7f02000f;
        public static final int sprite16=0x7f020010;
        public static final int sprite17=0x7f020011;
    }
    public static final class id {
        public static final int ButtonRate=0x7f090009;
        public static final int button01=0x7f09000f;
        public static final int button02=0x7f09000c;
        public static final int button03=0x7f09000a;
        public static final int button04=0x7f090010;
        public static final int button05=0x7f09000b;
        public static final int button06=0x7f09000d;
        public static final int chbRipple=0x7f090004;
        public static final int chbSnow=0x7f090005;
        public static final int imageView=0x7f090000;
        public static final int layoutX=0x7f090002;
        public static final int spTimes=0x7f090007;
        public static final int textView=0x7f090001;
        public static final int textView1=0x7f090008;
        public static final int textView2=0x7f090003;
        public static final int textView3=0x7f090006;
        public static final int button07=0x7f09000e;
    }
    public static final class string {
        public static final int Thanks=0x7f060005;
        public static final int app_about=0x7f060004;
        public static final int app_congrats=0x7f06000f;
        public static final int app_description=0x7f060003;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f06000d;
        public static final int like_button=0x7f06000c;
        public static final int menu_settings=0x7f060001;
        public static final int period=0x7f06000a;
        public static final int periodL=0x7f06000b;
        public static final int rate_button=0x7f060006;
        public static final int ripple=0x7f060008;
        public static final int settings=0x7f060009;
        public static final int snow=0x7f060007;
        public static final int title_activity_about=0x7f060013;
        public static final int title_activity_diff=0x7f060011;
        public static final int title_activity_game=0x7f060010;
        public static final int title_activity_game_over=0x7f060012;
        public static final int title_activity_main=0x7f060002;
        public static final int title_activity_options=0x7f06000e;
        public static final int title_activity_rate=0x7f060014;
    }
    public static final class xml {
        public static final int pref=0x7f040000;
        public static final int wallpaper=0x7f040001;
    }
    public static final class menu {
        public static final int menu=0x7f080000;
    }
    public static final class layout {
        public static final int airpush_notify=0x7f030000;
        public static final int mainsett=0x7f030001;
    }
    public static final class style {
        public static final int AppTheme=0x7f070000;
    }
    public static final class array {
        public static final int LGameDiff=0x7f050001;
        public static final int LGameDiffValues=0x7f050002;
        public static final int periods=0x7f050000;
    }
}
