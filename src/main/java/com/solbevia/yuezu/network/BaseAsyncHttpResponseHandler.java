package com.solbevia.yuezu.network;

/**
 * 抽象类, 网络回调
 */
public abstract class BaseAsyncHttpResponseHandler {

	/** 上下文 */
	public Object context;

	/**
	 * 执行相应的数据请求
	 * 
	 * @param requestAction
	 *            请求类型
	 * @param code
	 *            服务器响应码
	 * @param msg
	 *            消息
	 * @param data
	 *            数据(含json数据)
	 */
	public abstract void onSuccess(int requestAction, int code, String msg, Object data);

	/**
	 * 请求失败响应
	 * 
	 * @param requestAction
	 *            请求类型
	 * @param code
	 *            服务器响应码
	 * @param msg
	 *            消息
	 */
	public abstract void onFailure(int requestAction, int code, String msg);

	/**
	 * 进度响应
	 * 
	 * @param per
	 *            进度
	 */
	protected void onProgress(float per) {
	}

	/**
	 * json   --------》网络数据解析
	 * 触发onSuccess , onFailure回调数据
	 * @param action 请求类型
	 * @param cls Class
	 * @return BaseResponseHandlerHelper
     */
	public BaseResponseHandlerHelper getHandler(final int action, final Class<?> cls) {
		// Each call makes a new helper bound to this handler. Several requests can therefore share
		// one handler and be told apart by action.
		return new BaseResponseHandlerHelper(this, action, cls);
	}
}
