/*
 * Shows a cancelable dialog with a title and one radio button per map entry, pre-checking the
 * entry whose key equals selectedKey. Picking a button sends the handler a Message whose obj is
 * that button's Map.Entry, then closes the dialog.
 */
package com.zaltatra.commonlib.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zaltatra.commonlib.R;
import com.zaltatra.commonlib.utils.UiTool;

import java.util.Map;

public class RadioGroupDialog extends CommonDialog {
	private RadioGroup radioGroup;
	private TextView titleTextView;

	public RadioGroupDialog(final Context context, String title, Map<Long, String> items,
			Long selectedKey, final Handler handler) {
		super(context, R.layout.widget_radio_dialog, R.style.MyCustomDialog);

		this.setCanceledOnTouchOutside(true);
		this.setCancelable(true);

		radioGroup = (RadioGroup) this.findViewById(R.id.dialog_radiogroup);
		titleTextView = (TextView) this.findViewById(R.id.dialog_title);
		titleTextView.setText(title);

		// Buttons appear in the map's iteration order, so an insertion-ordered or key-ordered map
		// gives a stable order.
		for (Map.Entry<Long, String> pair : items.entrySet()) {
			RadioButton radioButton = new RadioButton(context);
			// equals compares the Long values, so a different boxed Long holding the same number
			// still matches; a null selectedKey leaves every button unchecked.
			if (selectedKey != null && pair.getKey().equals(selectedKey)) {
				radioButton.setChecked(true);
			}
			radioButton.setTextSize(18);
			radioButton.setTextColor(0xff666666);// 設定RadioButton的顏色
			radioButton.setText("  " + pair.getValue());
			// The whole entry is kept as the tag so the listener can hand back both the key and
			// the label.
			radioButton.setTag(pair);

			Drawable rightArow = context.getResources().getDrawable(R.drawable.switch_tip);
			radioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, rightArow, null);
			radioButton.setButtonDrawable(R.drawable.widget_block);
			radioButton.setBackgroundResource(R.drawable.line);

			radioGroup.addView(radioButton, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					UiTool.dip2px(context, 50)));
		}

		// The listener is attached only after the loop, so pre-checking the selected button above
		// sends no message.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				View rd = group.findViewById(checkedId);
				Message msg = new Message();
				msg.obj = rd.getTag();
				handler.sendMessage(msg);

				closeDialog();
			}
		});
	}

	@Override
	public void initListener() {
	}

}
