package com.dorsarex.idioms;

public final class R {
    public static final class AttrRes {
        /* 广告规格 */
        public static final int adSize = 2130771968;
        /* 广告规格 */
        public static final int adSizes = 2130771969;
        /* 广告ID */
        public static final int adUnitId = 2130771970;

        /* Sign In button size */
        public static final int buttonSize = 2130771971;
        /* 图像圈 */
        public static final int circleCrop = 2130771972;
        /* Sign In button color */
        public static final int colorScheme = 2130771973;
        /* 字体文件名 */
        public static final int font = 2130771974;
        /* 字体提供者机构 */
        public static final int fontProviderAuthority = 2130771975;
        /* 字体提供者验证 */
        public static final int fontProviderCerts = 2130771976;
        /* 字体提供者访问类型 */
        public static final int fontProviderFetchStrategy = 2130771977;
        /* 字体提供者访问超时 */
        public static final int fontProviderFetchTimeout = 2130771978;
        /* 字体提供者包 */
        public static final int fontProviderPackage = 2130771979;
        /* 字体提供者查询 */
        public static final int fontProviderQuery = 2130771980;
        /* 字体格式 */
        public static final int fontStyle = 2130771981;
        /* 字体重量 */
        public static final int fontWeight = 2130771982;
        /* 图像缩放规则 */
        public static final int imageAspectRatio = 2130771983;
        /* 图像缩放规则调整 */
        public static final int imageAspectRatioAdjust = 2130771984;
        /* Sign In button scopes */
        public static final int scopeUris = 2130771985;
    }

    public static final class BoolRes {
        public static final int abc_action_bar_embed_tabs = 2130837504;
    }
    public static final class ColorRes {
        public static final int common_google_signin_btn_text_dark = 2130903040;
        public static final int common_google_signin_btn_text_dark_default = 2130903041;
        public static final int common_google_signin_btn_text_dark_disabled = 2130903042;
        public static final int common_google_signin_btn_text_dark_focused = 2130903043;
        public static final int common_google_signin_btn_text_dark_pressed = 2130903044;
        public static final int common_google_signin_btn_text_light = 2130903045;
        public static final int common_google_signin_btn_text_light_default = 2130903046;
        public static final int common_google_signin_btn_text_light_disabled = 2130903047;
        public static final int common_google_signin_btn_text_light_focused = 2130903048;
        public static final int common_google_signin_btn_text_light_pressed = 2130903049;
        public static final int common_google_signin_btn_tint = 2130903050;
        public static final int notification_action_color_filter = 2130903051;
        public static final int notification_icon_bg_color = 2130903052;
        public static final int notification_material_background_media_default_color = 2130903053;
        public static final int primary_text_default_material_dark = 2130903054;
        public static final int ripple_material_light = 2130903055;
        public static final int secondary_text_default_material_dark = 2130903056;
        public static final int secondary_text_default_material_light = 2130903057;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2130968576;
        public static final int compat_button_inset_vertical_material = 2130968577;
        public static final int compat_button_padding_horizontal_material = 2130968578;
        public static final int compat_button_padding_vertical_material = 2130968579;
        public static final int compat_control_corner_material = 2130968580;
        public static final int list_item_padding = 2130968581;
        public static final int list_padding = 2130968582;
        public static final int list_padding_thin = 2130968583;
        public static final int list_text_size = 2130968584;
        public static final int notification_action_icon_size = 2130968585;
        public static final int notification_action_text_size = 2130968586;
        public static final int notification_big_circle_margin = 2130968587;
        public static final int notification_content_margin_start = 2130968588;
        public static final int notification_large_icon_height = 2130968589;
        public static final int notification_large_icon_width = 2130968590;
        public static final int notification_main_column_padding_top = 2130968591;
        public static final int notification_media_narrow_margin = 2130968592;
        public static final int notification_right_icon_size = 2130968593;
        public static final int notification_right_side_padding_top = 2130968594;
        public static final int notification_small_icon_background_padding = 2130968595;
        public static final int notification_small_icon_size_as_large = 2130968596;
        public static final int notification_subtext_size = 2130968597;
        public static final int notification_top_pad = 2130968598;
        public static final int notification_top_pad_large_text = 2130968599;
        public static final int sep_padding = 2130968600;
        public static final int settings_description_size = 2130968601;
        public static final int settings_label_size = 2130968602;
        public static final int source_text_size = 2130968603;
        public static final int target_text_size = 2130968604;
        public static final int widget_settings_size = 2130968605;
        public static final int widget_text_size = 2130968606;
    }

    public static final class drawable {
        public static final int cart_icon = 2131034112;
        public static final int common_full_open_on_phone = 2131034113;
        public static final int common_google_signin_btn_icon_dark = 2131034114;
        public static final int common_google_signin_btn_icon_dark_focused = 2131034115;
        public static final int common_google_signin_btn_icon_dark_normal = 2131034116;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131034117;
        public static final int common_google_signin_btn_icon_disabled = 2131034118;
        public static final int common_google_signin_btn_icon_light = 2131034119;
        public static final int common_google_signin_btn_icon_light_focused = 2131034120;
        public static final int common_google_signin_btn_icon_light_normal = 2131034121;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131034122;
        public static final int common_google_signin_btn_text_dark = 2131034123;
        public static final int common_google_signin_btn_text_dark_focused = 2131034124;
        public static final int common_google_signin_btn_text_dark_normal = 2131034125;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131034126;
        public static final int common_google_signin_btn_text_disabled = 2131034127;
        public static final int common_google_signin_btn_text_light = 2131034128;
        public static final int common_google_signin_btn_text_light_focused = 2131034129;
        public static final int common_google_signin_btn_text_light_normal = 2131034130;
        public static final int common_google_signin_btn_text_light_normal_background = 2131034131;
        public static final int googleg_disabled_color_18 = 2131034132;
        public static final int googleg_standard_color_18 = 2131034133;
        public static final int ic_launcher = 2131034134;
        public static final int img_yes = 2131034135;
        public static final int list_round_border = 2131034136;
        public static final int logo = 2131034137;
        public static final int logo_ad = 2131034138;
        public static final int notification_action_background = 2131034139;
        public static final int notification_bg = 2131034140;
        public static final int notification_bg_low = 2131034141;
        public static final int notification_bg_low_normal = 2131034142;
        public static final int notification_bg_low_pressed = 2131034143;
        public static final int notification_bg_normal = 2131034144;
        public static final int notification_bg_normal_pressed = 2131034145;
        public static final int notification_icon_background = 2131034146;
        public static final int notification_template_icon_bg = 2131034147;
        public static final int notification_template_icon_low_bg = 2131034148;
        public static final int notification_tile_bg = 2131034149;
        public static final int notify_panel_notification_icon_bg = 2131034150;
        public static final int play = 2131034151;
        public static final int play_b_off = 2131034152;
        public static final int play_g_selector = 2131034153;
        public static final int play_idle = 2131034154;
        public static final int play_idle_g = 2131034155;
        public static final int play_pressed = 2131034156;
        public static final int play_selector = 2131034157;
        public static final int share_idle = 2131034158;
        public static final int share_pressed = 2131034159;
        public static final int share_selector = 2131034160;
        public static final int solid_round_border = 2131034161;
        public static final int widget_border = 2131034162;
        public static final int widget_border_black = 2131034163;
        public static final int widget_preview = 2131034164;
    }

    public static final class id {
        public static final int action0 = 2131099648;
        public static final int action_container = 2131099649;
        public static final int action_divider = 2131099650;
        public static final int action_image = 2131099651;
        public static final int action_search = 2131099652;
        public static final int action_settings = 2131099653;
        public static final int action_text = 2131099654;
        public static final int actions = 2131099655;
        public static final int adjust_height = 2131099656;
        public static final int adjust_width = 2131099657;
        public static final int anchor = 2131099658;
        public static final int async = 2131099659;
        public static final int auto = 2131099660;
        public static final int blocking = 2131099661;
        public static final int btnPurchase = 2131099662;
        public static final int cancel_action = 2131099663;
        public static final int centerLine = 2131099664;
        public static final int chronometer = 2131099665;
        public static final int dark = 2131099666;
        public static final int editFontSize = 2131099667;
        public static final int end_padder = 2131099668;
        public static final int fake = 2131099669;
        public static final int forever = 2131099670;
        public static final int fragmentAbout = 2131099671;
        public static final int fragmentFrame = 2131099672;
        public static final int fragmentList = 2131099673;
        public static final int fragmentPurchase = 2131099674;
        public static final int fragmentSourceLanguage = 2131099675;
        public static final int fragmentTargetLanguage = 2131099676;
        public static final int fragmentWidget = 2131099677;
        public static final int hor_separator = 2131099678;
        public static final int icon = 2131099679;
        public static final int icon_group = 2131099680;
        public static final int icon_only = 2131099681;
        public static final int info = 2131099682;
        public static final int italic = 2131099683;
        public static final int ivBanner = 2131099684;
        public static final int ivBrand = 2131099685;
        public static final int ivShare = 2131099686;
        public static final int ivSrcPlay = 2131099687;
        public static final int ivTrgPlay = 2131099688;
        public static final int labelAction = 2131099689;
        public static final int labelBackground = 2131099690;
        public static final int labelFontSize = 2131099691;
        public static final int labelUpdate = 2131099692;
        public static final int layoutText = 2131099693;
        public static final int lblAppName = 2131099694;
        public static final int lblCopyright = 2131099695;
        public static final int lblDescr = 2131099696;
        public static final int lblDescription = 2131099697;
        public static final int lblItem = 2131099698;
        public static final int lblLabel = 2131099699;
        public static final int lblManual = 2131099700;
        public static final int lblMoreApps = 2131099701;
        public static final int lblSrcExample = 2131099702;
        public static final int lblSrcLabel = 2131099703;
        public static final int lblSrcSynonym = 2131099704;
        public static final int lblTitle = 2131099705;
        public static final int lblTrgLabel = 2131099706;
        public static final int light = 2131099707;
        public static final int line1 = 2131099708;
        public static final int line3 = 2131099709;
        public static final int linearlayout = 2131099710;
        public static final int listPurchase = 2131099711;
        public static final int listSourceLanguage = 2131099712;
        public static final int listTargetLanguage = 2131099713;
        public static final int list_view = 2131099714;
        public static final int list_view_layout = 2131099715;
        public static final int media_actions = 2131099716;
        public static final int none = 2131099717;
        public static final int normal = 2131099718;
        public static final int notification_background = 2131099719;
        public static final int notification_main_column = 2131099720;
        public static final int notification_main_column_container = 2131099721;
        public static final int ratingbar = 2131099722;
        public static final int right_icon = 2131099723;
        public static final int right_side = 2131099724;
        public static final int spinnerAction = 2131099725;
        public static final int spinnerBackground = 2131099726;
        public static final int spinnerUpdate = 2131099727;
        public static final int src_layout = 2131099728;
        public static final int standard = 2131099729;
        public static final int status_bar_latest_event_content = 2131099730;
        public static final int swNetworkTts = 2131099731;
        public static final int text = 2131099732;
        public static final int text2 = 2131099733;
        public static final int time = 2131099734;
        public static final int title = 2131099735;
        public static final int trg_layout = 2131099736;
        public static final int tvSource = 2131099737;
        public static final int tvTarget = 2131099738;
        public static final int tvWidget = 2131099739;
        public static final int vert_separator = 2131099740;
        public static final int wide = 2131099741;
        public static final int widget_layout = 2131099742;
    }

    public static final class IntegerRes {
        public static final int cancel_button_image_alpha = 2131165184;
        public static final int google_play_services_version = 2131165185;
        public static final int status_bar_notification_info_maxnum = 2131165186;
    }

    public static final class layout {
        public static final int activity_idioms_list = 2131230720;
        public static final int activity_settings = 2131230721;
        public static final int fragment_about = 2131230722;
        public static final int fragment_purchase = 2131230723;
        public static final int fragment_source_language = 2131230724;
        public static final int fragment_target_language = 2131230725;
        public static final int fragment_widget = 2131230726;
        public static final int list_item_double = 2131230727;
        public static final int list_item_purchase = 2131230728;
        public static final int list_item_setting = 2131230729;
        public static final int list_item_single = 2131230730;
        public static final int notification_action = 2131230731;
        public static final int notification_action_tombstone = 2131230732;
        public static final int notification_media_action = 2131230733;
        public static final int notification_media_cancel_action = 2131230734;
        public static final int notification_template_big_media = 2131230735;
        public static final int notification_template_big_media_custom = 2131230736;
        public static final int notification_template_big_media_narrow = 2131230737;
        public static final int notification_template_big_media_narrow_custom = 2131230738;
        public static final int notification_template_custom_big = 2131230739;
        public static final int notification_template_icon_group = 2131230740;
        public static final int notification_template_lines_media = 2131230741;
        public static final int notification_template_media = 2131230742;
        public static final int notification_template_media_custom = 2131230743;
        public static final int notification_template_part_chronometer = 2131230744;
        public static final int notification_template_part_time = 2131230745;
        public static final int ratenow = 2131230746;
        public static final int widget = 2131230747;
    }

    public static final class menu {
        public static final int menu_main_system = 2131296256;
    }

    public static final class string {
        public static final int LANG_ALBANIAN = 2131361792;
        public static final int LANG_ARABIC = 2131361793;
        public static final int LANG_ARMENIAN = 2131361794;
        public static final int LANG_BOSNIAN = 2131361795;
        public static final int LANG_BULGARIAN = 2131361796;
        public static final int LANG_CHINESE = 2131361797;
        public static final int LANG_CROATIAN = 2131361798;
        public static final int LANG_CZECH = 2131361799;
        public static final int LANG_DUTCH = 2131361800;
        public static final int LANG_ENGLISH = 2131361801;
        public static final int LANG_ESTONIAN = 2131361802;
        public static final int LANG_FARSI = 2131361803;
        public static final int LANG_FRENCH = 2131361804;
        public static final int LANG_GERMAN = 2131361805;
        public static final int LANG_GREEK = 2131361806;
        public static final int LANG_HINDI = 2131361807;
        public static final int LANG_HUNGARIAN = 2131361808;
        public static final int LANG_INDONESIAN = 2131361809;
        public static final int LANG_ITALIAN = 2131361810;
        public static final int LANG_JAPANESE = 2131361811;
        public static final int LANG_KOREAN = 2131361812;
        public static final int LANG_LATVIAN = 2131361813;
        public static final int LANG_LITHUANIAN = 2131361814;
        public static final int LANG_POLISH = 2131361815;
        public static final int LANG_PORTUGUESE = 2131361816;
        public static final int LANG_ROMANIAN = 2131361817;
        public static final int LANG_RUSSIAN = 2131361818;
        public static final int LANG_SERBIAN = 2131361819;
        public static final int LANG_SLOVAK = 2131361820;
        public static final int LANG_SPANISH = 2131361821;
        public static final int LANG_SWEDISH = 2131361822;
        public static final int LANG_TAGALOG = 2131361823;
        public static final int LANG_THAI = 2131361824;
        public static final int LANG_TURKISH = 2131361825;
        public static final int LANG_UKRAINIAN = 2131361826;
        public static final int NextPhrase = 2131361827;
        public static final int RateLater = 2131361828;
        public static final int RateMsg = 2131361829;
        public static final int RateNow = 2131361830;
        public static final int ad_class = 2131361832;
        public static final int app_name_english_idioms = 2131361833;
        public static final int app_name_german_idioms = 2131361834;
        public static final int app_name_idioms = 2131361835;
        public static final int background = 2131361836;
        public static final int color_solid = 2131361837;
        public static final int color_transparent = 2131361838;
        public static final int common_google_play_services_enable_button = 2131361839;
        public static final int common_google_play_services_enable_text = 2131361840;
        public static final int common_google_play_services_enable_title = 2131361841;
        public static final int common_google_play_services_install_button = 2131361842;
        public static final int common_google_play_services_install_text = 2131361843;
        public static final int common_google_play_services_install_title = 2131361844;
        public static final int common_google_play_services_notification_channel_name = 2131361845;
        public static final int common_google_play_services_notification_ticker = 2131361846;
        public static final int common_google_play_services_unknown_issue = 2131361847;
        public static final int common_google_play_services_unsupported_text = 2131361848;
        public static final int common_google_play_services_update_button = 2131361849;
        public static final int common_google_play_services_update_text = 2131361850;
        public static final int common_google_play_services_update_title = 2131361851;
        public static final int common_google_play_services_updating_text = 2131361852;
        public static final int common_google_play_services_wear_update_text = 2131361853;
        public static final int common_open_on_phone = 2131361854;
        public static final int common_signin_button_text = 2131361855;
        public static final int common_signin_button_text_long = 2131361856;
        public static final int company = 2131361857;
        public static final int company_url = 2131361858;
        public static final int copyleft = 2131361859;
        public static final int copyright = 2131361860;
        public static final int copyright_template = 2131361861;
        public static final int default_action = 2131361862;
        public static final int default_web_client_id = 2131361863;
        public static final int description_remove_ads = 2131361864;
        public static final int example = 2131361865;
        public static final int find_more_apps = 2131361866;
        public static final int firebase_database_url = 2131361867;
        public static final int font_size = 2131361868;
        public static final int fragment_search = 2131361869;
        public static final int gcm_defaultSenderId = 2131361870;
        public static final int google_api_key = 2131361871;
        public static final int google_app_id = 2131361872;
        public static final int google_crash_reporting_api_key = 2131361873;
        public static final int google_storage_bucket = 2131361874;
        public static final int in_app_purchase = 2131361875;
        public static final int manual_url = 2131361876;
        public static final int meaning = 2131361877;
        public static final int menu_about = 2131361878;
        public static final int no_google_account = 2131361879;
        public static final int no_thanks = 2131361880;
        public static final int no_translation = 2131361881;
        public static final int prefer_network_tts = 2131361882;
        public static final int read_manual = 2131361883;
        public static final int remove_ads = 2131361884;
        public static final int s1 = 2131361885;
        public static final int s2 = 2131361886;
        public static final int s3 = 2131361887;
        public static final int s4 = 2131361888;
        public static final int s5 = 2131361889;
        public static final int s6 = 2131361890;
        public static final int s7 = 2131361891;
        public static final int say_text = 2131361892;
        public static final int settings = 2131361893;
        public static final int status_bar_notification_info_overflow = 2131361894;
        public static final int strSelectBook = 2131361895;
        public static final int strUnregistered = 2131361896;
        public static final int str_interface = 2131361897;
        public static final int str_loading_header = 2131361898;
        public static final int support_email = 2131361899;
        public static final int trgLangCaption = 2131361900;
        public static final int update_12h = 2131361901;
        public static final int update_15m = 2131361902;
        public static final int update_1h = 2131361903;
        public static final int update_30m = 2131361904;
        public static final int update_6h = 2131361905;
        public static final int update_interval = 2131361906;
        public static final int widget_settings = 2131361907;
    }

    public static final class StyleRes {
        public static final int AppBaseTheme = 2131427328;
        public static final int AppTheme = 2131427329;
        public static final int TextAppearance_Compat_Notification = 2131427330;
        public static final int TextAppearance_Compat_Notification_Info = 2131427331;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131427332;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131427333;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131427334;
        public static final int TextAppearance_Compat_Notification_Media = 2131427335;
        public static final int TextAppearance_Compat_Notification_Time = 2131427336;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131427337;
        public static final int TextAppearance_Compat_Notification_Title = 2131427338;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131427339;
        public static final int Theme_IAPTheme = 2131427340;
        public static final int Widget_Compat_NotificationActionContainer = 2131427341;
        public static final int Widget_Compat_NotificationActionText = 2131427342;
    }

    public static final class StyleableRes {
        public static final int[] AdsAttrs = { 2130771968, 2130771969, 2130771970 };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;

        public static final int[] FontFamily = { 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980 };
        /* 字体提供者机构 */
        public static final int FontFamily_fontProviderAuthority = 0;
        /* 字体提供者验证 */
        public static final int FontFamily_fontProviderCerts = 1;
        /* 字体提供者访问类型 */
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        /* 字体提供者访问超时 */
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        /* 字体提供者包 */
        public static final int FontFamily_fontProviderPackage = 4;
        /* 字体提供者查询 */
        public static final int FontFamily_fontProviderQuery = 5;

        public static final int[] FontFamilyFont = { 2130771974, 2130771981, 2130771982 };
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;

        public static final int[] LoadingImageView = { 2130771972, 2130771983, 2130771984 };
        public static final int LoadingImageView_circleCrop = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 2;

        public static final int[] SignInButton = { 2130771971, 2130771973, 2130771985 };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }

    public static final class XmlRes {
        public static final int widget = 2131558400;
    }
}
