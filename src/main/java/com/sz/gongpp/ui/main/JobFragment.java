/*
 * Job-list tab: a pull-to-refresh list whose headers hold a banner carousel and a three-way sort
 * bar (recommended, distance, salary). Every request goes through JobViewModel.queryJobList with
 * the app's current coordinates, shown city and sort type. A single observer on its data replaces
 * or appends rows depending on the isRefresh flag set just before each request. Sort taps, city
 * changes from HotCityViewModel and the refresh helper's pull and load-more callbacks all feed
 * that same path. Views are bound in onCreateView, which then runs loadData, and the optional
 * UserCenterViewModel drives the unread-message dot.
 */
package com.sz.gongpp.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaltatra.commonlib.common.CommonPtrRecyclerRefresh;
import com.zaltatra.commonlib.widget.ImageCycleView;
import com.zaltatra.commonlib.widget.TitleBar;
import com.sz.gongpp.App;
import com.sz.gongpp.adapter.JobListAdapter;
import com.sz.gongpp.base.AppBaseFragment;
import com.sz.gongpp.bean.Job;
import com.sz.gongpp.bean.JobItemBean;
import com.sz.gongpp.bean.RecommCity;
import com.sz.gongpp.bean.UserCenterInfo;
import com.sz.gongpp.ui.job.JobDetailActivity;
import com.sz.gongpp.ui.job.LocationActivity;
import com.sz.gongpp.ui.job.SearchActivity;
import com.sz.gongpp.ui.personal.LoginActivity;
import com.sz.gongpp.ui.personal.msg.MessageListActivity;
import com.sz.gongpp.vm.HotCityViewModel;
import com.sz.gongpp.vm.JobViewModel;
import com.sz.gongpp.vm.UserCenterViewModel;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import io.dcloud.H54B04E4F.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 找活干
 */
public class JobFragment extends AppBaseFragment {

    @Override
    public TitleBar buildTitlebar() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_job;
    }

    @BindView(R.id.swipeRefreshLayout)
    PtrClassicFrameLayout swipeRefreshLayout;
    @BindView(R.id.rvJobList)
    RecyclerView rvJobList;
    private JobListAdapter mAdapter;
    /**
     * Owns paging: its page counter feeds getRefreshData and getMoreData, and reSetPage rewinds it
     * before each page-0 query.
     */
    private CommonPtrRecyclerRefresh<JobItemBean> mCommonSwipeRefresh;

    private JobViewModel jobVM;
    private TabHomeAdvModule mModuleAdv; //banner 广告

    @BindView(R.id.tvHomeLoc)
    TextView tvHomeLoc;
    @BindView(R.id.tvHomeSearch)
    TextView tvHomeSearch;
    @BindView(R.id.ivHomeMsg)
    ImageView ivHomeMsg;

    TextView tvRecommendJob;
    ImageView ivRecommendJob;
    RelativeLayout layoutRecommendJob;
    TextView tvDistance;
    ImageView ivDistance;
    RelativeLayout layoutDistance;
    TextView tvSalary;
    ImageView ivSalary;
    RelativeLayout layoutSalary;
    @BindView(R.id.ivHomeMsgTip)
    ImageView ivHomeMsgTip;
    private UserCenterViewModel mVM;

    public JobFragment() {

    }
    /**
     * Observes with the fragment itself as lifecycle owner. The dot shows only for a positive
     * count; for example, messageNum 0 or a null info hides it.
     */
    public JobFragment(UserCenterViewModel mVM) {
        this.mVM=mVM;
        addErrorTip(mVM);
        mVM.getData().observe(this, new Observer<UserCenterInfo>() {
            @Override
            public void onChanged(UserCenterInfo userCenterInfo) {
                if (userCenterInfo!=null&&userCenterInfo.getMessageNum()>0){
                    ivHomeMsgTip.setVisibility(View.VISIBLE);
                }else {
                    ivHomeMsgTip.setVisibility(View.GONE);
                }
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates getLayoutId(). Binding must come before loadData, which reads
        // the bound views.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        loadData();
        return view;
    }

    @Override
    public void loadData() {

        tvHomeLoc.setText(App.getInstance().getShowCity());

        jobVM = ViewModelProviders.of(this).get(JobViewModel.class);
        addErrorTip(jobVM);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rvJobList.setLayoutManager(layoutManager);
        // Starts with no rows; data arrives through setData from the job observer.
        mAdapter = new JobListAdapter(null);

        // The banner header is added before getHeader's sort bar, so it sits above the sort bar in
        // the list.
        mModuleAdv = new TabHomeAdvModule(mContext);
        mAdapter.addHeaderView(mModuleAdv.getRootView());

        // Both callbacks send the same query and differ only in isRefresh, which tells the
        // observer whether the returned page replaces the list or is appended to it.
        mCommonSwipeRefresh = new CommonPtrRecyclerRefresh<JobItemBean>(swipeRefreshLayout, rvJobList, mAdapter) {
            @Override
            public void getRefreshData(int page) {
                isRefresh = true;
                jobVM.queryJobList(String.valueOf(page), App.getInstance().getLocLat(), App.getInstance().getLocLng(), App.getInstance().getShowCity(), "",queryType);
            }

            @Override
            public void getMoreData(int page) {
                isRefresh = false;
                jobVM.queryJobList(String.valueOf(page), App.getInstance().getLocLat(), App.getInstance().getLocLng(), App.getInstance().getShowCity(), "",queryType);
            }

            @Override
            protected void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
                // The item is passed whole as the "push_data" extra for JobDetailActivity.
                JobItemBean item = mAdapter.getItem(position);
                Intent intent = new Intent(mContext, JobDetailActivity.class);
                intent.putExtra("push_data", item);
                mContext.startActivity(intent);


            }
        };

        //do not send image request when scrolling
        mCommonSwipeRefresh.setmOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only idle and dragging are handled, so requests paused on a drag stay paused
                // through a fling until the list comes to rest.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            // The null check and the catch cover the listener firing after the
                            // fragment has lost its context.
                            if (getContext() != null) {
                                Glide.with(JobFragment.this.getContext()).resumeRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        try {
                            if (getContext() != null) {
                                Glide.with(JobFragment.this.getContext()).pauseRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                }
            }
        });

        // Bound to the view, so a view made anew doesn't add a second observer.
        jobVM.getData().observe(getViewLifecycleOwner(), new Observer<Job>() {
            @Override
            public void onChanged(Job job) {
                // Rows come from job.getRecommList().getRecords(). A null job still reports to the
                // helper, with a null list, and leaves the banners as they were.
                if (job != null) {
                    mCommonSwipeRefresh.setData(true, isRefresh, job.getRecommList().getRecords());
                    updateAdv(job.getBannerList());
                } else {
                    mCommonSwipeRefresh.setData(true, isRefresh, null);
                }
            }
        });

        // getHeader must run before setSelect, which touches the sort-bar views it assigns, and
        // mCommonSwipeRefresh must already exist because setSelect resets its page.
        getHeader();

        // Marks the recommended tab as selected with type 1; this also resets the page and sends a
        // page-0 query.
        setSelect(R.id.layoutRecommendJob, 1);
        HotCityViewModel hotCityVM = ViewModelProviders.of(this).get(HotCityViewModel.class);
        // A city change keeps the current sort type but restarts paging from page 0 as a refresh.
        hotCityVM.getCurrCity().observe(getViewLifecycleOwner(), new Observer<RecommCity>() {
            @Override
            public void onChanged(RecommCity recommCity) {
                tvHomeLoc.setText(App.getInstance().getShowCity());
                isRefresh = true;
                mCommonSwipeRefresh.reSetPage();
                jobVM.queryJobList("0", App.getInstance().getLocLat(), App.getInstance().getLocLng(), App.getInstance().getShowCity(), "",queryType);
            }
        });

        //初次加载
        isRefresh = true;
        jobVM.queryJobList("0", App.getInstance().getLocLat(), App.getInstance().getLocLng(), App.getInstance().getShowCity(), "",queryType);
    }

    /**
     * Builds one ImageInfo per banner in list order, so three banners give a three-image carousel.
     * A null list leaves the carousel unchanged.
     */
    private void updateAdv(List<Job.BannerListBean> list) {
        if (list != null) {
            List<ImageCycleView.ImageInfo> imageInfos = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Job.BannerListBean banner = list.get(i);
                imageInfos.add(new ImageCycleView.ImageInfo(Uri.parse(banner.getBannerUrl()), "", banner.getDetailUrl()));
            }
            mModuleAdv.updateDatas(imageInfos);
        }
    }

    private void getHeader() {
        // Inflated with no parent and handed to the adapter as the second header.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.fragment_tab_job_header, null);
        mAdapter.addHeaderView(inflate);

        tvRecommendJob = getViewById(inflate, R.id.tvRecommendJob);
        ivRecommendJob = getViewById(inflate, R.id.ivRecommendJob);
        layoutRecommendJob = getViewById(inflate, R.id.layoutRecommendJob);
        tvDistance = getViewById(inflate, R.id.tvDistance);
        ivDistance = getViewById(inflate, R.id.ivDistance);
        layoutDistance = getViewById(inflate, R.id.layoutDistance);
        tvSalary = getViewById(inflate, R.id.tvSalary);
        ivSalary = getViewById(inflate, R.id.ivSalary);
        layoutSalary = getViewById(inflate, R.id.layoutSalary);

        layoutDistance.setOnClickListener(cls);
        layoutRecommendJob.setOnClickListener(cls);
        layoutSalary.setOnClickListener(cls);
    }

    /**
     * 1 is recommended, 2 is distance and 3 is salary, as mapped in cls; this value is sent with
     * every query.
     */
    private int queryType=1;
    /**
     * Read by the job observer to choose between replacing and appending; each query site sets it
     * first.
     */
    private boolean isRefresh;
    private View.OnClickListener cls = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layoutRecommendJob:
                    setSelect(v.getId(), 1);
                    break;
                case R.id.layoutDistance:
                    setSelect(v.getId(),2);
                    break;
                case R.id.layoutSalary:
                    setSelect(v.getId(),3);
                    break;
            }
        }
    };

    /**
     * Selects exactly the layout that matches id and deselects the other two. For example, tapping
     * layoutSalary leaves only that layout selected with queryType 3, then restarts from page 0 as
     * a refresh.
     */
    private void setSelect(int id, int type) {
        layoutRecommendJob.setSelected(id == R.id.layoutRecommendJob);
        layoutDistance.setSelected(id == R.id.layoutDistance);
        layoutSalary.setSelected(id == R.id.layoutSalary);
        queryType=type;
        isRefresh = true;
        mCommonSwipeRefresh.reSetPage();
        jobVM.queryJobList("0", App.getInstance().getLocLat(), App.getInstance().getLocLng(), App.getInstance().getShowCity(), "",queryType);
    }

    @OnClick({R.id.tvHomeLoc, R.id.tvHomeSearch, R.id.ivHomeMsg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvHomeLoc:
                gotoActivity(LocationActivity.class, null, false);
                break;
            //首页搜索
            case R.id.tvHomeSearch:
                gotoActivity(SearchActivity.class, null, false);
                break;

            case R.id.ivHomeMsg:
                // The message icon opens the message list only for a logged-in user; otherwise it
                // goes to login.
                if (isLogin()) {
                    gotoActivity(MessageListActivity.class, null, false);
                } else {
                    gotoActivity(LoginActivity.class, null, false);
                }
                break;
        }
    }
}
