package com.lt.sdk.base;

/** <br/>内部定义资源 @说明 <br/> */
public final class R
{
    private R() {}

    public static final class id {
        private id() {}

        public static final int layLeft = 2131099701;
        public static final int layRight = 2131099702;
        public static final int u8_p_back = 2131099740;
        public static final int u8_p_title = 2131099741;
        public static final int u8_p_webprotocol = 2131099743;

        public static final int logout_content = 2131099708;  // 下线提示
        public static final int logout_true = 2131099709;  // 确认下线
        public static final int logout_cancel = 2131099707;  // 取消下线

        public static final int close_item = 2131099691; //关闭悬浮窗
        public static final int back_item = 2131099687; //返回悬浮窗


        public static final int x_login_view = 2131099772;
        public static final int x_login_username = 2131099770;
        public static final int editTextUsername = 2131099695;
        public static final int x_login_showpwd = 2131099768;
        public static final int x_login_showpwdImg = 2131099769;
        public static final int x_login_userpwd = 2131099771;
        public static final int x_login_go = 2131099766;
        public static final int x_login_register = 2131099767;
        public static final int x_login_faststart = 2131099764;
        public static final int x_login_findpwd =2131099765;
        public static final int u8_p_titlebar=2131099742;
        public static final int editTextPassword=2131099694;
        public static final int txtTitle=2131099735;
        public static final int txtContent=2131099733;
        public static final int txtPrivacyTips=2131099734;
        public static final int u8_no_agree=2131099739;
        public static final int u8_agree=2131099738;
        public static final int txt_permission_desc=2131099736;
        public static final int u8_permission_gridview=2131099746;
        public static final int u8_permission_item_img =2131099748;
        public static final int u8_permission_item_name =2131099749;
        public static final int u8_permission_item_wrapper=2131099750;
        public static final int u8_permission_ok=2131099751;
        public static final int u8_protocol_addr2 = 2131099753;
        public static final int u8_protocol_cancel = 2131099754;
        public static final int u8_protocol_ok = 2131099758;  // 确认协议
        public static final int u8_protocol_desc = 2131099755;   // 显示协议
        public static final int u8_webview_wrapper = 2131099763;
        public static final int u8_webview_protocol = 2131099762;




        public static final int u8_permission_item_bg = 2131099747;

        public static final int u8_protocol_webview = 2131099761;
        public static final int u8_protocol_detail_title = 2131099757;
        public static final int u8_protocol_detail_back = 2131099756;
        public static final int u8_protocol_tip_text = 2131099760;

        public static final int u8_permission_content=2131099744;

        public static final int btnClose = 2131099689; //玩家手动关闭悬浮窗
        public static final int logo =2131099706; //悬浮窗logo
        public static final int content=2131099692;
        public static final int txtderegister=2131099737;
        public static final int u8_permission_title = 2131099752;
        public static final int u8_permission_desc = 2131099745;

        public static final int login = 2131099705;
        public static final int u8_protocol_tip_layout = 2131099759;   // 小提示

        public static final int icon = 2131099697;

    }

    public static final class drawable {
        private drawable() {}
        public static final int u8_calendar=2131034136 ;
        public static final int u8_camera=2131034137 ;
        public static final int u8_contacts=2131034142;
        public static final int u8_location=2131034153 ;
        public static final int u8_microphone=2131034154 ;
        public static final int u8_phone=2131034155;
        public static final int u8_sensors=2131034156;
        public static final int u8_sms=2131034157 ;
        public static final int u8_storage=2131034158;

        public static final int x_login_showpwd = 2131034170 ;
        public static final int x_login_hidepwd= 2131034169 ;
        public static final int x_login_user = 2131034171 ;

        public static final int u8_title_back=2131034159 ;
        public static final int u8_title_left_bg = 2131034160;
        public static final int privacy_btn_close_bg = 2131034134;
        public static final int float_button_logo = 2131034117 ;
        public static final int float_button_close = 2131034116;
        public static final int float_button_logo_bg = 2131034118;
        public static final int  float_button_right_bg= 2131034119;
        public static final int float_action_button_bg = 2131034115 ;

        public static final int corner_privacy_bg = 2131034114 ;
        public static final int  corner_button_unclickable= 2131034113;

        public static final int u8_checkbox_bg = 2131034138 ;
        public static final int u8_checkbox_normal = 2131034139 ;
        public static final int u8_checkbox_sel = 2131034140 ;

        public static final int x_corner_login_bg= 2131034167 ;

        public static final int u8_corner_button_normal = 2131034144;
        public static final int u8_corner_button_pressed=2131034145 ;
        public static final int u8_corner_button=2131034143;
        public static final int u8_corner_title = 2131034147;

        public static final int u8_dialog_corner_bg = 2131034151 ;

        public static final int u8_corner_gray = 2131034146 ;

        public static final int u8_common_close = 2131034141 ;

        public static final int x_common_corners_bg = 2131034161 ;

        public static final int x_corner_button= 2131034166 ;
        public static final int u8_dialog_corner_brg = 2131034152 ;

        public static final int u8_dialog_btn_close_bg = 2131034149 ;
        public static final int u8_dialog_btn_close_bg_red = 2131034150 ;
        public static final int u8_dialog_btn_agree_bg = 2131034148;
        public static final int x_corner_title= 2131034168 ;

        public static final int x_common_input_clear = 2131034162 ;
        public static final int x_common_inputbox = 2131034163 ;

        public static final int x_common_password = 2131034164 ;
        public static final int x_common_vertical_divider = 2131034165 ;

        public static final int x_s_corner_white_gray = 2131034172 ;

        public static final int u8_bottom_border_bg = 2131034135 ;

    }

    public static final class layout {
        private layout() {}
        public static final int x_user_login = 2131230745 ;
        public static final int u8_permission_dialog_red_layout=2131230735 ;

        public static final int u8_permission_detail_layout=2131230733 ;
        public static final int u8_permission_dialog_layout=2131230734 ;


        public static final int u8_permission_grid_item = 2131230736    ;
        public static final int u8_permission_gridview = 2131230737    ;
        public static final int privacy_layout = 2131230732 ;

        public static final int login_layout = 2131230724 ;
        public static final int logout_layout = 2131230725;


        // Float window
        public static final int float_window_logo = 2131230722;
        public static final int float_window_left = 2131230721;
        public static final int float_window_right = 2131230723;

        public static final int u8_protocol_dialog_layout = 2131230740;
        public static final int u8_protocol2_dialog_layout = 2131230738;


        public static final int u8_protocol_webview_content = 2131230743;
        public static final int u8_protocol_confirm_layout = 2131230739;

        public static final int x_login_view = 2131230744;
        public static final int u8_protocol_dialog_view=2131230741 ;

        public static final int u8_protocol_webview=2131230742 ;


    }

    public static final class string {
        private string() {}
        public static final int u8_permission_title=2131361820  ;
        public static final int u8_permission_desc=2131361812 ;
        public static final int app_name = 2131361792 ;

        public static final int x_auto_login_failed = 2131361836;  // 自动登录失败
        public static final int x_autologin_changeuser = 2131361837 ;
        public static final int x_autologin_useer = 2131361838 ;

        public static final int x_exit_cancel = 2131361849 ;   // 取消退出
        public static final int x_exit_tip = 2131361850;   // 退出的提示语
        public static final int x_exit_title = 2131361851;   // 退出对话框 标题

        public static final int x_function_not_impl = 2131361871 ; // 功能尚未实现

        // 登录相关
        public static final int x_login_username = 2131361883;   // 用户名输入框的提示语
        public static final int x_login_userpwd = 2131361884;   // 用户名密码输入框的提示语
        public static final int x_login_go=2131361880;
        public static final int x_login_register=2131361881;
        public static final int x_login_findpwd=2131361878;

        // 通用信息
        public static final int x_confirm_ok = 2131361847 ;   // 确认按钮
        public static final int x_confirm_cancel = 2131361846 ;   // 取消按钮
        public static final int x_login_fail = 2131361877 ;   // 登录失败
        public static final int x_login_suc = 2131361882;   // 登录成功

        public static final int u8_network_title = 2131361804 ;
        public static final int u8_network_desc =2131361801 ;
        public static final int u8_network_exit =2131361802 ;
        public static final int u8_network_retry =2131361803 ;

        public static final int u8_logout_title = 2131361800 ;
        public static final int u8_logout_tip =2131361799 ;
        public static final int u8_logout_cancel =2131361796 ;
        public static final int u8_logout_confirm =2131361797 ;
        public static final int u8_logout_confirm2 =2131361798 ;

        public static final int u8_protocol_and=2131361824 ;

        public static final int u8_protocol_read = 2131361832;
        public static final int u8_protocol_desc = 2131361825;
        public static final int u8_protocol_detail = 2131361829;
        public static final int u8_protocol_title = 2131361833   ;
        public static final int u8_protocol_desc_custom= 2131361827;
        public static final int u8_protocol_agree_desc = 2131361823;

        public static final int u8_protocol_desc1=2131361826 ;

        public static final int u8_permission_confirm_title = 2131361807; // 标题
        public static final int u8_permission_confirm_txt1 = 2131361808; //  第1行文字
        public static final int u8_permission_confirm_txt2 = 2131361809; // 第2行文字
        public static final int u8_permission_confirm_txt3 = 2131361810; // 第3行文字
        public static final int u8_permission_confirm_txt4 = 2131361811; // 第4行文字
        public static final int u8_permission_confirm_cancel = 2131361805; // 取消的文字
        public static final int u8_permission_confirm_ok = 2131361806; // ok的文字


        public static final int u8_permission_detail_ok=2131361813 ;
        public static final int u8_permission_detail_title=2131361814 ;
        public static final int u8_permission_exit_tip=2131361815 ;
        public static final int u8_permission_title1=2131361821;
        public static final int u8_permission_title2=2131361822 ;
        public static final int u8_permission_protocol=2131361817 ;

        public static final int u8_permission_read=2131361818 ;
        public static final int u8_permission_tip=2131361819 ;
        public static final int u8_protocol_private=2131361830 ;
        public static final int u8_protocol_user_simple=2131361835 ;
        public static final int u8_protocol_private_simple=2131361831 ;
        public static final int u8_protocol_user=2131361834 ;

        public static final int u8_protocol_desc_old=2131361828 ;

        public static final int x_updatast=2131361923 ;
        public static final int x_loading=2131361875 ;

        public static final int x_login_des = 2131361876 ;
        public static final int x_login_firststart = 2131361879 ;

        public static final int x_register_user_des = 2131361919 ;
        public static final int x_register_go = 2131361912;

        public static final int x_register_nametip=2131361914 ;
        public static final int x_register_pwdtip=2131361917 ;

        public static final int x_register_invalid_name_tip = 2131361913 ;
        public static final int x_register_suc=2131361918 ;
        public static final int x_register_fail=2131361911 ;
        public static final int u8_permission_ok=2131361816 ;

        public static final int x_backto=2131361839 ;
        public static final int x_backto_login=2131361840 ;
        public static final int x_usercenter=2131361925;

        public static final int x_f_center=2131361852 ;
        public static final int x_f_libao=2131361853 ;
        public static final int x_f_switch=2131361854;

        public static final int x_user_list_title=2131361924 ;
        public static final int x_fastlogin_accout=2131361855 ;
        public static final int x_confirm_title=2131361848 ;

        public static final int x_paytitle=2131361901 ;
        public static final int x_paybtn=2131361897 ;
        public static final int x_payhelp=2131361898;
        public static final int x_pay_t_xcoin_tip =2131361894 ;

        public static final int x_pay_t_wx=2131361892 ;
        public static final int x_pay_t_zfb=2131361896 ;

        public static final int x_pay_t_yl=2131361895 ;
        public static final int x_pay_t_xcoin=2131361893 ;

        public static final int x_pay_select_tip=2131361890 ;
        public static final int x_pay_method_tip=2131361888;

        public static final int x_findpwd_helpfind=2131361863 ;

        public static final int x_findpwd_help_title=2131361861;
        public static final int x_findpwd_help_website=2131361862 ;

        public static final int x_findpwd_help_phone=2131361859 ;
        public static final int x_findpwd_help_qq=2131361860 ;
        public static final int x_findpwd_des=2131361858 ;
        public static final int x_findpwd_phonefind=2131361870 ;

        public static final int x_findpwd_phone_title=2131361869 ;
        public static final int x_realname_des=2131361909 ;

        public static final int x_realname_go=2131361910 ;
        public static final int x_real_name_hint=2131361906;
        public static final int x_real_id_hint=2131361905 ;

        public static final int x_realname_auth_suc=2131361908 ;
        public static final int x_realname_auth_fail=2131361907;
        public static final int x_verify_fail=2131361926;

        public static final int x_fastlogin_accout_fail=2131361856 ;

        public static final int x_fastlogin_pwd=2131361857;
        public static final int x_pay_login_tip=2131361887 ;
        public static final int x_pay_no_login=2131361889 ;

        public static final int x_pay_fail=2131361886 ;
        public static final int x_pay_suc=2131361891;

        public static final int x_phonenumber=2131361903 ;
        public static final int x_phonecode=2131361902  ;
        public static final int x_bindphone_des=2131361843 ;

        public static final int x_bindphone_go=2131361844  ;
        public static final int x_send_smscode_fail=2131361922 ;
        public static final int x_get_smscode_suc=2131361872 ;

        public static final int x_bind_fail=2131361841 ;
        public static final int x_bind_suc=2131361842 ;

        public static final int x_common_hint_phonenumber=2131361845  ;

        public static final int x_need_login=2131361885 ;
        public static final int x_payordertype=2131361900;
        public static final int x_paynum=2131361899;
        public static final int x_register_phone_des=2131361915 ;
        public static final int x_register_phone_send=2131361916 ;

        public static final int x_jump_register_phone=2131361873 ;
        public static final int x_findpwd_phone_getcode_go=2131361864 ;
        public static final int x_findpwd_phone_setpwd_verify=2131361868 ;

        public static final int x_findpwd_phone_setpwd_go=2131361865 ;
        public static final int x_findpwd_phone_setpwd_title=2131361867 ;

        public static final int x_findpwd_phone_setpwd_pwd=2131361866;
        public static final int x_resetpwd_suc=2131361921 ;
        public static final int x_resetpwd_fail=2131361920  ;
        public static final int x_jump_register_user=2131361874 ;

        public static final int x_plugin_install=2131361904 ;


    }

    public static final class style
    {
        private style() {}
        public static final int u8_permission_dialog=2131427341 ;
        public static final int x_common_title=2131427348  ;
        public static final int x_but_common=2131427345;

        public static final int X_AlertDialog_Exit=2131427335;
        public static final int dialog_with_alpha=2131427336;
        public static final int fullDialog=2131427337;
        public static final int u8_common_divide=2131427338;
        public static final int u8_common_title=2131427339;
        public static final int u8_common_title_txt=2131427340;
        public static final int x_account_list=2131427342;
        public static final int x_account_list_Divider=2131427343;
        public static final int x_account_list_Divider_Horizontal=2131427344;
        public static final int x_common_divide=2131427346;
        public static final int x_common_horizontal_view=2131427347;
        public static final int x_common_vertical_view=2131427349;
        public static final int x_eighteensp=2131427350;

    }

    public static final class dimen
    {
        private dimen() {}

        public static final int u8_common_textsize_ml=2130968601  ;
        public static final int u8_common_textsize_l=2130968599 ;

        public static final int u8_autologin_textsize=2130968598;
        public static final int u8_common_textsize_m=2130968600;
        public static final int u8_common_textsize_s=2130968602;
        public static final int u8_common_title_height=2130968603;
        public static final int x_autologin_textsize=2130968604;
        public static final int x_common_textsize_l=2130968605;
        public static final int x_common_textsize_m=2130968606;
        public static final int x_common_textsize_s=2130968607;
        public static final int x_common_title_height=2130968608;

    }

    public static final class color {
        private color() {}

        public static final int x_background_gray = 2130903064  ;
        public static final int background_dark = 2130903042  ;

        public static final int u8_title_blue=2130903060  ;
        public static final int x_userlist_hint=2130903082  ;

        public static final int u8_00bfff=2130903051;
        public static final int u8_background_gray=2130903052;
        public static final int u8_btn_blue=2130903053;
        public static final int u8_btn_blue_pressed=2130903054;
        public static final int u8_btn_gray=2130903055;
        public static final int u8_dark=2130903056;
        public static final int u8_ffffff=2130903057;
        public static final int u8_greyColor=2130903058;
        public static final int u8_light_gray=2130903059;
        public static final int x_appDarkGrey=2130903062;
        public static final int x_backbtn=2130903063;
        public static final int x_btn_blue=2130903065;
        public static final int x_con_dialogblack=2130903066;
        public static final int x_cut_line_gray=2130903067;
        public static final int x_exit_bg=2130903068;
        public static final int x_exit_btn_gray=2130903069;
        public static final int x_line_gray=2130903070;
        public static final int x_login_findpwd=2130903071;
        public static final int x_login_namepwd=2130903072;
        public static final int x_login_register_faststart=2130903073;
        public static final int x_red=2130903074;
        public static final int x_red_text=2130903075;
        public static final int x_theme_color=2130903076;
        public static final int x_tip_yellow=2130903077;
        public static final int x_title_blue=2130903078;
        public static final int x_txt_gray=2130903079;
        public static final int x_txt_gray2=2130903080;
        public static final int x_txt_gray3=2130903081;
        public static final int x_white=2130903083;

    }

    public static final class anim {
        private anim() {}

        public static final int x_appear_to_left=2130771968;
        public static final int x_appear_to_right=2130771969;
        public static final int x_disappear_to_left=2130771970;
        public static final int x_disappear_to_right=2130771971;

    }
}
