package com.selratro;

public final class R {
    private R() {}

    public static final class string {
        public static final int title_activity_manage_async_task=2131824259;
        public static final int title_activity_02=2131824256;
        public static final int xwf=2131824720;
        public static final int action_settings=2131820597;
        public static final int hello_world=2131822109;
        public static final int title_activity_01=2131824255;
        public static final int app_name=2131820858;
        private string() {}
    }
    public static final class mipmap
    {
        public static final int ic_launcher=2131624158;
        private mipmap() {}
    }
    public static final class drawable
    {
        public static final int selratro=2131232990;
        private drawable() {}
    }
    public static final class dimen
    {
        public static final int activity_vertical_margin=2131165268;
        public static final int activity_horizontal_margin=2131165267;
        private dimen() {}
    }

}
