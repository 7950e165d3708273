/*
 * Holds a fixed table of named integer constants for drawable images, one public static final int
 * per name, in a final class with a private constructor so it can be neither subclassed nor
 * instantiated. Each value follows the Android resource ID layout: a top byte of 0x7f, a next byte
 * of 0x08, and a 16-bit entry index in the low half, so every constant here lies between
 * 0x7f080000 and 0x7f08ffff. No method reads or changes the table. Other code refers to the
 * constants by name, and the values rise strictly from the first field to the last.
 */
package com.hb.module.core;

/**
 * Carries no state and no behaviour beyond its constants, so all access is static, for example
 * R$drawable.hl_checked, and no object of this type ever exists.
 */
public final class R$drawable {
    /**
     * Reading a value: 0x7f080006 splits into 0x7f, 0x08 and entry 0x0006, that is index 6.
     * Because the field is static final with a constant initializer, the Java compiler copies the
     * number into every class that reads it. Changing a value here without recompiling those
     * classes leaves them on the old number, and the constants can be used as switch case labels.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
    public static final int abc_action_bar_item_background_material = 0x7f080007;
    public static final int abc_btn_borderless_material = 0x7f080008;
    public static final int abc_btn_check_material = 0x7f080009;
    /**
     * abc_btn_check_material is 0x7f080009 and the two suffixed entries follow at 0x7f08000a and
     * 0x7f08000b. That adjacency is only how this table happens to be laid out, so code should
     * still name each field rather than add 1 or 2 to the base constant.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;
    public static final int abc_btn_colored_material = 0x7f08000c;
    public static final int abc_btn_default_mtrl_shape = 0x7f08000d;
    public static final int abc_btn_radio_material = 0x7f08000e;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;
    public static final int abc_cab_background_internal_bg = 0x7f080013;
    public static final int abc_cab_background_top_material = 0x7f080014;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;
    public static final int abc_control_background_material = 0x7f080016;
    public static final int abc_dialog_material_background = 0x7f080017;
    public static final int abc_edit_text_material = 0x7f080018;
    public static final int abc_ic_ab_back_material = 0x7f080019;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;
    public static final int abc_ic_clear_material = 0x7f08001b;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;
    public static final int abc_ic_go_search_api_material = 0x7f08001d;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;
    public static final int abc_ic_menu_overflow_material = 0x7f080020;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080023;
    public static final int abc_ic_search_api_material = 0x7f080024;
    public static final int abc_ic_star_black_16dp = 0x7f080025;
    public static final int abc_ic_star_black_36dp = 0x7f080026;
    public static final int abc_ic_star_black_48dp = 0x7f080027;
    public static final int abc_ic_star_half_black_16dp = 0x7f080028;
    public static final int abc_ic_star_half_black_36dp = 0x7f080029;
    public static final int abc_ic_star_half_black_48dp = 0x7f08002a;
    public static final int abc_ic_voice_search_api_material = 0x7f08002b;
    public static final int abc_item_background_holo_dark = 0x7f08002c;
    public static final int abc_item_background_holo_light = 0x7f08002d;
    public static final int abc_list_divider_material = 0x7f08002e;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08002f;
    public static final int abc_list_focused_holo = 0x7f080030;
    public static final int abc_list_longpressed_holo = 0x7f080031;
    public static final int abc_list_pressed_holo_dark = 0x7f080032;
    public static final int abc_list_pressed_holo_light = 0x7f080033;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080034;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080035;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080036;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080037;
    public static final int abc_list_selector_holo_dark = 0x7f080038;
    public static final int abc_list_selector_holo_light = 0x7f080039;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003a;
    public static final int abc_popup_background_mtrl_mult = 0x7f08003b;
    public static final int abc_ratingbar_indicator_material = 0x7f08003c;
    public static final int abc_ratingbar_material = 0x7f08003d;
    public static final int abc_ratingbar_small_material = 0x7f08003e;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003f;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080040;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080041;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080042;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080043;
    public static final int abc_seekbar_thumb_material = 0x7f080044;
    public static final int abc_seekbar_tick_mark_material = 0x7f080045;
    public static final int abc_seekbar_track_material = 0x7f080046;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080047;
    public static final int abc_spinner_textfield_background_material = 0x7f080048;
    public static final int abc_switch_thumb_material = 0x7f080049;
    public static final int abc_switch_track_mtrl_alpha = 0x7f08004a;
    public static final int abc_tab_indicator_material = 0x7f08004b;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004c;
    public static final int abc_text_cursor_material = 0x7f08004d;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004e;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004f;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080050;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080051;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080052;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f080053;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080054;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080055;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080056;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080057;
    public static final int abc_textfield_search_material = 0x7f080058;
    public static final int abc_vector_test = 0x7f080059;
    /**
     * The run breaks here. abc_vector_test is 0x7f080059 and avd_hide_password is 0x7f08005d, a
     * step of 4, so stepping from one constant by 1 does not reach the next declared field.
     */
    public static final int avd_hide_password = 0x7f08005d;
    public static final int avd_show_password = 0x7f08005e;
    public static final int brvah_sample_footer_loading = 0x7f080060;
    public static final int brvah_sample_footer_loading_progress = 0x7f080061;
    /**
     * These seven com_amap_ fields take the consecutive entries 0x64 through 0x6a, which is 7
     * values for 7 names with no gap.
     */
    public static final int com_amap_bus = 0x7f080064;
    public static final int com_amap_car = 0x7f080065;
    public static final int com_amap_end = 0x7f080066;
    public static final int com_amap_man = 0x7f080067;
    public static final int com_amap_ride = 0x7f080068;
    public static final int com_amap_start = 0x7f080069;
    public static final int com_amap_through = 0x7f08006a;
    /**
     * Suffix order here is string order, not numeric order. com_dir1 is 0x7f08006b and adding 1
     * gives 0x7f08006c, which is com_dir10, not com_dir2 (0x7f08006f). Mapping a direction number
     * n to a base constant plus n would therefore pick the wrong image, so any such mapping has to
     * list the fields by name.
     */
    public static final int com_dir1 = 0x7f08006b;
    public static final int com_dir10 = 0x7f08006c;
    public static final int com_dir11 = 0x7f08006d;
    public static final int com_dir13 = 0x7f08006e;
    public static final int com_dir2 = 0x7f08006f;
    public static final int com_dir3 = 0x7f080070;
    public static final int com_dir4 = 0x7f080071;
    public static final int com_dir5 = 0x7f080072;
    public static final int com_dir6 = 0x7f080073;
    public static final int com_dir7 = 0x7f080074;
    public static final int com_dir8 = 0x7f080075;
    public static final int com_dir9 = 0x7f080076;
    /**
     * The design_ fields take 0x77 to 0x7c in a row. fab_add then sits at 0x7d, directly after
     * them, even though its name starts another group.
     */
    public static final int design_bottom_navigation_item_background = 0x7f080077;
    public static final int design_fab_background = 0x7f080078;
    public static final int design_ic_visibility = 0x7f080079;
    public static final int design_ic_visibility_off = 0x7f08007a;
    public static final int design_password_eye = 0x7f08007b;
    public static final int design_snackbar_background = 0x7f08007c;
    public static final int fab_add = 0x7f08007d;
    /**
     * hb_action_view_new_bg is 0x7f080080, three past fab_add, so the hb_ group does not start
     * right after the previous field.
     */
    public static final int hb_action_view_new_bg = 0x7f080080;
    public static final int hb_ad_empty = 0x7f080082;
    /**
     * hb_arrow is 0x7f080095 while the next field, hb_btn_blue, is 0x7f080104. That is a jump of
     * 0x6f, or 111 entries, between neighbouring fields.
     */
    public static final int hb_arrow = 0x7f080095;
    /**
     * The four hb_btn_blue fields hold 0x104 to 0x107 in a row, while hb_btn_gray_disabled below
     * is at 0x10b, three entries further on.
     */
    public static final int hb_btn_blue = 0x7f080104;
    public static final int hb_btn_blue_disable = 0x7f080105;
    public static final int hb_btn_blue_normal = 0x7f080106;
    public static final int hb_btn_blue_pressed = 0x7f080107;
    public static final int hb_btn_gray_disabled = 0x7f08010b;
    /**
     * Another wide step, from 0x10b to 0x1dc, between hb_btn_gray_disabled and
     * hb_hpg_refresh_big_bg.
     */
    public static final int hb_hpg_refresh_big_bg = 0x7f0801dc;
    public static final int hb_hpg_refresh_plane = 0x7f0801dd;
    public static final int hb_icon_default_share_thumb = 0x7f0801e6;
    public static final int hb_icon_weather_small_cloudy = 0x7f0801ff;
    public static final int hb_icon_weather_small_none = 0x7f080200;
    public static final int hb_icon_weather_small_rain = 0x7f080201;
    public static final int hb_icon_weather_small_smog = 0x7f080202;
    public static final int hb_icon_weather_small_snow = 0x7f080203;
    public static final int hb_icon_weather_small_sunny = 0x7f080204;
    /**
     * hb_progress_small has entry index 0x469, which is 1129 in decimal. The sorted order still
     * holds across the gap from 0x1dc to 0x200 and then to this value.
     */
    public static final int hb_progress_small = 0x7f080469;
    public static final int hb_refresh_circle = 0x7f08048e;
    public static final int hb_screen_cancel = 0x7f080498;
    public static final int hb_screent_shot_btn_bg = 0x7f080499;
    /**
     * From here the weather background and gradient fields take 13 consecutive entries, 0x53e to
     * 0x54a. That matches 0x54a minus 0x53e plus 1 equals 13.
     */
    public static final int hb_weather_bg_cloudy_static = 0x7f08053e;
    public static final int hb_weather_bg_fog_static = 0x7f08053f;
    public static final int hb_weather_bg_haze_static = 0x7f080540;
    public static final int hb_weather_bg_rain_static = 0x7f080541;
    public static final int hb_weather_bg_snow_static = 0x7f080542;
    public static final int hb_weather_bg_sunny_static = 0x7f080543;
    public static final int hb_weather_gradient_cloudy = 0x7f080544;
    public static final int hb_weather_gradient_fog = 0x7f080545;
    public static final int hb_weather_gradient_rain = 0x7f080546;
    public static final int hb_weather_gradient_rain_thunder = 0x7f080547;
    public static final int hb_weather_gradient_smog = 0x7f080548;
    public static final int hb_weather_gradient_snow = 0x7f080549;
    public static final int hb_weather_gradient_sunny = 0x7f08054a;
    /**
     * The weather icon fields continue straight on from 0x54b to 0x558, 14 more entries. With the
     * run above, that makes 27 weather fields without a gap.
     */
    public static final int hb_weather_icon_cloud_cloudy_1 = 0x7f08054b;
    public static final int hb_weather_icon_cloud_cloudy_2 = 0x7f08054c;
    public static final int hb_weather_icon_cloud_fog = 0x7f08054d;
    public static final int hb_weather_icon_cloud_smog = 0x7f08054e;
    public static final int hb_weather_icon_cloud_thunder = 0x7f08054f;
    public static final int hb_weather_icon_rain_big = 0x7f080550;
    public static final int hb_weather_icon_rain_small = 0x7f080551;
    public static final int hb_weather_icon_snow_1 = 0x7f080552;
    public static final int hb_weather_icon_snow_2 = 0x7f080553;
    public static final int hb_weather_icon_snow_3 = 0x7f080554;
    public static final int hb_weather_icon_snow_4 = 0x7f080555;
    public static final int hb_weather_icon_snow_5 = 0x7f080556;
    public static final int hb_weather_icon_sun = 0x7f080557;
    public static final int hb_weather_icon_thunder = 0x7f080558;
    /**
     * hb_weixin_login_img is 0x7f08055a, two past hb_weather_icon_thunder at 0x7f080558.
     */
    public static final int hb_weixin_login_img = 0x7f08055a;
    /**
     * All hl_ fields from here to hl_xuanzhuan take a single consecutive run, 0x579 through 0x5b4.
     * That is 0x3b plus 1, or 60 entries, and matches the 60 fields declared.
     */
    public static final int hl_back_btn_black = 0x7f080579;
    public static final int hl_back_btn_white = 0x7f08057a;
    public static final int hl_bg_cancel_button = 0x7f08057b;
    public static final int hl_bg_cancel_button_disable = 0x7f08057c;
    public static final int hl_bg_cancel_button_normal = 0x7f08057d;
    public static final int hl_bg_cancel_button_pressed = 0x7f08057e;
    /**
     * Each of the cancel and confirm groups has one base field followed by its disable, normal and
     * pressed variants, in that order of value.
     */
    public static final int hl_bg_confirm_button = 0x7f08057f;
    public static final int hl_bg_confirm_button_disable = 0x7f080580;
    public static final int hl_bg_confirm_button_normal = 0x7f080581;
    public static final int hl_bg_confirm_button_pressed = 0x7f080582;
    public static final int hl_bg_reload_button = 0x7f080583;
    public static final int hl_bg_snack_default = 0x7f080584;
    public static final int hl_black_delete_icon = 0x7f080585;
    public static final int hl_btn_gray_stroke = 0x7f080586;
    public static final int hl_button_white_rounded_bg = 0x7f080587;
    public static final int hl_button_white_rounded_normal = 0x7f080588;
    public static final int hl_button_white_rounded_pressed = 0x7f080589;
    public static final int hl_car_blue = 0x7f08058a;
    public static final int hl_checked = 0x7f08058b;
    public static final int hl_circle_blue = 0x7f08058c;
    public static final int hl_delete_icon = 0x7f08058d;
    public static final int hl_dialog_close_icon = 0x7f08058e;
    public static final int hl_dialog_loading = 0x7f08058f;
    public static final int hl_dialog_new_bg = 0x7f080590;
    public static final int hl_dialog_top_round_bg = 0x7f080591;
    public static final int hl_dialog_waiting_circle_icon = 0x7f080592;
    public static final int hl_fab_shadow = 0x7f080593;
    public static final int hl_fab_shadow_mini = 0x7f080594;
    public static final int hl_hotel_blue = 0x7f080595;
    public static final int hl_img_loading_and_fail = 0x7f080596;
    public static final int hl_loading_gif = 0x7f080597;
    public static final int hl_network_error = 0x7f080598;
    /**
     * The seven hl_permission_ fields hold 0x599 to 0x59f in a row. A lookup from a permission
     * kind to an icon still has to name each one, since the order follows the suffix text.
     */
    public static final int hl_permission_calender = 0x7f080599;
    public static final int hl_permission_camera = 0x7f08059a;
    public static final int hl_permission_common = 0x7f08059b;
    public static final int hl_permission_contacts = 0x7f08059c;
    public static final int hl_permission_location = 0x7f08059d;
    public static final int hl_permission_phone = 0x7f08059e;
    public static final int hl_permission_storage = 0x7f08059f;
    public static final int hl_plane_blue = 0x7f0805a0;
    public static final int hl_recommend_insures_new = 0x7f0805a1;
    public static final int hl_red_dot = 0x7f0805a2;
    public static final int hl_refresh_header_shadow_bottom = 0x7f0805a3;
    public static final int hl_refresh_header_shadow_top = 0x7f0805a4;
    /**
     * The eight hl_share_icon_ fields hold 0x5a5 to 0x5ac. hl_share_icon_qq and
     * hl_share_icon_qq_zone are distinct values, so choosing by prefix match on the name would be
     * ambiguous.
     */
    public static final int hl_share_icon_copy = 0x7f0805a5;
    public static final int hl_share_icon_mail = 0x7f0805a6;
    public static final int hl_share_icon_qq = 0x7f0805a7;
    public static final int hl_share_icon_qq_zone = 0x7f0805a8;
    public static final int hl_share_icon_sms = 0x7f0805a9;
    public static final int hl_share_icon_wechat = 0x7f0805aa;
    public static final int hl_share_icon_wechat_app = 0x7f0805ab;
    public static final int hl_share_icon_wechat_friend_circle = 0x7f0805ac;
    public static final int hl_shop_blue = 0x7f0805ad;
    public static final int hl_snow_char_a = 0x7f0805ae;
    public static final int hl_stars_golden = 0x7f0805af;
    public static final int hl_stars_gray = 0x7f0805b0;
    public static final int hl_train_blue = 0x7f0805b1;
    public static final int hl_transparent = 0x7f0805b2;
    public static final int hl_wait_anim_layout_circle = 0x7f0805b3;
    public static final int hl_xuanzhuan = 0x7f0805b4;
    /**
     * peltemex_button07_bg is 0x7f0805b5, right after hl_xuanzhuan at 0x7f0805b4. It comes before
     * ic_expand_less_black (0x7f0805bd) even though "i" sorts before "p", which shows the list
     * follows ascending value, not alphabetical name.
     */
    public static final int peltemex_button07_bg = 0x7f0805b5;
    public static final int peltemex_button07_bg_pressed = 0x7f0805b6;
    public static final int peltemex_button07_normal = 0x7f0805b7;
    public static final int peltemex_loading_dark_bg = 0x7f0805b8;
    public static final int peltemex_loading_failure = 0x7f0805b9;
    public static final int peltemex_loading_white_bg = 0x7f0805ba;
    /**
     * The two ic_expand_ fields are one apart, 0x5bd and 0x5be, after a step of three from the
     * last peltemex_ field at 0x5ba.
     */
    public static final int ic_expand_less_black = 0x7f0805bd;
    public static final int ic_expand_more_black = 0x7f0805be;
    /**
     * line sits at 0x5c8 and login_bg at 0x5d9, so single-name fields here are spread apart rather
     * than packed.
     */
    public static final int line = 0x7f0805c8;
    public static final int login_bg = 0x7f0805d9;
    public static final int navigation_empty_icon = 0x7f0805db;
    /**
     * The notification_ fields and notify_panel_notification_icon_bg take 0x5dc to 0x5e7 in a row,
     * which is 12 entries, with phone directly after at 0x5e8.
     */
    public static final int notification_action_background = 0x7f0805dc;
    public static final int notification_bg = 0x7f0805dd;
    public static final int notification_bg_low = 0x7f0805de;
    public static final int notification_bg_low_normal = 0x7f0805df;
    public static final int notification_bg_low_pressed = 0x7f0805e0;
    public static final int notification_bg_normal = 0x7f0805e1;
    public static final int notification_bg_normal_pressed = 0x7f0805e2;
    public static final int notification_icon_background = 0x7f0805e3;
    public static final int notification_template_icon_bg = 0x7f0805e4;
    public static final int notification_template_icon_low_bg = 0x7f0805e5;
    public static final int notification_tile_bg = 0x7f0805e6;
    public static final int notify_panel_notification_icon_bg = 0x7f0805e7;
    public static final int phone = 0x7f0805e8;
    /**
     * The two tooltip_frame_ fields are at 0x604 and 0x605, after a step of 0x1c, or 28 entries,
     * from phone.
     */
    public static final int tooltip_frame_dark = 0x7f080604;
    public static final int tooltip_frame_light = 0x7f080605;
    /**
     * transparent (0x7f080606) and hl_transparent (0x7f0805b2) are separate values. Code that
     * compares IDs, such as a switch on a drawable constant, treats them as different cases.
     */
    public static final int transparent = 0x7f080606;
    /**
     * weex_error holds the highest value in the table, 0x7f080607, entry index 1543. Any range
     * check over these constants that stops earlier would leave it out.
     */
    public static final int weex_error = 0x7f080607;

    /**
     * Being private, this constructor means the only way to use the class is through its static
     * constants. Even code in the same package cannot call new on it.
     */
    private R$drawable() {
    }
}
