/*
 * Adapts an AsyncHttpResponseHandler to a BaseAsyncHttpResponseHandler created through getHandler,
 * which supplies the action code and target class. On a 200 response it parses the body with
 * Response.parseResponse, converts response.data into a clazz object or list depending on the
 * action and data shape, and forwards the result to mHandler's onSuccess or onFailure. Transport
 * errors become fixed messages with code -1, and progress is forwarded as a fraction.
 */
package com.solbevia.yuezu.network;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solbevia.yuezu.utils.L;
import com.loopj.android.http.AsyncHttpResponseHandler;

import android.util.Log;

import java.net.ConnectException;

import org.apache.http.Header;
import org.apache.http.conn.ConnectTimeoutException;

/**
 * 网络解析, 回调数据
 */
public class BaseResponseHandlerHelper extends AsyncHttpResponseHandler {

	public int requestAction;
	public Class<?> clazz;
	/**
	 * Must be non-null, since every outcome path calls it.
	 */
	public BaseAsyncHttpResponseHandler mHandler;
	/**
	 * Cleared to null at the end of every onSuccess; onFailure leaves it unchanged.
	 */
	public Object context;

	public BaseResponseHandlerHelper(BaseAsyncHttpResponseHandler handler, int requestAction, Class<?> clazz) {
		this.mHandler = handler;
		this.requestAction = requestAction;
		this.clazz = clazz;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		if (statusCode == 200) {
			boolean inCallback = false;
			try {
				Response response = Response.parseResponse(responseBody);
				// The typed path needs code 0, a target class and non-null data; code 0 without a
				// class or data falls through and is passed on raw.
				if (response != null && response.code == 0 && clazz != null && response.data != null) {
					Object obj = null;
					// 去掉数组括号后按对象解析
					if(requestAction == 100){
						// Every square bracket in the text is removed, including nested ones, so a
						// one-element array like [{"a":1}] becomes {"a":1}; that JSONObject then
						// goes through the object branch below.
						response.data = JSONObject.parseObject(response.data.toString().replace("[","").replace("]", ""));
					}
					// 解析List<Model>
					if(requestAction == 101){
						// The chain below still runs afterwards and overwrites obj whenever data
						// is a JSONObject or JSONArray.
						obj = JSONArray.parseArray(response.data.toString(), clazz);
					}

					// 直接返回原始数据
					if(requestAction == 10101002){
						// Skips conversion and passes data exactly as Response parsed it, ignoring
						// clazz.
						obj = response.data;
					// 解析对象
					}else if (response.data instanceof JSONObject) {
						obj = JSON.parseObject(response.data.toString(), clazz);
						// 解析List<Model>
					} else if (response.data instanceof JSONArray) {
						obj = JSON.parseArray(response.data.toString(), clazz);
					}
					inCallback = true;
					// If data is neither a JSONObject nor a JSONArray, for example a plain number,
					// obj stays null and onSuccess receives null.
					mHandler.onSuccess(requestAction, response.code, response.msg, obj);
				} else if (response != null) {
					// 取消网络请求
					if (response.code != -100) {
						// 错误响应 , 如果0, 请求成功; 否则服务器处理失败
						if (response.code != 0) {
							// Nonzero codes other than -100 reach onFailure with the server's code
							// and message; code -100 produces no callback.
							mHandler.onFailure(requestAction, response.code, response.msg);
						}else{
							inCallback = true;
							// Code 0 reaches here only when clazz or data is null, so data goes
							// out unconverted.
							mHandler.onSuccess(requestAction, response.code, response.msg, response.data);
						}
					}
				} else {
					mHandler.onFailure(requestAction, -1, "数据解析错误!");
				}
			} catch (Throwable t) {
				// An exception thrown inside mHandler.onSuccess is logged, not reported as a parse
				// error.
				if (inCallback) {
					L.e("action " + requestAction + ": " + Log.getStackTraceString(t));
				} else {
					// A parsing throwable gets the same code -1 message as a null Response.
					mHandler.onFailure(requestAction, -1, "数据解析错误!");
				}
			}
		} else {
			// Any other status that reaches onSuccess is reported as a network failure without
			// parsing the body.
			mHandler.onFailure(requestAction, -1, "网络请求失败!");
		}		

		// 释放(每次请求执行完必须为空)
		context = null;
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		// Only the exception type picks the message; statusCode and responseBody are ignored, and
		// the method is final so subclasses keep this mapping.
		if (error instanceof ConnectException) {
			// 请求失败 , 最常见的原因是网络不通 !
			mHandler.onFailure(requestAction, -1, "网络连接错误，请检查网络情况");
		} else if (error instanceof ConnectTimeoutException) {
			mHandler.onFailure(requestAction, -1, "连接超时!");
		} else {
			mHandler.onFailure(requestAction, -1, "网络请求失败!");
		}
	}

	@Override
	public void onProgress(long progress, long max) {
		// Float division, so 50 of 200 gives 0.25; with max 0 the result is NaN or Infinity rather
		// than an exception.
		float per = (float) progress / max;
		L.i(">>" + per);
		mHandler.onProgress(per);
	}

}
