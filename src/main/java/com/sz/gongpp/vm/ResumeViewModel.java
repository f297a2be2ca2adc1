/*
 * Backs the resume and identity-verification screens: it loads the user's profile, uploads ID-card
 * photos, runs face authentication, confirms the face result, fetches selectable labels and saves
 * the edited profile. Results reach the UI only through LiveData: the inherited data LiveData
 * carries an Account or a null "done" signal, the label and confirm LiveData carry their own
 * results, and the error tip carries failure text. uploadFile compresses a picked image into the
 * cache, posts it as multipart, and passes the returned file URL to getAuthInfo. setUserInfo reads
 * identity fields from the Account already held in data, so one of the loading calls must have
 * filled it first.
 */
package com.sz.gongpp.vm;

import androidx.lifecycle.MutableLiveData;

import com.android.volley.Request;
import com.zaltatra.commonlib.utils.AppLog;
import com.zaltatra.commonlib.utils.XGsonUtil;
import com.sz.gongpp.App;
import com.sz.gongpp.base.BaseViewModel;
import com.sz.gongpp.bean.Account;
import com.sz.gongpp.bean.Label;
import com.sz.gongpp.bean.UploadResult;
import com.sz.gongpp.global.Url;
import com.sz.gongpp.request.HttpCallback;
import com.sz.gongpp.request.HttpRequestParams;
import com.sz.gongpp.request.HttpRequestUrl;
import com.sz.gongpp.request.Result;
import com.sz.gongpp.util.ImageUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ResumeViewModel extends BaseViewModel<Account> {
    /**
     * Compressed copies of picked images are written to the app's own cache before upload, and
     * deleted once the upload ends.
     */
    private final String TEMP_DIR = App.getInstance().getCacheDir().getAbsolutePath();
    /**
     * Type codes for uploadFile; any other value still uploads the image but starts no
     * authentication request.
     */
    public static final int UPLOAD_TYPE_FACE = 1;
    public static final int UPLOAD_TYPE_REVERSE = 2;

    /**
     * Holds the label list from getUserLabel.
     */
    MutableLiveData<List<Label>> mLabelList = new MutableLiveData<>();
    /**
     * Only the emission matters: confirmFace always posts null on success.
     */
    MutableLiveData<Object> mConfirmFace = new MutableLiveData<>();
    /**
     * Server URLs of the last uploaded back and front images; set only inside the upload success
     * callback.
     */
    private String uploadReverseUrl;
    private String uploadFaceUrl;

    /**
     * Merges identity fields from the Account currently in data with the form values passed in,
     * and posts them as one save request. If data holds no Account, it returns without sending
     * anything and without posting an error. On success data is set to null, so observers must
     * read a null Account here as "saved".
     */
    public void setUserInfo(String userPhone, String education, String currPlace, String labels, String provinceCode, String cityCode, String areaCode) {
        Account account = getData().getValue();
        if (null == account) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        // userId and applyId come from the app-wide account, not from data; applyId is refreshed
        // there by getUserInfo and getUserFaceInfo.
        params.put("userId", App.getInstance().getAccountUserId());
        params.put("applyId", App.getInstance().getAccount().getApplyId());
        params.put("birthday", account.getBirthday());
        params.put("userName", account.getUserName());
        params.put("sex", account.getSex());
        params.put("idNum", account.getIdNum());
        params.put("birthplace", account.getBirthplace());
        params.put("userPhone", userPhone);
        params.put("education", education);
        params.put("currPlace", currPlace);
        params.put("labels", labels);
        params.put("province", provinceCode);
        params.put("city", cityCode);
        params.put("county", areaCode);

        httpApi.stringRequest(Request.Method.POST, Url.USER_SET_INFO, HttpRequestParams.getCommonHeader(), params, new HttpCallback<Result<Object>>() {
            @Override
            public void onComplete(boolean status, String msg, Result<Object> result) {
                if (status && result.isSuccess()) {
                    getData().postValue(null);
                } else {
                    mErrorTip.postValue(getErrorMsg(result));
                }
            }
        });
    }

    /**
     * On success the front image (true) posts the Account parsed from the response into data,
     * which is where setUserInfo later takes its identity fields from. The back image (false)
     * posts only null.
     */
    public void getAuthInfo(boolean isFrontOrBack, String url) {
        HashMap<String, String> params = new HashMap<>();
        params.put("filePath", url);
        params.put("userId", App.getInstance().getAccountUserId());
        httpApi.stringRequest(Request.Method.GET, Url.USER_FACE_AUTH, HttpRequestParams.getCommonHeader(), params, new HttpCallback<Result<Account>>() {
            @Override
            public void onComplete(boolean status, String msg, Result<Account> result) {
                if (status && result.isSuccess()) {
                    if (isFrontOrBack) {
                        getData().postValue(result.getData());
                    } else {
                        getData().postValue(null);
                    }
                } else {
                    mErrorTip.postValue(getErrorMsg(result));
                }
            }
        });
    }

    /**
     * On success it always copies applyId into the app-wide account and saves it through
     * reloadAccount. The fetched Account reaches data only when isSetInfo is true, so false gives
     * a silent refresh.
     */
    public void getUserInfo(boolean isSetInfo) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", App.getInstance().getAccountUserId());
        httpApi.stringRequest(Request.Method.GET, Url.USER_GET_INFO, HttpRequestParams.getCommonHeader(), params, new HttpCallback<Result<Account>>() {
            @Override
            public void onComplete(boolean status, String msg, Result<Account> result) {
                if (status && result.isSuccess()) {
                    App.getInstance().getAccount().setApplyId(result.getData().getApplyId());
                    App.getInstance().reloadAccount(App.getInstance().getAccount());
                    if(isSetInfo) {
                        getData().postValue(result.getData());
                    }
                } else {
                    mErrorTip.postValue(getErrorMsg(result));
                }
            }
        });
    }

    /**
     * Same flow as getUserInfo against a different endpoint, but it always posts the fetched
     * Account.
     */
    public void getUserFaceInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", App.getInstance().getAccountUserId());
        httpApi.stringRequest(Request.Method.GET, Url.USER_INFO, HttpRequestParams.getCommonHeader(), params, new HttpCallback<Result<Account>>() {
            @Override
            public void onComplete(boolean status, String msg, Result<Account> result) {
                if (status && result.isSuccess()) {
                    App.getInstance().getAccount().setApplyId(result.getData().getApplyId());
                    App.getInstance().reloadAccount(App.getInstance().getAccount());
                    getData().postValue(result.getData());
                } else {
                    mErrorTip.postValue(getErrorMsg(result));
                }
            }
        });
    }

    public void confirmFace() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", App.getInstance().getAccountUserId());
        httpApi.stringRequest(Request.Method.GET, Url.USER_CONFIRM_FACE, HttpRequestParams.getCommonHeader(), params, new HttpCallback<Result<Object>>() {
            @Override
            public void onComplete(boolean status, String msg, Result<Object> result) {
                if (status && result.isSuccess()) {
                    getConfirmFace().postValue(null);
                } else {
                    mErrorTip.postValue(getErrorMsg(result));
                }
            }
        });
    }

    /**
     * Sends no parameters; the list goes to the label LiveData and failures go to the error tip.
     */
    public void getUserLabel() {
        httpApi.stringRequest(Request.Method.GET, Url.USER_LABEL, HttpRequestParams.getCommonHeader(), null, new HttpCallback<Result<List<Label>>>() {
            @Override
            public void onComplete(boolean status, String msg, Result<List<Label>> result) {
                if (status && result.isSuccess()) {
                    getLabelList().postValue(result.getData());
                } else {
                    getErrorTip().postValue(getErrorMsg(result));
                }
            }
        });
    }

    /**
     * Each call writes a new randomly named PNG into the cache. If compression throws, filePath
     * keeps the original image and that file is uploaded instead.
     */
    public void uploadFile(int type, String filePath) {
        //图片压缩
        String tempImagePath = TEMP_DIR + File.separator + UUID.randomUUID().toString() + ".png";
        try {
            ImageUtils.createImageThumbnail(App.getInstance().getApplicationContext(), filePath, tempImagePath, 1024, 70);
            filePath = tempImagePath;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Upload goes through the xUtils HTTP client rather than httpApi, so the common headers
        // added elsewhere are not sent here.
        RequestParams params = new RequestParams(HttpRequestUrl.getUrl("/UploadImage"));
        params.setMultipart(true);
        params.addBodyParameter("file", new File(filePath));
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                AppLog.LogD("onSuccess-->" + result);
                try {
                    // Any exception while parsing, or a null parse result, is only printed, so no
                    // LiveData receives a value for that upload.
                    UploadResult uploadResult = XGsonUtil.getObjectFromJson(result, UploadResult.class);
                    if (type == UPLOAD_TYPE_FACE) {
                        uploadFaceUrl = uploadResult.getFile_url();
                        getAuthInfo(true, uploadFaceUrl);
                    } else if (type == UPLOAD_TYPE_REVERSE) {
                        uploadReverseUrl = uploadResult.getFile_url();
                        getAuthInfo(false, uploadReverseUrl);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                ex.printStackTrace();
                // The upload error reaches the UI as a fixed message, not the server's text.
                getErrorTip().postValue("上传图片失败，请重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                AppLog.LogD("onCancelled");
            }

            @Override
            public void onFinished() {
                AppLog.LogD("onFinished");
                // xUtils calls onFinished after success, error and cancel alike, so the temp copy
                // is removed in every case. If compression had failed and the file was never
                // written, delete simply returns false.
                new File(tempImagePath).delete();
            }
        });
    }

    /**
     * Only the back-image URL has an accessor; the front URL is kept only for the getAuthInfo
     * call.
     */
    public String getUploadReverseUrl() {
        return uploadReverseUrl;
    }

    public void setUploadReverseUrl(String uploadReverseUrl) {
        this.uploadReverseUrl = uploadReverseUrl;
    }

    public MutableLiveData<List<Label>> getLabelList() {
        return mLabelList;
    }

    public void setLabelList(MutableLiveData<List<Label>> labelList) {
        mLabelList = labelList;
    }

    public MutableLiveData<Object> getConfirmFace() {
        return mConfirmFace;
    }

    public void setConfirmFace(MutableLiveData<Object> mConfirmFace) {
        this.mConfirmFace = mConfirmFace;
    }
}
