/*
 * Builds a title bar view that callers place themselves, with a back button wired to the
 * activity's back action, a centre title and two right-hand image buttons. Setters change the
 * title text, colours and background, and setFirstAction or setSecondAction turn on a right button
 * with an icon and click handler. The getters expose the raw views for changes these methods do
 * not cover.
 */
package com.zaltatra.commonlib.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zaltatra.commonlib.R;

public class TitleBar {

	private View layout;
	private ImageButton leftBack;
	private ImageButton ibRigthFirstMenu;
	private ImageButton ibRightSecondMenu;
	private TextView midTitle;
	private Activity mActivity;

	public TitleBar(Activity activity) {
		this.mActivity = activity;
		// Inflated with no parent, so the bar is attached nowhere until the caller adds
		// getLayout() to a view hierarchy.
		layout = LayoutInflater.from(activity).inflate(R.layout.title_bar,
				null);

		this.leftBack = (ImageButton) layout.findViewById(R.id.ibLeftBack);
		this.ibRigthFirstMenu = (ImageButton) layout
				.findViewById(R.id.ibRigthFirstMenu);
		this.ibRightSecondMenu = (ImageButton) layout
				.findViewById(R.id.ibRightSecondMenu);
		this.midTitle = (TextView) layout.findViewById(R.id.titlebar_midtitle);

		leftBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goes through onBackPressed, so the activity's own back handling runs instead of
				// a direct finish.
				back();
			}
		});
	}

	public void setFirstAction(int resId, View.OnClickListener clickListener) {
		// Calling this again replaces the icon and listener on the same button.
		ibRigthFirstMenu.setVisibility(View.VISIBLE);
		ibRigthFirstMenu.setImageResource(resId);
		ibRigthFirstMenu.setOnClickListener(clickListener);
	}
	
	public void setSecondAction(int resId, View.OnClickListener clickListener) {
		ibRightSecondMenu.setVisibility(View.VISIBLE);
		ibRightSecondMenu.setImageResource(resId);
		ibRightSecondMenu.setOnClickListener(clickListener);
	}

	private void back() {
		mActivity.onBackPressed();
	}

	public void setTitleName(String titlename) {
		midTitle.setText(titlename);
	}

	public void setTitleColor(int color) {
		// Takes a color resource id, not a color value, and resolves it through the activity's
		// resources.
		midTitle.setTextColor(mActivity.getResources().getColor(color));
	}

	public String getTitleName() {
		return midTitle.getText().toString();
	}

	public void setLayoutBackgroundColor(int colorBg) {
		layout.setBackgroundColor(mActivity.getResources().getColor(colorBg));
	}

	public void setLayoutBackgroundRes(int resId) {
		layout.setBackgroundResource(resId);
	}

	public void setDrawable(TextView textView, int resId) {
		// A resource id of 0 clears all compound drawables on the given TextView.
		if (resId == 0) {
			textView.setCompoundDrawables(null, null, null, null);
			return;
		}

		Drawable drawable = mActivity.getResources().getDrawable(resId);
		// setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
		// minimum width and height.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		textView.setCompoundDrawables(drawable, null, null, null);
	}

	public View getLayout() {
		return layout;
	}

	public ImageButton getLeftBack() {
		return leftBack;
	}

	public ImageButton getIbRigthFirstMenu() {
		return ibRigthFirstMenu;
	}

	public ImageButton getIbRightSecondMenu() {
		return ibRightSecondMenu;
	}
	
	public TextView getMidTitle() {
		return midTitle;
	}

	public void hide() {
		layout.setVisibility(View.GONE);
	}

	public void show() {
		layout.setVisibility(View.VISIBLE);
	}
}
