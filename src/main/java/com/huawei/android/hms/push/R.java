package com.huawei.android.hms.push;

public final class R {
    private R(){
    }

    public static final class style {
        public static final int upsdkDlDialog = 2131886800;

        private style(){
        }
    }

    public static final class string {
        public static final int hms_abort = 2131820652;
        public static final int hms_abort_message = 2131820653;
        public static final int hms_bindfaildlg_message = 2131820654;
        public static final int hms_bindfaildlg_title = 2131820655;
        public static final int hms_cancel = 2131820656;
        public static final int hms_check_failure = 2131820657;
        public static final int hms_check_no_update = 2131820658;
        public static final int hms_checking = 2131820659;
        public static final int hms_confirm = 2131820660;
        public static final int hms_download_failure = 2131820661;
        public static final int hms_download_no_space = 2131820662;
        public static final int hms_download_retry = 2131820663;
        public static final int hms_downloading = 2131820664;
        public static final int hms_downloading_loading = 2131820665;
        public static final int hms_downloading_new = 2131820666;
        public static final int hms_gamebox_name = 2131820667;
        public static final int hms_install = 2131820668;
        public static final int hms_install_message = 2131820669;
        public static final int hms_push_channel = 2131820670;
        public static final int hms_retry = 2131820671;
        public static final int hms_update = 2131820672;
        public static final int hms_update_message = 2131820673;
        public static final int hms_update_message_new = 2131820674;
        public static final int hms_update_title = 2131820675;
        public static final int upsdk_app_dl_installing = 2131820922;
        public static final int upsdk_app_download_info_new = 2131820923;
        public static final int upsdk_app_size = 2131820924;
        public static final int upsdk_app_version = 2131820925;
        public static final int upsdk_cancel = 2131820926;
        public static final int upsdk_checking_update_prompt = 2131820927;
        public static final int upsdk_choice_update = 2131820928;
        public static final int upsdk_connect_server_fail_prompt_toast = 2131820929;
        public static final int upsdk_detail = 2131820930;
        public static final int upsdk_getting_message_fail_prompt_toast = 2131820931;
        public static final int upsdk_install = 2131820932;
        public static final int upsdk_no_available_network_prompt_toast = 2131820933;
        public static final int upsdk_ota_app_name = 2131820934;
        public static final int upsdk_ota_cancel = 2131820935;
        public static final int upsdk_ota_force_cancel_new = 2131820936;
        public static final int upsdk_ota_notify_updatebtn = 2131820937;
        public static final int upsdk_ota_title = 2131820938;
        public static final int upsdk_storage_utils = 2131820939;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131820940;
        public static final int upsdk_third_app_dl_install_failed = 2131820941;
        public static final int upsdk_third_app_dl_sure_cancel_download = 2131820942;
        public static final int upsdk_update_check_no_new_version = 2131820943;
        public static final int upsdk_updating = 2131820944;

        private string(){
        }
    }

    public static final class layout {
        public static final int hms_download_progress = 2131493010;
        public static final int hwpush_buttons_layout = 2131493011;
        public static final int hwpush_icons_layout = 2131493012;
        public static final int hwpush_layout2 = 2131493013;
        public static final int hwpush_layout4 = 2131493014;
        public static final int hwpush_layout7 = 2131493015;
        public static final int hwpush_layout8 = 2131493016;
        public static final int upsdk_app_dl_progress_dialog = 2131493130;
        public static final int upsdk_ota_update_view = 2131493131;

        private layout(){
        }
    }

    public static final class id {

        public static final int action = 2131296306;

        public static final int allsize_textview = 2131296331;
        public static final int appsize_textview = 2131296333;

        public static final int big_pic = 2131296345;

        public static final int cancel_bg = 2131296361;
        public static final int cancel_imageview = 2131296364;
        public static final int content_layout = 2131296396;
        public static final int content_textview = 2131296397;

        public static final int divider = 2131296433;

        public static final int download_info_progress = 2131296441;

        public static final int hms_message_text = 2131296496;
        public static final int hms_progress_bar = 2131296497;
        public static final int hms_progress_text = 2131296498;

        public static final int icon = 2131296506;

        public static final int line1 = 2131296624;
        public static final int line3 = 2131296625;
        public static final int linear_buttons = 2131296626;
        public static final int linear_icons = 2131296627;

        public static final int name_layout = 2131296697;
        public static final int name_textview = 2131296698;

        public static final int right_btn = 2131296749;

        public static final int scroll_layout = 2131296778;
        public static final int size_layout = 2131296809;
        public static final int small_btn = 2131296813;
        public static final int smallicon = 2131296814;

        public static final int status_bar_latest_event_content = 2131296846;

        public static final int text = 2131296865;
        public static final int third_app_dl_progress_text = 2131296886;
        public static final int third_app_dl_progressbar = 2131296887;
        public static final int third_app_warn_text = 2131296888;
        public static final int title = 2131296893;

        public static final int version_layout = 2131297110;
        public static final int version_textview = 2131297111;

        private id(){
        }
    }

    public static final class drawable {
        public static final int upsdk_btn_emphasis_normal_layer = 2131231372;
        public static final int upsdk_cancel_bg = 2131231373;
        public static final int upsdk_cancel_normal = 2131231374;
        public static final int upsdk_cancel_pressed_bg = 2131231375;
        public static final int upsdk_third_download_bg = 2131231376;
        public static final int upsdk_update_all_button = 2131231377;

        private drawable(){
        }
    }

    public static final class dimen {
        public static final int emui_master_body_2 = 2131165346;
        public static final int emui_master_subtitle = 2131165347;
        public static final int margin_l = 2131165380;
        public static final int margin_m = 2131165381;
        public static final int margin_xs = 2131165382;

        private dimen(){
        }
    }

    public static final class color {
        public static final int emui_color_gray_1 = 2131099873;
        public static final int emui_color_gray_10 = 2131099874;
        public static final int emui_color_gray_7 = 2131099875;
        public static final int upsdk_blue_text_007dff = 2131100173;
        public static final int upsdk_category_button_select_pressed = 2131100174;
        public static final int upsdk_white = 2131100175;

        private color(){
        }
    }
}
