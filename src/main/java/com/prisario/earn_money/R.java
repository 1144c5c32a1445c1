package com.prisario.earn_money;

public final class R {
    private R() {}
    public static final class anim {
        public static final int from_left = 0x7f01001d;
        public static final int from_right = 0x7f01001e;
        public static final int to_left = 0x7f01002e;
        public static final int to_right = 0x7f01002f;
        private anim() {}
    }
    public static final class attr {
        public static final int arc_cropDirection = 0x7f04005f;
        public static final int arc_width = 0x7f040060;
        public static final int lkwBackgroundColor = 0x7f0402d5;
        public static final int lkwCenterImage = 0x7f0402d6;
        public static final int lkwCursor = 0x7f0402d7;
        public static final int lkwEdgeColor = 0x7f0402d8;
        public static final int lkwEdgeWidth = 0x7f0402d9;
        public static final int lkwSecondaryTextSize = 0x7f0402da;
        public static final int lkwTopTextColor = 0x7f0402db;
        public static final int lkwTopTextPadding = 0x7f0402dc;
        public static final int lkwTopTextSize = 0x7f0402dd;
        private attr() {}
    }
    public static final class color {
        public static final int black = 0x7f060041;
        public static final int card_color = 0x7f06004e;
        public static final int ic_launcher_background = 0x7f06008e;
        public static final int normal_option_color = 0x7f060297;
        public static final int purple_200 = 0x7f0602a3;
        public static final int purple_500 = 0x7f0602a4;
        public static final int purple_700 = 0x7f0602a5;
        public static final int selected_option_color = 0x7f0602ad;
        public static final int shadow_color = 0x7f0602ae;
        public static final int teal_200 = 0x7f0602b5;
        public static final int teal_700 = 0x7f0602b6;
        public static final int white = 0x7f0602ef;
        private color() {}
    }
    public static final class drawable {
        public static final int background_bottom = 0x7f080109;
        public static final int bkash = 0x7f08010a;
        public static final int bubble = 0x7f080113;
        public static final int button_background = 0x7f080114;
        public static final int coin_treasure = 0x7f080115;
        public static final int coins = 0x7f080116;
        public static final int cup = 0x7f08012c;
        public static final int diamond_img = 0x7f080132;
        public static final int ic_baseline_account_balance_wallet_24 = 0x7f080136;
        public static final int ic_baseline_account_circle_24 = 0x7f080137;
        public static final int ic_baseline_add_ic_call_24 = 0x7f080138;
        public static final int ic_baseline_apps_24 = 0x7f080139;
        public static final int ic_baseline_arrow_forward_ios_24 = 0x7f08013a;
        public static final int ic_baseline_auto_awesome_24 = 0x7f08013b;
        public static final int ic_baseline_blur_on_24 = 0x7f08013c;
        public static final int ic_baseline_broken_image_24 = 0x7f08013d;
        public static final int ic_baseline_calculate_24 = 0x7f08013e;
        public static final int ic_baseline_calendar_month_24 = 0x7f08013f;
        public static final int ic_baseline_campaign_24 = 0x7f080140;
        public static final int ic_baseline_check_circle_outline_24 = 0x7f080141;
        public static final int ic_baseline_color_lens_24 = 0x7f080142;
        public static final int ic_baseline_control_point_duplicate_24 = 0x7f080143;
        public static final int ic_baseline_email_24 = 0x7f080144;
        public static final int ic_baseline_info_24 = 0x7f080145;
        public static final int ic_baseline_leaderboard_24 = 0x7f080146;
        public static final int ic_baseline_lock_24 = 0x7f080147;
        public static final int ic_baseline_monetization_on_24 = 0x7f080148;
        public static final int ic_baseline_no_accounts_24 = 0x7f080149;
        public static final int ic_baseline_payment_24 = 0x7f08014a;
        public static final int ic_baseline_payments_24 = 0x7f08014b;
        public static final int ic_baseline_people_outline_24 = 0x7f08014c;
        public static final int ic_baseline_person_24 = 0x7f08014d;
        public static final int ic_baseline_security_24 = 0x7f08014e;
        public static final int ic_baseline_share_24 = 0x7f08014f;
        public static final int ic_baseline_shutter_speed_24 = 0x7f080150;
        public static final int ic_baseline_star_half_24 = 0x7f080151;
        public static final int ic_baseline_video_library_24 = 0x7f080152;
        public static final int ic_launcher_foreground = 0x7f080156;
        public static final int icon = 0x7f080160;
        public static final int image_1 = 0x7f080162;
        public static final int image_2 = 0x7f080163;
        public static final int image_3 = 0x7f080164;
        public static final int image_4 = 0x7f080165;
        public static final int image_5 = 0x7f080166;
        public static final int image_6 = 0x7f080167;
        public static final int nagad = 0x7f0801a2;
        public static final int payoneer = 0x7f0801b0;
        public static final int paypal = 0x7f0801b1;
        public static final int refer_bg = 0x7f0801b2;
        public static final int round = 0x7f0801b3;
        public static final int rounded_box = 0x7f0801b4;
        public static final int spin_btn = 0x7f0801b5;
        public static final int spinpin = 0x7f0801b6;
        public static final int video_coins = 0x7f08026e;
        public static final int word_game_logo = 0x7f08026f;
        private drawable() {}
    }
    public static final class id {
        public static final int adView = 0x7f0a0048;
        public static final int answer = 0x7f0a0083;
        public static final int apps_promo = 0x7f0a0099;
        public static final int bkash = 0x7f0a00ab;
        public static final int button1 = 0x7f0a00b7;
        public static final int button2 = 0x7f0a00b8;
        public static final int button3 = 0x7f0a00b9;
        public static final int button4 = 0x7f0a00ba;
        public static final int button5 = 0x7f0a00bb;
        public static final int button6 = 0x7f0a00bc;
        public static final int button7 = 0x7f0a00bd;
        public static final int button8 = 0x7f0a00be;
        public static final int button9 = 0x7f0a00bf;
        public static final int close = 0x7f0a00d6;
        public static final int coins = 0x7f0a00d8;
        public static final int coinsField = 0x7f0a00d9;
        public static final int collect_coins = 0x7f0a00db;
        public static final int constraintLayout = 0x7f0a00df;
        public static final int copy_button = 0x7f0a00e8;
        public static final int cropInside = 0x7f0a00ec;
        public static final int cropOutside = 0x7f0a00ed;
        public static final int daily_checkIn = 0x7f0a00f2;
        public static final int dollars = 0x7f0a010a;
        public static final int email = 0x7f0a011a;
        public static final int emailField = 0x7f0a011b;
        public static final int forget = 0x7f0a013e;
        public static final int image = 0x7f0a0156;
        public static final int imageView = 0x7f0a0157;
        public static final int imageView10 = 0x7f0a0158;
        public static final int indicator = 0x7f0a015e;
        public static final int info = 0x7f0a015f;
        public static final int intro = 0x7f0a0163;
        public static final int item_email = 0x7f0a0167;
        public static final int item_number = 0x7f0a0168;
        public static final int lay2 = 0x7f0a016d;
        public static final int lay3 = 0x7f0a016e;
        public static final int lay_1 = 0x7f0a016f;
        public static final int lay_2 = 0x7f0a0170;
        public static final int lay_wheel = 0x7f0a0171;
        public static final int left = 0x7f0a0174;
        public static final int log_in = 0x7f0a017e;
        public static final int math_quiz = 0x7f0a0199;
        public static final int nagad = 0x7f0a01c2;
        public static final int name = 0x7f0a01c3;
        public static final int next = 0x7f0a01d1;
        public static final int number = 0x7f0a01da;
        public static final int numberField = 0x7f0a01db;
        public static final int password = 0x7f0a01f2;
        public static final int passwordConfirm = 0x7f0a01f3;
        public static final int payment_complete = 0x7f0a01f7;
        public static final int payoneer = 0x7f0a01f8;
        public static final int paypal = 0x7f0a01f9;
        public static final int pending = 0x7f0a01fb;
        public static final int pieView = 0x7f0a01ff;
        public static final int progressBarId = 0x7f0a0206;
        public static final int rating = 0x7f0a020a;
        public static final int ratingBar = 0x7f0a020b;
        public static final int redeem_field = 0x7f0a0210;
        public static final int refer = 0x7f0a0211;
        public static final int referArea = 0x7f0a0212;
        public static final int refer_code = 0x7f0a0213;
        public static final int reset = 0x7f0a0215;
        public static final int scratchCard = 0x7f0a0225;
        public static final int scratch_card = 0x7f0a0226;
        public static final int send_request = 0x7f0a0249;
        public static final int share = 0x7f0a024a;
        public static final int showAds = 0x7f0a024e;
        public static final int sign_up = 0x7f0a0254;
        public static final int spinBtn = 0x7f0a0263;
        public static final int spin_wheel = 0x7f0a0264;
        public static final int submit_button = 0x7f0a027c;
        public static final int text = 0x7f0a028d;
        public static final int textView = 0x7f0a0294;
        public static final int textView14 = 0x7f0a0295;
        public static final int tic_tac_toe = 0x7f0a02a0;
        public static final int wallet = 0x7f0a03e2;
        public static final int wheelView = 0x7f0a03ea;
        private id() {}
    }
    public static final class layout {
        public static final int activity_log_in = 0x7f0d001c;
        public static final int activity_main = 0x7f0d001d;
        public static final int activity_math_quiz = 0x7f0d001e;
        public static final int activity_referral = 0x7f0d001f;
        public static final int activity_scratch_card = 0x7f0d0020;
        public static final int activity_sign_up = 0x7f0d0021;
        public static final int activity_spin_wheel = 0x7f0d0022;
        public static final int activity_tic_tak_toe = 0x7f0d0023;
        public static final int activity_wallet = 0x7f0d0024;
        public static final int coins_board = 0x7f0d0038;
        public static final int lucky_wheel_layout = 0x7f0d004b;
        public static final int rating_view = 0x7f0d00a1;
        public static final int withdraw_page = 0x7f0d010b;
        private layout() {}
    }
    public static final class menu {
        public static final int menu = 0x7f0f0002;
        public static final int shorts_menu = 0x7f0f0003;
        private menu() {}
    }
    public static final class mipmap {
        public static final int ic_launcher = 0x7f100000;
        public static final int ic_launcher_foreground = 0x7f100001;
        public static final int ic_launcher_round = 0x7f100002;
        private mipmap() {}
    }
    public static final class raw {
        public static final int ai = 0x7f120000;
        public static final int player = 0x7f120007;
        public static final int spinner_sound = 0x7f120008;
        private raw() {}
    }
    public static final class string {
        public static final int action = 0x7f13001b;
        public static final int alert_massage = 0x7f130053;
        public static final int appLovinBanner = 0x7f130055;
        public static final int appLovinInterstitial = 0x7f130056;
        public static final int appLovinRewarded = 0x7f130057;
        public static final int app_name = 0x7f130058;
        public static final int app_title = 0x7f130059;
        public static final int applovinSdkKey = 0x7f13005b;
        public static final int default_web_client_id = 0x7f130097;
        public static final int forget_password = 0x7f1300a1;
        public static final int gcm_defaultSenderId = 0x7f1300a2;
        public static final int google_api_key = 0x7f1300a3;
        public static final int google_app_id = 0x7f1300a4;
        public static final int google_crash_reporting_api_key = 0x7f1300a5;
        public static final int google_storage_bucket = 0x7f1300a6;
        public static final int limit_text = 0x7f1300aa;
        public static final int log_in = 0x7f1300af;
        public static final int oneSignalAppId = 0x7f130112;
        public static final int project_id = 0x7f13011b;
        public static final int sign_up = 0x7f130122;
        public static final int startAppId = 0x7f130124;
        public static final int todo = 0x7f130126;
        private string() {}
    }
    public static final class style {
        public static final int Theme_App_Starting = 0x7f14022d;
        public static final int Theme_Earn_Money = 0x7f14024c;
        private style() {}
    }
    public static final class styleable {
        public static final int ArcDrawer_arc_cropDirection = 0;
        public static final int ArcDrawer_arc_width = 1;
        public static final int LuckyWheelView_lkwBackgroundColor = 0;
        public static final int LuckyWheelView_lkwCenterImage = 1;
        public static final int LuckyWheelView_lkwCursor = 2;
        public static final int LuckyWheelView_lkwEdgeColor = 3;
        public static final int LuckyWheelView_lkwEdgeWidth = 4;
        public static final int LuckyWheelView_lkwSecondaryTextSize = 5;
        public static final int LuckyWheelView_lkwTopTextColor = 6;
        public static final int LuckyWheelView_lkwTopTextPadding = 7;
        public static final int LuckyWheelView_lkwTopTextSize = 8;

        public static final int[] ArcDrawer = { 0x7f04005f, 0x7f040060 };
        public static final int[] LuckyWheelView = { 0x7f0402d5, 0x7f0402d6, 0x7f0402d7, 0x7f0402d8, 0x7f0402d9, 0x7f0402da, 0x7f0402db, 0x7f0402dc, 0x7f0402dd };
        private styleable() {}
    }
    public static final class xml {
        public static final int network_security_config = 0x7f160001;
        private xml() {}
    }
}
