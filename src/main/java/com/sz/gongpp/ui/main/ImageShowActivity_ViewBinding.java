/*
 * Assigns ImageShowActivity's ivImage field from its view and clears it again on unbind. The
 * one-argument constructor searches the activity window's decor view.
 */
package com.sz.gongpp.ui.main;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.dcloud.H54B04E4F.R;

public class ImageShowActivity_ViewBinding implements Unbinder {
  private ImageShowActivity target;

  public ImageShowActivity_ViewBinding(ImageShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImageShowActivity_ViewBinding(ImageShowActivity target, View source) {
    this.target = target;

    // If the view is missing or has the wrong type, this fails with an exception that names the
    // field.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageShowActivity target = this.target;
    // A second unbind call fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}
