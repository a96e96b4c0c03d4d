/*
 * Lets the user pick an area and a place in it, and returns them to the caller. The area arrives
 * as a SelectLocationEvent on EventBus after the city label opens the region picker. Each typed
 * keyword is passed to the presenter and appended to the area to form the single list row. Tapping
 * that row returns its text with the area, its code and the coordinate fields as the result, then
 * closes the screen. The map view is kept in step with the activity's lifecycle.
 */
package com.belvabex.xflc.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.MapView;
import com.braberel.R;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.event.SelectLocationEvent;
import com.belvabex.common.utils.ArouterUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the location of a receiver address: the area comes from the region picker
 * (/shushu_life/MyAddressSelectWindow, which posts a SelectLocationEvent), the keyword typed
 * names the place in it; tapping a row returns resultStr, AreaAddr, areaCode, longitude and
 * latitude to the caller (MyReceiverAddressAddActivity, request code 10).
 */
@Route(path = "/shushu_life/SelectLocationActivity")
public class SelectLocationActivity extends MBaseActivity<SelectLocationContract.View, SelectLocationPresenter>
        implements SelectLocationContract.View {

    ImageView mClearBtn;
    EditText mSearchText;
    MapView mMapView;
    ListView mListView;
    RecyclerView mRecyclerView;
    TextView mCityTextView;

    /**
     * Area text from the last event; while it is empty, the list shows no row.
     */
    private String areaAddr;
    private String areaCode;
    private String searchCity;
    private double longitude;
    private double latitude;
    /**
     * Backs the adapter: showPlaces changes it in place and then notifies.
     */
    private final List<String> places = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.select_location_activity;
    }

    @Override
    protected void initInject() {
        DaggerSelectLocationActivity$$Component.create().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view must get each lifecycle call of the activity, starting here with the saved
        // state.
        mMapView.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; the screen receives SelectLocationEvent from now
        // on.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initialized() {
        // The title extra is optional; without it the screen keeps its default title.
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, places);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // Returns the row's text plus the area fields as they are held now; longitude and
                // latitude are sent as the doubles in the fields.
                data.putExtra("resultStr", places.get(position));
                data.putExtra("AreaAddr", areaAddr);
                data.putExtra("areaCode", areaCode);
                data.putExtra("longitude", longitude);
                data.putExtra("latitude", latitude);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        mRecyclerView.setVisibility(View.GONE);
        mClearBtn.setVisibility(View.GONE);
        mCityTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Passes the current area code as areaId; it is null before the first event.
                bundle.putString("areaId", areaCode);
                ArouterUtils.startActivity("/shushu_life/MyAddressSelectWindow", bundle);
            }
        });
        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank input hides the clear button; the row is rebuilt from the area and keyword
                // after each change.
                String key = s.toString().trim();
                mClearBtn.setVisibility(key.isEmpty() ? View.GONE : View.VISIBLE);
                mPresenter.search(key);
                showPlaces();
            }
        });
    }

    /** The chosen area, and the area with the typed place once a keyword is given. */
    private void showPlaces() {
        places.clear();
        if (!TextUtils.isEmpty(areaAddr)) {
            String key = mSearchText.getText().toString().trim();
            // Example: area Riverside and keyword Park give the single row RiversidePark, with no
            // separator.
            places.add(key.isEmpty() ? areaAddr : areaAddr + key);
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLocationArea(SelectLocationEvent event) {
        // The event's detail is preferred, with location as the fallback; the label shows
        // searchCity, or location when that is empty.
        areaAddr = TextUtils.isEmpty(event.detail) ? event.getLocation() : event.detail;
        areaCode = event.getAreaId();
        searchCity = event.getSearchCity();
        mCityTextView.setText(TextUtils.isEmpty(searchCity) ? event.getLocation() : searchCity);
        showPlaces();
    }

    void clear() {
        // Emptying the field runs afterTextChanged, which hides the clear button and resets the
        // row to the area alone.
        mSearchText.setText("");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Stops event delivery before the map view is destroyed.
        EventBus.getDefault().unregister(this);
        mMapView.onDestroy();
        super.onDestroy();
    }
}
