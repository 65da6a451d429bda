/*
 * Builds one HTTP call. A factory joins a base and a path into the URL, then chained addParameter
 * calls store each value in a loopj RequestParams. Scalar values also go into a
 * UrlFactory.RequestParameter. createRequest seeds both holders with longitude and latitude from
 * Constants, while createRequestforERP starts empty. A plain new Request() leaves the holders
 * null, so its first addParameter throws NullPointerException.
 */
package com.solbevia.yuezu.network;

import android.util.Log;

import com.solbevia.yuezu.baidu.Constants;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class Request {
	private String baseUrl;
	private UrlFactory.RequestParameter parameter;
	private RequestParams postParams;

	public static  Request createRequest(String codeURL,String urlHead) {
		Request request = new Request();
		// Plain concatenation with no separator inserted: "a/" plus "b" gives "a/b", but "a" plus
		// "b" gives "ab".
		request.baseUrl = codeURL + urlHead;
		request.postParams = new RequestParams();
		request.parameter = new UrlFactory.RequestParameter();
		request.addParameter("longitude", Double.valueOf(Constants.longitude));
		request.addParameter("latitude", Double.valueOf(Constants.latitude));
		Log.d("Request", Constants.longitude+"---------------"+Constants.latitude);
		return request;
	}

	public static  Request createRequestforERP(String codeURL,String urlHead) {
		Request request = new Request();
		request.baseUrl = codeURL + urlHead;
		request.postParams = new RequestParams();
		request.parameter = new UrlFactory.RequestParameter();
		return request;
	}

	public Request addParameter(String key,String value){
		parameter.addParameter(key,value,true);
		postParams.put(key, value);
		return this;
	}

	public Request addParameter(String key,int value){
		parameter.addParameter(key,value+"",true);
		postParams.put(key, value);
		return this;
	}

	public Request addParameter(String key,long value){
		parameter.addParameter(key,value+"",true);
		postParams.put(key, value);
		return this;
	}

	public Request addParameter(String key,float value){
		parameter.addParameter(key,value+"",true);
		postParams.put(key, Float.valueOf(value));
		return this;
	}

	/**
	 * A null Double becomes the text "null" in the UrlFactory parameter, because string
	 * concatenation turns null into "null".
	 */
	public Request addParameter(String key,Double value){
		parameter.addParameter(key,value+"",true);
		postParams.put(key, value);
		return this;
	}


	/**
	 * A missing file only prints the exception and returns the request without that part, so the
	 * caller gets no signal. File, File[], InputStream and Object values go only into postParams.
	 */
	public Request addParameter(String key,File file){
		try {
			postParams.put(key, file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return this;
	}

	public Request addParameter(String key,File[] file){
		try {
			postParams.put(key, file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return this;
	}

	public Request addParameter(String key, InputStream in){

		postParams.put(key, in);
		return this;
	}

	public Request addObjectParameter(String key,Object value){
		postParams.put(key, value);
		return this;
	}

	public String getUrl(){
		return baseUrl;
	}

	public RequestParams getRequestParams(){
		return postParams;
	}

	/**
	 * Returns the very same RequestParams object as getRequestParams; the two getters differ only
	 * in name.
	 */
	public RequestParams getNoJsonRequestParams(){
		return postParams;
	}
}
