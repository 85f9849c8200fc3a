/*
 * Shows a layout with one button whose click opens the community feature with fixed server code,
 * role id and user id values. It builds an intent aimed at FbInviteActivity and hands it to the
 * shared EfunFBCommunity instance. That instance launches the intent only after the server accepts
 * the request.
 */
package com.talnora.fbcommunity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talnora.fbcommunity.activity.FbInviteActivity;
import com.cyrirex.kol.en.R;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.efun_os_bind);

        findViewById(R.id.facebookFun).setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // The arguments are fixed literals, so every click sends the same server
                        // code, role id and user id.
                        startFBCommunity(MainActivity.this, "4", "56253698", "2364260");
                    }
                });
    }


    public void startFBCommunity(Context context, final String serverCode, String roleid, String userid) {
        // This intent is not started here; EfunFBCommunity starts it only when the server replies
        // with code 1000.
        Intent it = new Intent(this, FbInviteActivity.class);
        EfunFBCommunity fb = EfunFBCommunity.getInstance();
        fb.startFBCommunity(it, context, serverCode, roleid, userid);
    }

}
