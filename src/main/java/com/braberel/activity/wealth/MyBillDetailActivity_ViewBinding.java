/*
 * Looks up each view that MyBillDetailActivity shows by its resource id and stores it in the
 * matching activity field, so the activity can fill and show or hide the bill-detail sections
 * without its own lookups. The constructor must run before the activity touches any of these
 * fields, usually right after the content view is set. It fails at the first id that is absent or
 * of another type. unbind() is the inverse: it drops the held activity and nulls every field the
 * constructor set, and may be called only once.
 */
package com.braberel.activity.wealth;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;
import com.belvabex.common.view.MyListView;

public class MyBillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; kept only so unbind() can reach them, and set to null there
   * to mark the binding as cleared.
   */
  private MyBillDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; the activity's content view must therefore already be set, or the lookups fail.
   */
  public MyBillDetailActivity_ViewBinding(MyBillDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Searches source for each id and casts the match to the declared type. The order of lookups
   * does not matter, but the first failure stops binding and leaves the remaining fields unset.
   */
  public MyBillDetailActivity_ViewBinding(MyBillDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws instead of returning null when the id is missing or the view
    // has another type; the quoted field name only labels that error, so every id below must exist
    // in the inflated layout.
    target.tvMoneyChange = Utils.findRequiredViewAsType(source, R.id.tv_money_change, "field 'tvMoneyChange'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvMoneyChangeItem = Utils.findRequiredViewAsType(source, R.id.tv_money_change_item, "field 'tvMoneyChangeItem'", TextView.class);
    target.tvComeFrom = Utils.findRequiredViewAsType(source, R.id.tv_come_from, "field 'tvComeFrom'", TextView.class);
    target.tvRemainMoney = Utils.findRequiredViewAsType(source, R.id.tv_remain_money, "field 'tvRemainMoney'", TextView.class);
    target.layoutRemainMoney = Utils.findRequiredViewAsType(source, R.id.layout_remain_money, "field 'layoutRemainMoney'", LinearLayout.class);
    target.ivLineReback = Utils.findRequiredViewAsType(source, R.id.iv_line_reback, "field 'ivLineReback'", ImageView.class);
    target.tvRebackReason = Utils.findRequiredViewAsType(source, R.id.tv_reback_reason, "field 'tvRebackReason'", TextView.class);
    target.layoutRebackReason = Utils.findRequiredViewAsType(source, R.id.layout_reback_reason, "field 'layoutRebackReason'", LinearLayout.class);
    target.ivLineContent = Utils.findRequiredViewAsType(source, R.id.iv_line_content, "field 'ivLineContent'", ImageView.class);
    target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tvTopicTitle'", TextView.class);
    target.layoutOrderDetail = Utils.findRequiredViewAsType(source, R.id.layout_order_detail, "field 'layoutOrderDetail'", LinearLayout.class);
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvDetailTitle'", TextView.class);
    target.layoutGoodsDetail = Utils.findRequiredViewAsType(source, R.id.layout_goods_detail, "field 'layoutGoodsDetail'", LinearLayout.class);
    target.tvMybillNo = Utils.findRequiredViewAsType(source, R.id.tv_mybill_no, "field 'tvMybillNo'", TextView.class);
    target.tvServerTitle = Utils.findRequiredViewAsType(source, R.id.tv_server_title, "field 'tvServerTitle'", TextView.class);
    target.tvServerName = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'tvServerName'", TextView.class);
    target.tvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail, "field 'tvGoodsDetail'", TextView.class);
    target.tvMeetingDetail = Utils.findRequiredViewAsType(source, R.id.tv_meeting_detail, "field 'tvMeetingDetail'", TextView.class);
    target.tvLeftDetail = Utils.findRequiredViewAsType(source, R.id.tv_left_detail, "field 'tvLeftDetail'", TextView.class);
    // The four header views from iv_back through title_text are resolved through com.belvabex.base.R
    // rather than this module's R. The layout must therefore include views carrying those library
    // ids, or binding throws.
    target.ivBack = Utils.findRequiredViewAsType(source, com.belvabex.base.R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.headLeftTv = Utils.findRequiredViewAsType(source, com.belvabex.base.R.id.head_left_tv, "field 'headLeftTv'", TextView.class);
    target.lerBack = Utils.findRequiredViewAsType(source, com.belvabex.base.R.id.ler_back, "field 'lerBack'", LinearLayout.class);
    target.titleText = Utils.findRequiredViewAsType(source, com.belvabex.base.R.id.title_text, "field 'titleText'", TextView.class);
    // From head_info on, the header ids come from this module's R again, unlike the four above;
    // head_info, head_right_tv and ler_save must be defined in this module's resources.
    target.headInfo = Utils.findRequiredViewAsType(source, R.id.head_info, "field 'headInfo'", ImageView.class);
    target.headRightTv = Utils.findRequiredViewAsType(source, R.id.head_right_tv, "field 'headRightTv'", TextView.class);
    target.lerSave = Utils.findRequiredViewAsType(source, R.id.ler_save, "field 'lerSave'", LinearLayout.class);
    target.tvRewardMoney = Utils.findRequiredViewAsType(source, R.id.tv_reward_money, "field 'tvRewardMoney'", TextView.class);
    target.layoutRewardMoney = Utils.findRequiredViewAsType(source, R.id.layout_reward_money, "field 'layoutRewardMoney'", LinearLayout.class);
    // The field name and the id differ here: mServerLayout is filled from tv_server_layout, and
    // that view must be a LinearLayout despite its tv_ prefix, or the cast check throws.
    target.mServerLayout = Utils.findRequiredViewAsType(source, R.id.tv_server_layout, "field 'mServerLayout'", LinearLayout.class);
    target.layoutRewardTitle = Utils.findRequiredViewAsType(source, R.id.layout_reward_title, "field 'layoutRewardTitle'", LinearLayout.class);
    target.layoutTenementDetail = Utils.findRequiredViewAsType(source, R.id.layout_tenement_detail, "field 'layoutTenementDetail'", LinearLayout.class);
    target.tv_tenement_num = Utils.findRequiredViewAsType(source, R.id.tv_tenement_num, "field 'tv_tenement_num'", TextView.class);
    // Bound as the MyListView type from com.belvabex.common.view, so the view inflated for
    // mLstTenement must be that class or a subclass.
    target.mLstTenement = Utils.findRequiredViewAsType(source, R.id.mLstTenement, "field 'mLstTenement'", MyListView.class);
    target.tx_good_name = Utils.findRequiredViewAsType(source, R.id.tx_good_name, "field 'tx_good_name'", TextView.class);
    target.tx_say = Utils.findRequiredViewAsType(source, R.id.tx_say, "field 'tx_say'", TextView.class);
    target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", ImageView.class);
    target.tvInvateJobNo = Utils.findRequiredViewAsType(source, R.id.tv_invate_job_no, "field 'tvInvateJobNo'", TextView.class);
    target.tvInvateJobType = Utils.findRequiredViewAsType(source, R.id.tv_invate_job_type, "field 'tvInvateJobType'", TextView.class);
    target.tvComanyName = Utils.findRequiredViewAsType(source, R.id.tv_comany_name, "field 'tvComanyName'", TextView.class);
    target.tvAcceptName = Utils.findRequiredViewAsType(source, R.id.tv_accept_name, "field 'tvAcceptName'", TextView.class);
    target.layoutInvateJobDetail = Utils.findRequiredViewAsType(source, R.id.layout_invate_job_detail, "field 'layoutInvateJobDetail'", LinearLayout.class);
    target.tv_tenement_subject = Utils.findRequiredViewAsType(source, R.id.tv_tenement_subject, "field 'tv_tenement_subject'", TextView.class);
    target.tv_tenement_project = Utils.findRequiredViewAsType(source, R.id.tv_tenement_project, "field 'tv_tenement_project'", TextView.class);
    target.tv_tenement_org = Utils.findRequiredViewAsType(source, R.id.tv_tenement_org, "field 'tv_tenement_org'", TextView.class);
    target.tv_tenement_pre_account = Utils.findRequiredViewAsType(source, R.id.tv_tenement_pre_account, "field 'tv_tenement_pre_account'", TextView.class);
    target.linear_pre = Utils.findRequiredViewAsType(source, R.id.linear_pre, "field 'linear_pre'", LinearLayout.class);
  }

  /**
   * Releases the activity's view references; must follow a successful constructor run and be
   * called once per binding.
   */
  @Override
  public void unbind() {
    // Reads the field into a local so the fields can be cleared through it after this.target is
    // set to null.
    MyBillDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers must not unbind twice, for
    // example from both onDestroy and another teardown path.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that, from here on, any repeat call hits the check above.
    this.target = null;

    // Each field set in the constructor is nulled here, so the activity no longer holds its views
    // after teardown; a field added to the constructor needs a matching line in this list.
    target.tvMoneyChange = null;
    target.tvType = null;
    target.tvDate = null;
    target.tvMoneyChangeItem = null;
    target.tvComeFrom = null;
    target.tvRemainMoney = null;
    target.layoutRemainMoney = null;
    target.ivLineReback = null;
    target.tvRebackReason = null;
    target.layoutRebackReason = null;
    target.ivLineContent = null;
    target.tvTopicTitle = null;
    target.layoutOrderDetail = null;
    target.tvDetailTitle = null;
    target.layoutGoodsDetail = null;
    target.tvMybillNo = null;
    target.tvServerTitle = null;
    target.tvServerName = null;
    target.tvGoodsDetail = null;
    target.tvMeetingDetail = null;
    target.tvLeftDetail = null;
    target.ivBack = null;
    target.headLeftTv = null;
    target.lerBack = null;
    target.titleText = null;
    target.headInfo = null;
    target.headRightTv = null;
    target.lerSave = null;
    target.tvRewardMoney = null;
    target.layoutRewardMoney = null;
    target.mServerLayout = null;
    target.layoutRewardTitle = null;
    target.layoutTenementDetail = null;
    target.tv_tenement_num = null;
    target.mLstTenement = null;
    target.tx_good_name = null;
    target.tx_say = null;
    target.img_icon = null;
    target.tvInvateJobNo = null;
    target.tvInvateJobType = null;
    target.tvComanyName = null;
    target.tvAcceptName = null;
    target.layoutInvateJobDetail = null;
    target.tv_tenement_subject = null;
    target.tv_tenement_project = null;
    target.tv_tenement_org = null;
    target.tv_tenement_pre_account = null;
    // Last entry; the number of fields nulled here should match the number bound in the
    // constructor, or a view stays referenced after unbind.
    target.linear_pre = null;
  }
}
