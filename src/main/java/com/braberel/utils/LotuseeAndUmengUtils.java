/*
 * Sends analytics events to two SDKs, Umeng's MobclickAgent and Lotuseed, and holds the string
 * event IDs that callers pass in. Tag and its nested Butler and LifeModule interfaces only hold
 * constants; every field is implicitly public static final, so callers write, for example,
 * Tag.MainQrcodeClick or Tag.Butler.etc_about_click. The static methods differ in which SDK they
 * reach and whether they attach key/value parameters or a duration. Whenever Umeng is called, it
 * gets only the Context and the event name; Lotuseed may also get a map or a time. No state is
 * kept between calls and no SDK set-up happens here, so each method forwards straight to the SDK
 * calls.
 */
package com.braberel.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lotuseed.android.Lotuseed;
import com.belvabex.common.utils.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 同时向友盟与 Lotuseed 传统计事件
 */

public class LotuseeAndUmengUtils {
    /**
     * Holds only String constants used as event IDs. Each one is a compile-time constant, so javac
     * copies the literal into every calling class, and a changed value takes effect only in
     * callers that are recompiled. The ID sent to the services is the literal value, not the field
     * name. Field names mix CamelCase and snake_case with no effect on behaviour.
     */
    public interface Tag {
        String MainAppIconClick = "main_app_icon_click";//点击主页Icon
        String MainAppAllIconClick = "main_all_app_icon_click";//点击所有app页面的icon或服务
        String MainAppAllIconEditClick = "main_all_app_edit_click";//点击所有应用页面编辑按钮
        String MainAppAllIconSearchClick = "main_all_app_search_click";//点击所有应用页面的搜索入口
        String MainSerchClick = "main_serch_click";//点击搜索服务与用户入口
        String MainQrcodeClick = "main_qrcode_click";//点击扫一扫的入口
        /**
         * Holds a different value from MainQrcodeClick, so taps on the two scan entries are
         * counted as separate events.
         */
        String MainUniversalQrcodeClick = "main_universal_qrcode_click";
        /**
         * Ends in _btn rather than _click; the suffix is part of the ID and must match exactly
         * wherever the event is looked up.
         */
        String MainHomeNewDynamic = "main_home_new_dynamic_btn";

        String MainCardOrderDetail = "main_card_order_detail";

        String MainSearchHotClick = "main_search_hot_click";//点击热门搜索
        String MainSearchHistoryClick = "main_search_history_click";//点击历史搜索
        /**
         * Both services receive the literal value, which is not derived from the field name, so
         * lookups of this event must use the exact string shown.
         */
        String MainHomeOperateCard = "main_hone_operate_card";//运营卡片

        String MainOperateHolderClick = "main_operate_holder_click";//运营组件点击

        String MainNoticeCategoryClearClick = "main_notice_category_clear_click";//小区广播/社区委员会 点击清除未读
        String MainNoticeDetailClick = "main_notice_detail_click";//小区广播/社区委员会 查看公告详情
        /**
         * This value contains cmt_ and ends in _btn, unlike the _click values beside it; the
         * notice IDs do not share one pattern, so they cannot be built from a prefix.
         */
        String MainNoticeAllReadClick = "main_notice_cmt_all_read_btn";//小区广播/社区委员会 一键全部已读

        String MainHomeH5CardVote = "main_home_h5_card_vote";
        String MainHomeH5CardQuestion = "main_home_h5_card_questionnaire";
        String MainFocusClick = "main_focus_click";

        String Mainbroadcastdetail = "main_broadcast_detail";//主页广播详情
        String OrderSearch = "mine_order_search_btn";//订单搜索

        String MineSuggestion = "mine_setting_suggestion";//我的 意见反馈
        String MineSuggestionSubmit = "mine_suggest_submit_btn";//我的 意见反馈
        String MineSuggestionHistory = "mine_setting_suggestion_history_btn";//我的 意见反馈历史记录
        String MineSuggestionHelp = "mine_setting_help";//我的 帮助

        String ScreenshotFeedbackClick = "screenshot_feedback_click";//截屏反馈入口
        String ScreenshotShare = "screenshot_share";//截屏分享按钮
        String ScreenshotOperation = "screenshot_operation";// 截屏运营位

        /**
         * CommunityNoticeDetail and CommunityNotice hold the identical string, so events sent
         * through either field arrive under one event ID and cannot be told apart in the counts.
         */
        String CommunityNoticeDetail = "community_notice_detail_duration";//社区委员会 {duration:xxx}
        String CommunityNotice = "community_notice_detail_duration";//社区委员会 {duration:xxx}
        /**
         * SelfNoticeDetail and SelfNotice likewise share one value, so both fields produce the
         * same event.
         */
        String SelfNoticeDetail = "self_notice_detail_duration";//个人 {duration:xxx}
        String SelfNotice = "self_notice_detail_duration";//个人 {duration:xxx}
        /**
         * AllNoticeDetail and AllNotice also share one value; choosing either field sends the same
         * ID.
         */
        String AllNoticeDetail = "all_notice_detail_duration";//全部
        String AllNotice = "all_notice_detail_duration";//全部

        /**
         * Per their comments, values ending in _duration carry a duration. In this class only
         * onV40EventDuration and onV40MapEventDuration send a time, and both send it to Lotuseed
         * alone.
         */
        String FocusDetail = "focus_detail_duration";//通知状态页{duration}
        String FocusDetailJump = "focus_detail_jump";//通知状态页

        String Neighborworkroomlistfocus = "neighbor_workroom_list_focus";

        /**
         * Here the field name equals its value, so a call site shows the exact ID that is sent.
         */
        String tradeunion_detail_praise_click = "tradeunion_detail_praise_click";
        String tradeunion_detail_conversation_click = "tradeunion_detail_conversation_click";

        //邻里
        String Neighborpostdetailcomment = "neighbor_postdetail_comment";
        /**
         * The neighbor_postdetail_ and neighbor_list_ values here and the neighbor_topic_ and
         * neighbor_new_ values below are all distinct IDs, so the same action on different lists
         * is counted separately.
         */
        String Neighborpostdetailpageduration = "neighbor_postdetail_page_duration";
        String Neighborpostdetailpraise = "neighbor_postdetail_praise";
        String Neighborworkroomdetaildynamicclick = "neighbor_workroom_detail_dynamic_click";
        String Neighborworkroomdetail = "neighbor_workroom_detail";
        String NeighborListcomment = "neighbor_list_comment";
        String NeighborListpraise = "neighbor_list_praise";
        String NeighborListpostdetailenter = "neighbor_list_postdetail_enter";
        //邻里新版埋点
        String NeighbourTopicPrise = "neighbor_topic_praise";
        /**
         * These field names are spelled Neighbour and Prise, but their values use neighbor and
         * praise. Callers must use the field names, while the services see the values.
         */
        String NeighbourTopicPostDetailEnter = "neighbor_topic_postdetail_enter";
        String NeighbourTopicComment = "neighbor_topic_comment";
        String NeighbourNewPostDetailEnter = "neighbor_new_postdetail_enter";
        String NeighbourNewPrise = "neighbor_new_praise";
        String NeighbourNewComment = "neighbor_new_comment";

        //活动报名
        String activity_detail_comment_click = "activity_detail_comment_click";
        String activity_detail_member_click = "activity_detail_member_click";
        String activity_apply_scores_links_click  = "activity_apply_scores_links_click";
        String activity_apply_agreement_click  = "activity_apply_agreement_click";
        String activity_apply_back_click = "activity_apply_back_click";
        String activity_apply_item_click = "activity_apply_item_click";
        String activity_apply_add_click = "activity_apply_add_click";
        String activity_apply_time_click = "activity_apply_time_click";
        String activity_list_back_click = "activity_list_back_click";
        String activity_list_detail_click = "activity_list_detail_click";
        String activity_list_apply_click = "activity_list_apply_click";

        //小报
        String tabloid_list_back_click = "tabloid_list_back_click";
        String tabloid_list_detail_click = "tabloid_list_detail_click";

        //我的消息

        String main_message_notice_type_click = "main_message_notice_type_click";
        String main_message_notice_type_return_click = "main_message_notice_type_return_click";
        String main_message_comment_reply_click = "main_message_comment_reply_click";
        String main_message_comment_item_click = "main_message_comment_item_click";
        String main_message_private_msg_item_click = "main_message_private_msg_item_click";
        String main_goto_message_click = "main_goto_message_click";
        String main_message_return_click = "main_message_return_click";

        //全部
        String main_all_app_type_click = "main_all_app_type_click";
        String main_all_app_add_click = "main_all_app_add_click";
        String main_all_app_delete_click = "main_all_app_delete_click";
        String main_all_app_done_click = "main_all_app_done_click";
        String main_all_app_item_click = "main_all_app_item_click";

        //搜索
        String main_search_cancel_search_click = "main_search_cancel_search_click";
        String main_search_clear_history_click = "main_search_clear_history_click";
        String main_search_result_click = "main_search_result_click";

        //广告
        String ad_detail_duration_click = "ad_detail_duration_click";

        //智慧开门
        String ble_smart_door_open_btn_click = "ble_smart_door_open_btn_click";
        /**
         * Shares the ble_smart_door_open_ prefix with Butler.ble_smart_door_open_audit_click and
         * ble_smart_door_open_change_door_click. All four are distinct IDs even though they sit in
         * different interfaces.
         */
        String ble_smart_door_open_service_click = "ble_smart_door_open_service_click";

        //扫一扫
        String scan_qrcode_barrier = "scan_qrcode_barrier";
        /**
         * The barrier and green-plant IDs here differ from Butler.housekeeper_scan_qrcode_barrier
         * and housekeeper_scan_qrcode_green_plants. The same kind of scan is therefore counted
         * separately depending on which constant a caller passes.
         */
        String scan_qrcode_equipment = "scan_qrcode_equipment";
        String scan_qrcode_green_plants = "scan_qrcode_green_plants";

        //语音助手
        String voice_assistant_about_btn_click = "voice_assistant_about_btn_click";
        String voice_assistant_appname_click = "voice_assistant_appname_click";
        String voice_assistant_commit_btn_click = "voice_assistant_commit_btn_click";
        String voice_assistant_edit_begin_click = "voice_assistant_edit_begin_click";
        String voice_assistant_main_entrance_click = "voice_assistant_main_entrance_click";
        String voice_assistant_saying_click = "voice_assistant_saying_click";

        //我的
        String mine_TV_box_bind_click = "mine_TV_box_bind_click";
        String mine_account_safe_protocol_click = "mine_account_safe_protocol_click";
        String mine_add_shipping_address_submit_click = "mine_add_shipping_address_submit_click";
        String mine_after_sale_apply_cancel_click = "mine_after_sale_apply_cancel_click";
        String mine_after_sale_apply_check_express_click = "mine_after_sale_apply_check_express_click";
        String mine_after_sale_apply_edit_express_click = "mine_after_sale_apply_edit_express_click";
        String mine_after_sale_schedule_check_apply_click = "mine_after_sale_schedule_check_apply_click";
        String mine_after_sale_schedule_send_back_click = "mine_after_sale_schedule_send_back_click";
        String mine_apply_active_QRcode_cancel_click = "mine_apply_active_QRcode_cancel_click";
        String mine_apply_active_QRcode_send_click = "mine_apply_active_QRcode_send_click";
        String mine_apply_form_reason_click = "mine_apply_form_reason_click";
        String mine_apply_form_submit_click = "mine_apply_form_submit_click";
        String mine_apprise_modify_click = "mine_apprise_modify_click";
        String mine_apprise_quality_change_click = "mine_apprise_quality_change_click";
        String mine_apprise_submit_click = "mine_apprise_submit_click";
        String mine_bind_roomNo_select_community_click = "mine_bind_roomNo_select_community_click";
        String mine_bind_roomNo_select_role_click = "mine_bind_roomNo_select_role_click";
        String mine_bind_roomNo_submit_click = "mine_bind_roomNo_submit_click";
        /**
         * Values with a doubled underscore, such as this one and mine_cancel_order_submit__click,
         * are sent exactly as written; the same text with a single underscore would be a different
         * event.
         */
        String mine_cancel_order_reason__click = "mine_cancel_order_reason__click";
        String mine_cancel_order_submit__click = "mine_cancel_order_submit__click";
        /**
         * Literals are matched character for character, so spellings inside them such as nikename
         * and telphone must stay as they are; changing one creates a new event ID.
         */
        String mine_edit_nikename_submit_click = "mine_edit_nikename_submit_click";
        String mine_edit_telphone_submit_click = "mine_edit_telphone_submit_click";
        String mine_edit_telphone_verifyCode_click = "mine_edit_telphone_verifyCode_click";
        String mine_fill_in_express_company_click = "mine_fill_in_express_company_click";
        String mine_fill_in_express_submit_click = "mine_fill_in_express_submit_click";
        String mine_my_bill_click = "mine_my_bill_click";
        String mine_my_bill_filter_click = "mine_my_bill_filter_click";
        String mine_my_bill_item_click = "mine_my_bill_item_click";
        String mine_my_bill_tab_click = "mine_my_bill_tab_click";
        String mine_my_express_QRcode_send_click = "mine_my_express_QRcode_send_click";
        String mine_my_express_click = "mine_my_express_click";
        String mine_my_express_item_click = "mine_my_express_item_click";
        String mine_my_express_tab_click = "mine_my_express_tab_click";
        String mine_my_info_authentication_ID_click = "mine_my_info_authentication_ID_click";
        String mine_my_info_authentication_submit_click = "mine_my_info_authentication_submit_click";
        String mine_my_info_birthday_click = "mine_my_info_birthday_click";
        String mine_my_info_head_change_click = "mine_my_info_head_change_click";
        String mine_my_info_label_click = "mine_my_info_label_click";
        String mine_my_info_nikename_click = "mine_my_info_nikename_click";
        String mine_my_info_password_click = "mine_my_info_password_click";
        String mine_my_info_payment_password_click = "mine_my_info_payment_password_click";
        String mine_my_info_sex_click = "mine_my_info_sex_click";
        String mine_my_info_telphone_click = "mine_my_info_telphone_click";
        String mine_my_info_username_click = "mine_my_info_username_click";
        String mine_my_interact_apply_info_click = "mine_my_interact_apply_info_click";
        String mine_my_interact_apply_info_qrCode_click = "mine_my_interact_apply_info_qrCode_click";
        String mine_my_interact_apply_info_title_click = "mine_my_interact_apply_info_title_click";
        String mine_my_interact_click = "mine_my_interact_click";
        String mine_my_interact_tab_click = "mine_my_interact_tab_click";
        String mine_my_label_select_label_click = "mine_my_label_select_label_click";
        String mine_my_location_Invitation_to_register_click = "mine_my_location_Invitation_to_register_click";
        String mine_my_location_add_community_click = "mine_my_location_add_community_click";
        String mine_my_location_add_receive_address_click = "mine_my_location_add_receive_address_click";
        String mine_my_location_click = "mine_my_location_click";
        String mine_my_location_infomation_click = "mine_my_location_infomation_click";
        String mine_my_location_remove_click = "mine_my_location_remove_click";
        String mine_my_location_report_click = "mine_my_location_report_click";
        String mine_my_location_tab_click = "mine_my_location_tab_click";
        String mine_my_order_apprise_click = "mine_my_order_apprise_click";
        String mine_my_order_click = "mine_my_order_click";
        String mine_my_order_detail_apprise_click = "mine_my_order_detail_apprise_click";
        String mine_my_order_detail_cancel_click = "mine_my_order_detail_cancel_click";
        String mine_my_order_detail_give_others_click = "mine_my_order_detail_give_others_click";
        String mine_my_order_detail_paybotton_click = "mine_my_order_detail_paybotton_click";
        String mine_my_order_detail_product_click = "mine_my_order_detail_product_click";
        String mine_my_order_express_click = "mine_my_order_express_click";
        String mine_my_order_item_click = "mine_my_order_item_click";
        String mine_my_order_paybutton_click = "mine_my_order_paybutton_click";
        String mine_my_order_tab_click = "mine_my_order_tab_click";
        String mine_my_pass_tab_click = "mine_my_pass_tab_click";
        String mine_my_visitor_click = "mine_my_visitor_click";
        String mine_receive_address_item_click = "mine_receive_address_item_click";
        String mine_red_package_click = "mine_red_package_click";
        String mine_redpackage_has_use_click = "mine_redpackage_has_use_click";
        String mine_redpackage_introduce_click = "mine_redpackage_introduce_click";
        String mine_redpackage_stale_dated_click = "mine_redpackage_stale_dated_click";
        String mine_redpackage_useful_click = "mine_redpackage_useful_click";
        String mine_score_click = "mine_score_click";
        String mine_score_confirm_edit_count_click = "mine_score_confirm_edit_count_click";
        String mine_score_confirm_submit_click = "mine_score_confirm_submit_click";
        String mine_score_detail_click = "mine_score_detail_click";
        String mine_score_detail_exchange_detail_click = "mine_score_detail_exchange_detail_click";
        String mine_score_exchage_right_now_click = "mine_score_exchage_right_now_click";
        String mine_score_introduce_click = "mine_score_introduce_click";
        String mine_score_product_click = "mine_score_product_click";
        String mine_score_product_exchange_click = "mine_score_product_exchange_click";
        String mine_setting_about_click = "mine_setting_about_click";
        String mine_setting_clean_cache_click = "mine_setting_clean_cache_click";
        String mine_setting_click = "mine_setting_click";
        String mine_setting_comment_switch_click = "mine_setting_comment_switch_click";
        String mine_setting_invite_click = "mine_setting_invite_click";
        String mine_setting_login_password_submit_click = "mine_setting_login_password_submit_click";
        String mine_setting_new_version_click = "mine_setting_new_version_click";
        String mine_setting_payment_password_submit_click = "mine_setting_payment_password_submit_click";
        String mine_setting_payment_password_verifyCode_click = "mine_setting_payment_password_verifyCode_click";
        String mine_setting_quit_click = "mine_setting_quit_click";
        String mine_television_box_click = "mine_television_box_click";
        String mine_user_info_click = "mine_user_info_click";
        String mine_wallet_click = "mine_wallet_click";
        String mine_wallet_goto_greentown_recharge__click = "mine_wallet_goto_greentown_recharge__click";
        String mine_wallet_greentown_submit_click = "mine_wallet_greentown_submit_click";
        String mine_wallet_payment_password_click = "mine_wallet_payment_password_click";
        String mine_wallet_recharge_click = "mine_wallet_recharge_click";
        String mine_wallet_recharge_count_click = "mine_wallet_recharge_count_click";
        String mine_wallet_recharge_submit_click = "mine_wallet_recharge_submit_click";
        /**
         * Starts with my_ rather than mine_, so it falls outside any filter on the mine_ prefix
         * even though it sits in this group.
         */
        String my_order_detail_apply_cancel_click = "my_order_detail_apply_cancel_click";

        String neighbor_home_message_click = "neighbor_home_message_click";
        String tradeunion_apply_submit_click = "tradeunion_apply_submit_click";
        String tradeunion_apply_click = "tradeunion_apply_click";

        //邻里社团
        String neighbor_club_apply_back_click = "neighbor_club_apply_back_click";
        String neighbor_club_apply_edit_reason_click = "neighbor_club_apply_edit_reason_click";
        String neighbor_club_apply_labels_click = "neighbor_club_apply_labels_click";
        String neighbor_club_apply_submit_click = "neighbor_club_apply_submit_click";
        String neighbor_club_detail_add_click = "neighbor_club_detail_add_click";
        String neighbor_club_detail_apply_click = "neighbor_club_detail_apply_click";
        String neighbor_club_detail_back_click = "neighbor_club_detail_back_click";
        String neighbor_club_detail_comment_click = "neighbor_club_detail_comment_click";
        String neighbor_club_detail_dynamic_click = "neighbor_club_detail_dynamic_click";
        String neighbor_club_detail_members_click = "neighbor_club_detail_members_click";
        String neighbor_club_detail_praise_click = "neighbor_club_detail_praise_click";
        String neighbor_club_edit_submit_click = "neighbor_club_edit_submit_click";
        String neighbor_club_edit_upload_image_click = "neighbor_club_edit_upload_image_click";
        String neighbor_club_list_apply_click = "neighbor_club_list_apply_click";
        String neighbor_club_list_click = "neighbor_club_list_click";
        String neighbor_club_list_new_click = "neighbor_club_list_new_click";
        String neighbor_club_list_talent_click = "neighbor_club_list_talent_click";
        String neighbor_club_list_topic_click = "neighbor_club_list_topic_click";
        String neighbor_club_member_list_manage_agree_click = "neighbor_club_member_list_manage_agree_click";
        String neighbor_club_member_list_manage_cancel_click = "neighbor_club_member_list_manage_cancel_click";
        String neighbor_club_member_list_manage_click = "neighbor_club_member_list_manage_click";
        String neighbor_club_member_list_manage_conversion_click = "neighbor_club_member_list_manage_conversion_click";
        String neighbor_club_member_list_manage_delete_click = "neighbor_club_member_list_manage_delete_click";
        String neighbor_club_member_list_manage_phone_click = "neighbor_club_member_list_manage_phone_click";
        String neighbor_club_member_list_ordinary_cancel_click = "neighbor_club_member_list_ordinary_cancel_click";
        String neighbor_club_member_list_ordinary_click = "neighbor_club_member_list_ordinary_click";
        String neighbor_club_member_list_ordinary_conversion_click = "neighbor_club_member_list_ordinary_conversion_click";
        String neighbor_club_member_list_set_manage_click = "neighbor_club_member_list_set_manage_click";

        //邻里列表与发帖
        String neighbor_list_back_click = "neighbor_list_back_click";
        String neighbor_list_post_click = "neighbor_list_post_click";
        String neighbor_new_list_club_click = "neighbor_new_list_club_click";
        String neighbor_new_list_talent_click = "neighbor_new_list_talent_click";
        String neighbor_new_list_topic_click = "neighbor_new_list_topic_click";
        String neighbor_post_location_back_click = "neighbor_post_location_back_click";
        String neighbor_post_location_type_click = "neighbor_post_location_type_click";
        String neighbor_post_second_back_click = "neighbor_post_second_back_click";
        String neighbor_post_second_submit_click = "neighbor_post_second_submit_click";
        String neighbor_post_second_type_click = "neighbor_post_second_type_click";

        //帖子详情
        String neighbor_postdetail_back_click = "neighbor_postdetail_back_click";
        String neighbor_postdetail_delete_click = "neighbor_postdetail_delete_click";
        String neighbor_postdetail_report_back_click = "neighbor_postdetail_report_back_click";
        String neighbor_postdetail_report_click = "neighbor_postdetail_report_click";
        String neighbor_postdetail_report_reason_click = "neighbor_postdetail_report_reason_click";
        String neighbor_postdetail_report_submit_click = "neighbor_postdetail_report_submit_click";
        String neighbor_postdetail_vote_back_click = "neighbor_postdetail_vote_back_click";
        String neighbor_postdetail_voting_click = "neighbor_postdetail_voting_click";
        String neighbor_postdetail_voting_results_click = "neighbor_postdetail_voting_results_click";

        //达人与话题
        String neighbor_talent_list_club_click = "neighbor_talent_list_club_click";
        String neighbor_talent_list_new_click = "neighbor_talent_list_new_click";
        String neighbor_talent_list_topic_click = "neighbor_talent_list_topic_click";
        /**
         * voluteer is part of the literal here and in the volunteer fields below; changing the
         * spelling would change the event ID.
         */
        String neighbor_talent_voluteer_click = "neighbor_talent_voluteer_click";
        String neighbor_talent_workroom_click = "neighbor_talent_workroom_click";
        String neighbor_topic_list_club_click = "neighbor_topic_list_club_click";
        String neighbor_topic_list_new_click = "neighbor_topic_list_new_click";
        String neighbor_topic_list_talent_click = "neighbor_topic_list_talent_click";
        String neighbor_topic_list_type_click = "neighbor_topic_list_type_click";

        //志愿者
        String neighbor_voluteer_apply_back_click = "neighbor_voluteer_apply_back_click";
        String neighbor_voluteer_apply_click = "neighbor_voluteer_apply_click";
        String neighbor_voluteer_apply_sign_click = "neighbor_voluteer_apply_sign_click";
        String neighbor_voluteer_apply_submit_click = "neighbor_voluteer_apply_submit_click";
        String neighbor_voluteer_apply_type_click = "neighbor_voluteer_apply_type_click";
        String neighbor_voluteer_member_click = "neighbor_voluteer_member_click";
        String neighbor_voluteer_member_help_click = "neighbor_voluteer_member_help_click";
        String neighbor_voluteer_member_praise_click = "neighbor_voluteer_member_praise_click";
        String neighbor_voluteer_type_click = "neighbor_voluteer_type_click";

        //工作室
        String neighbor_workroom_detail_add_click = "neighbor_workroom_detail_add_click";
        String neighbor_workroom_detail_comment_click = "neighbor_workroom_detail_comment_click";
        String neighbor_workroom_detail_edit_click = "neighbor_workroom_detail_edit_click";
        String neighbor_workroom_detail_fans_click = "neighbor_workroom_detail_fans_click";
        String neighbor_workroom_detail_praise_click = "neighbor_workroom_detail_praise_click";
        String neighbor_workroom_list_mine_click = "neighbor_workroom_list_mine_click";
        String neighbor_workroom_list_open_click = "neighbor_workroom_list_open_click";


        /**
         * Member interfaces of an interface are implicitly public and static, so Butler is
         * reachable as Tag.Butler from any package without a modifier. Its fields are constants,
         * just like those of Tag.
         */
        interface Butler {
            String eagle_detail_click = "eagle_detail_click";
            String eagle_apply_click = "eagle_apply_click";
            //一键报修
            String base_service_type_click = "base_service_type_click";
            String base_service_next_click = "base_service_next_click";
            String base_service_time_click = "base_service_time_click";
            String base_service_address_click = "base_service_address_click";
            String base_service_add_images_click = "base_service_add_images_click";
            String base_service_about_click = "base_service_about_click";
            //居家维修搬迁
            String housereplace_type_click = "housereplace_type_click";
            String housereplace_next_click = "housereplace_next_click";
            String housereplace_address_click = "housereplace_address_click";
            String housereplace_houseinfo_degree_click = "housereplace_houseinfo_degree_click";
            String housereplace_houseinfo_house_type_click = "housereplace_houseinfo_house_type_click";
            String housereplace_houseinfo_type_click = "housereplace_houseinfo_type_click";
            String housereplace_moreinfo_add_images_click = "housereplace_moreinfo_add_images_click";
            String housereplace_moreinfo_time_click = "housereplace_moreinfo_time_click";

            //ETC 办理绑定
            String etc_about_click = "etc_about_click";
            /**
             * etc_audit_commit_click and etc_audit_ID_submit_click are distinct values; commit and
             * submit are not interchangeable in the sent IDs.
             */
            String etc_audit_commit_click = "etc_audit_commit_click";

            String etc_address_click = "etc_address_click";
            String etc_audit_ID_submit_click = "etc_audit_ID_submit_click";
            String etc_audit_certificates_type_click = "etc_audit_certificates_type_click";
            String etc_audit_time_click = "etc_audit_time_click";
            String etc_booking_back_click = "etc_booking_back_click";
            String etc_booking_click = "etc_booking_click";
            String etc_booking_outlets_click = "etc_booking_outlets_click";
            String etc_booking_submit_click = "etc_booking_submit_click";
            String etc_card_type_click = "etc_card_type_click";
            String etc_card_type_item_click = "etc_card_type_item_click";
            String etc_opencardonline_click = "etc_opencardonline_click";
            String etc_personal_information_job_click = "etc_personal_information_job_click";
            String etc_personal_information_next_click = "etc_personal_information_next_click";
            String etc_personal_information_sex_click = "etc_personal_information_sex_click";

            //访客
            String visitor_car_click = "visitor_car_click";
            String visitor_time_click = "visitor_time_click";
            String visitor_address_click = "visitor_address_click";
            String visitor_sex_click = "visitor_sex_click";
            String visitor_again_submit_click = "visitor_again_submit_click";
            String visitor_record_click = "visitor_record_click";

            //扫一扫
            String home_scan_qrcode_url_click = "home_scan_qrcode_url_click";
            String home_scan_qrcode_services_click = "home_scan_qrcode_services_click";
            String home_scan_qrcode_products_click = "home_scan_qrcode_products_click";
            /**
             * The housekeeper_ prefix sets this apart from Tag.scan_qrcode_barrier, so the two
             * scans never merge into one count.
             */
            String housekeeper_scan_qrcode_barrier = "housekeeper_scan_qrcode_barrier";//管家扫闸机
            String housekeeper_scan_qrcode_green_plants = "housekeeper_scan_qrcode_green_plants";//管家绿色植物认领


            //分享
            String share_QQ_click = "share_QQ_click";
            String share_wechat_click = "share_wechat_click";
            String share_wechat_timeline_click = "share_wechat_timeline_click";
            String share_message_click = "share_message_click";

            //装修
            String remodel_information_phone_click = "remodel_information_phone_click";
            String remodel_information_notice_click = "remodel_information_notice_click";
            String remodel_notice_guide_click = "remodel_notice_guide_click";
            String remodel_notice_service_click = "remodel_notice_service_click";
            String remodel_personel_detail_share_click = "remodel_personel_detail_share_click";
            String remodel_personel_detail_qr_invalid_click = "remodel_personel_detail_qr_invalid_click";
            String remodel_information_personel_list_click = "remodel_information_personel_list_click";
            String remodel_personel_detail_valid_time_click = "remodel_personel_detail_valid_time_click";
            String remodel_personel_phone_click = "remodel_personel_phone_click";

            //管家
            String express_delivery_company_click = "express_delivery_company_click";
            String housekeeper_propertytel_click = "housekeeper_propertytel_click";
            String housekeeper_operating_click = "housekeeper_operating_click";

            //智慧开门
            String ble_smart_door_open_audit_click = "ble_smart_door_open_audit_click";
            String ble_smart_door_open_change_door_click = "ble_smart_door_open_change_door_click";

            //语音助手
            String voice_assistant_housekeeper_click = "voice_assistant_housekeeper_click";
            String voice_assistant_mineorder_click = "voice_assistant_mineorder_click";

        }
        /**
         * Also implicitly public static and reached as Tag.LifeModule. Several values below are
         * mixed-case, such as GoodsDetail_ and PaymentSelection_, and the capitals are part of the
         * literal that is sent.
         */
        interface LifeModule {

            //生活圈新增标签
            String life_main_top_tabbar_wealth_click = "life_main_top_tabbar_wealth_click";//成为富翁标签点击
            String life_main_top_tabbar_shopping_area_click = "life_main_top_tabbar_shopping_area_click";//逛逛商场标签点击
            String life_main_top_tabbar_health_click = "life_main_top_tabbar_health_click";//健康标签点击
            String life_main_top_tabbar_college_click = "life_main_top_tabbar_college_click";//线下学院标签点击
            /**
             * This value is the common prefix of the four tab fields above without their suffix,
             * yet it is an ID of its own; sending it counts toward none of them.
             */
            String life_main_top_tabbar = "life_main_top_tabbar";//主页购物精选按钮点击
            //生活圈主页标签
            String life_main_search_icon_click = "life_main_search_icon_click";//搜索按钮点击
            String life_main_search_hot_find_click = "life_main_search_hot_find_click";//搜索热门发现点击
            String life_main_hot_product_label = "life_main_hot_product_label";//主页热门产品标签点击
            String life_main_group_buy_label = "life_main_group_buy_label";//主页团购标签点击
            String life_main_new_product_label = "life_main_new_product_label";//主页新品推荐标签点击
            String life_main_server_click = "life_main_server_click";//主页旅游度假点击
            //产品详情标签
            String life_product_detail_buy_sure_click = "life_product_detail_buy_sure_click";//商品详情立即购买标签点击
            String life_product_detail_pay_success = "life_product_detail_pay_success";//商品详情支付成功标签点击

            //商品详情——立即购买按钮
            String GoodsDetail_ShopImmediately_Click = "GoodsDetail_ShopImmediately_Click";

            //商品详情——产品参数
            String GoodsDetail_ProductParameters_Click = "GoodsDetail_ProductParameters_Click";

            //商品详情——加入购物车
            String GoodsDetail_ShoppingCart_AddClick = "GoodsDetail_ShoppingCart_AddClick";

            //订单确认界面——下单
            String OrderConfirm_PlaceOrder_Click = "OrderConfirm_PlaceOrder_Click";

            //支付方式选择——支付按钮
            String PaymentSelection_PayClick = "PaymentSelection_PayClick";

            //购物车——结算
            String ShoppingCart_OrderSettlement_Click = "ShoppingCart_OrderSettlement_Click";



        }
    }


    /**
     * Sends the same name to both services: Umeng receives the Context with it, Lotuseed only the
     * name. Umeng is called first, so an exception thrown there would stop the Lotuseed call. No
     * parameters are attached on either side.
     */
    public static void onEvent(Context mContext, String name) {
        MobclickAgent.onEvent(mContext, name);
        Lotuseed.onEvent(name);
    }

    /**
     * Only Lotuseed receives gmHashMap; Umeng gets the bare event name. The map is handed over
     * unchecked, unlike onV40MapEvent(Context, String, HashMap), which first rejects empty keys
     * and blanks empty values.
     */
    public static void onMapEvent(Context mContext, String name, HashMap<String, String> gmHashMap) {
        MobclickAgent.onEvent(mContext, name);
        Lotuseed.onEvent(name, gmHashMap);
    }

    /**
     * Reaches Umeng only; nothing goes to Lotuseed, so events logged this way appear in one
     * service and not the other.
     */
    public static void onV40Event(Context mContext, String name) {
        MobclickAgent.onEvent(mContext, name);
    }

    /**
     * Checks the map before sending anything. A null gmHashMap throws NullPointerException at
     * keySet(). The map passed in is changed in place, so the caller sees the blanked values
     * afterwards.
     */
    public static void onV40MapEvent(Context mContext, String name, HashMap<String, String> gmHashMap) {
        // Replacing the value of a key that is already present is not a structural change to a
        // HashMap, so the put below does not trigger ConcurrentModificationException during this
        // keySet loop.
        for (String key : gmHashMap.keySet()) {
            // One empty or null key aborts the whole call, and neither Umeng nor Lotuseed receives
            // the event; a HashMap allows one null key, which lands here. HashMap iteration order
            // is unspecified, so some values may already have been blanked before the bad key is
            // reached.
            if (TextUtils.isEmpty(key)) {
                return;
            }
            if (TextUtils.isEmpty(gmHashMap.get(key))) {
                // Null and empty values both end up as the empty string, so once the loop
                // completes no null value reaches Lotuseed. Example: {id -> null, type -> a} is
                // sent as {id -> "", type -> a}.
                gmHashMap.put(key, "");
            }
        }
        // Reached only after every key has passed the check. Unlike the fixed-arity overloads, a
        // bad key here suppresses the Umeng event too.
        MobclickAgent.onEvent(mContext, name);
        Lotuseed.onEvent(name, gmHashMap);
    }

    /**
     * Single-pair variant: builds a one-entry map from name_url and v.
     */
    public static void onV40MapEvent(Context mContext, String tag, String name_url, String v) {
        // Umeng is notified before the key is checked, so it always receives the tag, even when
        // Lotuseed is skipped.
        MobclickAgent.onEvent(mContext, tag);
        // Example: a name_url of "" or null sends the tag to Umeng only. A name_url of id with v
        // of 7 sends it to both, and Lotuseed gets {id -> StringUtils.newString("7")}.
        if (TextUtils.isEmpty(name_url)) {
            return;
        }
        // A fresh map is built on each call, so nothing is shared between events or with the
        // caller.
        HashMap<String, String> value = new HashMap<>();
        // v passes through StringUtils.newString before it is stored; only the key is checked
        // here, not the value.
        value.put(name_url, StringUtils.newString(v));
        Lotuseed.onEvent(tag, value);
    }

    /**
     * Two-pair variant, in the same order as the single-pair one: Umeng first, then Lotuseed only
     * if both keys are non-empty.
     */
    public static void onV40MapEvent(Context mContext, String tag,
                                     String name_url1, String v1,
                                     String name_url2, String v2) {
        MobclickAgent.onEvent(mContext, tag);
        // If either key is empty, the whole Lotuseed event is dropped, including the valid pair;
        // pairs are never sent partially.
        if (TextUtils.isEmpty(name_url1) || TextUtils.isEmpty(name_url2)) {
            return;
        }
        HashMap<String, String> value = new HashMap<>();
        value.put(name_url1, StringUtils.newString(v1));
        // Equal keys collapse: with name_url1 and name_url2 both set to id, v2 overwrites v1 and
        // Lotuseed receives a one-entry map.
        value.put(name_url2, StringUtils.newString(v2));
        Lotuseed.onEvent(tag, value);
    }

    /**
     * Three-pair variant following the same rules: Umeng is always told, and Lotuseed is told only
     * when every key is present.
     */
    public static void onV40MapEvent(Context mContext, String tag,
                                     String name_url1, String v1,
                                     String name_url2, String v2,
                                     String name_url3, String v3) {
        MobclickAgent.onEvent(mContext, tag);
        // All three keys must be non-empty. One empty key drops all three pairs from Lotuseed,
        // while Umeng has already counted the tag.
        if (TextUtils.isEmpty(name_url1) || TextUtils.isEmpty(name_url2) || TextUtils.isEmpty(name_url3)) {
            return;
        }
        HashMap<String, String> value = new HashMap<>();
        value.put(name_url1, StringUtils.newString(v1));
        value.put(name_url2, StringUtils.newString(v2));
        // A duplicate key keeps the value put last, so with keys a, b, a the map sent holds a ->
        // v3 and b -> v2.
        value.put(name_url3, StringUtils.newString(v3));
        Lotuseed.onEvent(tag, value);
    }

    /**
     * 带时长的事件
     */
    public static void onV40MapEventDuration(String tag, HashMap<String, String> gmHashMap, long time) {
        // Goes to Lotuseed only, with no Context and no Umeng call, so duration events never reach
        // Umeng. gmHashMap and time are forwarded as given. Unlike onV40MapEvent, no empty-key
        // check or value blanking is applied.
        Lotuseed.onEventDuration(tag, gmHashMap, time);
    }

    public static void onV40EventDuration(String tag, long duration) {
        // Sends a duration with no parameters, again to Lotuseed only. The duration is passed
        // through unchanged, so its unit is whatever the Lotuseed call expects.
        Lotuseed.onEventDuration(tag, duration);
    }


}
