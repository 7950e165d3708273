/*
 * Maps drawable names to fixed int resource ids, using a holder class of public static final int
 * constants that callers pass to Android resource APIs. There are no methods and no mutable state,
 * and the private constructor leaves the class usable only as a namespace. Every field is a
 * compile-time constant, so javac copies its number into each class that reads it, and a changed
 * value reaches callers only after they are rebuilt. All values share the upper bytes 0x7f08,
 * which under the Android resource id layout place them in the application package and in one
 * resource type, leaving the low 16 bits to select the entry.
 */
package com.peltemex.module;

/**
 * The class is final and has only static members, so it cannot be subclassed and holds no
 * per-instance data; every read goes straight to a constant.
 */
public final class R$drawable {
  /**
   * Fields are listed by ascending id rather than strict name order. This abc run starts at entry
   * 0x0006 and rises by one per field through abc_vector_test at 0x0059, so within the run id =
   * 0x7f080006 + position. For example, abc_btn_check_material is the fourth field, giving
   * 0x7f080006 + 3 = 0x7f080009.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
  public static final int abc_action_bar_item_background_material = 0x7f080007;
  public static final int abc_btn_borderless_material = 0x7f080008;
  public static final int abc_btn_check_material = 0x7f080009;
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
   * The ids jump here from 0x7f080059 to 0x7f08005d, so values are unique but not consecutive
   * across the class. Code should never derive one id from another by adding an offset; it should
   * read each id by its field name.
   */
  public static final int avd_hide_password = 0x7f08005d;
  public static final int avd_show_password = 0x7f08005e;
  /**
   * These two brvah ids are adjacent, 0x7f080060 and 0x7f080061, and they still refer to separate
   * drawables.
   */
  public static final int brvah_sample_footer_loading = 0x7f080060;
  public static final int brvah_sample_footer_loading_progress = 0x7f080061;
  /**
   * The seven com_amap fields run consecutively from 0x7f080064 to 0x7f08006a, one id per name.
   */
  public static final int com_amap_bus = 0x7f080064;
  public static final int com_amap_car = 0x7f080065;
  public static final int com_amap_end = 0x7f080066;
  public static final int com_amap_man = 0x7f080067;
  public static final int com_amap_ride = 0x7f080068;
  public static final int com_amap_start = 0x7f080069;
  public static final int com_amap_through = 0x7f08006a;
  /**
   * The com_dir names are ordered as strings, not by their numeric suffix. com_dir10 (0x7f08006c)
   * comes before com_dir2 (0x7f08006f), and there is no com_dir12 field, so any mapping from a
   * direction number to these fields must name each field rather than index into the run.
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
  public static final int design_bottom_navigation_item_background = 0x7f080077;
  public static final int design_fab_background = 0x7f080078;
  public static final int design_ic_visibility = 0x7f080079;
  public static final int design_ic_visibility_off = 0x7f08007a;
  public static final int design_password_eye = 0x7f08007b;
  public static final int design_snackbar_background = 0x7f08007c;
  public static final int fab_add = 0x7f08007d;
  /**
   * hb_ad_empty holds 0x7f080082 but appears before hb_action_view_new_bg at 0x7f080080, so even
   * id order is not strict in this stretch. Nothing depends on field order, because each constant
   * is read by name.
   */
  public static final int hb_ad_empty = 0x7f080082;
  public static final int hb_action_view_new_bg = 0x7f080080;
  /**
   * From here the hb ids spread widely, from 0x7f080095 up to 0x7f080499, with wide gaps between
   * neighbours. The low half of an id therefore does not count how many drawables this class
   * exposes.
   */
  public static final int hb_arrow = 0x7f080095;
  public static final int hb_btn_blue = 0x7f080104;
  public static final int hb_btn_blue_disable = 0x7f080105;
  public static final int hb_btn_blue_normal = 0x7f080106;
  public static final int hb_btn_blue_pressed = 0x7f080107;
  public static final int hb_btn_gray_disabled = 0x7f08010b;
  public static final int hb_hpg_refresh_big_bg = 0x7f0801dc;
  public static final int hb_hpg_refresh_plane = 0x7f0801dd;
  public static final int hb_icon_default_share_thumb = 0x7f0801e6;
  public static final int hb_progress_small = 0x7f080469;
  public static final int hb_refresh_circle = 0x7f08048e;
  public static final int hb_screen_cancel = 0x7f080498;
  public static final int hb_screent_shot_btn_bg = 0x7f080499;
  /**
   * Each hl field from here to hl_xuanzhuan is exactly one more than the field before it. The run
   * covers 0x7f080579 to 0x7f0805b4, which is 60 ids for 60 fields.
   */
  public static final int hl_back_btn_black = 0x7f080579;
  public static final int hl_back_btn_white = 0x7f08057a;
  /**
   * The base hl_bg_cancel_button id is its own resource, separate from its _disable, _normal and
   * _pressed siblings. Passing the base id and passing a suffixed id select different drawables,
   * and changing one value here leaves the others unchanged.
   */
  public static final int hl_bg_cancel_button = 0x7f08057b;
  public static final int hl_bg_cancel_button_disable = 0x7f08057c;
  public static final int hl_bg_cancel_button_normal = 0x7f08057d;
  public static final int hl_bg_cancel_button_pressed = 0x7f08057e;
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
   * Each hl_permission entry has its own id, 0x7f080599 through 0x7f08059f, so a caller picks one
   * by field rather than sharing a single image across all seven.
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
   * The eight hl_share_icon ids are consecutive, 0x7f0805a5 to 0x7f0805ac, with each name tied to
   * a single distinct value.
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
  /**
   * hl_transparent (0x7f0805b2) and the plain transparent field further down (0x7f080606) are
   * different ids. One cannot stand in for the other in a comparison against a stored id.
   */
  public static final int hl_transparent = 0x7f0805b2;
  public static final int hl_wait_anim_layout_circle = 0x7f0805b3;
  public static final int hl_xuanzhuan = 0x7f0805b4;
  /**
   * The six peltemex fields run consecutively from 0x7f0805b5 to 0x7f0805ba. They continue
   * directly after the hl run, following a two-id gap from 0x7f0805b4.
   */
  public static final int peltemex_button07_bg = 0x7f0805b5;
  public static final int peltemex_button07_bg_pressed = 0x7f0805b6;
  public static final int peltemex_button07_normal = 0x7f0805b7;
  public static final int peltemex_loading_dark_bg = 0x7f0805b8;
  public static final int peltemex_loading_failure = 0x7f0805b9;
  public static final int peltemex_loading_white_bg = 0x7f0805ba;
  /**
   * ic_expand_less_black and ic_expand_more_black come after the peltemex group because the
   * listing follows ids, 0x7f0805bd after 0x7f0805ba, even though "ic" sorts before "peltemex" by
   * name.
   */
  public static final int ic_expand_less_black = 0x7f0805bd;
  public static final int ic_expand_more_black = 0x7f0805be;
  /**
   * line is a single field at 0x7f0805c8, with gaps on both sides. Its short name carries no
   * prefix, so only the field reference ties it to this id.
   */
  public static final int line = 0x7f0805c8;
  public static final int navigation_empty_icon = 0x7f0805db;
  /**
   * The twelve notification entries, through notify_panel_notification_icon_bg, hold consecutive
   * ids from 0x7f0805dc to 0x7f0805e7. A caller comparing an id it received against these fields
   * must use equality, not a range check.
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
  /**
   * tooltip_frame_dark, tooltip_frame_light, transparent and weex_error form the final consecutive
   * run, 0x7f080604 to 0x7f080607. weex_error therefore holds the largest value in the class.
   */
  public static final int tooltip_frame_dark = 0x7f080604;
  public static final int tooltip_frame_light = 0x7f080605;
  public static final int transparent = 0x7f080606;
  public static final int weex_error = 0x7f080607;

  /**
   * The constructor is private and empty, so no code outside the class can create an instance.
   * Every member is static, so there would be nothing for an instance to hold.
   */
  private R$drawable() {}
}
