/*
 * Stand-in for the Facebook SDK's ProfilePictureView (profile pictures are not fetched here): a
 * plain blue square marked "FB" once it has a profile id.
 */
package com.facebook.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class ProfilePictureView extends TextView {

	public ProfilePictureView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.rgb(59, 89, 152));
		setTextColor(Color.WHITE);
	}

	public void setProfileId(String profileId) {
		setText(profileId == null ? "" : "FB");
	}
}
