/*
 * Dialog with two radio buttons that preselects the current value. When the user checks one, it
 * calls the matching callback and closes.
 */
package com.zaltatra.commonlib.widget;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.zaltatra.commonlib.R;
import com.zaltatra.commonlib.common.Callback;

public class CommonSexDialog extends CommonDialog implements CompoundButton.OnCheckedChangeListener {
    private Callback<Object> mManCallback;
    private Callback<Object> mFemaleCallback;

    public CommonSexDialog(Context context, String sex, Callback<Object> manCallback, Callback<Object> femaleCallback) {
        super(context, R.layout.common_sex_dialog, R.style.MyCustomDialog);
        mManCallback=manCallback;
        mFemaleCallback=femaleCallback;
        RadioButton rbMan=(RadioButton) findViewById(R.id.rbMan);
        RadioButton rbFemale=(RadioButton) findViewById(R.id.rbFemale);
        // Any value other than the two literals leaves both buttons unchecked.
        if("男".equals(sex)){
            rbMan.setChecked(true);
        }else if("女".equals(sex)){
            rbFemale.setChecked(true);
        }
        // Listeners are attached only after the preselection, so setting the initial check neither
        // fires a callback nor closes the dialog.
        rbMan.setOnCheckedChangeListener(this);
        rbFemale.setOnCheckedChangeListener(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking also arrives here with isChecked false and is ignored. Each callback gets the
        // same literal the constructor matches on, so its result can be passed back in.
        if(isChecked){
            int id=buttonView.getId();
            if(id==R.id.rbMan){
                if(mManCallback!=null){
                    mManCallback.onSuccess("男");
                }
                cancel();
            }else if(id==R.id.rbFemale){
                if(mFemaleCallback!=null){
                    mFemaleCallback.onSuccess("女");
                }
                cancel();
            }
        }
    }
}
