/*
 * Lets the user pick a region in three steps: province, then city, then town, each shown in its
 * own RecyclerView. The picked town's id and name go back to the caller. Each level is first read
 * as JSON from a local key-value cache and fetched from the server only when nothing usable is
 * cached. A server answer is stored in the cache before it is shown. The three beans hold the raw
 * lists per level, and the three SelectLocationBean lists are the rows each adapter shows, rebuilt
 * from those beans in the same order.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.SelectLocationAdapter;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.CityBean;
import com.lt.zhongshangliancai.bean.ProvinceBean;
import com.lt.zhongshangliancai.bean.SelectLocationBean;
import com.lt.zhongshangliancai.bean.TownBean;
import com.lt.zhongshangliancai.comm.Constants;
import com.lt.zhongshangliancai.net.ApiHelperImp;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.GsonUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends BaseActivity {

    private static final String TAG = "LocationActivity";
    /**
     * Level values written to mCurrentLevel. Province is the starting level, set in onCreate, and
     * each tap in a column moves it one level down.
     */
    public static final int LEVEL_PROVINCE = 0;
    public static final int LEVEL_CITY = 1;
    public static final int LEVEL_TOWN = 2;

    RecyclerView Province;
    RecyclerView City;
    RecyclerView Town;

    /**
     * Rows shown by the province, city and town adapters. Each adapter is built around one of
     * these lists, which are never reassigned. They are cleared and refilled in place and the
     * adapter is then notified.
     */
    private List<SelectLocationBean> mList;
    private List<SelectLocationBean> mListCity;
    private List<SelectLocationBean> mListTwon;
    private SelectLocationAdapter mAdapter;
    private SelectLocationAdapter mAdapterCity;
    private SelectLocationAdapter mAdapterTwon;
    RadioButton rbtnProvince;
    RadioButton rbtnCity;
    RadioButton rbtnTown;

    /**
     * 省级列表
     */
    private ProvinceBean mSelectedProvince;
    /**
     * 市级列表
     */
    private CityBean mSelectedCity;
    /**
     * 县级列表
     */
    private TownBean mSelectedTown;

    /**
     * 当前选中的级别
     */
    private int mCurrentLevel;

    @Override
    protected CharSequence getTitleContent() {
        return "选择地区";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before the query, because a cache hit fills mList and notifies
        // mAdapter at once, and the adapters exist only after initView.
        mCurrentLevel = LEVEL_PROVINCE;
        initView();
        queryProvinceList();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_location;
    }

    private void initView() {
        mList = new ArrayList<>();
        Province.setLayoutManager(new LinearLayoutManager(this));
        Province.addItemDecoration(GlobalUtils.getVerticalItemDecoration(this));
        mAdapter = new SelectLocationAdapter(mList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A new province makes any city or town chosen under the old one meaningless. Both
                // are dropped and the city and town lists are emptied before the city list is reloaded.
                mSelectedCity = null;
                mSelectedTown = null;
                // The town list is emptied only when it holds rows. The city list is always
                // cleared, so the old cities do not stay on screen while the new ones load from
                // the server.
                if (!ListUtil.isEmpty(mListTwon)) {
                    mListTwon.clear();
                    mAdapterTwon.notifyDataSetChanged();
                }
                mListCity.clear();
                mAdapterCity.notifyDataSetChanged();
                mAdapter.selectItem(position);
                mCurrentLevel = LEVEL_CITY;
                // The row position maps straight to the province list index, because
                // handleAddressList builds mList in the same order. For example, tapping row 4
                // reads getProvinceList().get(4), whose provinceId becomes the key for the city
                // cache or request.
                queryCityList(mSelectedProvince.getProvinceList().get(position).getProvinceId());
            }
        });
        Province.setAdapter(mAdapter);

        mListCity = new ArrayList<>();
        City.setLayoutManager(new LinearLayoutManager(this));
        City.addItemDecoration(GlobalUtils.getVerticalItemDecoration(this));
        mAdapterCity = new SelectLocationAdapter(mListCity);
        mAdapterCity.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A new city drops the chosen town and empties the town list. queryTownList refills
                // the town list for this city.
                mSelectedTown = null;
                mListTwon.clear();
                mAdapterTwon.notifyDataSetChanged();
                mAdapterCity.selectItem(position);
                mCurrentLevel = LEVEL_TOWN;
                // Uses the same position mapping as the province column. Row i of mListCity was
                // built from getCityList().get(i), so its cityId drives the town lookup.
                queryTownList(mSelectedCity.getCityList().get(position).getCityId());
            }
        });
        City.setAdapter(mAdapterCity);

        mListTwon = new ArrayList<>();
        Town.setLayoutManager(new LinearLayoutManager(this));
        Town.addItemDecoration(GlobalUtils.getVerticalItemDecoration(this));
        mAdapterTwon = new SelectLocationAdapter(mListTwon);
        mAdapterTwon.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The town row itself carries the id and name, so the result is read from
                // mListTwon rather than from mSelectedTown.
                mAdapterTwon.selectItem(position);
                Log.i(TAG, "onItemClick: " + mListTwon.get(position).getAddressId());
                Intent intent = new Intent();
                // The caller receives the id under "twonId" and the name under "twonName" with
                // RESULT_OK, and finish() closes the picker.
                intent.putExtra("twonId", mListTwon.get(position).getAddressId());
                intent.putExtra("twonName", mListTwon.get(position).getAddressName());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        Town.setAdapter(mAdapterTwon);
    }

    /**
     * 查询所有的省，优先从本地读取，如果没有就从服务器获取
     */
    private void queryProvinceList() {
        // A cached province list is shown at once with no network call. The server is asked only
        // when nothing is cached or the cached text fails to parse.
        mSelectedProvince = loadLocalProvinceList();
        if (mSelectedProvince != null) {
            handleAddressList();
        } else {
            getProvinceListFromServer();
        }
    }

    /**
     * 查询选中省份所有的市，优先从本地读取，如果没有就从服务器获取
     */
    private void queryCityList(String provinceId) {
        // The cache result is assigned directly, so a cache miss leaves mSelectedCity null until
        // the server answer arrives and sets it.
        mSelectedCity = loadLocalCityList(provinceId);
        if (mSelectedCity != null) {
            handleCityList();
        } else {
            getCityListFromServer(provinceId);
        }
    }

    /**
     * 查询选中市内所有的乡镇，优先从本地读取，如果没有就从服务器获取
     */
    private void queryTownList(String cityId) {
        // On a cache miss mSelectedTown is null until getTwonListFromServer delivers the towns for
        // this city.
        mSelectedTown = loadLocalTownList(cityId);
        if (mSelectedTown != null) {
            handleTownList();
        } else {
            getTwonListFromServer(cityId);
        }
    }

    /**
     * 从本地缓存读取省级数据
     */
    private ProvinceBean loadLocalProvinceList() {
        try {
            // The whole province list lives under one fixed key in the province store. An empty or
            // missing string counts as no cache.
            String info = SPUtils.getInstance(Constants.SP_PROVINCE).getString(Constants.PROVINCE_LIST);
            if (!TextUtils.isEmpty(info)) {
                return GsonUtils.fromJson(info, ProvinceBean.class);
            }
            return null;
        } catch (Exception e) {
            Log.i(TAG, "loadLocalProvinceList: ", e);
            return null;
        }
    }

    /**
     * 从本地缓存读取选中省份的市级数据
     */
    private CityBean loadLocalCityList(String provinceId) {
        try {
            // Cities are cached per province, keyed by the province id, so each province has its
            // own entry in the city store.
            String info = SPUtils.getInstance(Constants.SP_CITY).getString(provinceId);
            if (!TextUtils.isEmpty(info)) {
                return GsonUtils.fromJson(info, CityBean.class);
            }
            return null;
        } catch (Exception e) {
            Log.i(TAG, "loadLocalCityList: ", e);
            return null;
        }
    }

    /**
     * 从本地缓存读取选中市的乡镇数据
     */
    private TownBean loadLocalTownList(String cityId) {
        try {
            // Towns are cached per city, keyed by the city id, in the town store.
            String info = SPUtils.getInstance(Constants.SP_TOWN).getString(cityId);
            if (!TextUtils.isEmpty(info)) {
                return GsonUtils.fromJson(info, TownBean.class);
            }
            return null;
        } catch (Exception e) {
            Log.i(TAG, "loadLocalCityList: ", e);
            return null;
        }
    }

    /**
     * 从服务器获取所有的省
     */
    private void getProvinceListFromServer() {
        // The request runs on the IO scheduler and its result arrives on the main thread, because
        // onSuccess changes adapter data.
        new ApiHelperImp().getProvinceInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ProvinceBean>() {
                    @Override
                    public void onSuccess(ProvinceBean provinceBean) {
                        // The response is written to the cache as JSON before it is shown. Later
                        // queries of the province level are then served locally with no further
                        // request.
                        SPUtils.getInstance(Constants.SP_PROVINCE).put(Constants.PROVINCE_LIST, GsonUtils.toJson(provinceBean));
                        mSelectedProvince = provinceBean;
                        handleAddressList();
                    }

                    @Override
                    public void onExceptions(ApiException e) {

                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 从服务器获取选中省份所有的市
     */
    private void getCityListFromServer(String mProvinceId) {
        new ApiHelperImp().getCityInfo(mProvinceId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CityBean>() {
                    @Override
                    public void onSuccess(CityBean cityBean) {
                        // The answer is stored under the province id that was requested, the same
                        // key loadLocalCityList reads.
                        SPUtils.getInstance(Constants.SP_CITY).put(mProvinceId, GsonUtils.toJson(cityBean));
                        mSelectedCity = cityBean;
                        handleCityList();
                    }

                    @Override
                    public void onExceptions(ApiException e) {

                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 从服务器获取选中市内所有的乡镇
     */
    private void getTwonListFromServer(String mCityId) {
        new ApiHelperImp().getTownInfo(mCityId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TownBean>() {
                    @Override
                    public void onSuccess(TownBean townBean) {
                        // The answer is stored under the requested city id, the key
                        // loadLocalTownList reads.
                        SPUtils.getInstance(Constants.SP_TOWN).put(mCityId, GsonUtils.toJson(townBean));
                        mSelectedTown = townBean;
                        handleTownList();
                    }

                    @Override
                    public void onExceptions(ApiException e) {

                    }

                    @Override
                    public void onFailed(ApiException e) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void handleAddressList() {
        if (mSelectedProvince == null) return;
        if (mSelectedProvince != null) {
            // Builds one row per province with its name and id, keeping the server's order. For a
            // list of 3 provinces the column gets exactly 3 rows, and row i matches
            // getProvinceList().get(i), which the click listener relies on.
            mList.clear();
            for (int i = 0; i < mSelectedProvince.getProvinceList().size(); i++) {
                SelectLocationBean bean = new SelectLocationBean();
                bean.setAddressName(mSelectedProvince.getProvinceList().get(i).getProvince());
                bean.setAddressId(mSelectedProvince.getProvinceList().get(i).getProvinceId());
                mList.add(bean);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void handleCityList() {
        if (mSelectedCity == null) return;
        if (mSelectedCity != null) {
            // Cities are converted the same way: one row per entry, order kept, so a row position
            // indexes straight into getCityList().
            mListCity.clear();
            for (int i = 0; i < mSelectedCity.getCityList().size(); i++) {
                SelectLocationBean bean = new SelectLocationBean();
                bean.setAddressName(mSelectedCity.getCityList().get(i).getCity());
                bean.setAddressId(mSelectedCity.getCityList().get(i).getCityId());
                mListCity.add(bean);
            }
        }
        mAdapterCity.notifyDataSetChanged();
    }

    private void handleTownList() {
        if (mSelectedTown == null) return;
        if (mSelectedTown != null) {
            // Each town row takes the town name and townId, which the town click later returns to
            // the caller.
            mListTwon.clear();
            for (int i = 0; i < mSelectedTown.getTownList().size(); i++) {
                SelectLocationBean bean = new SelectLocationBean();
                bean.setAddressName(mSelectedTown.getTownList().get(i).getTown());
                bean.setAddressId(mSelectedTown.getTownList().get(i).getTownId());
                mListTwon.add(bean);
            }
        }
        mAdapterTwon.notifyDataSetChanged();
    }

    /**
     * Handles the level tabs. Each case sets the current level and rebuilds that level's rows from
     * the bean already held, with no cache or server query. When no bean is held yet, the rows
     * stay as they are and the adapter is still notified.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rbtn_province:
                mCurrentLevel = LEVEL_PROVINCE;
                if (mSelectedProvince != null) {
                    mList.clear();
                    for (int i = 0; i < mSelectedProvince.getProvinceList().size(); i++) {
                        SelectLocationBean bean = new SelectLocationBean();
                        bean.setAddressName(mSelectedProvince.getProvinceList().get(i).getProvince());
                        bean.setAddressId(mSelectedProvince.getProvinceList().get(i).getProvinceId());
                        mList.add(bean);
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.rbtn_city:
                mCurrentLevel = LEVEL_CITY;
                if (mSelectedCity != null) {
                    mListCity.clear();
                    for (int i = 0; i < mSelectedCity.getCityList().size(); i++) {
                        SelectLocationBean bean = new SelectLocationBean();
                        bean.setAddressName(mSelectedCity.getCityList().get(i).getCity());
                        bean.setAddressId(mSelectedCity.getCityList().get(i).getCityId());
                        mListCity.add(bean);
                    }
                }
                mAdapterCity.notifyDataSetChanged();
                break;
            case R.id.rbtn_town:
                mCurrentLevel = LEVEL_TOWN;
                if (mSelectedTown != null) {
                    mListTwon.clear();
                    for (int i = 0; i < mSelectedTown.getTownList().size(); i++) {
                        SelectLocationBean bean = new SelectLocationBean();
                        bean.setAddressName(mSelectedTown.getTownList().get(i).getTown());
                        bean.setAddressId(mSelectedTown.getTownList().get(i).getTownId());
                        mListTwon.add(bean);
                    }
                }
                mAdapterTwon.notifyDataSetChanged();
                break;
        }
    }
}
