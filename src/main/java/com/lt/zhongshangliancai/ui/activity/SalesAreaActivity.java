/*
 * Lets the user pick sales areas by drilling from province to city to district, then returns the
 * chosen districts to the caller. Each level's list is read first from a local JSON store through
 * SPUtils; if that is absent or cannot be parsed, it comes from the API and is saved under the
 * parent ID before being shown. A province click loads that province's cities, and a city click
 * loads its districts. A district click adds that district to mData, unless its ID is already
 * there, and recyclerViewSales shows mData as chips; tapping a chip removes it. The OK menu item
 * puts the chosen IDs, the names and mData itself into the result and closes the screen.
 */
package com.lt.zhongshangliancai.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.library.flowlayout.FlowLayoutManager;
import com.lt.zhongshangliancai.R;
import com.lt.zhongshangliancai.adapter.SelectLocationAdapter;
import com.lt.zhongshangliancai.adapter.SelectLocationShowAdapter;
import com.lt.zhongshangliancai.base.BaseActivity;
import com.lt.zhongshangliancai.bean.CityBean;
import com.lt.zhongshangliancai.bean.ProvinceBean;
import com.lt.zhongshangliancai.bean.SelectLocationBean;
import com.lt.zhongshangliancai.bean.TownBean;
import com.lt.zhongshangliancai.comm.Constants;
import com.lt.zhongshangliancai.net.exception.ApiException;
import com.lt.zhongshangliancai.rx.BaseObserver;
import com.lt.zhongshangliancai.utils.DialogUtils;
import com.lt.zhongshangliancai.utils.GlobalUtils;
import com.lt.zhongshangliancai.utils.GsonUtils;
import com.lt.zhongshangliancai.utils.ListUtil;
import com.lt.zhongshangliancai.utils.SPUtils;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SalesAreaActivity extends BaseActivity {

    /**
     * Values taken by mCurrentLevel: PROVINCE at start and on the province tab, CITY after a
     * province pick or the city tab, TOWN after a city pick or the district tab.
     */
    public static final int LEVEL_PROVINCE = 0;
    public static final int LEVEL_CITY = 1;
    public static final int LEVEL_TOWN = 2;
    private static final String TAG = "SalesAreaActivity";
    @BindView(R.id.rbtn_province)
    RadioButton rbtnProvince;
    @BindView(R.id.rbtn_city)
    RadioButton rbtnCity;
    @BindView(R.id.rbtn_town)
    RadioButton rbtnTown;
    @BindView(R.id.Province)
    RecyclerView Province;
    @BindView(R.id.City)
    RecyclerView City;
    @BindView(R.id.Town)
    RecyclerView Town;
    /**
     * Each adapter is built around the list beside it, so the lists are cleared and refilled in
     * place and then notified; assigning a new list object to these fields would leave the adapter
     * showing the old one.
     */
    private SelectLocationAdapter mAdapter;
    private List<SelectLocationBean> mList;
    private SelectLocationAdapter mAdapterCity;
    private List<SelectLocationBean> mListCity;
    private SelectLocationAdapter mAdapterTwon;
    private List<SelectLocationBean> mListTwon;
    @BindView(R.id.recyclerView_sales)
    RecyclerView recyclerViewSales;
    /**
     * The districts picked so far, shown by mShowAdapter. onCreate may replace it with the
     * caller's "address" extra, and the same object goes back in the result.
     */
    private List<SelectLocationBean> mData = new ArrayList<>();
    private SelectLocationShowAdapter mShowAdapter;
    /**
     * 选择的省份信息
     */
    private ProvinceBean mSelectedProvince;
    /**
     * 选择的城市信息
     */
    private CityBean mSelectedCity;
    /**
     * 选择的区县信息
     */
    private TownBean mSelectedTown;
    /**
     * 当前选择的级别
     */
    private int mCurrentLevel;
    /**
     * Filled from mData only when OK is pressed, in the same order as townList.
     */
    private ArrayList<String> townIdList = new ArrayList<>();
    private ArrayList<String> townList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCurrentLevel = LEVEL_PROVINCE;
        // mData must be replaced before initView runs, because mShowAdapter keeps the list object
        // it is given at construction.
        if (getIntent().getExtras() != null) {
            mData = (List<SelectLocationBean>) getIntent().getExtras().getSerializable("address");
        }
        initView();
        // Runs after initView because the handle methods notify adapters that initView creates.
        queryProvinceList();
    }

    private void initView() {
        mList = new ArrayList<>();
        Province.setLayoutManager(new LinearLayoutManager(this));
        Province.addItemDecoration(GlobalUtils.getVerticalItemDecoration(this));
        mAdapter = new SelectLocationAdapter(mList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A new province invalidates the old city and district choices, so both lists are
                // emptied before the fetch; otherwise the previous province's cities and districts
                // would stay on screen until the new data arrives.
                mSelectedCity = null;
                mSelectedTown = null;
                mListCity.clear();
                mAdapterCity.notifyDataSetChanged();
                if (!ListUtil.isEmpty(mListTwon)) {
                    mListTwon.clear();
                    mAdapterTwon.notifyDataSetChanged();
                }
                mAdapter.selectItem(position);
                mCurrentLevel = LEVEL_CITY;
                // Position maps straight into the province response because handleAddressList
                // built mList in the same order.
                queryCityList(mSelectedProvince.getProvinceList().get(position).
                        getProvinceId());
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
                // Only the district level is reset; the province list and its highlighted row stay
                // as they are.
                mSelectedTown = null;
                mAdapterCity.selectItem(position);
                mCurrentLevel = LEVEL_TOWN;
                mListTwon.clear();
                mAdapterTwon.notifyDataSetChanged();
                queryTownList(mSelectedCity.getCityList().get(position).
                        getCityId());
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
                // Highlights the row, then adds the district to the chip list unless its ID
                // already matches an addressId in mData.
                mAdapterTwon.selectItem(position);
                //将选择的销售区域添加到流式布局中
                if (mData.size() > 0) {
                    for (int index = 0; index < mData.size(); index++) {
                        // A match returns at once, so nothing is added and the chip list is not
                        // notified; for example, a second click on a district already picked
                        // leaves mData unchanged.
                        if (mSelectedTown.getTownList().get(position).getTownId().equals(mData.get(index).getAddressId())) {
                            return;
                        }
                    }
                    SelectLocationBean bean = new SelectLocationBean();
                    bean.setAddressName(mSelectedTown.getTownList().get(position).getTown());
                    bean.setAddressId(mSelectedTown.getTownList().get(position).getTownId());
                    mData.add(bean);
                } else {
                    SelectLocationBean bean = new SelectLocationBean();
                    bean.setAddressName(mSelectedTown.getTownList().get(position).getTown());
                    bean.setAddressId(mSelectedTown.getTownList().get(position).getTownId());
                    mData.add(bean);
                }
                // Redraws the chips after a district is appended.
                mShowAdapter.notifyDataSetChanged();
            }
        });
        Town.setAdapter(mAdapterTwon);
        //流式布局管理器
        FlowLayoutManager manager = new FlowLayoutManager();
        recyclerViewSales.setLayoutManager(manager);
        mShowAdapter = new SelectLocationShowAdapter(mData);
        recyclerViewSales.setAdapter(mShowAdapter);
        mShowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes the tapped chip from mData by position; the district can be picked again
                // from the list afterwards.
                mData.remove(position);
                mShowAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * 查询省信息
     */
    private void queryProvinceList() {
        // The cache is tried first; the server is asked only when nothing usable is stored.
        mSelectedProvince = loadLocalProvinceList();
        if (mSelectedProvince != null) {
            handleAddressList();
        } else {
            getProvinceListFromServer();
        }
    }

    /**
     * 查询地级市信息
     */
    private void queryCityList(String provinceId) {
        // Cities are cached per province, so the province ID is the lookup key.
        mSelectedCity = loadLocalCityList(provinceId);
        if (mSelectedCity != null) {
            handleCityList();
        } else {
            getCityListFromServer(provinceId);
        }
    }

    /**
     * 查询城区信息
     */
    private void queryTownList(String cityId) {
        // Districts are cached per city, keyed by city ID.
        mSelectedTown = loadLocalTownList(cityId);
        if (mSelectedTown != null) {
            handleTownList();
        } else {
            getTwonListFromServer(cityId);
        }
    }

    /**
     * 从本地获取省列表
     */
    private ProvinceBean loadLocalProvinceList() {
        // Any exception, including a JSON parse failure, is logged and turned into null, which
        // makes the caller fall back to the server.
        try {
            String dataString = SPUtils.getInstance(Constants.SP_PROVINCE).getString(Constants.PROVINCE_LIST);
            // A missing or empty stored string also yields null.
            if (!TextUtils.isEmpty(dataString)) {
                //判空
                return GsonUtils.fromJson(dataString, ProvinceBean.class);
            } else return null;
        } catch (Exception e) {
            Log.i(TAG, "loadLocalProvinceList: ", e);
            return null;
        }
    }

    /**
     * 从本地获取指定ID的市列表
     */
    private CityBean loadLocalCityList(String provinceId) {
        try {
            // Reads the store named Constants.SP_CITY using the province ID as the key.
            String dataString = SPUtils.getInstance(Constants.SP_CITY).getString(provinceId);
            if (!TextUtils.isEmpty(dataString)) {
                //判空
                return GsonUtils.fromJson(dataString, CityBean.class);
            } else return null;
        } catch (Exception e) {
            Log.i(TAG, "loadLocalCityList: ", e);
            return null;
        }
    }

    /**
     * 从本地获取指定ID的区列表
     */
    private TownBean loadLocalTownList(String cityId) {
        try {
            // Reads the store named Constants.SP_TOWN using the city ID as the key.
            String dataString = SPUtils.getInstance(Constants.SP_TOWN).getString(cityId);
            if (!TextUtils.isEmpty(dataString)) {
                //判空
                return GsonUtils.fromJson(dataString, TownBean.class);
            } else return null;
        } catch (Exception e) {
            Log.i(TAG, "loadLocalCityList: ", e);
            return null;
        }
    }

    /**
     * 从服务器获取省列表
     */
    private void getProvinceListFromServer() {
        // The request runs on the io scheduler and its callbacks run on the main thread, where the
        // lists and adapters are changed.
        mApiHelper.getProvinceInfo().
                compose(this.<ProvinceBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ProvinceBean>() {
                    @Override
                    public void onSuccess(ProvinceBean provinceBean) {
                        //save
                        SPUtils.getInstance(Constants.SP_PROVINCE).put(Constants.PROVINCE_LIST, GsonUtils.toJson(provinceBean));
                        mSelectedProvince = provinceBean;
                        //show
                        handleAddressList();
                    }

                    // On failure or exception no callback changes the list, so the province level
                    // keeps what it showed before.
                    @Override
                    public void onFailed(ApiException message) {

                    }

                    @Override
                    public void onExceptions(ApiException message) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 从服务器获取指定省的市列表
     */
    private void getCityListFromServer(final String mProvinceId) {
        // The province ID is final because the callback captures it as the cache key for the
        // response.
        mApiHelper.getCityInfo(mProvinceId).
                compose(this.<CityBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CityBean>() {
                    @Override
                    public void onSuccess(CityBean cityBean) {
                        //save
                        SPUtils.getInstance(Constants.SP_CITY).put(mProvinceId, GsonUtils.toJson(cityBean));
                        mSelectedCity = cityBean;
                        //show
                        handleCityList();
                    }

                    @Override
                    public void onFailed(ApiException message) {

                    }

                    @Override
                    public void onExceptions(ApiException message) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 从服务器获取指定市的区列表
     */
    private void getTwonListFromServer(final String mCityId) {
        // The city ID is captured by the callback as the cache key for this city's districts.
        mApiHelper.getTownInfo(mCityId).
                compose(this.<TownBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<TownBean>() {
                    @Override
                    public void onSuccess(TownBean townBean) {
                        //save
                        SPUtils.getInstance(Constants.SP_TOWN).put(mCityId, GsonUtils.toJson(townBean));
                        mSelectedTown = townBean;
                        //show
                        handleTownList();
                    }

                    @Override
                    public void onFailed(ApiException message) {

                    }

                    @Override
                    public void onExceptions(ApiException message) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 处理省数据
     */
    private void handleAddressList() {
        // Returns without notifying when no province data has been loaded yet.
        if (mSelectedProvince == null) return;
        if (mSelectedProvince != null) {
            mList.clear();
            // Rebuilds mList from the response in its original order, so row i is entry i of
            // getProvinceList; the click handler relies on this.
            for (int i = 0; i < mSelectedProvince.getProvinceList().size(); i++) {
                SelectLocationBean bean = new SelectLocationBean();
                bean.setAddressName(mSelectedProvince.getProvinceList().get(i).getProvince());
                bean.setAddressId(mSelectedProvince.getProvinceList().get(i).getProvinceId());
                mList.add(bean);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 处理市数据
     */
    private void handleCityList() {
        // Returns without notifying when no city data has been loaded yet.
        if (mSelectedCity == null) return;
        if (mSelectedCity != null) {
            mListCity.clear();
            // Keeps row order equal to getCityList order, so a city row position maps to its city
            // ID.
            for (int i = 0; i < mSelectedCity.getCityList().size(); i++) {
                SelectLocationBean bean = new SelectLocationBean();
                bean.setAddressName(mSelectedCity.getCityList().get(i).getCity());
                bean.setAddressId(mSelectedCity.getCityList().get(i).getCityId());
                mListCity.add(bean);
            }
        }
        mAdapterCity.notifyDataSetChanged();
    }

    /**
     * 处理城区数据
     */
    private void handleTownList() {
        // Returns without notifying when no district data has been loaded yet.
        if (mSelectedTown == null) return;
        if (mSelectedTown != null) {
            mListTwon.clear();
            // Keeps row order equal to getTownList order, so the district click handler can read
            // the ID and name by position.
            for (int i = 0; i < mSelectedTown.getTownList().size(); i++) {
                SelectLocationBean bean = new SelectLocationBean();
                bean.setAddressName(mSelectedTown.getTownList().get(i).getTown());
                bean.setAddressId(mSelectedTown.getTownList().get(i).getTownId());
                mListTwon.add(bean);
            }
        }
        mAdapterTwon.notifyDataSetChanged();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_sales_area;
    }

    @Override
    protected CharSequence getTitleContent() {
        return "选择销售区域";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the OK item whose click is handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_ok, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ok) {
            // Copies IDs and names in mData order, so index i of townIdList and townList describe
            // the same district.
            for (int index = 0; index < mData.size(); index++) {
                townIdList.add(mData.get(index).getAddressId());
                townList.add(mData.get(index).getAddressName());
            }
            // With at least one district, the result carries the ID list, the name list and mData
            // under "address", which the caller can pass back in to restore the choices.
            if (townIdList.size() != 0) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("townIdList", townIdList);
                intent.putStringArrayListExtra("townList", townList);
                intent.putExtra("address", (Serializable) mData);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                // With no district chosen, a dialog asks whether to leave; confirming finishes
                // without setting a result, and cancelling only closes the dialog.
                DialogUtils.createDialog(this, "还没有选择销售区域,是否退出？",
                        (dialog, which) -> {
                            finish();
                            dialog.dismiss();
                        }, (dialog, which) -> dialog.dismiss()).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.rbtn_province, R.id.rbtn_city, R.id.rbtn_town})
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
