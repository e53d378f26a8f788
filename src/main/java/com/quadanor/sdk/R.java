package com.quadanor.sdk;

public final class R {
    public static final class anim {
        public static final int bluepay_loading=0x7f040000;
    }
    public static final class attr {
        public static final int confirm_logout=0x7f010000;
        public static final int login_text=0x7f010001;
        public static final int logout_text=0x7f010002;
        public static final int preset_size=0x7f010003;
        public static final int is_cropped=0x7f010004;
        public static final int foreground_color=0x7f010005;
        public static final int object_id=0x7f010006;
        public static final int object_type=0x7f010007;
        public static final int style=0x7f010008;
        public static final int auxiliary_view_position=0x7f010009;
        public static final int horizontal_alignment=0x7f01000a;
    }
    public static final class color {
        public static final int mol_black=0x7f080006;
        public static final int mol_black_1=0x7f080007;
        public static final int mol_gray=0x7f080000;
        public static final int mol_gray_1=0x7f080009;
        public static final int mol_input_txtcolor=0x7f080005;
        public static final int mol_opertor=0x7f080003;
        public static final int mol_pink=0x7f080004;
        public static final int mol_red=0x7f080002;
        public static final int mol_text_red=0x7f080008;
        public static final int mol_white=0x7f080001;
        public static final int com_facebook_blue=0x7f08000a;
        public static final int com_facebook_likeview_text_color=0x7f08000b;
        public static final int com_facebook_likeboxcountview_border_color=0x7f08000c;
        public static final int com_facebook_likeboxcountview_text_color=0x7f08000d;
        public static final int com_facebook_share_button_text_color=0x7f08000e;
        public static final int com_facebook_button_background_color=0x7f08000f;
        public static final int com_facebook_button_background_color_disabled=0x7f080010;
        public static final int com_facebook_button_background_color_pressed=0x7f080011;
        public static final int com_facebook_button_like_background_color_selected=0x7f080012;
        public static final int com_facebook_button_login_silver_background_color=0x7f080013;
        public static final int com_facebook_button_login_silver_background_color_pressed=0x7f080014;
        public static final int com_facebook_button_send_background_color=0x7f080015;
        public static final int com_facebook_button_send_background_color_pressed=0x7f080016;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
        public static final int mol_activity_horizontal_margin=0x7f050002;
        public static final int mol_activity_vertical_margin=0x7f050003;
        /**  dialog width 
         */
        public static final int mol_dialog_width=0x7f050004;
        public static final int mol_padding_dialog_width=0x7f050005;
        public static final int mol_pb_wait_height=0x7f050006;
        public static final int mol_pb_size=0x7f050007;
        public static final int mol_login_pin_height=0x7f050008;
        public static final int mol_paytogo_dialog=0x7f050009;
        public static final int mol_paytogo_info=0x7f05000d;
        public static final int mol_payment_dialog_height=0x7f05000e;
        public static final int mol_wallet_select_dialog_height=0x7f05000f;
        public static final int mol_payment_minute=0x7f05000c;
        public static final int mol_select_itme_height=0x7f05000b;
        public static final int mol_input_error_height=0x7f05000a;
        public static final int mol_select_wallet_height=0x7f05001a;
        
        public static final int mol_pagtogo_info =0x7f05001b;
        /**  info height
         */
        public static final int mol_info_height=0x7f05001c;
        public static final int mol_title_text=0x7f050015;
        public static final int mol_title_text_width=0x7f05001d;
        public static final int mol_payment_state=0x7f05001e;
        
        public static final int com_facebook_likeboxcountview_caret_height=0x7f050027;
        
        public static final int com_facebook_likeboxcountview_caret_width=0x7f050026;
        
        public static final int com_facebook_likeboxcountview_border_radius=0x7f050028;
        
        public static final int com_facebook_likeboxcountview_border_width=0x7f050029;
        
        public static final int com_facebook_likeboxcountview_text_size=0x7f05002a;
        
        public static final int com_facebook_likeboxcountview_text_padding=0x7f05002b;
        
        public static final int com_facebook_likeview_text_size=0x7f050023;
        
        public static final int com_facebook_likeview_edge_padding=0x7f050024;
        
        public static final int com_facebook_likeview_internal_padding=0x7f050025;
        
        public static final int com_facebook_profilepictureview_preset_size_small=0x7f05002c;
        
        public static final int com_facebook_profilepictureview_preset_size_normal=0x7f05002d;
        
        public static final int com_facebook_profilepictureview_preset_size_large=0x7f05002e;
        
        public static final int com_facebook_share_button_compound_drawable_padding=0x7f05002f;
        
        public static final int com_facebook_share_button_padding_bottom=0x7f050030;
        
        public static final int com_facebook_share_button_padding_left=0x7f050031;
        
        public static final int com_facebook_share_button_padding_right=0x7f050032;
        
        public static final int com_facebook_share_button_padding_top=0x7f050033;
        
        public static final int com_facebook_share_button_text_size=0x7f050034;
        
        public static final int com_facebook_tooltip_horizontal_padding=0x7f050035;
        public static final int mold_padding=0x7f050014;
        public static final int mol_item_text=0x7f050016;
        
        public static final int mol_item_text2=0x7f050017;
        public static final int mol_confirm_text=0x7f050018;
        
        public static final int mol_item_small_text=0x7f050019;
        public static final int mol_line_padding=0x7f050012;
        public static final int mol_line_padding_small=0x7f050013;
        public static final int mol_pay_line_height=0x7f050010;
        public static final int mol_title_botton_padding=0x7f050011;
        public static final int mol_confirm_botton=0x7f050021;
        public static final int mol_line_distance=0x7f050020;
        public static final int mol_line_pad_top=0x7f05001f;
        /**  progress bar height
         */
        public static final int mol_progressbar_height=0x7f050022;
    }
    public static final class drawable {
        public static final int app_icon=0x7f020000;
        public static final int com_facebook_tooltip_black_bottomnub=0x7f02001a;
        public static final int com_facebook_tooltip_black_topnub=0x7f02001b;
        public static final int com_facebook_tooltip_black_xout=0x7f02001c;
        public static final int com_facebook_tooltip_blue_bottomnub=0x7f02001e;
        public static final int com_facebook_tooltip_blue_topnub=0x7f02001f;
        public static final int com_facebook_tooltip_blue_xout=0x7f020020;
        public static final int ic_launcher=0x7f02002c;
        public static final int com_facebook_button_background=0x7f020006;
        public static final int com_facebook_button_grey_focused=0x7f02000a;
        public static final int com_facebook_button_grey_normal=0x7f02000b;
        public static final int com_facebook_button_grey_pressed=0x7f02000c;
        public static final int com_facebook_button_like_background=0x7f02000e;
        public static final int com_facebook_button_like_icon_selected=0x7f02000f;
        public static final int com_facebook_button_login_silver_background=0x7f020010;
        public static final int com_facebook_button_send_background=0x7f020011;
        public static final int com_facebook_button_send_icon=0x7f020012;
        public static final int com_facebook_logo=0x7f020015;
        public static final int com_facebook_profile_picture_blank_square=0x7f020018;
        public static final int com_facebook_button_blue_focused=0x7f020007;
        public static final int com_facebook_button_blue_normal=0x7f020008;
        public static final int com_facebook_button_blue_pressed=0x7f020009;
        public static final int com_facebook_button_icon=0x7f02000d;
        public static final int com_facebook_close=0x7f020013;
        public static final int com_facebook_inverse_icon=0x7f020014;
        public static final int com_facebook_picker_magnifier=0x7f020016;
        public static final int com_facebook_profile_picture_blank_portrait=0x7f020017;
        public static final int com_facebook_tooltip_black_background=0x7f020019;
        public static final int com_facebook_tooltip_blue_background=0x7f02001d;
        public static final int btnfacebook=0x7f020004;
        public static final int qrchuzhi=0x7f020052;
        public static final int yycardcz=0x7f02005d;
        public static final int quzhi=0x7f020054;
        public static final int googlepay=0x7f020026;
        public static final int molcard=0x7f02004a;
        public static final int molcardtitle=0x7f02004b;
        public static final int molwallet=0x7f02004c;
        public static final int mycard=0x7f02004d;
        public static final int mycardtitle=0x7f02004e;
        public static final int et_bg=0x7f020024;
        public static final int group_bottom_bg=0x7f020029;
        
        public static final int group_bg=0x7f020028;
        
        public static final int group_top_bg=0x7f02002a;
        public static final int line=0x7f020032;
        public static final int txtpwd=0x7f02005b;
        public static final int txtusername=0x7f02005c;
        
        public static final int regbotton=0x7f020055;
        public static final int text_reg_=0x7f020059;
        public static final int text_reg=0x7f020058;
        
        public static final int text_gm =0x7f020056;
        
        public static final int middle =0x7f02003d;
        
        public static final int top =0x7f02005a;
        
        public static final int botton =0x7f020002;
        /**  logo
         */
        public static final int mol_logo=0x7f020047;
        /**  back
         */
        public static final int mol_btn_back=0x7f02003e;
        public static final int mol_click_back=0x7f020042;
        public static final int mol_btn_back_onclick=0x7f02003f;
        public static final int mol_btn_bg=0x7f020040;
        public static final int mol_btn_unable=0x7f020041;
        /**  go
         */
        public static final int mol_go=0x7f020045;
        public static final int mol_p2g=0x7f020048;
        /**  unfolder
         */
        public static final int mol_unfolder=0x7f020049;
        /**  folder
         */
        public static final int mol_folder=0x7f020044;
        public static final int mol_edit_bg=0x7f020043;
        public static final int mol_input_text_clear=0x7f020046;
        
        public static final int text_recharge =0x7f020057;
        
        public static final int bg =0x7f020001;
        
        public static final int btn_selector =0x7f020003;
        
        public static final int card =0x7f020005;
        
        public static final int common_full_open_on_phone =0x7f020021;
        
        public static final int common_ic_googleplayservices =0x7f020022;
        
        public static final int duihuang =0x7f020023;
        
        public static final int google =0x7f020025;
        
        public static final int goolepay =0x7f020027;
        
        public static final int ic_back =0x7f02002b;
        
        public static final int ic_mail =0x7f02002d;
        
        public static final int ic_pwd =0x7f02002e;
        
        public static final int ic_user =0x7f02002f;
        
        public static final int ico_balance =0x7f020030;
        
        public static final int ico_security =0x7f020031;
        
        public static final int loginbutton =0x7f020033;
        
        public static final int messenger_bubble_large_blue =0x7f020034;
        
        public static final int messenger_bubble_large_white =0x7f020035;
        
        public static final int messenger_bubble_small_blue =0x7f020036;
        
        public static final int messenger_bubble_small_white =0x7f020037;
        
        public static final int messenger_button_blue_bg_round =0x7f020038;
        
        public static final int messenger_button_blue_bg_selector =0x7f020039;
        
        public static final int messenger_button_send_round_shadow =0x7f02003a;
        
        public static final int messenger_button_white_bg_round =0x7f02003b;
        
        public static final int messenger_button_white_bg_selector =0x7f02003c;
        public static final int notify_panel_notification_icon_bg=0x7f02004f;
        
        public static final int powered_by_google_dark =0x7f020050;
        
        public static final int powered_by_google_light =0x7f020051;
        
        public static final int quicksign =0x7f020053;
    }
    public static final class id {
        public static final int large=0x7f0b0000;
        public static final int normal=0x7f0b0001;
        public static final int small=0x7f0b0002;
        public static final int box_count=0x7f0b0006;
        public static final int button=0x7f0b0007;
        public static final int open_graph=0x7f0b0003;
        public static final int page=0x7f0b0004;
        public static final int unknown=0x7f0b0005;
        public static final int test=0x7f0b0026;
        public static final int textView1=0x7f0b0027;
        public static final int TxtUserName=0x7f0b0028;
        public static final int TxtNewUserName=0x7f0b0029;
        public static final int TxtNewPwd=0x7f0b002a;
        public static final int TxtNewPwd1=0x7f0b002b;
        public static final int TxtNewEmail=0x7f0b002c;
        public static final int btnRegister=0x7f0b001e;
        public static final int btnGO=0x7f0b002d;
        public static final int button1=0x7f0b0013;
        public static final int button2=0x7f0b0014;
        public static final int button3=0x7f0b0015;
        public static final int txtMessage=0x7f0b0012;
        public static final int txtPwd=0x7f0b0011;
        public static final int txtUserName=0x7f0b0010;
        public static final int webView=0x7f0b002e;
        public static final int TxtRegUserName=0x7f0b001b;
        public static final int TxtRegPwd=0x7f0b001c;
        public static final int TxtRegPwd1=0x7f0b001d;
        public static final int regpang=0x7f0b001a;
        public static final int btnGamePay=0x7f0b0019;
        public static final int Usergmmoney=0x7f0b0018;
        public static final int Textusergmmoney=0x7f0b0017;
        public static final int Content=0x7f0b001f;
        public static final int action_settings=0x7f0b006a;
        public static final int mol_affirm=0x7f0b003a;
        public static final int mol_alter_msg=0x7f0b0037;
        public static final int mol_cancel=0x7f0b0039;
        public static final int mol_login=0x7f0b0038;
        public static final int standard=0x7f0b0008;
        public static final int bottom=0x7f0b0009;
        public static final int top=0x7f0b000b;
        public static final int center=0x7f0b000c;
        public static final int left=0x7f0b000d;
        public static final int right=0x7f0b000e;
        public static final int security=0x7f0b000f;
        public static final int com_facebook_fragment_container=0x7f0b002f;
        public static final int com_facebook_login_activity_progress_bar=0x7f0b0030;
        public static final int com_facebook_body_frame=0x7f0b0031;
        public static final int com_facebook_button_xout=0x7f0b0033;
        public static final int com_facebook_tooltip_bubble_view_top_pointer=0x7f0b0032;
        public static final int com_facebook_tooltip_bubble_view_text_body=0x7f0b0034;
        public static final int com_facebook_tooltip_bubble_view_bottom_pointer=0x7f0b0035;
        public static final int messenger_send_button=0x7f0b0036;
        public static final int inline=0x7f0b000a;
        public static final int mol_description=0x7f0b0047;
        public static final int mol_descriptionId=0x7f0b0055;
        public static final int mol_folder=0x7f0b0056;
        public static final int mol_folder_content=0x7f0b005e;
        public static final int mol_folder_image=0x7f0b0057;
        public static final int mol_is_banlance=0x7f0b005d;
        public static final int mol_money_type=0x7f0b0059;
        public static final int mol_pay_points=0x7f0b0058;
        public static final int mol_point_opertor=0x7f0b005c;
        public static final int mol_serial_no=0x7f0b0048;
        public static final int mol_pin_code=0x7f0b0049;
        public static final int mol_pin_input=0x7f0b004b;
        public static final int mol_progress=0x7f0b004c;
        public static final int mol_wallet_info=0x7f0b0052;
        public static final int mol_wallet_pay=0x7f0b0053;
        public static final int mol_other_wallets=0x7f0b0062;
        public static final int mol_is_selected=0x7f0b0067;
        public static final int mol_total_money_points=0x7f0b0068;
        public static final int mol_paytogo_description=0x7f0b003b;
        public static final int mol_paytogo_msisdn=0x7f0b003c;
        public static final int mol_paytogo_clear=0x7f0b003d;
        public static final int mol_paytogo_submit=0x7f0b0046;
        public static final int fb_login=0x7f0b0016;
        public static final int FBShare=0x7f0b0023;
        public static final int FBInvite=0x7f0b0024;
        public static final int FBGetFriends=0x7f0b0025;
        public static final int txt=0x7f0b0040;
        public static final int scrollView1=0x7f0b0020;
        public static final int GMLogin=0x7f0b0021;
        public static final int GMPay=0x7f0b0022;
        public static final int mol_login_info=0x7f0b004a;
        public static final int mol_paytogo_singin=0x7f0b0045;
        public static final int mol_you_need_points=0x7f0b005f;
        public static final int mol_you_own_points=0x7f0b0060;
        public static final int mol_money_group=0x7f0b0041;
        public static final int mol_three_money=0x7f0b0042;
        public static final int mol_three_five=0x7f0b0043;
        public static final int mol_ten_money=0x7f0b0044;
        public static final int mol_other_wallets_btn=0x7f0b0061;
        public static final int mol_balance_state=0x7f0b005b;
        public static final int mol_email=0x7f0b005a;
        public static final int mol_wallet_email=0x7f0b0050;
        public static final int mol_wallet_pwd=0x7f0b0051;
        public static final int mol_phone_loading=0x7f0b003e;
        public static final int mol_phone_num=0x7f0b003f;
        public static final int mol_isfolder=0x7f0b0054;
        public static final int mol_loading_dialog=0x7f0b004e;
        public static final int mol_wallet_title_line=0x7f0b004f;
        public static final int mol_wait_info=0x7f0b004d;
        public static final int mol_selectorList=0x7f0b0065;
        public static final int mol_wallet_select_list=0x7f0b0066;
        public static final int mol_wallet_pays=0x7f0b0064;
        public static final int mol_despair=0x7f0b0063;
        public static final int mol_pay_toall_money=0x7f0b0069;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f090000;
    }
    public static final class layout {
        public static final int activity_gmlogin=0x7f030000;
        public static final int activity_gmpay=0x7f030001;
        public static final int activity_gmregister=0x7f030002;
        public static final int activity_gmtest=0x7f030003;
        public static final int mol_msg_dialog=0x7f030011;
        public static final int mol_wall_login=0x7f030015;
        public static final int activity_gmupuser=0x7f030004;
        public static final int activity_gmweb_payment=0x7f030005;
        public static final int fragment_gmweb_pay=0x7f03000a;
        public static final int mol_p2g_dialog=0x7f030012;
        public static final int com_facebook_activity_layout=0x7f030007;
        public static final int com_facebook_login_fragment=0x7f030008;
        public static final int bg_layout=0x7f030006;
        public static final int com_facebook_tooltip_bubble=0x7f030009;
        public static final int messenger_button_send_blue_large=0x7f03000b;
        public static final int messenger_button_send_blue_round=0x7f03000c;
        public static final int messenger_button_send_blue_small=0x7f03000d;
        public static final int messenger_button_send_white_large=0x7f03000e;
        public static final int messenger_button_send_white_round=0x7f03000f;
        public static final int messenger_button_send_white_small=0x7f030010;
        public static final int mol_pin_input_dialog=0x7f030013;
        public static final int mol_wait_dialog=0x7f030014;
        
        public static final int mol_wall_pay=0x7f030016;
        
        public static final int mol_wall_select=0x7f030017;
        
        public static final int mol_wallet_select_item=0x7f030018;
    }
    public static final class menu {
        public static final int gmlogin=0x7f0a0000;
        public static final int gmpay=0x7f0a0001;
        public static final int gmregister=0x7f0a0002;
        public static final int gmtest=0x7f0a0003;
        public static final int gmupuser=0x7f0a0004;
        public static final int gmweb_payment=0x7f0a0005;
    }
    public static final class string {
        public static final int app_name=0x7f06001c;
        public static final int action_settings=0x7f06001d;
        public static final int hello_world=0x7f06001e;
        public static final int welcome=0x7f06001f;
        public static final int errorLogin=0x7f060021;
        public static final int CancelLogin=0x7f060020;
        public static final int LoginSuccess=0x7f060022;
        public static final int inputUserName=0x7f060023;
        public static final int inputPassword=0x7f060024;
        public static final int UserNameTip=0x7f060025;
        public static final int PasswrodTip=0x7f060026;
        public static final int PasswordAgain=0x7f060027;
        public static final int PasswordWrong=0x7f060028;
        public static final int EmailTip=0x7f060029;
        public static final int Loading=0x7f06002a;
        public static final int Logining=0x7f06002b;
        public static final int Registering=0x7f06002c;
        public static final int RegisterSusscess=0x7f06002d;
        public static final int Error=0x7f06002e;
        public static final int NetworkError=0x7f06002f;
        public static final int NetworkTimeout=0x7f060030;
        public static final int gmmycardLogin=0x7f060031;
        public static final int OK=0x7f060032;
        public static final int Paying=0x7f060033;
        public static final int PaySuccess=0x7f060034;
        public static final int PayCancel=0x7f060036;
        public static final int PayError=0x7f060037;
        public static final int UpUserSuccess=0x7f060035;
        public static final int UpUserText=0x7f060038;
        public static final int inputNewUserName=0x7f060039;
        public static final int inputNewPassword=0x7f06003a;
        public static final int inputNewPassword1=0x7f06003b;
        public static final int inputNewEmail=0x7f06003c;
        public static final int dear=0x7f06003d;
        public static final int text1=0x7f06003f;
        public static final int balanceText=0x7f06003e;
        public static final int pleaseLoginFB=0x7f060040;
        public static final int Upding=0x7f060041;
        public static final int NotUpding=0x7f060042;
        public static final int setup_isSuccess=0x7f060043;
        public static final int query_inventory=0x7f060044;
        public static final int purchase_failure=0x7f060045;
        public static final int purchase_failure_verify=0x7f060046;
        public static final int consume_failure=0x7f060047;
        public static final int Collectitemsing=0x7f060048;
        public static final int Pay_Balance=0x7f060049;
        public static final int Pay_MyCard=0x7f06004a;
        public static final int Pay_GooglePlay=0x7f06004b;
        public static final int Pay_MOLCard=0x7f06004c;
        public static final int Pay_MOLBank=0x7f06004d;
        public static final int BluePay_12CALL=0x7f06004e;
        public static final int BluePay_Happy=0x7f06004f;
        public static final int BluePay_Mobifone=0x7f060050;
        public static final int BluePay_MogPlay=0x7f060051;
        public static final int BluePay_Offline_ATM=0x7f060052;
        public static final int BluePay_TrueMoney=0x7f060053;
        public static final int BluePay_Unipin=0x7f060054;
        public static final int BluePay_Viettel=0x7f060055;
        public static final int BluePay_Vinafone=0x7f060056;
        public static final int BluePay_VTC=0x7f060057;
        
        public static final int ShareCancel=0x7f06006b;
        
        public static final int ShareSuccess=0x7f06006a;
        
        public static final int NotShareData=0x7f06006c;
        
        public static final int ShareFail=0x7f06006d;
        
        public static final int messenger_send_button_text=0x7f060000;
        public static final int mol_app_name=0x7f060001;
        public static final int mol_expense=0x7f060002;
        public static final int mol_total_money=0x7f060003;
        public static final int mol_pay_text=0x7f060004;
        public static final int mol_close=0x7f060005;
        public static final int mol_cancle=0x7f060006;
        public static final int mol_login=0x7f060007;
        public static final int mol_pay_no=0x7f060008;
        public static final int mol_pay_yes=0x7f060009;
        public static final int mol_serial_no=0x7f06000a;
        public static final int mol_pin=0x7f06000b;
        public static final int mol_pin_input_title=0x7f06000c;
        public static final int mol_login_title=0x7f06000d;
        public static final int mol_email=0x7f06000e;
        public static final int mol_password=0x7f06000f;
        public static final int mol_wall_select=0x7f060010;
        public static final int mol_wall_description=0x7f060011;
        public static final int mol_example=0x7f060012;
        public static final int mol_p2g_desine_1=0x7f060013;
        public static final int mol_p2g_desine_2=0x7f060014;
        public static final int mol_phone_num=0x7f060015;
        public static final int mol_p2g_success=0x7f060016;
        public static final int mol_wati_dialog_info=0x7f060017;
        
        public static final int mol_ssl_warnings_header=0x7f060018;
        
        public static final int mol_ssl_continue=0x7f060019;
        
        public static final int mol_ssl_cancel=0x7f06001a;
        public static final int mol_security_warning=0x7f06001b;
        
        public static final int title_activity_gmlogin=0x7f06006e;
        
        public static final int title_activity_gmregister=0x7f06006f;
        
        public static final int title_activity_gmpay=0x7f060070;
        
        public static final int title_activity_gmtest=0x7f060071;
        
        public static final int title_activity_gmupuser=0x7f060072;
        
        public static final int title_activity_gmweb_payment=0x7f060073;
        
        public static final int com_facebook_FacebookContentProvider=0x7f060059;
        
        public static final int facebook_app_id=0x7f060058;
        
        public static final int com_facebook_like_button_not_liked=0x7f06005a;
        
        public static final int com_facebook_like_button_liked=0x7f06005b;
        
        public static final int com_facebook_loginview_log_out_button=0x7f06005c;
        
        public static final int com_facebook_loginview_log_in_button=0x7f06005d;
        
        public static final int com_facebook_loginview_log_in_button_long=0x7f06005e;
        
        public static final int com_facebook_loginview_logged_in_as=0x7f06005f;
        
        public static final int com_facebook_loginview_logged_in_using_facebook=0x7f060060;
        
        public static final int com_facebook_loginview_log_out_action=0x7f060061;
        
        public static final int com_facebook_loginview_cancel_action=0x7f060062;
        
        public static final int com_facebook_loading=0x7f060063;
        
        public static final int com_facebook_internet_permission_error_title=0x7f060064;
        
        public static final int com_facebook_internet_permission_error_message=0x7f060065;
        
        public static final int com_facebook_tooltip_default=0x7f060066;
        
        public static final int com_facebook_image_download_unknown_error=0x7f060067;
        
        public static final int com_facebook_share_button_text=0x7f060068;
        
        public static final int com_facebook_send_button_text=0x7f060069;
    }
    public static final class style {
        public static final int MessengerButton=0x7f070000;
        public static final int MessengerButton_Blue=0x7f070001;
        public static final int MessengerButton_Blue_Large=0x7f070002;
        public static final int MessengerButton_Blue_Small=0x7f070003;
        public static final int MessengerButton_White=0x7f070004;
        public static final int MessengerButton_White_Large=0x7f070005;
        public static final int MessengerButton_White_Small=0x7f070006;
        public static final int MessengerButtonText=0x7f070007;
        public static final int MessengerButtonText_Blue=0x7f070008;
        public static final int MessengerButtonText_Blue_Large=0x7f070009;
        public static final int MessengerButtonText_Blue_Small=0x7f07000a;
        public static final int MessengerButtonText_White=0x7f07000b;
        public static final int MessengerButtonText_White_Large=0x7f07000c;
        public static final int MessengerButtonText_White_Small=0x7f07000d;
        public static final int AppBaseTheme=0x7f07000e;
        public static final int AppTheme=0x7f07000f;
        public static final int mol_base_title_text=0x7f070012;
        public static final int mol_title_text=0x7f070011;
        public static final int mol_base_confirm_text=0x7f070013;
        public static final int mol_base_item_title=0x7f070014;
        public static final int mol_edit_title=0x7f070015;
        public static final int mol_myDialog=0x7f070010;
        public static final int progress_dialog=0x7f070017;
        public static final int MyDialogStyle=0x7f070016;
        public static final int com_facebook_button_send=0x7f07001d;
        public static final int com_facebook_button_share=0x7f07001e;
        public static final int com_facebook_button=0x7f070019;
        public static final int com_facebook_loginview_default_style=0x7f07001b;
        public static final int com_facebook_loginview_silver_style=0x7f07001c;
        
        public static final int com_facebook_button_like=0x7f07001a;
        
        public static final int tooltip_bubble_text=0x7f070018;
    }
    public static final class styleable {
        public static final int[] com_facebook_login_view={
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int com_facebook_login_view_confirm_logout = 0;
        public static final int com_facebook_login_view_login_text = 1;
        public static final int com_facebook_login_view_logout_text = 2;
        public static final int[] com_facebook_profile_picture_view={
            0x7f010003, 0x7f010004
        };
        public static final int com_facebook_profile_picture_view_preset_size = 0;
        public static final int com_facebook_profile_picture_view_is_cropped = 1;
        public static final int[] com_facebook_like_view={
            0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008,
            0x7f010009, 0x7f01000a
        };
        public static final int com_facebook_like_view_foreground_color = 0;
        public static final int com_facebook_like_view_object_id = 1;
        public static final int com_facebook_like_view_object_type = 2;
        public static final int com_facebook_like_view_style = 3;
        public static final int com_facebook_like_view_auxiliary_view_position = 4;
        public static final int com_facebook_like_view_horizontal_alignment = 5;
    }
}
