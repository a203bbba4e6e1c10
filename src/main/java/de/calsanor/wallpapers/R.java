package de.calsanor.wallpapers;

public final class R {
    private R() {}

    public static final class color {
        public static int background = 2131034141;
        public static int black = 2131034146;
        public static int bottom_nav_item_color = 2131034147;
        public static int card_stroke = 2131034158;
        public static int on_surface = 2131034867;
        public static int on_surface_variant = 2131034868;
        public static int primary = 2131034869;
        public static int secondary = 2131034880;
        public static int surface = 2131034885;
        public static int surface_variant = 2131034886;

        private color() {
        }
    }

    public static final class drawable {
        public static int bg_widget_compact = 2131165305;
        public static int bg_widget_countdown_only = 2131165306;
        public static int bg_widget_premium = 2131165307;
        public static int ic_add = 2131165321;
        public static int ic_grid = 2131165331;
        public static int ic_launcher = 2131165333;
        public static int ic_photo = 2131165341;
        public static int ic_share = 2131165343;
        public static int ic_wallpaper = 2131165344;
        public static int placeholder_loading = 2131165418;
        public static int wallpaper_1 = 2131165422;
        public static int wallpaper_2 = 2131165423;
        public static int wallpaper_3 = 2131165424;
        public static int wallpaper_4 = 2131165425;
        public static int wallpaper_5 = 2131165426;
        public static int wallpaper_6 = 2131165427;

        private drawable() {
        }
    }

    public static final class id {
        public static int bottomNavigation = 2131230807;
        public static int buttonSetWallpaper = 2131230810;
        public static int buttonShare = 2131230811;
        public static int compactCountdownGroup = 2131230829;
        public static int compactDays = 2131230830;
        public static int compactReleaseText = 2131230831;
        public static int compactTime = 2131230832;
        public static int fabAdd = 2131230887;
        public static int fragmentContainer = 2131230902;
        public static int imageWallpaper = 2131230924;
        public static int navMyImages = 2131231003;
        public static int navWallpapers = 2131231004;
        public static int onlyCountdownGroup = 2131231021;
        public static int onlyDays = 2131231022;
        public static int onlyHours = 2131231023;
        public static int onlyMinutes = 2131231024;
        public static int onlyReleaseText = 2131231025;
        public static int premiumCountdownGroup = 2131231057;
        public static int premiumDays = 2131231058;
        public static int premiumHours = 2131231059;
        public static int premiumMinutes = 2131231060;
        public static int premiumReleaseText = 2131231061;
        public static int premiumSubtitle = 2131231062;
        public static int progressBar = 2131231064;
        public static int radioBoth = 2131231068;
        public static int radioGroupTarget = 2131231069;
        public static int radioHome = 2131231070;
        public static int radioLock = 2131231071;
        public static int recyclerMyImages = 2131231074;
        public static int recyclerWallpapers = 2131231075;
        public static int rootCoordinator = 2131231082;
        public static int textEmpty = 2131231156;
        public static int textError = 2131231158;
        public static int textHeader = 2131231159;
        public static int textTitle = 2131231163;
        public static int toolbar = 2131231179;
        public static int widgetRoot = 2131231206;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int fragment_my_images = 2131427373;
        public static int fragment_wallpaper_detail = 2131427374;
        public static int fragment_wallpapers = 2131427375;
        public static int item_gallery_empty = 2131427378;
        public static int item_gallery_header = 2131427379;
        public static int item_wallpaper = 2131427380;
        public static int widget_countdown_compact = 2131427442;
        public static int widget_countdown_only = 2131427443;
        public static int widget_countdown_premium = 2131427444;

        private layout() {
        }
    }

    public static final class menu {
        public static int bottom_nav_menu = 2131558400;

        private menu() {
        }
    }

    public static final class string {
        public static int add_image = 2131689499;
        public static int app_name = 2131689501;
        public static int both_screens = 2131689503;
        public static int compact_days_format = 2131689521;
        public static int compact_time_format = 2131689522;
        public static int home_screen = 2131689529;
        public static int image_deleted = 2131689531;
        public static int image_import_error = 2131689532;
        public static int image_imported = 2131689533;
        public static int image_load_error = 2131689534;
        public static int included_wallpapers = 2131689535;
        public static int lock_screen = 2131689537;
        public static int my_image_title = 2131689638;
        public static int my_images_section = 2131689639;
        public static int nav_my_images = 2131689640;
        public static int nav_wallpapers = 2131689641;
        public static int no_own_images = 2131689642;
        public static int no_own_images_long = 2131689643;
        public static int release_is_here = 2131689649;
        public static int set_as_wallpaper = 2131689654;
        public static int share = 2131689655;
        public static int share_error = 2131689656;
        public static int share_wallpaper = 2131689657;
        public static int undo = 2131689661;
        public static int wallpaper_image = 2131689662;
        public static int wallpaper_not_supported = 2131689663;
        public static int wallpaper_set_error = 2131689664;
        public static int wallpaper_set_success = 2131689665;
        public static int wallpaper_target = 2131689666;
        public static int widget_compact_description = 2131689667;
        public static int widget_compact_label = 2131689668;
        public static int widget_days = 2131689669;
        public static int widget_gta_vi = 2131689670;
        public static int widget_hours = 2131689671;
        public static int widget_minutes = 2131689672;
        public static int widget_only_description = 2131689673;
        public static int widget_only_label = 2131689674;
        public static int widget_premium_description = 2131689675;
        public static int widget_premium_header = 2131689676;
        public static int widget_premium_label = 2131689677;
        public static int widget_site_short = 2131689678;
        public static int widget_subtitle = 2131689679;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_GTA6_SectionTitle = 2131755475;
        public static int Theme_GTA6Wallpapers = 2131755560;

        private style() {
        }
    }

    public static final class xml {
        public static int file_paths = 2131886080;
        public static int gta_countdown_widget_compact_info = 2131886081;
        public static int gta_countdown_widget_info = 2131886082;
        public static int gta_countdown_widget_only_info = 2131886083;

        private xml() {
        }
    }
}
