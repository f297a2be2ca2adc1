/*
 * Shows the signed-in worker's personal centre and sends taps on its rows to other pages. A
 * user-centre view model, passed in or taken from the host, pushes UserCenterInfo through a
 * LiveData observer. A non-null value is kept in mUserCenterInfo and painted by setInfo, while
 * null falls back to swithLogin. swithLogin also runs once the views are bound, so before any data
 * arrives the page shows either the account's name or the signed-out state. onViewClicked reads
 * mUserCenterInfo and the login state to choose the next page.
 */
package com.sz.gongpp.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zaltatra.commonlib.widget.TitleBar;
import com.sz.gongpp.App;
import com.sz.gongpp.base.AppBaseFragment;
import com.sz.gongpp.bean.UserCenterInfo;
import com.sz.gongpp.global.Url;
import com.sz.gongpp.ui.personal.BindPhoneRectActivity;
import com.sz.gongpp.ui.personal.BindPhoneShowActivity;
import com.sz.gongpp.ui.personal.FeedbackActivity;
import com.sz.gongpp.ui.personal.LoginActivity;
import com.sz.gongpp.ui.personal.WebActivity;
import com.sz.gongpp.ui.personal.bank.MyBankActivity;
import com.sz.gongpp.ui.personal.contract.MyContractActivity;
import com.sz.gongpp.ui.personal.jobrecord.JobPersonalDetailActivity;
import com.sz.gongpp.ui.personal.jobrecord.JobRecordActivity;
import com.sz.gongpp.ui.personal.msg.MessageListActivity;
import com.sz.gongpp.ui.personal.resume.IdentificationActivity;
import com.sz.gongpp.ui.personal.resume.ResumeActivity;
import com.sz.gongpp.ui.personal.setting.SettingsActivity;
import com.sz.gongpp.vm.UserCenterViewModel;

import io.dcloud.H54B04E4F.R;

import org.json.JSONObject;

/**
 * 个人中心页
 */
public class PersonalFragment extends AppBaseFragment {

    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.ivCompanyArrow)
    ImageView ivCompanyArrow;
    @BindView(R.id.layoutCompany)
    RelativeLayout layoutCompany;
    @BindView(R.id.tvCompanyTip)
    TextView tvCompanyTip;
    @BindView(R.id.layoutTextInfo)
    LinearLayout layoutTextInfo;
    @BindView(R.id.layoutUserInfo)
    LinearLayout layoutUserInfo;
    @BindView(R.id.layoutFirst)
    RelativeLayout layoutFirst;
    @BindView(R.id.tvJianli)
    TextView tvJianli;
    @BindView(R.id.tvJob)
    TextView tvJob;
    @BindView(R.id.tvMyMsg)
    TextView tvMyMsg;
    @BindView(R.id.layoutSecond)
    LinearLayout layoutSecond;
    @BindView(R.id.tvBankBind)
    TextView tvBankBind;
    @BindView(R.id.layoutBank)
    LinearLayout layoutBank;
    @BindView(R.id.layoutMyContract)
    LinearLayout layoutMyContract;
    @BindView(R.id.layoutFeedback)
    LinearLayout layoutFeedback;
    @BindView(R.id.tvPhoneTip)
    TextView tvPhoneTip;
    @BindView(R.id.layoutBindPhone)
    LinearLayout layoutBindPhone;
    @BindView(R.id.layoutSetting)
    LinearLayout layoutSetting;
    @BindView(R.id.tvContractTip)
    TextView tvContractTip;
    @BindView(R.id.tvMyMsgCount)
    TextView tvMyMsgCount;
    @BindView(R.id.tvInvitationTip)
    TextView tvInvitationTip;
    @BindView(R.id.layoutYaoqingMy)
    LinearLayout layoutYaoqingMy;
    @BindView(R.id.tvTagWork)
    TextView tvTagWork;
    @BindView(R.id.tvTagFace)
    TextView tvTagFace;

    /**
     * Source of user-centre data, set by the one-argument constructor or, if still null, in
     * onCreate.
     */
    private UserCenterViewModel mVM;

    /**
     * Latest non-null user-centre data; it stays null until the first value arrives, and
     * onViewClicked checks for that before using it.
     */
    UserCenterInfo mUserCenterInfo;

    /**
     * No-argument constructor, which the system uses when it recreates the page. It leaves mVM
     * null, and onCreate takes the host's.
     */
    public PersonalFragment(){

    }

    /**
     * Lets the creator hand in a view model so this page observes the same instance as its caller,
     * and onCreate then skips the lookup.
     */
    public PersonalFragment( UserCenterViewModel vm){
        mVM = vm;
    }

    /**
     * Subscribes with the fragment as lifecycle owner. Updates arrive only while the fragment is
     * at least started and stop once it is destroyed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mVM == null) {
            // Scoped to the host rather than to this fragment, so other fragments of the same host
            // that ask for UserCenterViewModel get this instance and its data.
            mVM = ViewModelProviders.of(mContext).get(UserCenterViewModel.class);
        }
        addErrorTip(mVM);
        // Because delivery waits until the fragment is started, the view fields bound in
        // onCreateView are already set when setInfo or swithLogin runs from here.
        mVM.getData().observe(this, new Observer<UserCenterInfo>() {
            @Override
            public void onChanged(UserCenterInfo data) {
                if(data!=null) {
                    mUserCenterInfo = data;
                    setInfo(mUserCenterInfo);
                }else{
                    // A null value resets the page from the stored account state, as on sign-out.
                    swithLogin();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from v and wires the @OnClick rows; swithLogin below writes
        // to those fields, so this order is required.
        ButterKnife.bind(this,v);

        swithLogin();
        return v;
    }

    /**
     * Paints the data-driven views from one UserCenterInfo. Each view gets either a value or an
     * empty or hidden state, so a later call fully overwrites the earlier one.
     */
    private void setInfo(UserCenterInfo info) {
        //头像
        Glide.with(mContext)
                .load(info.getAvatar())
                .placeholder(R.mipmap.icon_head_man)
                .into(ivHead);
        //加载头像
        int resId;
        // Sex 1 gets the male placeholder; any other value, including 0, gets the female one.
        if (info.getSex() == 1){
            resId = R.mipmap.icon_head_man;
        }else{
            resId = R.mipmap.icon_head_female;
        }

        Glide.with(mContext)
                .load(info.getAvatar())
                .placeholder(resId)
                .into(ivHead);

        //公司
        if (info.getIsWork() == 1) {
            // isWork 1 shows the factory name with its tip and arrow; any other value shows the
            // prompt and hides both, and the work tag below follows the same flag.
            tvCompany.setText(info.getFactoryName());
            tvCompanyTip.setVisibility(View.VISIBLE);
            ivCompanyArrow.setVisibility(View.VISIBLE);
        } else {
            tvCompany.setText("您还没有工作，快去投简历吧!");
            tvCompanyTip.setVisibility(View.GONE);
            ivCompanyArrow.setVisibility(View.GONE);
        }

        //标签
        tvTagWork.setVisibility(info.getIsWork()==1? View.VISIBLE:View.GONE);
        // The face tag shows only for faceAuth exactly 1. Below, the nickname falls back to the
        // phone when the user name is empty, and the phone and bank tips go blank once bound. The
        // contract tip counts pending contracts: 3 gives 有3份合同待签, while 0 gives blank.
        tvTagFace.setVisibility(info.getFaceAuth()==1? View.VISIBLE:View.GONE);
        //昵称
        tvNickName.setText(TextUtils.isEmpty(info.getUserName())?info.getUserPhone():info.getUserName());
        //手机
        tvPhoneTip.setText(TextUtils.isEmpty(info.getUserPhone())?"未绑定":"");
        //邀请码
        tvInvitationTip.setText(TextUtils.isEmpty(info.getInvitationNum())?"":info.getInvitationNum());
        //银行卡
        tvBankBind.setText(info.getIsBindBank()==0?"未绑定":"");
        //合同
        tvContractTip.setText(info.getContractNum()>0?"有"+info.getContractNum()+"份合同待签":"");
        //消息
        if (info.getMessageNum()>0) {
            // The badge shows the plain count, so 12 messages shows 12; zero or a negative count
            // hides it.
            tvMyMsgCount.setText(String.valueOf(info.getMessageNum()));
            tvMyMsgCount.setVisibility(View.VISIBLE);
        } else{
            tvMyMsgCount.setVisibility(View.GONE);
        }
    }

    /**
     * Shows what the stored account alone can tell. When signed in, it sets only the nickname,
     * preferring user name over phone, and the company tip, and leaves the other views as they
     * were. When signed out, it resets each badge, tag and tip to the empty state that setInfo
     * uses for missing data.
     */
    public void swithLogin(){
        String nickName;
        if (isLogin()) {
            nickName = TextUtils.isEmpty(getAccount().getUserName())?getAccount().getUserPhone():getAccount().getUserName();
            tvNickName.setText(nickName);

            tvCompanyTip.setVisibility(View.VISIBLE);
        } else {
            tvNickName.setText("未登录 ~");
            tvCompany.setText("您还没有工作，快去投简历吧!");
            tvCompanyTip.setVisibility(View.GONE);
            tvMyMsgCount.setVisibility(View.GONE);
            ivCompanyArrow.setVisibility(View.GONE);
            tvTagFace.setVisibility(View.GONE);
            tvTagWork.setVisibility(View.GONE);

            tvContractTip.setText("");
            tvPhoneTip.setText("");
            tvBankBind.setText("");
            tvInvitationTip.setText("");
        }
    }

    @OnClick({R.id.layoutCompany, R.id.layoutSetting,R.id.layoutBindPhone,R.id.tvMyMsg,R.id.layoutBank,R.id.tvJianli,R.id.tvJob,R.id.layoutUserInfo,R.id.layoutMyContract,R.id.layoutFeedback,R.id.layoutYaoqingMy})
    public void onViewClicked(View view) {
        // Every row, even the header row that does nothing, first requires a login; taps while
        // signed out go to the login page instead.
        if (!isLogin()){
            gotoActivity(LoginActivity.class, null, false);
            return;
        }
        // Any exception while opening a page is printed and swallowed, so a failed tap leaves the
        // user on this page.
        try {
            switch (view.getId()) {
                case R.id.layoutCompany://公司
                    // Nothing happens until user-centre data has loaded and carries an employee
                    // id.
                    if (mUserCenterInfo!=null){
                        if (!TextUtils.isEmpty(mUserCenterInfo.getEmployeeId())) {
                            // Started directly on mContext rather than through gotoActivity so the
                            // two extras can be attached.
                            Intent intent = new Intent(mContext, JobPersonalDetailActivity.class);
                            intent.putExtra("isShowApply", true);
                            intent.putExtra("employeeId",mUserCenterInfo.getEmployeeId());
                            mContext.startActivity(intent);
                        }
                    }
                    break;
                case R.id.layoutSetting://设置
                    gotoActivity(SettingsActivity.class, null, false);
                    break;
                case R.id.layoutBindPhone://绑定电话
                    // Before the user centre has loaded, the signed-in account's phone is used.
                    String phone = mUserCenterInfo!=null?mUserCenterInfo.getUserPhone():getAccount().getUserPhone();
                    // With no phone the binding page opens; a known phone is passed under
                    // push_data to the page that shows it.
                    if (TextUtils.isEmpty(phone)){
                        gotoActivity(BindPhoneRectActivity.class, null, false);
                    }else{
                        Bundle bundle = new Bundle();
                        bundle.putString("push_data",phone);
                        gotoActivity(BindPhoneShowActivity.class, bundle, false);
                    }

                    break;
                case R.id.tvMyMsg: //我的消息
                    gotoActivity(MessageListActivity.class, null, false);
                    break;
                case R.id.layoutBank: //银行卡
                    gotoActivity(MyBankActivity.class, null, false);
                    break;
                case R.id.tvJianli: //简历
                    // App.isAuth decides whether the resume itself opens or the identification
                    // page comes first.
                    if (App.getInstance().isAuth()) {
                        gotoActivity(ResumeActivity.class, null, false);
                    } else {//未认证
                        gotoActivity(IdentificationActivity.class,null,false);
                    }
                    break;
                case R.id.tvJob: //工作记录
                    gotoActivity(JobRecordActivity.class, null, false);
                    break;
                case R.id.layoutUserInfo: //用户头部
                    // The header tap is accepted but does nothing beyond the login check above.
                    break;
                case R.id.layoutMyContract: //我的合同
                    gotoActivity(MyContractActivity.class, null, false);
                    break;
                case R.id.layoutFeedback: //我的意见反馈
                    gotoActivity(FeedbackActivity.class, null, false);
                    break;
                case R.id.layoutYaoqingMy: //邀请工友
                    // Opens the invite page in WebActivity with the script from getParam, which
                    // carries the token and user id.
                    WebActivity.startWeb(mContext, Url.getWebpageUrl("inviteperson"),getParam());
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds a JavaScript call that passes the token and user id as one JSON string; with token
     * abc the argument reads {"Token":"abc","userId":...}. JSONObject drops a key whose value is
     * null, and a put that throws is ignored, so the call still goes out with whatever keys were
     * added.
     */
    public String getParam( )  {
        JSONObject obj = new JSONObject();
        try {
            obj.put("Token", App.getInstance().getToken());
            obj.put("userId", App.getInstance().getAccountUserId());
        }catch (Exception ex){

        }
        return "javascript:getBasicData ('" + obj.toString() + "')";

    }

    @Override
    public int getLayoutId() {
        // Layout id reported to AppBaseFragment for this page.
        return R.layout.fragment_tab_personal;
    }

    @Override
    public TitleBar buildTitlebar() {
        return null;
    }
}
