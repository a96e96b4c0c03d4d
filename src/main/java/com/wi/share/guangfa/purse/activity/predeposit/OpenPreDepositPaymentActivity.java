/*
 * Shows the user's houses and their charge items from GfBankManager.advanceInfo in a four-column
 * grid, lets the user tick unlocked items, and on the open button builds a grouped request for
 * PreDepositedActivity. The adapter holds the fetched OpenPreDepositDto list, and each tick is
 * kept on the DTO itself, so the open handler reads the selection straight from adapter.getData.
 * The agreement toggle isAgree must be on before anything is sent. An OpenEvent received from the
 * event bus closes this screen.
 */
package com.wi.share.guangfa.purse.activity.predeposit;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.hx.communityforhkyn.model.body.HouseIdBody;
import com.hx.communityforhkyn.model.body.SubjectIdsBody;
import com.hx.communityforhkyn.model.domain.HouseIdBodyList;
import com.hx.communityforhkyn.model.domain.OpenPreDepositDto;
import com.hx.communityforhkyn.model.manager.GfBankManager;
import com.ray.common.ui.activity.BaseActivity;
import com.selsatra.common.utlis.CollectionVerify;
import com.selsatra.model.base.event.OpenEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.wi.share.guangfa.purse.R;
import com.wi.share.guangfa.purse.dialog.Dialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with ARouter under this path, so other modules can open it by its route string
 * instead of by class.
 */
@Route(path = "/guangfa_purse/OpenPreDepositPaymentActivity")
public class OpenPreDepositPaymentActivity extends BaseActivity {

    /**
     * 开通预存缴费
     */
    public static final String TAG = "开通预存缴费";
    private RecyclerView rv;
    private OpenPreDepositPaymentAdapter adapter;
    private GfBankManager gfBankManager;
    /**
     * Starts false on every launch. Only the llAgree click flips it, and the open handler refuses
     * to go on while it is false.
     */
    private boolean isAgree = false;//是否同意协议
    private ImageView ivCheck;
    private LinearLayout llAgree, llOpen;
    private TextView tvAgree;
    private ImageView ivTip;//扣费规则

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_open_pre_feposit_payment;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        transFitWindow();
        setTitle("");
        findViewById(R.id.actionbar_bottom_line).setVisibility(View.GONE);
        ivTip = findViewById(R.id.ivTip);
        ivTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog.deductionRules(mContext, null);
            }
        });
        gfBankManager = new GfBankManager();
        rv = findViewById(R.id.rv);
        llAgree = findViewById(R.id.llAgree);//同意
        ivCheck = findViewById(R.id.iv_check);
        tvAgree = findViewById(R.id.tv_agree);
        llOpen = findViewById(R.id.llOpen);
        // Four spans per row. The span lookup set further down makes title rows take the full
        // width and charge items take one span each.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4);
        LinearLayoutManager layoutManagerChild = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv.setLayoutManager(layoutManager);
        adapter = new OpenPreDepositPaymentAdapter(mContext);
        rv.setAdapter(adapter);
        // Fetches the house and charge list. The grid stays empty until onNext hands the list to
        // the adapter.
        advanceInfo();
        llAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAgree = !isAgree;
                // Swaps the checkbox icon to match the new state, using the same selected and
                // unselected pair the adapter uses for item ticks.
                ivCheck.setImageResource(isAgree ? R.mipmap.icon_ktycjf_common_icon_multiselect_selected : R.mipmap.icon_ktycjf_common_icon_multiselect_unselected);
            }
        });
        llOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAgree) {
                    showMsg("阅读并同意 《自动划扣协议》");
                    return;
                }
                // Walks every row, titles included. Ticks are only toggled through the content
                // rows' listener, so a title row counts here only if it arrives already checked.
                Collection<OpenPreDepositDto> checked = adapter.getData();
                List<HouseIdBody> houseIdBodyList = new ArrayList<>();
                for (OpenPreDepositDto my : checked) {
                    if (my.isChecked()) {
                        String houseId = my.getHouseId();
                        String id = my.getId();
                        String modelId = my.getModelId();
                        // Each selected item becomes its own HouseIdBody with a one-element
                        // subject list. Grouping by house happens in the next pass.
                        HouseIdBody idBody = new HouseIdBody();
                        idBody.setHouseId(houseId);
                        ArrayList<SubjectIdsBody> list = new ArrayList<>();
                        SubjectIdsBody idsBody = new SubjectIdsBody();
                        idsBody.setId(id);
                        idsBody.setModelId(modelId);
                        list.add(idsBody);
                        idBody.setSubjectIds(list);
                        houseIdBodyList.add(idBody);
                    }
                }
                Log.e(TAG, "集合大小: " + new Gson().toJson(houseIdBodyList));

                // If nothing is ticked the list is empty, so the user is prompted and no
                // navigation happens.
                if (!CollectionVerify.isEffective(houseIdBodyList)) {
                    showMsg("请选择项目");
                    return;
                }
                //HashMap用与合并houseId相同的数据
                Map<String, List<SubjectIdsBody>> hashMap = new HashMap<>();
                // Example: ticked items A and B under house h1 and C under h2 give h1 -> [A, B]
                // and h2 -> [C]. The first list seen for a house becomes the map value, and later
                // lists for that house are appended to it in place.
                for (int i = 0; i < houseIdBodyList.size(); i++) {
                    HouseIdBody bean = houseIdBodyList.get(i);
                    String houseId = bean.getHouseId();
                    List<SubjectIdsBody> subjectIdsBodies = bean.getSubjectIds();
                    List<SubjectIdsBody> houseSubjects;
                    if (hashMap.containsKey(houseId)) {//同一个houseId下有多个不同的收费项目
                        houseSubjects = hashMap.get(houseId);
                        houseSubjects.addAll(subjectIdsBodies);
                    } else {
                        houseSubjects = subjectIdsBodies;
                        hashMap.put(houseId, houseSubjects);
                    }
                }
                //按houseId转换为列表
                List<HouseIdBody> houseIds = new ArrayList<>();
                // Rebuilds one HouseIdBody per house. The order follows HashMap iteration, so
                // houses may not appear in the order shown on screen.
                for (Map.Entry<String, List<SubjectIdsBody>> entry : hashMap.entrySet()) {
                    HouseIdBody height = new HouseIdBody();
                    String key = entry.getKey();
                    height.setHouseId(key);
                    List<SubjectIdsBody> subjectIds = entry.getValue();
                    height.setSubjectIds(subjectIds);
                    houseIds.add(height);
                }
                Log.e(TAG, "处理好的数据hashMap：" + new Gson().toJson(hashMap));
                Log.e(TAG, "处理好的数据List ：" + new Gson().toJson(houseIds));
                Bundle bundle = new Bundle();
                HouseIdBodyList houseIdBodyList1 = new HouseIdBodyList();
                houseIdBodyList1.setHouseIds(houseIds);
                // The result is stored as a Parcelable under the key HouseIdBodyList, and that is
                // the key a receiver has to use to read it back from the Bundle.
                bundle.putParcelable("HouseIdBodyList", houseIdBodyList1);
                readyGo(PreDepositedActivity.class, bundle);
            }
        });
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Relies on the adapter returning each item's getItemType. Type 0 is a title and
                // fills all 4 spans; any other type takes 1, so up to four charge items sit in
                // each row under their title.
                int type = adapter.getItemViewType(position);
                if (type == 0) {
                    return 4;
                }
                return 1;
            }
        });
        adapter.setOnItemClickListener(new OpenPreDepositPaymentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Flips the tick on the DTO itself so the open handler sees it, then redraws the
                // whole list. The position comes from getLayoutPosition in the adapter.
                OpenPreDepositDto bean = adapter.getItem(position);
                boolean isChecked = bean.isChecked();
                bean.setChecked(!isChecked);
                adapter.notifyDataSetChanged();
            }
        });
        agreeText();
    }

    /**
     * Runs on the main thread when an OpenEvent is received and closes this screen, so the user
     * does not come back to the selection list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isOpen(OpenEvent event) {
        this.finish();
    }

    /**
     * 预存信息请求
     */
    private void advanceInfo() {
        // Shows the loading indicator before the request is made. BaseObserver receives the
        // result.
        showLoading(true);
        gfBankManager
                .advanceInfo()
                .subscribe(new BaseObserver<List<OpenPreDepositDto>>() {
                    @Override
                    public void onNext(List<OpenPreDepositDto> advanceInfoDto) {
                        super.onNext(advanceInfoDto);
                        Log.i(TAG + "第一个页面", new Gson().toJson(advanceInfoDto));
                        // Hands the fetched list to the adapter. Title rows and charge rows are
                        // mixed together in display order, since the adapter indexes the list by
                        // position.
                        adapter.setData(advanceInfoDto);
                    }
                });
    }

    private void agreeText() {
        String tips = getResources().getString(R.string.text_read_and_agree);
        String key1 = getResources().getString(R.string.text_read_and_agree1);
        // key1 has to occur inside tips. If it does not, indexOf gives -1 and setSpan throws on
        // the negative start.
        int index1 = tips.indexOf(key1);
        SpannableString spanStr = new SpannableString(tips);
        ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(R.color.color_4da6ff));
        spanStr.setSpan(span1, index1, index1 + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Opens the agreement page through ARouter, passing a from extra and an empty title in the
        // Bundle.
        ClickableSpan fcs = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("from", 41);
                bundle.putString("title", "");
                ArouterUtils.startActivity("/uama_main/FitmentProtocolActivity", bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Not calling super keeps the default link colour and underline off, so the
                // ForegroundColorSpan colour shows without an underline.
                ds.setUnderlineText(false);
            }
        };
        spanStr.setSpan(fcs, index1, index1 + key1.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is what passes taps to the ClickableSpan. The transparent highlight
        // stops a coloured box from flashing over the link when it is pressed.
        tvAgree.setHighlightColor(Color.TRANSPARENT);
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgree.setText(spanStr);
    }

}
