/*
 * Shows four on/off notification switches, each drawn as an image that onClick swaps between the
 * on and off radio icons. Each switch keeps its own boolean, and a click flips it before the icon
 * is chosen. The message switch also shows or hides message_layout_on. The flags live only in this
 * activity instance, so each new instance starts again from its initial values.
 */
package com.solbevia.yuezu.activity.myself;

import android.app.Service;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.view.ActionBar;

/**
 * 消息通知
 */
public class MessageNotificationActivity extends BaseActivity {
    @Bind(R.id.message_btn)
    ImageView messageBtn;
    @Bind(R.id.message_details_btn)
    ImageView messageDetailsBtn;
    @Bind(R.id.message_layout_on)
    LinearLayout message_layout_on;
    @Bind(R.id.voice_btn)
    ImageView voiceBtn;
    @Bind(R.id.shock_btn)
    ImageView shockBtn;
    /**
     * All four flags start true and count as on; onClick reads each one only after flipping it.
     */
    private boolean updown=true;
    private boolean isUpdown=true;
    private boolean isUpdowntwo=true;
    private boolean isUpdownthree=true;
    private Vibrator vibrator;//震动

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_notification);
        ButterKnife.bind(this);
        ActionBar.setTitle(this,"消息通知");
        ActionBar.showBack(this,"返回");
        vibrator= (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
    }

    @OnClick({R.id.message_btn,R.id.message_details_btn,R.id.voice_btn,R.id.shock_btn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.message_btn:
                // x ? false : true negates the flag. The first tap turns true to false, sets the
                // off icon and hides message_layout_on; a second tap restores both.
                updown=updown?false:true;
                if (updown){
                    messageBtn.setImageResource(R.mipmap.rc_radio_button_on);
                    message_layout_on.setVisibility(View.VISIBLE);
                }else{
                    messageBtn.setImageResource(R.mipmap.rc_radio_button_off);
                    message_layout_on.setVisibility(View.GONE);
                }
                break;
            case R.id.message_details_btn:
                // Same flip as above, but only the icon changes and no layout is shown or hidden.
                isUpdown=isUpdown?false:true;
                if (isUpdown){
                    messageDetailsBtn.setImageResource(R.mipmap.rc_radio_button_on);
                }else{
                    messageDetailsBtn.setImageResource(R.mipmap.rc_radio_button_off);
                }
                break;
            case R.id.voice_btn:
                isUpdowntwo=isUpdowntwo?false:true;
                if (isUpdowntwo){
                    voiceBtn.setImageResource(R.mipmap.rc_radio_button_on);
                }else {
                    voiceBtn.setImageResource(R.mipmap.rc_radio_button_off);
                }
                break;
            case R.id.shock_btn:
                isUpdownthree=isUpdownthree?false:true;
                if (isUpdownthree){
                    shockBtn.setImageResource(R.mipmap.rc_radio_button_on);
                }else {
                    shockBtn.setImageResource(R.mipmap.rc_radio_button_off);
                }
                break;
        }
    }
}
