/*
 * Lets the user complete a profile: identity fields are shown, while phone, education, current
 * residence and a set of labels are edited before saving. An Account passed in the intent seeds
 * the ResumeViewModel's data LiveData. That observer fills the form and splits the residence into
 * province, city and county. A null value on the same LiveData signals a finished save and closes
 * the screen with RESULT_OK. A second observer builds the label chips and preselects those already
 * on the account. The done button validates input, disables itself and sends everything, with the
 * labels joined by commas.
 */
package com.sz.gongpp.ui.personal.resume;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltatra.commonlib.utils.AppLog;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.Interface.OnCustomCityPickerItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.CustomCityData;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.citywheel.CustomConfig;
import com.lljjcoder.style.citycustome.CustomCityPicker;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.sz.gongpp.base.AppBaseActivity;
import com.sz.gongpp.bean.Account;
import com.sz.gongpp.bean.Label;
import com.sz.gongpp.vm.ResumeViewModel;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.dcloud.H54B04E4F.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EditResumeActivity extends AppBaseActivity {

    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvIdNum)
    TextView tvIdNum;
    @BindView(R.id.tvBirDay)
    TextView tvBirDay;
    @BindView(R.id.tvJiguan)
    TextView tvJiguan;
    @BindView(R.id.etInputXueli)
    TextView etInputXueli;
    @BindView(R.id.etInputXianjudi)
    TextView etInputXianjudi;
    @BindView(R.id.etInputPhone)
    EditText etInputPhone;
    @BindView(R.id.tfTagList)
    TagFlowLayout tfTagList;
    @BindView(R.id.btnDone)
    Button btnDone;
    @BindView(R.id.layoutXueli)
    LinearLayout layoutXueli;
    @BindView(R.id.layoutXianjudi)
    LinearLayout layoutXianjudi;
    @BindView(R.id.layoutHotTag)
    LinearLayout layoutHotTag;

    /**
     * Account read from the "push_data" extra; when it is null nothing is posted to the form and
     * no labels are preselected.
     */
    private Account mAuthInfo;
    private ResumeViewModel mVM;
    /**
     * Chip views in the order getView inflated them; checkSelecte treats each list index as a
     * label position.
     */
    private List<LinearLayout> views = new ArrayList<>();
    private List<Label> mLabelList = new ArrayList<>();
    /**
     * Positions in mLabelList of the selected labels; replaced by the layout's own set on each
     * selection and read by getLabels when saving.
     */
    private Set<Integer> mSelectSet = new HashSet<>();

    CityPickerView mPicker = new CityPickerView();
    CustomCityPicker customCityPicker ;

    /**
     * Residence parts sent with the save; they stay empty until parsed from the saved residence or
     * picked in showCity.
     */
    String mProvince="" ;
    String mCity="" ;
    String mCounty="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_resume);
        ButterKnife.bind(this);
        setTitleName("完善个人信息");

        // The city picker is initialised with this activity here so that showCity can display it
        // later.
        mPicker.init(this);
        //自定义样式全国级联动
        customCityPicker=new CustomCityPicker(mContext);

        AppLog.LogD("=====EditResumeActivity onCreate======");
        mAuthInfo = (Account) getIntent().getSerializableExtra("push_data");
        mVM = ViewModelProviders.of(this).get(ResumeViewModel.class);
        addErrorTip(mVM);
        if (mAuthInfo != null) {
            // The observer registered below receives this value once the activity is active.
            mVM.getData().postValue(mAuthInfo);
        }
        mVM.getData().observe(this, new Observer<Account>() {
            @Override
            public void onChanged(Account result) {
                // The view model reports a successful save with a null value; the form is filled
                // only from non-null values.
                if (result == null) {
                    showMsg("保存成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    tvName.setText(result.getUserName());
                    tvSex.setText(result.getSexString());
                    tvIdNum.setText(result.getIdNum());
                    tvBirDay.setText(result.getBirthday());
                    tvJiguan.setText(result.getBirthplace());
                    etInputXueli.setText(result.getEducation());
                    String currPlace =  result.getCurrPlace();
                    etInputXianjudi.setText(currPlace);
                    try {

                        if(!TextUtils.isEmpty(currPlace)) {
                            // For "广东省深圳市南山区", indexOf gives 2 and 5, so p1=3 and p2=6, which
                            // yields "广东省", "深圳市" and "南山区". Without "省", p1 is 0 and the province
                            // is empty. Without "市", or with "市" before "省", Math.max keeps p2 at
                            // p1, so the city is empty and substring never gets a reversed range.
                            int p1 =   currPlace.indexOf("省")+1;
                            int p2=Math.max(p1, currPlace.indexOf("市")+1);

                            mProvince = currPlace.substring(0,p1);
                            mCity = currPlace.substring(p1,p2);
                            mCounty = currPlace.substring(p2 );

                        }
                        // Falls back to the logged-in account's phone when the resume has none.
                        String phone = TextUtils.isEmpty(result.getUserPhone()) ? getAccount().getUserPhone() : result.getUserPhone();
                        etInputPhone.setText(phone);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Re-enabled after every value, which also reopens the button that was disabled
                // during a save.
                btnDone.setEnabled(true);
            }
        });
        mVM.getLabelList().observe(this, new Observer<List<Label>>() {
            @Override
            public void onChanged(List<Label> result) {
                if (result == null) {
                    return;
                }

                // Results are appended to whatever the list already holds rather than replacing
                // it.
                mLabelList.addAll(result);
                // Preselects each label whose title is contained in the account's labels; the
                // stored positions refer to mLabelList.
                if (mAuthInfo != null && mAuthInfo.getLabels() != null) {
                    mSelectSet.clear();
                    for (int i = 0; i < mLabelList.size(); i++) {
                        if (mAuthInfo.getLabels().contains(mLabelList.get(i).getTitle())) {
                            mSelectSet.add(i);
                        }
                    }
                }

                views.clear();
                TagAdapter<Label> adapter = new TagAdapter<Label>(mLabelList) {
                    @Override
                    public View getView(FlowLayout parent, int position, Label label) {
                        LinearLayout view = (LinearLayout) LayoutInflater.from(mContext)
                                .inflate(R.layout.list_item_label, tfTagList, false);
                        // Collects each inflated chip so that checkSelecte can set its selected
                        // state by position.
                        views.add(view);
                        TextView textView = view.findViewById(R.id.tvTagJiaotong);
                        textView.setText(label.getTitle());

                        return view;
                    }
                };
                // The layout starts from the saved labels, so a tap adds to them.
                adapter.setSelectedList(mSelectSet);
                tfTagList.setAdapter(adapter);
                tfTagList.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {
                        // The layout's set replaces mSelectSet, so getLabels reads the latest
                        // selection.
                        mSelectSet = selectPosSet;
                        checkSelecte(selectPosSet);
                    }
                });
                // Applies the initial preselection to the chip views.
                checkSelecte(mSelectSet);
            }
        });
        mVM.getUserLabel();
    }

    /**
     * Marks each collected chip as selected exactly when its index is in the given set.
     */
    private void checkSelecte(Set<Integer> selectPosSet) {
        for (int i = 0; i < views.size(); i++) {
            views.get(i).setSelected(selectPosSet.contains(i));
        }
    }

    @OnClick({R.id.btnDone, R.id.layoutXianjudi, R.id.layoutXueli})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layoutXueli:
                showXueli();
                break;
            case R.id.layoutXianjudi:
                showCity();
                break;
            case R.id.btnDone:
                String tel = etInputPhone.getText().toString();
                String xueliStr = etInputXueli.getText().toString();
                String xianjuStr = etInputXianjudi.getText().toString();
                // The phone must be at least 11 characters, and only its length is checked.
                // Education and residence must then be non-empty. Each failure shows one message
                // and stops the save.
                if (TextUtils.isEmpty(tel) || tel.length() < 11) {
                    showMsg("请输入正确的手机号");
                } else if (TextUtils.isEmpty(xueliStr)) {
                    showMsg("请输入学历");
                } else if (TextUtils.isEmpty(xianjuStr)) {
                    showMsg("请输入现居地");
                } else {
                    String lables = getLabels();
                    // The button stays disabled until the data observer fires again, which blocks
                    // repeated submissions while the save runs.
                    btnDone.setEnabled(false);
                    mVM.setUserInfo(tel, xueliStr, xianjuStr, lables , mProvince,mCity,mCounty);
                }

                break;
        }
    }

    private void showXueli() {
       // Education choices are fed to the custom picker as a single-level list; only the first
       // wheel (PRO) is shown, and the chosen name becomes the field text.
       List<CustomCityData> mCustomCityData = new ArrayList<CustomCityData>();
        mCustomCityData.add(new CustomCityData("1","小学以下"));
        mCustomCityData.add(new CustomCityData("2","初中"));
        mCustomCityData.add(new CustomCityData("3","高中"));
        mCustomCityData.add(new CustomCityData("4","中专"));
        mCustomCityData.add(new CustomCityData("5","大专"));
        mCustomCityData.add(new CustomCityData("6","本科"));

        CustomConfig config=new CustomConfig.Builder()
                .title("选择学历")
                .visibleItemsCount(6)
                .setCityData(mCustomCityData)
                .provinceCyclic(false)//省份滚轮是否可以循环滚动
                .cityCyclic(false)//城市滚轮是否可以循环滚动
                .districtCyclic(false)//区县滚轮是否循环滚动
                .setCityWheelType(CustomConfig.WheelType.PRO)//显示类型
                .showBackground(false)

                .build();

        // The same customCityPicker is reconfigured, and its listener replaced, on every call.
        customCityPicker.setCustomConfig(config);
        customCityPicker.setOnCustomCityPickerItemClickListener(new OnCustomCityPickerItemClickListener() {
            @Override
            public void onSelected(CustomCityData province, CustomCityData city, CustomCityData district) {
                //返回的分别是三个级别的选中城市对象
                if(province != null)
                    etInputXueli.setText(province.getName());

            }

        });
        customCityPicker.showCityPicker();
    }

    private void showCity() {
        // Three-level picker that opens at a fixed default province, city and district, with every
        // wheel wrapping around.
        CityConfig cityConfig = new CityConfig.Builder()
                .visibleItemsCount(7)
                .province("广东省")
                .city("深圳市")
                .district("南山区")
                .provinceCyclic(true)//省份滚轮是否可以循环滚动
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)
                .cityCyclic(true)//城市滚轮是否可以循环滚动
                .districtCyclic(true)//区县滚轮是否循环滚动
                .drawShadows(true)//渐变
                .setLineHeigh(3)//中间横线高度
                .build();

        mPicker.setConfig(cityConfig);


        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Stores the three parts for the save and shows them joined together, in the same
                // form the data observer splits at "省" and "市".
                mProvince = province.getName();
                mCity = city.getName();
                mCounty = district.getName();
                etInputXianjudi.setText( province.getName()+city.getName() + district.getName());
            }

            @Override
            public void onCancel() {

            }

        });
        //显示选择器

        mPicker.showCityPicker();


    }

    /**
     * Joins the selected titles with commas in the set's iteration order. For positions {0, 2}
     * with titles "A", "B", "C", the builder holds "A,C,", and the trailing comma is cut to give
     * "A,C". An empty selection returns "".
     */
    private String getLabels() {
        String appender = "";
        StringBuilder builder = new StringBuilder(appender);
        for (int pos:mSelectSet) {
            builder.append(mLabelList.get(pos).getTitle());
            builder.append(",");
        }

        String result = builder.toString();
        if (result.length()>0){
            result = result.substring(0,result.length()-1);
        }
        return result;
    }
}
