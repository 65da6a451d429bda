/*
 * Runs the WeChat login callback. handleIntent reads the auth result from the launch intent and,
 * on success, exchanges the code for an access token. The token's openid and access_token drive a
 * third-party login check, which leads to one of two paths: fetch the WeChat profile and open the
 * registration screen, or log in directly and broadcast the result. wxTokenModel is set when the
 * token arrives and is read by every later step, so that response must come first. Each request
 * gets a new WXEntryHandler, which dispatches on requestAction.
 */
package com.solbevia.yuezu.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.solbevia.yuezu.MyApplication;
import com.solbevia.yuezu.activity.main.BaseActivity;
import com.solbevia.yuezu.activity.myself.RegisterPerfectInformationActivity;
import com.solbevia.yuezu.api.UserApi;
import com.solbevia.yuezu.model.SuccModel;
import com.solbevia.yuezu.model.ThirdLoginModel;
import com.solbevia.yuezu.model.WXTokenModel;
import com.solbevia.yuezu.model.WXUserInfoModel;
import com.solbevia.yuezu.network.BaseAsyncHttpResponseHandler;
import com.solbevia.yuezu.utils.Config;
import com.solbevia.yuezu.utils.MyBroadcastAction;
import com.loopj.android.http.AsyncHttpClient;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
	private WXTokenModel wxTokenModel;
	private WXUserInfoModel wxUserInfoModel;
	private AsyncHttpClient mClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The client must exist before handleIntent, because the token request uses it.
		mClient = new AsyncHttpClient();
		// The SDK callbacks onReq and onResp do nothing here; the work is done by handleIntent
		// reading the intent extras itself.
		MyApplication.iwxapi.handleIntent(getIntent(), this);
		handleIntent(getIntent());
	}

	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode) {
		default:
			break;
		}
	}

	protected void handleIntent(Intent intent) {
		// An errCode of 0 starts the token request; any other code closes the activity without a
		// network call.
		SendAuth.Resp authResp = new SendAuth.Resp(intent.getExtras());
		switch (authResp.errCode) {
		case 0:
			UserApi.WXAccessToken(mClient, new WXEntryHandler(),
					Config.WX_APP_ID, "YOUR_WX_APP_SECRET", authResp.code,
					"authorization_code");
			break;
		default:
			this.finish();
			break;
		}
	}

	class WXEntryHandler extends BaseAsyncHttpResponseHandler {

		@Override
		public void onSuccess(int requestAction, int returnCode,
				String returnInfo, Object obj) {
			switch (requestAction) {
			// access token received
			case 10099999:
				// Stored first because every later case reads openid and access_token from this
				// model.
				wxTokenModel = (WXTokenModel) obj;
				UserApi.checkThirdLogin(mClient, new WXEntryHandler(), "WX",
						wxTokenModel.openid, wxTokenModel.access_token,
						Config.WX_APP_ID);
				break;
			// user info received
			case 10099998:
				wxUserInfoModel = (WXUserInfoModel) obj;
				// The WeChat profile and token are handed to the registration screen; sex 1 maps
				// to "男", and any other value maps to "女".
				startActivityForResult(new Intent(WXEntryActivity.this,
						RegisterPerfectInformationActivity.class)
						.putExtra("type", "WX")
						.putExtra("openid", wxUserInfoModel.openid)
						.putExtra("access_token", wxTokenModel.access_token)
						.putExtra("nick", wxUserInfoModel.nickname)
						.putExtra("sex", wxUserInfoModel.sex == 1 ? "男" : "女")
						.putExtra("avatar", wxUserInfoModel.headimgurl), 0);
				WXEntryActivity.this.finish();
				break;
			// third-party login check
			case 1131:
				// With no model, the server message is shown and no further request is made.
				if (obj == null) {
					showString(returnInfo);
					break;
				}
				SuccModel succModel = (SuccModel) obj;
				// isRegist 1 fetches the WeChat profile for registration; any other value logs in
				// directly, with empty strings and 0 for the remaining arguments.
				if (succModel.isRegist == 1) {
					UserApi.WXUserInfo(mClient, new WXEntryHandler(),
							wxTokenModel.access_token, wxTokenModel.openid);
				} else {
					UserApi.thirdLogin(mClient, new WXEntryHandler(), "WX",
							wxTokenModel.openid, wxTokenModel.access_token, "",
							"", "", 0);
				}
				break;
			// third-party login
			case 1130:
				// A null model skips both branches, shows nothing and keeps the activity open.
				if (obj != null) {
					ThirdLoginModel thirdLoginModel = (ThirdLoginModel) obj;
					if (thirdLoginModel.succ) {
						// setPackage limits the login broadcast to this app's own receivers.
						sendBroadcast(new Intent().putExtra("thirdLoginModel",
								thirdLoginModel).setAction(
								MyBroadcastAction.getInitialize().WXLOGIN)
								.setPackage(getPackageName()));
						WXEntryActivity.this.finish();
					} else {
						showString(returnInfo);
						WXEntryActivity.this.finish();
					}
				}
				break;
			default:
				break;
			}
		}

		@Override
		public void onFailure(int requestAction, int returnCode,
				String returnInfo) {
			// Any failed request closes the activity and shows the returned message.
			WXEntryActivity.this.finish();
			showString(returnInfo);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The activity finishes whatever result comes back.
		finish();
	}

	@Override
	public void showString(String str) {
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}
}
