package com.Elsavan.nnmobilepolice;

public final class R {


    public static final class layout {
        public static final int act_add_manage_edit = 0x7f030000;
        public static final int act_ajjdcx = 0x7f030001;
        public static final int act_bsjdinfo_detail = 0x7f030002;
        public static final int act_bsjdinfo_select = 0x7f030003;
        public static final int act_bszn_detail = 0x7f030004;
        public static final int act_capture_scan = 0x7f030005;
        public static final int act_capture_zkcm = 0x7f030006;
        public static final int act_car_detail_zkcm = 0x7f030007;
        public static final int act_car_edit_zkcm = 0x7f030008;
        public static final int act_cmcx = 0x7f030009;
        public static final int act_code_zkcm = 0x7f03000a;
        public static final int act_collectionlist_zkcm = 0x7f03000b;
        public static final int act_crjyy = 0x7f03000c;
        public static final int act_crjyytwo = 0x7f03000d;
        public static final int act_ddentering = 0x7f03000e;
        public static final int act_esj_edit_zkcm = 0x7f03000f;
        public static final int act_esj_info_zkcm = 0x7f030010;
        public static final int act_esjsj_edit_zkcm = 0x7f030011;
        public static final int act_esjsj_info_zkcm = 0x7f030012;
        public static final int act_fjjs_detail_zkcm = 0x7f030013;
        public static final int act_fjjs_edit_zkcm = 0x7f030014;
        public static final int act_getinfolit = 0x7f030015;
        public static final int act_getinfolit2 = 0x7f030016;
        public static final int act_getinfolitforbutton = 0x7f030017;
        public static final int act_getinfolitformap = 0x7f030018;
        public static final int act_going = 0x7f030019;
        public static final int act_grid_item_zkcm = 0x7f03001a;
        public static final int act_grid_main_zkcm = 0x7f03001b;
        public static final int act_guide = 0x7f03001c;
        public static final int act_guide_detail = 0x7f03001d;
        public static final int act_gyinfo = 0x7f03001e;
        public static final int act_hycx = 0x7f03001f;
        public static final int act_info_detail = 0x7f030020;
        public static final int act_info_detail_other = 0x7f030021;
        public static final int act_info_list = 0x7f030022;
        public static final int act_info_losepep_detail = 0x7f030023;
        public static final int act_info_swzl_detail = 0x7f030024;
        public static final int act_info_zwzl_detail = 0x7f030025;
        public static final int act_infojfzx = 0x7f030026;
        public static final int act_infotdxxcj = 0x7f030027;
        public static final int act_infowfcx = 0x7f030028;
        public static final int act_infozxfw = 0x7f030029;
        public static final int act_jlistview_zkcm = 0x7f03002a;
        public static final int act_jtwfcx = 0x7f03002b;
        public static final int act_jtwfcx_other = 0x7f03002c;
        public static final int act_jywp_info_list = 0x7f03002d;
        public static final int act_list = 0x7f03002e;
        public static final int act_list_dir_item_zkcm = 0x7f03002f;
        public static final int act_list_dir_zkcm = 0x7f030030;
        public static final int act_list_zkcm = 0x7f030031;
        public static final int act_log_zkcm = 0x7f030032;
        public static final int act_login = 0x7f030033;
        public static final int act_login_zkcm = 0x7f030034;
        public static final int act_main = 0x7f030035;
        public static final int act_main_menu = 0x7f030036;
        public static final int act_main_zkcm = 0x7f030037;
        public static final int act_mainmenu = 0x7f030038;
        public static final int act_map = 0x7f030039;
        public static final int act_mapsign = 0x7f03003a;
        public static final int act_mapsigndetaildis = 0x7f03003b;
        public static final int act_mapsigndetailpcsdis = 0x7f03003c;
        public static final int act_mapsigndetailxzspdis = 0x7f03003d;
        public static final int act_maptoweb = 0x7f03003e;
        public static final int act_message = 0x7f03003f;
        public static final int act_messagebox = 0x7f030040;
        public static final int act_messageinfo = 0x7f030041;
        public static final int act_more = 0x7f030042;
        public static final int act_more_fw = 0x7f030043;
        public static final int act_notice_detail_zkcm = 0x7f030044;
        public static final int act_notice_list_items_zkcm = 0x7f030045;
        public static final int act_notice_list_zkcm = 0x7f030046;
        public static final int act_openlight_bt_zkcm = 0x7f030047;
        public static final int act_other_detail_zkcm = 0x7f030048;
        public static final int act_other_edit_zkcm = 0x7f030049;
        public static final int act_police_work_list = 0x7f03004a;
        public static final int act_qzzx_list = 0x7f03004b;
        public static final int act_qzzxedit = 0x7f03004c;
        public static final int act_qzzxinfo = 0x7f03004d;
        public static final int act_refresh_listview_zkcm = 0x7f03004e;
        public static final int act_reservation = 0x7f03004f;
        public static final int act_reservation_appointtime = 0x7f030050;
        public static final int act_reservation_download = 0x7f030051;
        public static final int act_reservation_finish = 0x7f030052;
        public static final int act_reservation_information = 0x7f030053;
        public static final int act_reservation_needknow = 0x7f030054;
        public static final int act_route = 0x7f030055;
        public static final int act_sdcard_zkcm = 0x7f030056;
        public static final int act_search = 0x7f030057;
        public static final int act_smrxx_zkcm = 0x7f030058;
        public static final int act_store_items_zkcm = 0x7f030059;
        public static final int act_store_list_zkcm = 0x7f03005a;
        public static final int act_store_manage_list_item = 0x7f03005b;
        public static final int act_store_manage_zkcm = 0x7f03005c;
        public static final int act_title_zkcm = 0x7f03005d;
        public static final int act_toast_zkcm = 0x7f03005e;
        public static final int act_toshare = 0x7f03005f;
        public static final int act_trade_article_zkcm = 0x7f030060;
        public static final int act_tree_list = 0x7f030061;
        public static final int act_tree_list_header = 0x7f030062;
        public static final int act_tree_list_item = 0x7f030063;
        public static final int act_tsjg_edit_zkcm = 0x7f030064;
        public static final int act_tsjg_info_zkcm = 0x7f030065;
        public static final int act_txcx_list = 0x7f030066;
        public static final int act_update_info = 0x7f030067;
        public static final int act_update_pwd = 0x7f030068;
        public static final int act_update_pwd_zkcm = 0x7f030069;
        public static final int act_userreg = 0x7f03006a;
        public static final int act_version_up_zkcm = 0x7f03006b;
        public static final int act_weibo = 0x7f03006c;
        public static final int act_weibo_list = 0x7f03006d;
        public static final int act_weibo_list_header = 0x7f03006e;
        public static final int act_wfcxinfo_detail = 0x7f03006f;
        public static final int act_xsjb = 0x7f030070;
        public static final int act_xsjb_feedback_zkcm = 0x7f030071;
        public static final int act_xsjb_find_zkcm = 0x7f030072;
        public static final int act_xsjb_instruct = 0x7f030073;
        public static final int act_xsjb_zkcm = 0x7f030074;
        public static final int act_xsjbinfo = 0x7f030075;
        public static final int act_xsjbinfo_zkcm = 0x7f030076;
        public static final int act_zoomimage = 0x7f030077;
        public static final int activity_buschild = 0x7f030078;
        public static final int activity_busgroup_header = 0x7f030079;
        public static final int activity_cardetail = 0x7f03007a;
        public static final int activity_carentering = 0x7f03007b;
        public static final int activity_ddentering = 0x7f03007c;
        public static final int activity_eshoujidetail = 0x7f03007d;
        public static final int activity_eshoujientering = 0x7f03007e;
        public static final int activity_going = 0x7f03007f;
        public static final int activity_item = 0x7f030080;
        public static final int activity_jsjdetail = 0x7f030081;
        public static final int activity_jsjentering = 0x7f030082;
        public static final int activity_jyssdetail = 0x7f030083;
        public static final int activity_jyssentering = 0x7f030084;
        public static final int activity_listview = 0x7f030085;
        public static final int activity_main_zkcm = 0x7f030086;
        public static final int activity_member = 0x7f030087;
        public static final int activity_newsmenu = 0x7f030088;
        public static final int activity_rentcarentering = 0x7f030089;
        public static final int activity_route_listview = 0x7f03008a;
        public static final int activity_smrxx_item = 0x7f03008b;
        public static final int activity_weibo_list = 0x7f03008c;
        public static final int activity_wpxx_item = 0x7f03008d;
        public static final int activity_zxjdetail = 0x7f03008e;
        public static final int activity_zxjentering = 0x7f03008f;
        public static final int autoitem = 0x7f030090;
        public static final int camera = 0x7f030091;
        public static final int crj_gjbary_dialog = 0x7f030092;
        public static final int dialog_photo_entry = 0x7f030093;
        public static final int dlg_custom = 0x7f030094;
        public static final int dlg_custom_black = 0x7f030095;
        public static final int dlg_custom_zkcm = 0x7f030096;
        public static final int dlg_wait = 0x7f030097;
        public static final int dlg_wait_zkcm = 0x7f030098;
        public static final int epl_child_item = 0x7f030099;
        public static final int epl_group_item = 0x7f03009a;
        public static final int expandlist_group_item = 0x7f03009b;
        public static final int grid_item_share_zkcm = 0x7f03009c;
        public static final int gridview_menu = 0x7f03009d;
        public static final int gv_item_zkcm = 0x7f03009e;
        public static final int head = 0x7f03009f;
        public static final int hycx_list_item_nopic = 0x7f0300a0;
        public static final int hycx_list_item_nopic2 = 0x7f0300a1;
        public static final int imagshow_zkcm = 0x7f0300a2;
        public static final int item_image_page = 0x7f0300a3;
        public static final int item_menu = 0x7f0300a4;
        public static final int item_page = 0x7f0300a5;
        public static final int jungle_listview_footer = 0x7f0300a6;
        public static final int jungle_listview_footer_zkcm = 0x7f0300a7;
        public static final int jungle_listview_header = 0x7f0300a8;
        public static final int jungle_listview_header_zkcm = 0x7f0300a9;
        public static final int list_item_dialog = 0x7f0300aa;
        public static final int list_item_dialog_zkcm = 0x7f0300ab;
        public static final int list_item_mapsearch_zkcm = 0x7f0300ac;
        public static final int list_item_new_zkcm = 0x7f0300ad;
        public static final int list_item_police_work = 0x7f0300ae;
        public static final int list_item_zkcm = 0x7f0300af;
        public static final int list_items = 0x7f0300b0;
        public static final int list_page_load = 0x7f0300b1;
        public static final int listview_footer_zkcm = 0x7f0300b2;
        public static final int listview_header = 0x7f0300b3;
        public static final int moredate = 0x7f0300b4;
        public static final int option_item_zkcm = 0x7f0300b5;
        public static final int options_zkcm = 0x7f0300b6;
        public static final int pop_text = 0x7f0300b7;
        public static final int pop_view = 0x7f0300b8;
        public static final int popview = 0x7f0300b9;
        public static final int qzzx_list_item = 0x7f0300ba;
        public static final int remind_electrocar_list_item = 0x7f0300bb;
        public static final int remind_list_item = 0x7f0300bc;
        public static final int remind_list_item_bs_nopic = 0x7f0300bd;
        public static final int remind_list_item_bszn = 0x7f0300be;
        public static final int remind_list_item_jtwf = 0x7f0300bf;
        public static final int remind_list_item_map = 0x7f0300c0;
        public static final int remind_list_item_nopic = 0x7f0300c1;
        public static final int remind_searchon_list_item = 0x7f0300c2;
        public static final int reservation_service_step1_activity = 0x7f0300c3;
        public static final int reservation_service_step1_notice_activity = 0x7f0300c4;
        public static final int reservation_service_step2_activity = 0x7f0300c5;
        public static final int reservation_service_step2_notice_activity = 0x7f0300c6;
        public static final int reservation_service_step3_activity = 0x7f0300c7;
        public static final int reservation_service_step4_activity = 0x7f0300c8;
        public static final int spinner_dialog = 0x7f0300c9;
        public static final int tabicon = 0x7f0300ca;
        public static final int textview = 0x7f0300cb;
        public static final int title_pop_zkcm = 0x7f0300cc;
        public static final int title_popup_zkcm = 0x7f0300cd;
        public static final int top_imag_item = 0x7f0300ce;
        public static final int update_notification = 0x7f0300cf;
        public static final int update_notification_zkcm = 0x7f0300d0;
        public static final int view_dialog_header = 0x7f0300d1;
        public static final int view_dialog_header_zkcm = 0x7f0300d2;
        public static final int view_toast = 0x7f0300d3;
        public static final int view_toast_zkcm = 0x7f0300d4;
        public static final int view_toolbar = 0x7f0300d5;
        public static final int view_toolbar_zkcm = 0x7f0300d6;
        public static final int view_wheel = 0x7f0300d7;
        public static final int weibodialog = 0x7f0300d8;
        public static final int what_new_five = 0x7f0300d9;
        public static final int what_new_four = 0x7f0300da;
        public static final int what_new_one = 0x7f0300db;
        public static final int what_new_three = 0x7f0300dc;
        public static final int what_new_two = 0x7f0300dd;
        public static final int zxremind_list_item = 0x7f0300de;
    }

    public static final class menu {
        public static final int activity_main = 0x7f0c0000;
    }

    public static final class raw {
        public static final int beep = 0x7f050000;
        public static final int gestures = 0x7f050001;
        public static final int map = 0x7f050002;
        public static final int nnpolice = 0x7f050003;
    }

    public static final class string {

        public static final int Car_list_url_zkcm=0x7f0900c2;

        public static final int Computer_list_url_zkcm=0x7f0900bd;

        public static final int Computer_url_zkcm=0x7f0900b5;

        public static final int DATABASE_NAME=0x7f090185;

        public static final int DATABASE_NAME2=0x7f090268;

        public static final int Gold_list_url_zkcm=0x7f0900be;

        public static final int Gold_url_zkcm=0x7f0900b6;

        public static final int Info_details=0x7f090180;

        public static final int Junk_list_url_zkcm=0x7f0900bf;

        public static final int Junk_url_zkcm=0x7f0900b7;

        public static final int Logout=0x7f0901a4;

        public static final int MENU_ABOUT=0x7f0901a1;

        public static final int MENU_EXIT=0x7f0901a2;

        public static final int MENU_Home=0x7f09019e;

        public static final int MENU_Message=0x7f0901a0;

        public static final int MENU_More=0x7f0901a6;

        public static final int MENU_Search=0x7f09019f;

        public static final int Metal_list_url_zkcm=0x7f0900c0;

        public static final int Metal_url_zkcm=0x7f0900b8;

        public static final int Other_list_url_zkcm=0x7f0900c3;

        public static final int Other_url_zkcm=0x7f0900bb;

        public static final int Pawn_list_url_zkcm=0x7f0900c1;

        public static final int Pawn_url_zkcm=0x7f0900b9;

        public static final int Phone_url_zkcm=0x7f0900b4;

        public static final int TAG=0x7f090184;

        public static final int VersionMemo=0x7f090186;

        public static final int VersionNumber=0x7f090187;

        public static final int about=0x7f0900dc;

        public static final int aboutInfo=0x7f0901a5;

        public static final int about_explain=0x7f090122;

        public static final int action_settings_zkcm=0x7f09000b;

        public static final int action_sign_in_login=0x7f090292;

        public static final int action_sign_in_register=0x7f090295;

        public static final int action_sign_in_short=0x7f090296;

        public static final int action_wqba_start=0x7f09029d;

        public static final int action_xsjb_start=0x7f09029e;

        public static final int add_fail_zkcm=0x7f090095;

        public static final int add_person_zkcm=0x7f09009a;

        public static final int address_not_null=0x7f090124;

        public static final int app_about=0x7f0900ca;

        public static final int app_error=0x7f0900c7;

        public static final int app_error_message=0x7f0900c8;

        public static final int app_error_message_zkcm=0x7f090002;

        public static final int app_error_zkcm=0x7f090001;

        public static final int app_exit=0x7f0900c9;

        public static final int app_exit_zkcm=0x7f090003;

        public static final int app_login_cancel=0x7f0900cc;

        public static final int app_login_status=0x7f0900cb;

        public static final int app_name=0x7f0900c6;

        public static final int app_name_zkcm=0x7f090000;

        public static final int app_network_lost=0x7f0900ce;

        public static final int app_network_lost_zkcm=0x7f090010;

        public static final int back=0x7f0900d9;

        public static final int back_zkcm=0x7f090008;

        public static final int brank_update_url_zkcm=0x7f0900c5;

        public static final int brank_url_zkcm=0x7f0900c4;

        public static final int bszn_dh=0x7f0901bb;

        public static final int cancel=0x7f0900d6;

        public static final int cancel_label=0x7f0901ac;

        public static final int cancel_manage_zkcm=0x7f090099;

        public static final int cancel_management_ok_zkcm=0x7f09009f;

        public static final int cancel_zkcm=0x7f090006;

        public static final int cantact_manager=0x7f0900fd;

        public static final int car_brand=0x7f090200;

        public static final int car_buy_time=0x7f090208;

        public static final int car_carriage_number=0x7f090206;

        public static final int car_carriage_number_hitn=0x7f090207;

        public static final int car_colour=0x7f090203;

        public static final int car_engine_number=0x7f090204;

        public static final int car_engine_number_hitn=0x7f090205;

        public static final int car_into_unit=0x7f09020a;

        public static final int car_model=0x7f090201;

        public static final int car_number=0x7f090202;

        public static final int car_photo=0x7f090209;

        public static final int car_url_zkcm=0x7f0900ba;

        public static final int check_update_zkcm=0x7f09002a;

        public static final int choosepic_zkcm=0x7f090094;

        public static final int city_name=0x7f090190;

        public static final int clerk_identity_not_approved=0x7f090035;

        public static final int content_not_null=0x7f090136;

        public static final int cph=0x7f090283;

        public static final int current_version_zkcm=0x7f090024;

        public static final int cy_label=0x7f09019d;

        public static final int cyryzh=0x7f09027c;

        public static final int data_failed=0x7f090100;

        public static final int data_load_zkcm=0x7f09001b;

        public static final int data_loading=0x7f0900fe;

        public static final int data_submit_failed=0x7f0900fa;

        public static final int data_submit_failed_message=0x7f090103;

        public static final int data_submit_succeed=0x7f0900f9;

        public static final int data_submit_succeed_message=0x7f090104;

        public static final int data_submiting=0x7f0900f8;

        public static final int data_succeed=0x7f0900ff;

        public static final int detaildis_map_five=0x7f0901d4;

        public static final int detaildis_map_four=0x7f0901d3;

        public static final int detaildis_map_one=0x7f0901d0;

        public static final int detaildis_map_six=0x7f0901d5;

        public static final int detaildis_map_three=0x7f0901d2;

        public static final int detaildis_map_two=0x7f0901d1;

        public static final int details_label=0x7f0901b2;

        public static final int dowload_apk_message=0x7f0901bf;

        public static final int dowload_apk_title=0x7f0901be;

        public static final int downing_label=0x7f0901b6;

        public static final int dpyh_zkcm=0x7f090050;

        public static final int dysfbzx=0x7f090036;

        public static final int email_no_null=0x7f090105;

        public static final int emulator_label=0x7f0901b7;

        public static final int error_field_required=0x7f09029c;

        public static final int error_incorrect_password=0x7f09029b;

        public static final int error_invalid_email=0x7f090299;

        public static final int error_invalid_password=0x7f09029a;

        public static final int eshouji_brand=0x7f090210;

        public static final int eshouji_buy_time=0x7f090216;

        public static final int eshouji_cnumber=0x7f090212;

        public static final int eshouji_colour=0x7f090213;

        public static final int eshouji_entering=0x7f09020c;

        public static final int eshouji_imei=0x7f090214;

        public static final int eshouji_info=0x7f09020f;

        public static final int eshouji_info_list=0x7f09020d;

        public static final int eshouji_into_unit=0x7f090219;

        public static final int eshouji_jz=0x7f090215;

        public static final int eshouji_model=0x7f090211;

        public static final int eshouji_photo=0x7f090218;

        public static final int eshouji_spin_prompt=0x7f09021a;

        public static final int eshouji_update=0x7f09020e;

        public static final int et_passward_zkcm=0x7f090017;

        public static final int et_username_zkcm=0x7f090016;

        public static final int ewm=0x7f09027b;

        public static final int exit=0x7f0900dd;

        public static final int feedback=0x7f0900de;

        public static final int feedback_suggestion=0x7f0900e0;

        public static final int feedback_think=0x7f0900e1;

        public static final int feedback_zkcm=0x7f090091;

        public static final int find_number=0x7f0901bd;

        public static final int find_zkcm=0x7f09000e;

        public static final int fj_label=0x7f090198;

        public static final int frxm=0x7f090279;

        public static final int gps_settings_mess=0x7f090286;

        public static final int gps_settings_mess_zkcm=0x7f090047;

        public static final int gps_settings_title=0x7f090285;

        public static final int gps_settings_title_zkcm=0x7f090046;

        public static final int hello_world_zkcm=0x7f09000a;

        public static final int hint_chuanh_zkcm=0x7f09005a;

        public static final int hint_cjh_zkcm=0x7f09007d;

        public static final int hint_cssj_zkcm=0x7f09005c;

        public static final int hint_fdjh_zkcm=0x7f09007c;

        public static final int hint_jiage_zkcm=0x7f09005b;

        public static final int hint_mac_zkcm=0x7f090067;

        public static final int hint_sl_zkcm=0x7f090071;

        public static final int hint_tzms_zkcm=0x7f090072;

        public static final int hint_xlh_zkcm=0x7f090066;

        public static final int hint_zl_zkcm=0x7f090070;

        public static final int history_info=0x7f0901fe;

        public static final int history_info_btn=0x7f0901ff;

        public static final int history_label=0x7f0901b0;

        public static final int history_tjxx=0x7f0900e6;

        public static final int history_tjxx_zkcm=0x7f09002f;

        public static final int history_zkcm=0x7f09000d;

        public static final int hycx_hylb=0x7f090276;

        public static final int hycx_zcmc=0x7f090275;

        public static final int image_url_zkcm=0x7f0900b0;

        public static final int input_again_pwd=0x7f090108;

        public static final int input_again_pwd_zkcm=0x7f0900a3;

        public static final int insert_label=0x7f0901b5;

        public static final int jlistview_footer_hint_normal=0x7f0900f2;

        public static final int jlistview_footer_hint_normal_zkcm=0x7f090022;

        public static final int jlistview_footer_hint_ready=0x7f0900f3;

        public static final int jlistview_footer_hint_ready_zkcm=0x7f090023;

        public static final int jlistview_header_hint_failed=0x7f0900f0;

        public static final int jlistview_header_hint_failed_zkcm=0x7f090020;

        public static final int jlistview_header_hint_loading=0x7f0900ee;

        public static final int jlistview_header_hint_loading_zkcm=0x7f09001e;

        public static final int jlistview_header_hint_normal=0x7f0900ec;

        public static final int jlistview_header_hint_normal_zkcm=0x7f09001c;

        public static final int jlistview_header_hint_ready=0x7f0900ed;

        public static final int jlistview_header_hint_ready_zkcm=0x7f09001d;

        public static final int jlistview_header_hint_succeed=0x7f0900ef;

        public static final int jlistview_header_hint_succeed_zkcm=0x7f09001f;

        public static final int jlistview_header_last_time=0x7f0900f1;

        public static final int jlistview_header_last_time_zkcm=0x7f090021;

        public static final int jlx=0x7f09027e;

        public static final int jsj_brand=0x7f09021f;

        public static final int jsj_buy_time=0x7f090227;

        public static final int jsj_colour=0x7f090225;

        public static final int jsj_entering=0x7f09021b;

        public static final int jsj_info=0x7f09021e;

        public static final int jsj_info_list=0x7f09021c;

        public static final int jsj_into_unit=0x7f090229;

        public static final int jsj_mac=0x7f090224;

        public static final int jsj_model=0x7f090220;

        public static final int jsj_photo=0x7f090228;

        public static final int jsj_remark=0x7f090226;

        public static final int jsj_spin_prompt=0x7f09022a;

        public static final int jsj_update=0x7f09021d;

        public static final int jsj_xlh=0x7f090223;

        public static final int jsj_xsq_brand=0x7f090221;

        public static final int jsj_xsq_size=0x7f090222;

        public static final int jszh=0x7f090284;

        public static final int jtwf_idcard=0x7f090282;

        public static final int jtwf_name=0x7f090281;

        public static final int jws_label=0x7f09019a;

        public static final int jyss_buy_time=0x7f09023e;

        public static final int jyss_entering=0x7f090236;

        public static final int jyss_info=0x7f090239;

        public static final int jyss_info_list=0x7f090237;

        public static final int jyss_into_unit=0x7f090241;

        public static final int jyss_jz=0x7f09023d;

        public static final int jyss_lx=0x7f09023b;

        public static final int jyss_photo=0x7f090240;

        public static final int jyss_remark=0x7f09023f;

        public static final int jyss_update=0x7f090238;

        public static final int jyss_weight=0x7f09023c;

        public static final int jyss_zd=0x7f09023a;

        public static final int list_jws=0x7f090288;

        public static final int list_label=0x7f0901b1;

        public static final int loading_tj_zkcm=0x7f09002e;

        public static final int login=0x7f0900d8;

    }

}
