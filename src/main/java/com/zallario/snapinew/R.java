package com.zallario.snapinew;

public final class R {
    public static final class attr {
        public static final int confirm_logout=0x7f01002c;
        public static final int fetch_user_info=0x7f01002d;
        public static final int login_text=0x7f01002e;
        public static final int logout_text=0x7f01002f;
        public static final int is_cropped=0x7f010031;
        public static final int preset_size=0x7f010030;
        public static final int done_button_background=0x7f010026;
        public static final int done_button_text=0x7f010024;
        public static final int extra_fields=0x7f010021;
        public static final int multi_select=0x7f010027;
        public static final int radius_in_meters=0x7f010028;
        public static final int results_limit=0x7f010029;
        public static final int search_text=0x7f01002a;
        public static final int show_search_box=0x7f01002b;
        public static final int show_pictures=0x7f010020;
        public static final int show_title_bar=0x7f010022;
        public static final int title_text=0x7f010023;
        public static final int title_bar_background=0x7f010025;
    }
    public static final class color {
        public static final int bg=0x7f08001a;
        public static final int bgframe=0x7f080018;
        public static final int black=0x7f08001b;
        public static final int bronze=0x7f080020;
        public static final int com_facebook_blue=0x7f080026;
        public static final int com_facebook_loginview_text_color=0x7f08002a;
        public static final int com_facebook_usersettingsfragment_connected_shadow_color=0x7f080028;
        public static final int com_facebook_usersettingsfragment_connected_text_color=0x7f080027;
        public static final int com_facebook_usersettingsfragment_not_connected_text_color=0x7f080029;
        public static final int gold=0x7f08001e;
        public static final int gray=0x7f08001d;
        public static final int green=0x7f08001c;
        public static final int red=0x7f080019;
        public static final int silver=0x7f08001f;
        public static final int vk_color=0x7f080021;
        public static final int vk_grey_color=0x7f080022;
        public static final int vk_white=0x7f080023;
        public static final int vk_light_color=0x7f080025;
        public static final int vk_smoke_white=0x7f080024;
        public static final int white=0x7f080017;
    }
    public static final class dimen {
        public static final int com_facebook_loginview_height=0x7f0c0007;
        public static final int com_facebook_loginview_padding_bottom=0x7f0c0005;
        public static final int com_facebook_loginview_padding_left=0x7f0c0002;
        public static final int com_facebook_loginview_padding_right=0x7f0c0003;
        public static final int com_facebook_loginview_padding_top=0x7f0c0004;
        public static final int com_facebook_loginview_text_size=0x7f0c0008;
        public static final int com_facebook_loginview_width=0x7f0c0006;
        public static final int com_facebook_profilepictureview_preset_size_large=0x7f0c000b;
        public static final int com_facebook_profilepictureview_preset_size_normal=0x7f0c000a;
        public static final int com_facebook_profilepictureview_preset_size_small=0x7f0c0009;
        public static final int com_facebook_usersettingsfragment_profile_picture_height=0x7f0c0001;
        public static final int com_facebook_usersettingsfragment_profile_picture_width=0x7f0c0000;
    }
    public static final class drawable {
        public static final int close=0x7f02001b;
        public static final int com_facebook_button_check=0x7f02001f;
        public static final int com_facebook_button_check_off=0x7f020020;
        public static final int com_facebook_button_check_on=0x7f020021;
        public static final int com_facebook_button_grey_focused=0x7f020022;
        public static final int com_facebook_button_grey_normal=0x7f020023;
        public static final int com_facebook_button_grey_pressed=0x7f020024;
        public static final int com_facebook_close=0x7f020025;
        public static final int com_facebook_icon=0x7f020026;
        public static final int com_facebook_list_divider=0x7f020027;
        public static final int com_facebook_list_section_header_background=0x7f020028;
        public static final int com_facebook_loginbutton_blue=0x7f020029;
        public static final int com_facebook_loginbutton_blue_focused=0x7f02002a;
        public static final int com_facebook_loginbutton_blue_normal=0x7f02002b;
        public static final int com_facebook_loginbutton_blue_pressed=0x7f02002c;
        public static final int com_facebook_loginbutton_silver=0x7f02002d;
        public static final int com_facebook_logo=0x7f02002e;
        public static final int com_facebook_picker_item_background=0x7f02002f;
        public static final int com_facebook_picker_list_focused=0x7f020030;
        public static final int com_facebook_picker_list_longpressed=0x7f020031;
        public static final int com_facebook_picker_list_pressed=0x7f020032;
        public static final int com_facebook_picker_list_selector=0x7f020033;
        public static final int com_facebook_picker_list_selector_background_transition=0x7f020034;
        public static final int com_facebook_picker_list_selector_disabled=0x7f020035;
        public static final int com_facebook_picker_top_button=0x7f020036;
        public static final int com_facebook_place_default_icon=0x7f020037;
        public static final int com_facebook_profile_default_icon=0x7f020038;
        public static final int com_facebook_profile_picture_blank_portrait=0x7f020039;
        public static final int com_facebook_profile_picture_blank_square=0x7f02003a;
        public static final int com_facebook_top_background=0x7f02003b;
        public static final int com_facebook_top_button=0x7f02003c;
        public static final int com_facebook_usersettingsfragment_background_gradient=0x7f02003d;
        public static final int fb=0x7f02005a;
        public static final int fbbutton=0x7f02005d;
        public static final int fbp=0x7f02005f;
        public static final int ic=0x7f02006c;
        public static final int ic_launcher=0x7f02006d;
        public static final int twi=0x7f020090;
        public static final int twip=0x7f020091;
        public static final int twitterbutton=0x7f020092;
        public static final int vk=0x7f020093;
        public static final int vkbutton=0x7f020096;
        public static final int vkp=0x7f020098;
    }
    public static final class id {
        public static final int captchaAnswer=0x7f090045;
        public static final int captcha_container=0x7f090042;
        public static final int com_facebook_login_activity_progress_bar=0x7f09002f;
        public static final int com_facebook_picker_activity_circle=0x7f09002e;
        public static final int com_facebook_picker_checkbox=0x7f090031;
        public static final int com_facebook_picker_checkbox_stub=0x7f090035;
        public static final int com_facebook_picker_divider=0x7f090039;
        public static final int com_facebook_picker_done_button=0x7f090038;
        public static final int com_facebook_picker_image=0x7f090032;
        public static final int com_facebook_picker_list_section_header=0x7f090036;
        public static final int com_facebook_picker_list_view=0x7f09002d;
        public static final int com_facebook_picker_profile_pic_stub=0x7f090033;
        public static final int com_facebook_picker_row_activity_circle=0x7f090030;
        public static final int com_facebook_picker_title=0x7f090034;
        public static final int com_facebook_picker_title_bar=0x7f09003b;
        public static final int com_facebook_picker_title_bar_stub=0x7f09003a;
        public static final int com_facebook_picker_top_bar=0x7f090037;
        public static final int com_facebook_placepickerfragment_search_box_stub=0x7f09003c;
        public static final int com_facebook_usersettingsfragment_login_button=0x7f090041;
        public static final int com_facebook_usersettingsfragment_logo_image=0x7f09003f;
        public static final int com_facebook_usersettingsfragment_profile_name=0x7f090040;
        public static final int imageView=0x7f090044;
        public static final int large=0x7f090015;
        public static final int normal=0x7f090001;
        public static final int picker_subtitle=0x7f09003e;
        public static final int progressBar=0x7f090043;
        public static final int search_box=0x7f09003d;
        public static final int small=0x7f090014;
    }
    public static final class layout {
        public static final int com_facebook_friendpickerfragment=0x7f030001;
        public static final int com_facebook_login_activity_layout=0x7f030002;
        public static final int com_facebook_picker_activity_circle_row=0x7f030003;
        public static final int com_facebook_picker_checkbox=0x7f030004;
        public static final int com_facebook_picker_image=0x7f030005;
        public static final int com_facebook_picker_list_row=0x7f030006;
        public static final int com_facebook_picker_list_section_header=0x7f030007;
        public static final int com_facebook_picker_search_box=0x7f030008;
        public static final int com_facebook_picker_title_bar=0x7f030009;
        public static final int com_facebook_picker_title_bar_stub=0x7f03000a;
        public static final int com_facebook_placepickerfragment=0x7f03000b;
        public static final int com_facebook_placepickerfragment_list_row=0x7f03000c;
        public static final int com_facebook_usersettingsfragment=0x7f03000d;
        public static final int dialog_vkcaptcha=0x7f03000e;
    }
    public static final class raw {
        public static final int zallario=0x7f06003c;
    }
    public static final class string {
        public static final int ad=0x7f070021;
        public static final int app_name=0x7f070020;
        public static final int close=0x7f070022;
        public static final int vk_enter_captcha_text=0x7f070023;
        public static final int vk_retry=0x7f070024;
        public static final int com_facebook_choose_friends=0x7f070034;
        public static final int com_facebook_dialogloginactivity_ok_button=0x7f070025;
        public static final int com_facebook_internet_permission_error_message=0x7f070038;
        public static final int com_facebook_internet_permission_error_title=0x7f070037;
        public static final int com_facebook_loading=0x7f070036;
        public static final int com_facebook_loginview_cancel_action=0x7f07002b;
        public static final int com_facebook_loginview_log_in_button=0x7f070027;
        public static final int com_facebook_loginview_log_out_action=0x7f07002a;
        public static final int com_facebook_loginview_log_out_button=0x7f070026;
        public static final int com_facebook_loginview_logged_in_as=0x7f070028;
        public static final int com_facebook_loginview_logged_in_using_facebook=0x7f070029;
        public static final int com_facebook_logo_content_description=0x7f07002c;
        public static final int com_facebook_nearby=0x7f070035;
        public static final int com_facebook_picker_done_button_text=0x7f070033;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format=0x7f070031;
        public static final int com_facebook_placepicker_subtitle_format=0x7f070030;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format=0x7f070032;
        public static final int com_facebook_requesterror_password_changed=0x7f07003b;
        public static final int com_facebook_requesterror_permissions=0x7f07003d;
        public static final int com_facebook_requesterror_reconnect=0x7f07003c;
        public static final int com_facebook_requesterror_relogin=0x7f07003a;
        public static final int com_facebook_requesterror_web_login=0x7f070039;
        public static final int com_facebook_usersettingsfragment_log_in_button=0x7f07002d;
        public static final int com_facebook_usersettingsfragment_logged_in=0x7f07002e;
        public static final int com_facebook_usersettingsfragment_not_logged_in=0x7f07002f;
        public static final int retry=0x7f07003f;
        public static final int wait=0x7f07003e;
        public static final int snapi_error=0x7f070040;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0b0004;
        public static final int AppTheme=0x7f0b0005;
        public static final int com_facebook_loginview_default_style=0x7f0b0006;
        public static final int com_facebook_loginview_silver_style=0x7f0b0007;
    }
    public static final class styleable {
        public static final int[] com_facebook_friend_picker_fragment = {
            0x7f010027
        };
        public static final int com_facebook_friend_picker_fragment_multi_select = 0;
        public static final int[] com_facebook_login_view = {
            0x7f01002c,
            0x7f01002d,
            0x7f01002e,
            0x7f01002f
        };
        public static final int com_facebook_login_view_confirm_logout = 0;
        public static final int com_facebook_login_view_fetch_user_info = 1;
        public static final int com_facebook_login_view_login_text = 2;
        public static final int com_facebook_login_view_logout_text = 3;
        public static final int[] com_facebook_picker_fragment = {
            0x7f010020,
            0x7f010021,
            0x7f010022,
            0x7f010023,
            0x7f010024,
            0x7f010025,
            0x7f010026
        };
        public static final int com_facebook_picker_fragment_done_button_background = 6;
        public static final int com_facebook_picker_fragment_done_button_text = 4;
        public static final int com_facebook_picker_fragment_extra_fields = 1;
        public static final int com_facebook_picker_fragment_show_pictures = 0;
        public static final int com_facebook_picker_fragment_show_title_bar = 2;
        public static final int com_facebook_picker_fragment_title_bar_background = 5;
        public static final int com_facebook_picker_fragment_title_text = 3;
        public static final int[] com_facebook_place_picker_fragment = {
            0x7f010028,
            0x7f010029,
            0x7f01002a,
            0x7f01002b
        };
        public static final int com_facebook_place_picker_fragment_radius_in_meters = 0;
        public static final int com_facebook_place_picker_fragment_results_limit = 1;
        public static final int com_facebook_place_picker_fragment_search_text = 2;
        public static final int com_facebook_place_picker_fragment_show_search_box = 3;
        public static final int[] com_facebook_profile_picture_view = {
            0x7f010030,
            0x7f010031
        };
        public static final int com_facebook_profile_picture_view_is_cropped = 1;
        public static final int com_facebook_profile_picture_view_preset_size = 0;
    }
}
