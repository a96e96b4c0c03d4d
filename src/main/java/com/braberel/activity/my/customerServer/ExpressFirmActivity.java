/*
 * Lets the user pick a courier and returns the chosen one's name and code with result code 1992.
 * The courier list is fetched from the express service. The response is serialized to JSON, posted
 * to a Handler, and parsed back there. The handler puts the common couriers first, then the full
 * list sorted by letter group, binds them to the ListView, and feeds letter keys and group start
 * positions to the side index widget. setupViews creates the service, list, index widget and
 * alphaIndexer that the load and the handler use.
 */
package com.braberel.activity.my.customerServer;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.google.gson.Gson;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.activity.my.api.ExpressService;
import com.braberel.adapter.ExpressFirmListAdapter;
import com.braberel.domain.ExpressDataEntity;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Utils;
import com.braberel.view.SortWidget;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;

public class ExpressFirmActivity extends BaseActivity {

    private ExpressService expressService;

    private ListView list;

    /**
     * Holds the couriers in display order. The click handler indexes it by list position, so its
     * order must match what the adapter shows.
     */
    List<ExpressDataEntity.ExpressBean> all = new ArrayList<>();
    HashMap<String, Integer> alphaIndexer;// 存放存在的汉语拼音首字母和与之对应的列表位置
    SortWidget sortWidget;
    /**
     * Static, so it outlives the activity instance. It holds the "selectExpress" extra and is read
     * through getSelectExpress.
     */
    static String selectExpress;

    /**
     * A Handler built without a Looper is tied to the thread creating the activity, so the adapter
     * work runs there.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String result = (String) msg.obj;
            // This undoes the JSON round trip from the success callback, giving a freshly parsed
            // entity.
            ExpressDataEntity expressDataEntity = new Gson().fromJson(result, ExpressDataEntity.class);
            List<ExpressDataEntity.ExpressBean> off = expressDataEntity.getCommList();
            List<ExpressDataEntity.ExpressBean> normal = expressDataEntity.getExpressCompanyList();
            // Only the full list is sorted. The common list keeps the server's order and goes
            // first.
            sortList(normal);
            all.addAll(off);
            all.addAll(normal);
            ExpressFirmListAdapter adapter = new ExpressFirmListAdapter();
            adapter.setContext( mContext ).setT( all );
            list.setAdapter(adapter);
            // Index labels come from getKey, which also fills alphaIndexer with group start
            // positions before the widget receives it.
            sortWidget.setIndexes(getKey( all ).toArray(), list, alphaIndexer);
        }
    };

    /**
     * Orders couriers by the position of their type in A..Z then "#". For example, "C" at 2
     * against "#" at 26 gives −24, so C comes first. A type not in the list, such as lowercase "c"
     * or null, yields −1 and sorts before "A". Collections.sort is stable, so couriers in one
     * group keep their server order.
     */
    private void sortList(List<ExpressDataEntity.ExpressBean> source) {
        final List<String> sortRule = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");
        Collections.sort(source, new Comparator<ExpressDataEntity.ExpressBean>() {
            @Override
            public int compare(ExpressDataEntity.ExpressBean expressBean, ExpressDataEntity.ExpressBean t1) {
                int io1 = sortRule.indexOf(expressBean.getType());
                int io2 = sortRule.indexOf(t1.getType());
                return io1 - io2;
            }
        });
    }

    /**
     * Each index where the getAlpha value differs from the previous row's value is recorded as
     * that group's start. For example, values X, X, A, B map X→0, A→2, B→3. A letter that
     * reappears later is overwritten with its later start. At i = 0 the previous value is "".
     */
    private List<String> getKey(List<ExpressDataEntity.ExpressBean> soure) {
        List<String> rtResult = new ArrayList<>();
        Set<String> set = new HashSet<>();
        if (soure != null && soure.size() > 0) {
            for (int i = 0; i < soure.size(); i++) {
                String currentStr = Utils.getAlpha( soure.get(i).getType());
                String previewStr = (i - 1) >= 0 ? Utils.getAlpha( soure.get(i - 1).getType()) : "";
                if (!previewStr.equals(currentStr)) {
                    alphaIndexer.put(currentStr, i);
                }
                // Separately collects each distinct non-empty type, upper-cased, to use as an
                // index label.
                String jianPin=soure.get( i ).getType();
                if (!TextUtils.isEmpty( jianPin )){
                    set.add( jianPin.toUpperCase() );
                }
            }
            rtResult.addAll( set );
            // The labels are sorted, then the "often" label is moved to the front. It is added
            // whenever the list is non-empty, even if no courier has that type.
            Collections.sort(rtResult);
            rtResult.remove(getString(R.string.often_str));
            rtResult.add(0,getString(R.string.often_str));
        }

        return rtResult;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_express;
    }

    @Override
    protected void setupViews() {
        mContext = this;
        expressService = RetrofitManager.createService(ExpressService.class);
        StyleUtil.customStyleWithLeft(this, getString(R.string.my_chose_logistics_company));
        selectExpress = getIntent().getStringExtra( "selectExpress" );
        list = (ListView) findViewById(R.id.express_list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent();
                i.putExtra("ems_name", all.get(position).getExpFirm());
                i.putExtra("emsCode",all.get( position ).getExpCode() );
                // The courier name goes back under "ems_name" and its code under "emsCode", with
                // result code 1992.
                setResult(1992, i);
                finish();
            }
        });
        mContext = this;
        sortWidget = SortWidget.create( this );
        // Must exist before the handler runs, because getKey writes into it.
        alphaIndexer = new HashMap<>();
    }

    @Override
    protected void initialized() {
        loadExpressData();
    }

    private void loadExpressData() {
        // The progress window is dismissed in onEnd.
        showProgressWin();
        AdvancedRetrofitHelper.enqueue(mContext, expressService.getExpressList(), new SimpleRetrofitCallback<SimpleResp<ExpressDataEntity>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ExpressDataEntity>> call, SimpleResp<ExpressDataEntity> resp) {
                super.onSuccess(call, resp);
                // If resp or its data is null, nothing is posted and the list stays empty.
                if (resp==null){
                    return;
                }
                ExpressDataEntity data=resp.getData();
                if (data!=null) {
                    String expData = new Gson().toJson(data);
                    Message s = new Message();
                    s.obj = expData;
                    messageHandler.sendMessage(s);
                }

            }

            @Override
            public void onError(Call<SimpleResp<ExpressDataEntity>> call, String errorCode, String msg) {
                super.onError(call, errorCode, msg);
            }

            @Override
            public void onEnd(Call<SimpleResp<ExpressDataEntity>> call) {
                super.onEnd(call);
                dismissDig();
            }
        });
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes without setting a result. Every key returns false, reporting it as not
        // handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    public static String getSelectExpress(){
        return selectExpress;
    }
}
