/*
 * Form that collects house type, decoration degree and layout through single-choice dialogs, plus
 * typed area and price, and then opens MenuServeSecondActivity. The choices come from string
 * arrays loaded in initialized. The chosen indices are kept so that reopening a dialog preselects
 * the last pick. On next, the fields are checked in order, then the incoming "houseLeft" and
 * "houseRight" label and value arrays are extended and the "house" summary is appended to. The
 * result is written back into the launching intent's extras and forwarded.
 */
package com.belvabex.butler.form.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.butler.R;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.view.UMAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HouseChangeActivity extends NormalBigTitleActivity {

    @BindView(R.id.text_house)
    TextView textHouse;
    @BindView(R.id.text_degree)
    TextView textDegree;
    @BindView(R.id.text_hu)
    TextView textHu;
    @BindView(R.id.edit_area)
    EditText editArea;
    @BindView(R.id.edit_price)
    EditText editPrice;

    /**
     * A value of -1 means no item is preselected when the dialog first opens; after a pick, it
     * holds that item's index.
     */
    private int chooseHouseType = -1;
    private int chooseDegreeType = -1;
    private int chooseHuType = -1;
    String[] houseTypeArrays;
    String[] degreeArrays;
    String[] huArrays;
    String house;

    @Override
    protected void initialized() {
        houseTypeArrays = getResources().getStringArray(R.array.butler_house_type);
        degreeArrays = getResources().getStringArray(R.array.butler_house_degree);
        huArrays = getResources().getStringArray(R.array.butler_house_number);
        // The "house" extra is the prefix that the new label and value pairs are appended to.
        house = getIntent().getStringExtra("house");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.butler_house_change_activity;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.butler_house_about);
    }

    @Override
    public int getBottomLayoutId() {
        return R.layout.butler_next_step_view;
    }

    @OnClick({R.id.linear_house, R.id.linear_degree, R.id.linear_area, R.id.img_next})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.linear_house) {
            new UMAlertDialog.UMBuilder(HouseChangeActivity.this)
                    .setSingleChoiceItems(houseTypeArrays, chooseHouseType, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Picking an item closes the dialog, remembers its index, shows its
                            // text and sends an event that carries the chosen label.
                            dialog.cancel();
                            chooseHouseType = which;
                            textHouse.setText(houseTypeArrays[which]);
                            LotuseeAndUmengUtils.onV40MapEvent(HouseChangeActivity.this,"housereplace_houseinfo_type_click","type",houseTypeArrays[which]);
                        }
                    }).show();
        } else if (view.getId() == R.id.linear_degree) {
            new UMAlertDialog.UMBuilder(HouseChangeActivity.this)
                    .setSingleChoiceItems(degreeArrays, chooseDegreeType, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            chooseDegreeType = which;
                            textDegree.setText(degreeArrays[which]);
                            LotuseeAndUmengUtils.onV40MapEvent(HouseChangeActivity.this,"housereplace_houseinfo_degree_click","degree",degreeArrays[which]);
                        }
                    }).show();
        } else if (view.getId() == R.id.linear_area) {
            new UMAlertDialog.UMBuilder(HouseChangeActivity.this)
                    .setSingleChoiceItems(huArrays, chooseHuType, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            chooseHuType = which;
                            textHu.setText(huArrays[which]);
                            // Unlike the other two dialogs, the layout pick sends its event
                            // without the chosen value.
                            LotuseeAndUmengUtils.onV40Event(HouseChangeActivity.this, "housereplace_houseinfo_house_type_click");
                        }
                    }).show();
        } else if (view.getId() == R.id.img_next) {
            // The launching extras are reused, so every key passes through unchanged except house,
            // houseLeft and houseRight, which are overwritten below.
            Bundle bundle = getIntent().getExtras();
            if (bundle == null) {
                return;
            }
            String house_type = textHouse.getText().toString();
            // The fields are checked in the order type, degree, layout, area, price; the first
            // empty one shows its hint toast and stops.
            if(TextUtils.isEmpty(house_type)){
                ToastUtil.show(mContext, R.string.butler_house_type_hint);
                return;
            }
            String fitment_type = textDegree.getText().toString();
            if(TextUtils.isEmpty(fitment_type)){
                ToastUtil.show(mContext, R.string.butler_house_decoration_degree_hint);
                return;
            }
            String room_type = textHu.getText().toString();
            if(TextUtils.isEmpty(room_type)){
                ToastUtil.show(mContext, R.string.butler_house_hu_type_hint);
                return;
            }
            String areaStr = editArea.getText().toString();
            if(TextUtils.isEmpty(areaStr)){
                ToastUtil.show(mContext, R.string.butler_house_area_hint);
                return;
            }
            // Area and price are wrapped in unit format strings here, so the unit text appears
            // both in houseRight and in the summary.
            areaStr = String.format(getString(R.string.butler_square_unit), areaStr);
            String priceStr = editPrice.getText().toString();
            if(TextUtils.isEmpty(priceStr)){
                ToastUtil.show(mContext, R.string.butler_house_price_hint);
                return;
            }
            priceStr = String.format(getString(R.string.butler_yuan_unit_split), priceStr);
            String[] leftHouse = bundle.getStringArray("houseLeft");
            String[] rightHouse = bundle.getStringArray("houseRight");
            // Each incoming array must hold exactly two entries; otherwise next returns without
            // any message.
            if(leftHouse==null || leftHouse.length!=2){
                return;
            }
            if (rightHouse==null || rightHouse.length!=2) {
                return;
            }
            // houseLeft is the two incoming labels plus the entries of butler_house_input_type,
            // and houseRight is the two incoming values plus the five new ones. Indexes 2 to 6 of
            // houseLeft are read below, so the resource array needs at least five entries.
            List<String> newList = new ArrayList<String>(){};
            Collections.addAll(newList, leftHouse[0], leftHouse[1]);
            Collections.addAll(newList, getResources().getStringArray(R.array.butler_house_input_type));
            String[] houseLeft = newList.toArray(new String[newList.size()]);
            String[] houseRight = new String[]{rightHouse[0], rightHouse[1], house_type, fitment_type, room_type, areaStr, priceStr};

            // For example, with house "A;" and labels L2 to L6, the result is
            // "A;L2:type;L3:degree;L4:layout;L5:area;L6:price", where the last pair has no
            // trailing semicolon.
            StringBuffer sb = new StringBuffer(house);
            sb.append(String.format("%s:%s;", houseLeft[2], house_type));
            sb.append(String.format("%s:%s;", houseLeft[3], fitment_type));
            sb.append(String.format("%s:%s;", houseLeft[4], room_type));
            sb.append(String.format("%s:%s;", houseLeft[5], areaStr));
            sb.append(String.format("%s:%s", houseLeft[6], priceStr));
            bundle.putString("house", sb.toString());
            bundle.putStringArray("houseLeft", houseLeft);
            bundle.putStringArray("houseRight", houseRight);
            Intent intent = new Intent(this, MenuServeSecondActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
