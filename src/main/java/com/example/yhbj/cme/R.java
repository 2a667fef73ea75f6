package com.example.yhbj.cme;

public final class R {
    public static final class anim {
        public static final int big_anim = 2130968576;
        public static final int loading_anim = 2130968577;
        public static final int progress_anim = 2130968578;
        public static final int slide_left_in = 2130968579;
        public static final int slide_left_out = 2130968580;
        public static final int slide_right_in = 2130968581;
        public static final int slide_right_out = 2130968582;
        public static final int slide_to_left = 2130968583;
        public static final int slide_to_right = 2130968584;
    }

    public static final class attr {
    }

    public static final class color {
        public static final int black = 2131099651;
        public static final int blue = 2131099654;
        public static final int bottom_bgcolor = 2131099658;
        public static final int bottom_color = 2131099659;
        public static final int button_bgcolor = 2131099660;
        public static final int button_color = 2131099661;
        public static final int default_text_color = 2131099668;
        public static final int gold = 2131099650;
        public static final int grav_color = 2131099655;
        public static final int green = 2131099653;
        public static final int menu_bgcolor = 2131099656;
        public static final int menu_color = 2131099657;
        public static final int nav_title_color = 2131099669;
        public static final int red = 2131099652;
        public static final int result_view = 2131099662;
        public static final int subject_normal = 2131099663;
        public static final int subject_proname = 2131099665;
        public static final int subject_red = 2131099664;
        public static final int titel_bgcolor = 2131099666;
        public static final int titel_color = 2131099667;
        public static final int transparent = 2131099649;
        public static final int white = 2131099648;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131230720;
        public static final int activity_vertical_margin = 2131230721;
        public static final int main_button_height = 2131230723;
        public static final int main_button_width = 2131230724;
        public static final int rdo1 = 2131230725;
        public static final int titel_height = 2131230722;
    }

    public static final class drawable {
        public static final int bg = 2130837504;
        public static final int bottom_bg = 2130837505;
        public static final int buttonstyle = 2130837506;
        public static final int ic_action_refresh = 2130837507;
        public static final int ic_launcher = 2130837508;
        public static final int ico_bottom_citif = 2130837509;
        public static final int ico_bottom_course = 2130837510;
        public static final int ico_bottom_exit = 2130837511;
        public static final int ico_bottom_home = 2130837512;
        public static final int ico_bottom_news = 2130837513;
        public static final int ico_bottom_score = 2130837514;
        public static final int ico_menu_citif = 2130837515;
        public static final int ico_menu_news = 2130837516;
        public static final int ico_menu_notice = 2130837517;
        public static final int ico_menu_project_search = 2130837518;
        public static final int ico_menu_score = 2130837519;
        public static final int ico_menu_upphoto = 2130837520;
        public static final int item_cur = 2130837521;
        public static final int list_banner = 2130837522;
        public static final int list_divider_line = 2130837523;
        public static final int list_item_focus = 2130837524;
        public static final int list_item_normal = 2130837525;
        public static final int list_item_selected = 2130837526;
        public static final int listitem_divide_line = 2130837527;
        public static final int listitem_xinwen_default = 2130837528;
        public static final int loading = 2130837529;
        public static final int login_button = 2130837530;
        public static final int main_bg = 2130837531;
        public static final int nav_back_selected = 2130837532;
        public static final int navigation_back = 2130837533;
        public static final int navigation_back_pressed = 2130837534;
        public static final int progress_bg = 2130837535;
        public static final int textbox = 2130837536;
        public static final int titel_bg = 2130837537;
    }

    public static final class id {
        public static final int about_version_code = 2131296270;
        public static final int action_settings = 2131296323;
        public static final int auto_focus = 2131296256;
        public static final int content_layout = 2131296314;
        public static final int decode = 2131296257;
        public static final int decode_failed = 2131296258;
        public static final int decode_succeeded = 2131296259;
        public static final int encode_failed = 2131296260;
        public static final int encode_succeeded = 2131296261;
        public static final int gridview = 2131296268;
        public static final int horizontalScrollView = 2131296312;
        public static final int iv_qr_image = 2131296288;
        public static final int launch_product_query = 2131296262;
        public static final int login_txtCertId = 2131296272;
        public static final int login_txtPersonName = 2131296273;
        public static final int logint_submit = 2131296274;
        public static final int main_fill_none = 2131296293;
        public static final int main_ibtMenuNews = 2131296278;
        public static final int main_ibtMenuNotice = 2131296279;
        public static final int main_ibtMenuProjectSearch = 2131296281;
        public static final int main_ibtMenuProjectWeb = 2131296286;
        public static final int main_ibtMenuUpPhoto = 2131296284;
        public static final int main_ibtMenu_number_bind = 2131296283;
        public static final int main_ibtnBottomCitif = 2131296301;
        public static final int main_ibtnBottomExit = 2131296302;
        public static final int main_ibtnBottomHome = 2131296299;
        public static final int main_ibtnBottomScore = 2131296300;
        public static final int main_ibtnMenuScoreSearch = 2131296285;
        public static final int main_ibtnMenucitif = 2131296280;
        public static final int main_layMenu = 2131296276;
        public static final int main_rowMenu1 = 2131296277;
        public static final int main_rowMenu2 = 2131296282;
        public static final int main_rowMenu3 = 2131296287;
        public static final int main_rowMenu4 = 2131296289;
        public static final int main_rowMenu5 = 2131296292;
        public static final int main_rowTitle = 2131296303;
        public static final int main_tab_group = 2131296298;
        public static final int main_titel = 2131296304;
        public static final int main_unit = 2131296291;
        public static final int main_username = 2131296290;
        public static final int news_content_text = 2131296308;
        public static final int news_date_text = 2131296307;
        public static final int news_item_date = 2131296318;
        public static final int news_item_img_default = 2131296319;
        public static final int news_item_sub_title = 2131296317;
        public static final int news_item_title = 2131296316;
        public static final int news_list = 2131296305;
        public static final int news_title_text = 2131296306;
        public static final int number_bind_submit = 2131296296;
        public static final int number_bind_txtcode = 2131296295;
        public static final int pager = 2131296315;
        public static final int progress = 2131296322;
        public static final int progress_img = 2131296320;
        public static final int progress_msg = 2131296321;
        public static final int quit = 2131296263;
        public static final int radioGroup = 2131296313;
        public static final int restart_preview = 2131296264;
        public static final int return_scan_result = 2131296265;
        public static final int scrollView1 = 2131296275;
        public static final int search_book_contents_failed = 2131296266;
        public static final int search_book_contents_succeeded = 2131296267;
        public static final int second_nav_back = 2131296309;
        public static final int second_nav_refresh = 2131296311;
        public static final int second_nav_title = 2131296310;
        public static final int split = 2131296271;
        public static final int textView1 = 2131296294;
        public static final int webview = 2131296269;
        public static final int wvWebView = 2131296297;
    }

    public static final class layout {
        public static final int activity_login = 2130903040;
        public static final int activity_main = 2130903041;
        public static final int activity_number_bind = 2130903042;
        public static final int activity_web_view = 2130903043;
        public static final int bootom_bar = 2130903044;
        public static final int common_titel = 2130903045;
        public static final int layout_0 = 2130903046;
        public static final int layout_1 = 2130903047;
        public static final int layout_radiobutton = 2130903048;
        public static final int load_end_item = 2130903049;
        public static final int load_more_item = 2130903050;
        public static final int news_content_layout = 2130903051;
        public static final int news_layout = 2130903052;
        public static final int news_layout_1_item = 2130903053;
        public static final int news_layout_2_item = 2130903054;
        public static final int progress_dialog = 2130903055;
        public static final int progressbar = 2130903056;
    }

    public static final class menu {
        public static final int main = 2131427328;
    }

    public static final class raw {
        public static final int beep = 2131034112;
        public static final int new_content = 2131034113;
        public static final int realm_properties = 2131034114;
    }

    public static final class string {
        public static final int action_settings = 2131361793;
        public static final int app_name = 2131361792;
        public static final int app_titel = 2131361794;
        public static final int bar_code = 2131361804;
        public static final int login_id = 2131361797;
        public static final int login_password = 2131361798;
        public static final int login_url = 2131361799;
        public static final int login_user_name = 2131361801;
        public static final int login_user_password = 2131361802;
        public static final int news_content_date = 2131361821;
        public static final int news_content_from = 2131361820;
        public static final int news_content_title = 2131361819;
        public static final int number_bind_content = 2131361818;
        public static final int qr_code = 2131361803;
        public static final int scan_text = 2131361817;
        public static final int sp_infoList = 2131361796;
        public static final int sp_infotype = 2131361795;
        public static final int text_bottom_citif = 2131361815;
        public static final int text_bottom_exit = 2131361816;
        public static final int text_bottom_home = 2131361813;
        public static final int text_bottom_score = 2131361814;
        public static final int text_menu_citif = 2131361808;
        public static final int text_menu_news = 2131361805;
        public static final int text_menu_notice = 2131361806;
        public static final int text_menu_number_bind = 2131361811;
        public static final int text_menu_project_search = 2131361809;
        public static final int text_menu_project_web = 2131361810;
        public static final int text_menu_score_search = 2131361807;
        public static final int text_menu_upphoto = 2131361812;
        public static final int web_url = 2131361800;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165188;
        public static final int AppTheme = 2131165189;
        public static final int BottomTabButton = 2131165193;
        public static final int CustomTheme = 2131165190;
        public static final int CustomizedWindowTitleBackgroundColor = 2131165191;
        public static final int MMTabButton = 2131165192;
        public static final int activity_animation = 2131165187;
        public static final int dialog_img_info = 2131165185;
        public static final int dialog_progress = 2131165184;
        public static final int radioButton = 2131165194;
        public static final int theme_light = 2131165186;
    }
}
