package com.selratro.ccks;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int action_settings = 0x7f110035;
        public static final int app_name = 0x7f11013a;
        public static final int hello_world = 0x7f11061d;
        public static final int title_activity_01 = 0x7f110e7f;
        public static final int title_activity_02 = 0x7f110e80;
        public static final int title_activity_manage_async_task = 0x7f110e83;
        public static final int xwf = 0x7f111050;

        private string() {

        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0e00de;

        private mipmap() {

        }
    }

    public static final class drawable {
        public static final int selratro = 0x7f0808de;

        private drawable() {

        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f070053;
        public static final int activity_vertical_margin = 0x7f070054;

        private dimen() {

        }
    }
}
