/*
 * Shows a four-column grid of cities loaded through HotCityViewModel and lets the user pick one,
 * or tap the label with the located city to choose that city instead. Both choices follow the same
 * path: the city is stored on the App singleton as the current city, posted to the view model's
 * static current-city LiveData so other observers see it, and the screen closes. Only the view
 * model's list LiveData fills the grid, and that list is requested once, at the end of loadData.
 */
package com.sz.gongpp.ui.job;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltatra.commonlib.common.CommonSwipeRecyclerRefresh;
import com.zaltatra.commonlib.utils.AndroidUtil;
import com.zaltatra.commonlib.widget.dragrecyclerview.DividerGridItemDecoration;
import com.sz.gongpp.App;
import com.sz.gongpp.adapter.RecommCityAdapter;
import com.sz.gongpp.base.AppBaseActivity;
import com.sz.gongpp.bean.RecommCity;
import com.sz.gongpp.vm.HotCityViewModel;

import io.dcloud.H54B04E4F.R;

import java.util.List;

public class LocationActivity extends AppBaseActivity {

    @BindView(R.id.rvCityList)
    RecyclerView rvCityList;
    @BindView(R.id.tvCurrCity)
    TextView tvCurrCity;

    private RecommCityAdapter mAdapter;
    private CommonSwipeRecyclerRefresh<RecommCity> mCommonSwipeRefresh;

    HotCityViewModel mVM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        // Views must be bound before loadData runs, because loadData uses tvCurrCity and
        // rvCityList straight away.
        ButterKnife.bind(this);
        setTitleName("选择城市");
        loadData();
    }

    @Override
    public void loadData() {
        String currCity = "当前城市：" + App.getInstance().getLocCity();
        tvCurrCity.setText(currCity);

        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        rvCityList.setLayoutManager(manager);
        // White divider, 16 dp converted to pixels for the screen density.
        DividerGridItemDecoration decoration = new DividerGridItemDecoration(getResources().getColor(R.color.white), AndroidUtil.dipToPixels(mContext, 16));
        rvCityList.addItemDecoration(decoration);

        mAdapter = new RecommCityAdapter(null);
        mCommonSwipeRefresh = new CommonSwipeRecyclerRefresh<RecommCity>(null,rvCityList,mAdapter) {
            @Override
            protected void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
                RecommCity item = mAdapter.getItem(position);
                String newCurrCity = "当前城市：" + item.getCity();
                tvCurrCity.setText(newCurrCity);

                App.getInstance().setCurrCity(item);
                // postValue hands the city to observers on the main thread later, so the finish()
                // on the next line does not wait for them.
                HotCityViewModel.getCurrCity().postValue(item);
                mContext.finish();
            }

            // Pull-to-refresh and load-more requests are ignored here; the grid changes only
            // through the list observer below.
            @Override
            public void getRefreshData(int page) {

            }

            @Override
            public void getMoreData(int page) {

            }
        };

        tvCurrCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no located city there is nothing to pick, so the tap is ignored and the
                // screen stays open.
                if (TextUtils.isEmpty(App.getInstance().getLocCity())) {
                    return;
                }
                RecommCity currCity = new RecommCity(App.getInstance().getLocation());
                App.getInstance().setCurrCity(currCity);
                HotCityViewModel.getCurrCity().postValue(currCity);
                mContext.finish();
            }
        });

        mVM = ViewModelProviders.of(this).get(HotCityViewModel.class);
        addErrorTip(mVM);
        mVM.getListData().observe(this, new Observer<List<RecommCity>>() {
            @Override
            public void onChanged(List<RecommCity> data) {
                // Both branches pass the same flags, and a null list is passed on as null.
                if (data != null) {
                    mCommonSwipeRefresh.setData(true,true,data);
                } else {
                    mCommonSwipeRefresh.setData(true,true,null);
                }
            }
        });
        // The request is made only after the observer is attached, so its result reaches the grid.
        mVM.getCity();
    }
}
