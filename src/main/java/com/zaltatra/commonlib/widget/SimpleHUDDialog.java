/*
 * A HUD dialog that looks up its container, icon, image and message views once in the constructor
 * and lets callers change them afterwards. showWithAnimation starts the wait animation on the
 * image, sets the message and shows the dialog in a single call, while the other setters only
 * change views and never show it.
 */
package com.zaltatra.commonlib.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltatra.commonlib.R;

class SimpleHUDDialog extends CommonDialog {
	private LinearLayout dlgLayoutContainer;
	private ImageView ivIcon;
	private ImageView imageView;
	private TextView tipTextView;

	public SimpleHUDDialog(Context context) {
		super(context, R.layout.simplehud);
		dlgLayoutContainer = (LinearLayout) this
				.findViewById(R.id.dlgLayoutContainer);
		ivIcon = (ImageView) this.findViewById(R.id.simplehud_icon);
		imageView = (ImageView) this.findViewById(R.id.simplehud_image);
		tipTextView = (TextView) this.findViewById(R.id.simplehud_message);

		// 默认隐藏icon
		ivIcon.setVisibility(View.INVISIBLE);
	}

	public void showIcon() {
		ivIcon.setVisibility(View.VISIBLE);
	}

	public void showWithAnimation(String msg) {
		Animation animation = AnimationUtils.loadAnimation(getContext(),
				R.anim.wait);
		LinearInterpolator linearInterpolator = new LinearInterpolator();
		animation.setInterpolator(linearInterpolator);
		imageView.startAnimation(animation);

		tipTextView.setText(msg);
		this.show();
	}

	public void setEmptyBg() {
		// Drops the container's background entirely; nothing in this class puts it back.
		dlgLayoutContainer.setBackground(null);
	}
	
	public void setMsg(String msg){
		tipTextView.setText(msg);
	}

	public void setImage(int resourceId) {
		imageView.setImageResource(resourceId);
	}

	@Override
	public void initListener() {
	}
}
