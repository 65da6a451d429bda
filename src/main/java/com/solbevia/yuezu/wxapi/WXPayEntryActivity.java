/*
 * Receives the WeChat Pay result through the SDK's handleIntent, both at creation and when a new
 * intent arrives. A request callback simply closes the screen. A pay response shows a toast for
 * success, failure or cancellation, and on success sends an app-local broadcast chosen by
 * Config.payType; the activity then finishes.
 */
package com.solbevia.yuezu.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.solbevia.yuezu.MyApplication;
import com.solbevia.yuezu.R;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.utils.Config;
import com.solbevia.yuezu.utils.MyBroadcastAction;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay_wx);
		MyApplication.iwxapi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent returning the newest intent.
		setIntent(intent);
		MyApplication.iwxapi.handleIntent(intent, this);
	}
	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		// 5: pay response
		if(resp.getType() == 5){
			switch (resp.errCode) {
			case 0:
				Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
				// Only payType 14, 15 or 16 sends a broadcast, each with its own action and
				// carrying payType; any other value shows the success toast and sends nothing.
				if(Config.payType == 16){
					Intent intent = new Intent();
					intent.setAction(MyBroadcastAction.getInitialize().PAYTYPE);
					intent.setPackage(getPackageName());
					intent.putExtra("payType", Config.payType);
					sendBroadcast(intent);
				}
				if(Config.payType == 15){
					Intent intent = new Intent();
					intent.setAction(MyBroadcastAction.getInitialize().WXYIYUANGOU);
					intent.setPackage(getPackageName());
					intent.putExtra("payType", Config.payType);
					sendBroadcast(intent);
				}
				if(Config.payType == 14){
					Intent intent = new Intent();
					intent.setAction(MyBroadcastAction.getInitialize().WXHUIYUANKA);
					intent.setPackage(getPackageName());
					intent.putExtra("payType", Config.payType);
					sendBroadcast(intent);
				}
				break;
			case -1:
				Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
				break;
			case -2:
				Toast.makeText(this, "支付已取消", Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
			// Reached for every pay response, including unknown codes; non-pay responses leave the
			// activity open.
			finish();
		}
	}
}
