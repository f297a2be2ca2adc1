/*
 * Runs the identity step. It loads the user's profile through ResumeViewModel, lets the user pick
 * one gallery image per card side and upload it, then asks the view model to confirm and opens
 * EditResumeActivity when the confirmation arrives. Each request shows the loading dialog, and the
 * error, data and confirmation observers all hide it, so a request must end in one of those
 * emissions. mAuthInfo is filled only by the data observer. It both gates the done button and is
 * the extra handed to the editor.
 */
package com.sz.gongpp.ui.personal.resume;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import com.bumptech.glide.Glide;
import com.zaltatra.commonlib.utils.AndroidUtil;
import com.sz.gongpp.App;
import com.sz.gongpp.base.AppBaseActivity;
import com.sz.gongpp.bean.Account;
import com.sz.gongpp.vm.ResumeViewModel;

import io.dcloud.H54B04E4F.R;

import java.io.File;

/**
 * Identity step: the user uploads both card sides and then confirms. Success opens
 * EditResumeActivity, and this screen closes with RESULT_OK once that returns RESULT_OK.
 */
public class IdentificationActivity extends AppBaseActivity {

    @BindView(R.id.layoutCard1)
    RelativeLayout layoutCard1;
    @BindView(R.id.layoutCard2)
    RelativeLayout layoutCard2;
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
    @BindView(R.id.btnDone)
    Button btnDone;

    /**
     * Scoped to this activity through ViewModelProviders. Its LiveData values reach the observers
     * registered in onCreate, which run only while the activity is at least started.
     */
    private ResumeViewModel mVM;

    @BindView(R.id.ivCard1)
    ImageView ivCard1;
    @BindView(R.id.ivCard2)
    ImageView ivCard2;
    @BindView(R.id.ivCardAdd1)
    ImageView ivCardAdd1;
    @BindView(R.id.ivCardAdd2)
    ImageView ivCardAdd2;

    /**
     * The last non-null Account from getData(). It stays null until one arrives, and while it is
     * null the done button only shows a message.
     */
    private Account mAuthInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identification);
        ButterKnife.bind(this);
        setTitleName("身份认证");

        mVM = ViewModelProviders.of(this).get(ResumeViewModel.class);

        //错误信息监听
        mVM.getErrorTip().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                // An error ends whatever request is pending, so the loading dialog opened by an
                // upload or a confirmation is closed here too.
                hideLoadingDialog();
                showMsg(msg);
            }
        });

        //用户基本信息
        mVM.getData().observe(this, new Observer<Account>() {
            @Override
            public void onChanged(final Account account) {
                hideLoadingDialog();
                // A null emission is ignored, so mAuthInfo and the text fields keep their previous
                // values.
                if (account == null) {
                    return;
                }
                mAuthInfo = account;
                // Copies the apply id into the app-wide account, so code reading
                // App.getInstance().getAccount() sees the same id.
                App.getInstance().getAccount().setApplyId(mAuthInfo.getApplyId());
                tvName.setText(account.getUserName());
                tvSex.setText(account.getSexString());
                tvIdNum.setText(account.getIdNum());
                tvBirDay.setText(account.getBirthday());
                tvJiguan.setText(account.getBirthplace());
            }
        });

        mVM.getConfirmFace().observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                hideLoadingDialog();
                // The editor gets the account under the "push_data" key, the same key
                // ResumeActivity and ResumeEmptyFragment use. Request code 1 is the one
                // onActivityResult below checks.
                Intent intent = new Intent(mContext, EditResumeActivity.class);
                intent.putExtra("push_data", mAuthInfo);
                mContext.startActivityForResult(intent, 1);
            }
        });

        //获取用户信息
        mVM.getUserInfo(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies the same 631:355 ratio to both card previews each time the screen resumes.
        AndroidUtil.setWidthHeightWithRatio(ivCard1, 631, 355);
        AndroidUtil.setWidthHeightWithRatio(ivCard2, 631, 355);
    }

    @OnClick({R.id.layoutCard1, R.id.layoutCard2, R.id.btnDone})
    public void onViewClicked(View view) {
        // The two card cases differ only in the preview views and the side number passed to
        // uploadFile, 1 or 2.
        switch (view.getId()) {
            case R.id.layoutCard1:
                // A single-choice image picker. The callback runs only when the user actually
                // picks an image.
                RxGalleryFinal.with(mContext)
                        .image()
                        .radio()
                        .imageLoader(ImageLoaderType.GLIDE)
                        .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                            @Override
                            protected void onEvent(ImageRadioResultEvent event) throws Exception {
                                // The placeholder is hidden and the local file previewed before
                                // the upload completes, so a preview does not show that the upload
                                // succeeded.
                                ivCardAdd1.setVisibility(View.GONE);
                                Glide.with(mContext).load(new File(event.getResult().getOriginalPath())).into(ivCard1);
                                mVM.uploadFile(1, event.getResult().getOriginalPath());
                                // The dialog opens after the upload starts. The matching hide
                                // comes from the data or error observer.
                                showLoadingDialog();
                            }
                        })
                        .openGallery();


                break;
            case R.id.layoutCard2:
                RxGalleryFinal.with(mContext)
                        .image()
                        .radio()
                        .imageLoader(ImageLoaderType.GLIDE)
                        .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                            @Override
                            protected void onEvent(ImageRadioResultEvent event) throws Exception {
                                ivCardAdd2.setVisibility(View.GONE);
                                Glide.with(mContext).load(new File(event.getResult().getOriginalPath())).into(ivCard2);
                                mVM.uploadFile(2, event.getResult().getOriginalPath());
                                showLoadingDialog();
                            }
                        })
                        .openGallery();
                break;
            case R.id.btnDone:
                // The first check depends on mAuthInfo from getData(), not on the upload callback.
                // The second reads the view model's stored URL for the other side, and a null or
                // empty URL blocks confirmation.
                if (mAuthInfo == null) {
                    showMsg("请先上传人像面");
                    return;
                }
                if (TextUtils.isEmpty(mVM.getUploadReverseUrl())) {
                    showMsg("请先上传国徽面");
                    return;
                }
                //确认人脸
                mVM.confirmFace();
                // The result arrives in the getConfirmFace() observer, which hides this dialog and
                // opens the editor.
                showLoadingDialog();




                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful edit closes this screen, with success. Cancelling leaves it open.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Passing RESULT_OK back lets the launching screen react. ResumeActivity, for example,
            // reloads the user info on request code 1 with RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }
    }
}
