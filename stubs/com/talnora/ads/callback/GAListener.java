/*
 * Stand-in for the advertising SDK's install-referrer callback interface.
 */
package com.talnora.ads.callback;

import android.content.Context;
import android.content.Intent;

public interface GAListener {

	void GAonReceive(Context context, Intent intent);
}
