/*
 * Builds a popup menu whose vertical list has one row per MoreMenuItem, each row showing the
 * item's text and an optional icon. The constructor first turns the requested width and height
 * into layout params, then findView inflates the rows and sets them as the content, and setValues
 * sizes the window to wrap them and gives it a background. Tapping a row dismisses the popup
 * before running that item's own listener.
 */
package com.zaltatra.commonlib.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaltatra.commonlib.R;
import com.zaltatra.commonlib.utils.AndroidUtil;

import java.util.List;

public class PopMoreMenu extends PopupWindow {

	private Activity context;
	private LinearLayout mMenuView;

	/**
	 * Read only while the rows are built in the constructor, so later changes to this list do not
	 * add or remove rows.
	 */
	private List<MoreMenuItem> menuItems;
	
	private LinearLayout.LayoutParams menuParams;
	/**
	 * Divider params use the same width as a row but a fixed height of 1 pixel, which is not
	 * converted from dp.
	 */
	private LinearLayout.LayoutParams lineParams;

	public PopMoreMenu(Activity context, List<MoreMenuItem> menuItems) {
		// Defaults each row to 160 by 54 dp.
		this(context, menuItems, 160, 54);
	}
	
	public PopMoreMenu(Activity context, List<MoreMenuItem> menuItems,
			int width, int height) {
		super(context);

		this.context = context;
		this.menuItems = menuItems;
		
		// Both param objects must exist before findView runs, because every row and every divider
		// is added with them.
		menuParams = new LinearLayout.LayoutParams(AndroidUtil.dipToPixels(this.context, width),
				AndroidUtil.dipToPixels(this.context, height));
		lineParams = new LinearLayout.LayoutParams(AndroidUtil.dipToPixels(this.context, width),
				1);

		findView();
		setValues();
	}

	private void findView() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = (LinearLayout) inflater.inflate(R.layout.layout_pop_moremenu, null);

		for (final MoreMenuItem item : menuItems)
		{
			View itemView = View.inflate(context, R.layout.layout_pop_moremenu_item, null);

			TextView textView = (TextView) itemView.findViewById(R.id.text);
			textView.setText(item.getText());
			// A resource id of 0 means no icon, so the image view is taken out of the row's layout
			// with GONE rather than left blank.
			if (item.getResId() != 0)
			{
				ImageView imageView = (ImageView) itemView.findViewById(R.id.img);
				imageView.setImageResource(item.getResId());
			}
			else
			{
				itemView.findViewById(R.id.img).setVisibility(View.GONE);
			}
			itemView.setOnClickListener(new android.view.View.OnClickListener(){
				@Override
                public void onClick(View v) {
	                // The popup is dismissed before the listener runs, so a listener that opens
	                // another window does so after this one is gone; an item with a null listener
	                // just closes the menu.
	                dismiss();
					
	                if (item.getListener() != null)
	                {
	                	item.getListener().onClick(v);
	                }
                }
			});
			
			mMenuView.addView(itemView, menuParams);
			// A divider follows every row, the last one included.
			mMenuView.addView(View.inflate(context, R.layout.layout_line_hori, null), lineParams);
		}

		setContentView(mMenuView);
	}

	private void setValues() {
		setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
		setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		setFocusable(true);

		ColorDrawable dw = new ColorDrawable(0x88838B8B);
		setBackgroundDrawable(dw);
	}
	
	public static class MoreMenuItem
	{
		private int resId;
		private String text;
		private View.OnClickListener listener;
		
		public String getText()
		{
			return text;
		}
		
		public void setText(String text)
		{
			this.text = text;
		}
		
		public int getResId()
		{
			return resId;
		}
		
		public void setResId(int resId)
		{
			this.resId = resId;
		}

		public View.OnClickListener getListener()
        {
        	return listener;
        }

		public void setListener(View.OnClickListener listener)
        {
        	this.listener = listener;
        }
	}

}
