/*
 * Holds integer identifiers for text entries as compile-time constants, with no state and no
 * behaviour beyond the values themselves. Every field is static final with a literal initializer,
 * so the Java compiler copies each value into any class that reads it. Editing a number here
 * therefore has no effect on callers until they are also recompiled. Callers use the name, and the
 * declaration order carries no meaning.
 */
package app.res.strings;

/**
 * Because each field is a constant expression, callers may use these names as case labels in a
 * switch. A switch that lists two names sharing one value would then fail to compile, so keeping
 * values distinct matters for such callers. Marking the class final, together with the private
 * constructor below, leaves the static fields as its only usable members.
 */
public final class StringIds {
    /**
     * s1 is declared apart from s2 through s7, yet its value 0x7f1301ea is exactly one below s2's
     * 0x7f1301eb. The seven therefore form one consecutive run from 0x7f1301ea to 0x7f1301f0.
     */
    public static final int s1 = 0x7f1301ea;

    /**
     * The abc_ constants from here through abc_toolbar_collapse_description are 27 entries. They
     * take every value from 0x7f130001 to 0x7f13001b in declaration order, with no gaps or
     * repeats. A new entry in this group must avoid that whole range.
     */
    public static final int abc_action_bar_home_description = 0x7f130001;
    public static final int abc_action_bar_up_description = 0x7f130002;
    public static final int abc_action_menu_overflow_description = 0x7f130003;
    public static final int abc_action_mode_done = 0x7f130004;
    public static final int abc_activity_chooser_view_see_all = 0x7f130005;
    public static final int abc_activitychooserview_choose_application = 0x7f130006;
    public static final int abc_capital_off = 0x7f130007;
    public static final int abc_capital_on = 0x7f130008;
    public static final int abc_menu_alt_shortcut_label = 0x7f130009;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f13000a;
    public static final int abc_menu_delete_shortcut_label = 0x7f13000b;
    public static final int abc_menu_enter_shortcut_label = 0x7f13000c;
    public static final int abc_menu_function_shortcut_label = 0x7f13000d;
    public static final int abc_menu_meta_shortcut_label = 0x7f13000e;
    public static final int abc_menu_shift_shortcut_label = 0x7f13000f;
    public static final int abc_menu_space_shortcut_label = 0x7f130010;
    public static final int abc_menu_sym_shortcut_label = 0x7f130011;
    public static final int abc_prepend_shortcut_label = 0x7f130012;
    public static final int abc_search_hint = 0x7f130013;
    public static final int abc_searchview_description_clear = 0x7f130014;
    public static final int abc_searchview_description_query = 0x7f130015;
    public static final int abc_searchview_description_search = 0x7f130016;
    public static final int abc_searchview_description_submit = 0x7f130017;
    public static final int abc_searchview_description_voice = 0x7f130018;
    public static final int abc_shareactionprovider_share_with = 0x7f130019;
    public static final int abc_shareactionprovider_share_with_application = 0x7f13001a;
    public static final int abc_toolbar_collapse_description = 0x7f13001b;
    /**
     * From here the values jump, for example from 0x7f13001b to 0x7f130040 and then to 0x7f130087.
     * Numbers in between are not used by this class, so position in the file says nothing about
     * neighbouring values.
     */
    public static final int appbar_scrolling_view_behavior = 0x7f130040;
    public static final int common_google_play_services_unknown_issue = 0x7f130087;
    /**
     * Declaration order is not numeric order within this group. gmts_ad_units (0x7f1300e0) is
     * declared after gmts_adapter_initialization_status (0x7f1300e2), so finding a name by its
     * value means scanning the numbers rather than relying on position.
     */
    public static final int gmts_ad_load = 0x7f1300da;
    public static final int gmts_adapter_initialization_status = 0x7f1300e2;
    public static final int gmts_ad_units = 0x7f1300e0;
    public static final int gmts_button_load_ads = 0x7f1300e6;
    public static final int gmts_button_ok = 0x7f1300e7;
    public static final int gmts_custom_event = 0x7f1300eb;
    public static final int gmts_disclaimer_text = 0x7f1300ee;
    public static final int gmts_loading_ads_message = 0x7f130104;
    /**
     * The four gmts_register_device_ constants and gmts_retrieved_assets take the consecutive
     * values 0x7f130128 to 0x7f13012c. That explains why the second gmts_ block below skips
     * straight from 0x7f130127 to 0x7f13012d.
     */
    public static final int gmts_register_device_button = 0x7f130128;
    public static final int gmts_register_device_detail = 0x7f130129;
    public static final int gmts_register_device_dismiss = 0x7f13012a;
    public static final int gmts_register_device_title = 0x7f13012b;
    public static final int gmts_retrieved_assets = 0x7f13012c;
    public static final int gmts_section_ad_load = 0x7f13012f;
    public static final int gmts_section_mapped_ad_unit_info = 0x7f130134;
    /**
     * The two mtrl_ values, 0x7f130181 and 0x7f130183, are two apart. 0x7f130182 is not assigned
     * anywhere in this class.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f130181;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f130183;
    /**
     * The seven offline_ constants run consecutively from 0x7f1301bd to 0x7f1301c3 in declaration
     * order.
     */
    public static final int offline_notification_text = 0x7f1301bd;
    public static final int offline_notification_title = 0x7f1301be;
    public static final int offline_opt_in_confirm = 0x7f1301bf;
    public static final int offline_opt_in_confirmation = 0x7f1301c0;
    public static final int offline_opt_in_decline = 0x7f1301c1;
    public static final int offline_opt_in_message = 0x7f1301c2;
    public static final int offline_opt_in_title = 0x7f1301c3;
    public static final int s2 = 0x7f1301eb;

    /**
     * s3 through s7 continue directly from s2, one value apart each, ending at 0x7f1301f0.
     */
    public static final int s3 = 0x7f1301ec;
    public static final int s4 = 0x7f1301ed;
    public static final int s5 = 0x7f1301ee;
    public static final int s6 = 0x7f1301ef;
    public static final int s7 = 0x7f1301f0;
    public static final int search_menu_title = 0x7f1301f6;
    /**
     * At 0x7f130215 this holds the largest value in the class. The smallest is
     * abc_action_bar_home_description at 0x7f130001.
     */
    public static final int status_bar_notification_info_overflow = 0x7f130215;

    /**
     * This block and the gmts_ constants declared earlier together fill every value from
     * 0x7f1300d9 to 0x7f130148 exactly once, 112 in all. For example, the gap here between
     * gmts_ad_unit_id (0x7f1300df) and gmts_adapter (0x7f1300e1) is taken by gmts_ad_units earlier
     * in the class.
     */
    public static final int gmts_ad_format_load_success_title = 0x7f1300d9;
    public static final int gmts_ad_load_in_progress_title = 0x7f1300db;
    public static final int gmts_ad_source_custom_event_title_format = 0x7f1300dc;
    public static final int gmts_ad_unit_details_title = 0x7f1300dd;
    public static final int gmts_ad_unit_format_label_format = 0x7f1300de;
    public static final int gmts_ad_unit_id = 0x7f1300df;
    public static final int gmts_adapter = 0x7f1300e1;
    public static final int gmts_button_agree = 0x7f1300e3;
    public static final int gmts_button_cancel = 0x7f1300e4;
    public static final int gmts_button_load_ad = 0x7f1300e5;
    public static final int gmts_button_show_ad = 0x7f1300e8;
    public static final int gmts_button_try_again = 0x7f1300e9;
    public static final int gmts_compatible_with_format_ads = 0x7f1300ea;
    public static final int gmts_disclaimer_confirmation = 0x7f1300ec;
    public static final int gmts_disclaimer_link_text = 0x7f1300ed;
    public static final int gmts_disclaimer_title = 0x7f1300ef;
    /**
     * The gmts_error_ constants occupy the ten consecutive values 0x7f1300f0 to 0x7f1300f9. The
     * two yield_partner_no_fill entries come last, after the general error entries.
     */
    public static final int gmts_error_internal_error = 0x7f1300f0;
    public static final int gmts_error_invalid_request = 0x7f1300f1;
    public static final int gmts_error_missing_components_message = 0x7f1300f2;
    public static final int gmts_error_missing_components_title = 0x7f1300f3;
    public static final int gmts_error_network_error = 0x7f1300f4;
    public static final int gmts_error_no_fill_message = 0x7f1300f5;
    public static final int gmts_error_no_fill_title = 0x7f1300f6;
    public static final int gmts_error_unsupported_ad_load_format = 0x7f1300f7;
    public static final int gmts_error_yield_partner_no_fill_message = 0x7f1300f8;
    public static final int gmts_error_yield_partner_no_fill_title = 0x7f1300f9;
    public static final int gmts_failing_ad_units = 0x7f1300fa;
    public static final int gmts_format = 0x7f1300fb;
    public static final int gmts_format_banner = 0x7f1300fc;
    public static final int gmts_format_banner_interstitial = 0x7f1300fd;
    public static final int gmts_format_interstitial = 0x7f1300fe;
    public static final int gmts_format_native = 0x7f1300ff;
    public static final int gmts_format_rewarded = 0x7f130100;
    public static final int gmts_found = 0x7f130101;
    public static final int gmts_info_label = 0x7f130102;
    public static final int gmts_link_text_learn_more = 0x7f130103;
    /**
     * The step from gmts_link_text_learn_more (0x7f130103) to here (0x7f130105) skips 0x7f130104,
     * which belongs to gmts_loading_ads_message in the earlier block.
     */
    public static final int gmts_loading_ads_title = 0x7f130105;
    public static final int gmts_log_text_app_id_missing = 0x7f130106;
    public static final int gmts_log_text_device_not_registered = 0x7f130107;
    public static final int gmts_manifest = 0x7f130108;
    public static final int gmts_mapped_ad_unit_details_title = 0x7f130109;
    public static final int gmts_mapped_ad_units = 0x7f13010a;
    public static final int gmts_native_advertiser = 0x7f13010b;
    public static final int gmts_native_body = 0x7f13010c;
    public static final int gmts_native_contains_video_false = 0x7f13010d;
    public static final int gmts_native_contains_video_true = 0x7f13010e;
    public static final int gmts_native_cta = 0x7f13010f;
    public static final int gmts_native_headline = 0x7f130110;
    public static final int gmts_native_icon = 0x7f130111;
    public static final int gmts_native_image = 0x7f130112;
    public static final int gmts_native_price = 0x7f130113;
    public static final int gmts_native_star_rating = 0x7f130114;
    public static final int gmts_native_store = 0x7f130115;
    public static final int gmts_no_ad_units_found = 0x7f130116;
    public static final int gmts_no_yield_groups_found = 0x7f130117;
    public static final int gmts_no_yield_partners_found = 0x7f130118;
    public static final int gmts_not_found = 0x7f130119;
    public static final int gmts_not_tested_label = 0x7f13011a;
    public static final int gmts_not_tested_message = 0x7f13011b;
    public static final int gmts_not_tested_title = 0x7f13011c;
    public static final int gmts_num_ads_selected = 0x7f13011d;
    public static final int gmts_open_bidding_load_error_inititialization_format = 0x7f13011e;
    public static final int gmts_open_bidding_load_error_test_device_format = 0x7f13011f;
    public static final int gmts_open_bidding_partner = 0x7f130120;
    public static final int gmts_open_bidding_partner_format = 0x7f130121;
    public static final int gmts_open_bidding_partners = 0x7f130122;
    public static final int gmts_parameter_label = 0x7f130123;
    public static final int gmts_placeholder_search_ad_source = 0x7f130124;
    public static final int gmts_placeholder_search_ad_units = 0x7f130125;
    public static final int gmts_placeholder_search_yield_groups = 0x7f130126;
    public static final int gmts_placeholder_search_yield_partner = 0x7f130127;
    /**
     * The step from 0x7f130127 to 0x7f13012d leaves room for the five values already declared in
     * the earlier gmts_ group.
     */
    public static final int gmts_sdk = 0x7f13012d;
    public static final int gmts_search_title = 0x7f13012e;
    public static final int gmts_section_ad_source_configuration = 0x7f130130;
    public static final int gmts_section_ad_unit_info = 0x7f130131;
    public static final int gmts_section_configuration_errors = 0x7f130132;
    public static final int gmts_section_implementation = 0x7f130133;
    /**
     * 0x7f130134 is skipped here because gmts_section_mapped_ad_unit_info in the earlier block
     * already holds it.
     */
    public static final int gmts_section_missing_components = 0x7f130135;
    public static final int gmts_section_open_bidding_ad_sources = 0x7f130136;
    public static final int gmts_section_open_bidding_yield_partners = 0x7f130137;
    public static final int gmts_section_waterfall_ad_sources = 0x7f130138;
    public static final int gmts_section_waterfall_ad_yield_partners = 0x7f130139;
    public static final int gmts_section_working = 0x7f13013a;
    public static final int gmts_section_yield_group_info = 0x7f13013b;
    public static final int gmts_section_yield_partner_configuration = 0x7f13013c;
    public static final int gmts_status_not_ready = 0x7f13013d;
    public static final int gmts_status_ready = 0x7f13013e;
    public static final int gmts_subtitle_open_bidding_ad_source = 0x7f13013f;
    public static final int gmts_subtitle_waterfall_ad_source = 0x7f130140;
    public static final int gmts_used_by = 0x7f130141;
    public static final int gmts_version_string_format = 0x7f130142;
    public static final int gmts_working_ad_units = 0x7f130143;
    public static final int gmts_yield_groupID = 0x7f130144;
    public static final int gmts_yield_group_details_title = 0x7f130145;
    public static final int gmts_yield_group_format_label_format = 0x7f130146;
    public static final int gmts_yield_groups = 0x7f130147;
    /**
     * This is the top of the gmts_ run. Any later addition to the group that must stay contiguous
     * would begin at 0x7f130149.
     */
    public static final int gmts_yield_partner_not_tested_message = 0x7f130148;

    /**
     * Declaring this constructor stops the compiler from adding a public no-argument one. Because
     * it is private, no outside code can create an instance, and the fields are reached only
     * through the class name.
     */
    private StringIds() {}
}
