package plugin.library;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}
        public static final int banner = 0x7f06005b;
        public static final int corona_statusbar_icon_default = 0x7f06007c;
        public static final int ic_maps_indicator_current_position = 0x7f060082;
        public static final int ic_maps_indicator_current_position_anim1 = 0x7f060083;
        public static final int ic_maps_indicator_current_position_anim2 = 0x7f060084;
        public static final int ic_maps_indicator_current_position_anim3 = 0x7f060085;
        public static final int ic_menu_camera = 0x7f060086;
        public static final int ic_menu_refresh = 0x7f060087;
    }

    public static final class mipmap {
        private mipmap() {}
        public static final int ic_launcher = 0x7f0b0000;
    }

    public static final class raw {
        private raw() {}
        public static final int corona_asset_widget_theme_android = 0x7f0c0001;
        public static final int corona_asset_widget_theme_android_2x = 0x7f0c0002;
        public static final int corona_asset_widget_theme_android_holo_dark = 0x7f0c0003;
        public static final int corona_asset_widget_theme_android_holo_dark_2x = 0x7f0c0004;
        public static final int corona_asset_widget_theme_android_holo_dark_4x = 0x7f0c0005;
        public static final int corona_asset_widget_theme_android_holo_light = 0x7f0c0006;
        public static final int corona_asset_widget_theme_android_holo_light_2x = 0x7f0c0007;
        public static final int corona_asset_widget_theme_android_holo_light_4x = 0x7f0c0008;
        public static final int corona_asset_widget_theme_ios = 0x7f0c0009;
        public static final int corona_asset_widget_theme_ios7 = 0x7f0c000a;
        public static final int corona_asset_widget_theme_ios7_2x = 0x7f0c000b;
        public static final int corona_asset_widget_theme_ios7_4x = 0x7f0c000c;
        public static final int corona_asset_widget_theme_ios_2x = 0x7f0c000d;
        public static final int corona_asset_widget_theme_onoff_mask = 0x7f0c000e;
        public static final int corona_asset_widget_theme_onoff_mask_android_holo = 0x7f0c000f;
        public static final int corona_asset_widget_theme_pickerwheel_mask = 0x7f0c0010;
        public static final int corona_map_view2 = 0x7f0c0012;
    }

    public static final class string {
        private string() {}
        public static final int app_name = 0x7f0d001c;
    }

    public static final class xml {
        private xml() {}
        public static final int network_security_config = 0x7f100000;
    }
}
