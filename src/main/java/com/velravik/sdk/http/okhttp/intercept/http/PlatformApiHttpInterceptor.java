/*
 * Intercepts each request: it fails fast when offline, adds the headers the subclass supplies, and
 * lets the subclass rewrite the URL. Once DNS resolution has succeeded, it swaps the hostname for
 * the resolved IP and retries on a port from NetPortManager when the first attempt fails;
 * otherwise it proceeds with the hostname. Each outcome is reported to analytics. Subclasses
 * supply getHeaders and may override supplementUrl.
 */
package com.velravik.sdk.http.okhttp.intercept.http;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velravik.analysis.google.AnalysisUtil;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.dns.host.DnsManager;
import com.velravik.sdk.netport.NetPortManager;
import com.velravik.sdk.netstate.util.NetStateBaseUtil;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;
import com.velravik.sdk.throwable.NetworkDisconnectedError;
import com.velravik.oss.util.LogUtil;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class PlatformApiHttpInterceptor extends AbstractHttpInterceptor {

	public abstract Map<String, String> getHeaders(RequestBody body);
	/**
	 * Alternates on DNS failure: the first failing check returns false so the request uses the
	 * hostname, and the next one starts a new parse and waits for it.
	 */
	private boolean mCurrentUrl = true;

	@Override
	public Response intercept(Interceptor.Chain chain) throws IOException {
		// When offline, the broadcast goes out and NetworkDisconnectedError is thrown before the
		// chain is touched.
		if(!NetStateBaseUtil.isConnected()){
			sendNetworkDisconnectedBroadCast();
			throw new NetworkDisconnectedError();
		}else{
			// Headers are computed from the original body before supplementUrl runs, so a
			// subclass's URL rewrite never affects the signed content.
			Request request = chain.request();
			//添加header
			Request routeReq = addHeader(request, getHeaders(request.body()));
			//补充url
			routeReq = supplementUrl(routeReq);

			Response response = null;

			try {
				//先做DNS解析,成功就走解析出来的IP,失败走域名
				if(checkDnsParsed()){
					//将URL替换成IP,走端口请求,第一遍走域名，出现504，重试走端点
					response = getRetryPortResponse(chain, convertRequest(routeReq));
				}else{
					response = chain.proceed(routeReq);
				}

				// Reported for any response, including non-2xx ones that getRetryPortResponse gave
				// back after it could not find a port.
				AnalysisUtil.reportNormalResult(routeReq , response);
			}catch (IOException e){
				e.printStackTrace();
				// response is still null here, because the call that threw is the one that would
				// have assigned it.
				AnalysisUtil.reportExceptionResult(routeReq , response);
				throw e;
			}

			return response;
		}

	}

	/**
	 * @desc 补充URL
	 */
	public Request supplementUrl(Request request){

		return request;
	}


	/**
	 * @desc 添加请求头
	 */
	private Request addHeader(Request request, Map<String, String> headers) {
		// A null or empty map returns the original request, which is how V3 and V5 add no headers.
		// header() replaces any existing value with the same name.
		if (headers == null || headers.size() == 0) return request;
		Request.Builder newRequestBuilder = request.newBuilder();
		for (Map.Entry<String ,String> header : headers.entrySet()) {
			newRequestBuilder.header(header.getKey() , header.getValue());
		}
		return newRequestBuilder.build();

	}

	// 解析状态: 1 解析中, 2 解析成功, 3 解析失败
	private synchronized boolean checkDnsParsed(){
		while (DnsManager.getInstance().getParseState() != DnsManager.DNS_SUCCESS){
			if(DnsManager.getInstance().getParseState() == DnsManager.DNS_PARSING){
				try {
					TimeUnit.MILLISECONDS.sleep(5);
				} catch (InterruptedException e) {
					return false;
				}
			}else if(DnsManager.getInstance().getParseState() == DnsManager.DNS_FAILED){
				if(mCurrentUrl){
					mCurrentUrl = false;
					return false;
				}else{
					mCurrentUrl = true;
					DnsManager.getInstance().parse();
				}
			}else{
				mCurrentUrl = true;
				DnsManager.getInstance().parse();
			}
		}

		return true;
	}


	/**
	 * Only the host changes to the mapped IP; scheme, port, path and query are kept. Any host
	 * without a mapping, including one that is already a mapped IP, is returned unchanged.
	 */
	private Request convertRequest(Request originRequest){
		//拿出原来请求URL的域名
		String originHost = originRequest.url().host();
		Map<String ,String> dnsResult = DnsManager.getInstance().getDnsResult();
		//判断这个域名是否基础服务器的域名

		if(dnsResult.keySet().contains(originHost)){
			String ip = dnsResult.get(originHost);
			//替换url的域名
			HttpUrl.Builder urlBuilder = originRequest.url().newBuilder();
			urlBuilder.host(ip);
			HttpUrl newUrl = urlBuilder.build();
			//替换域名之后的请求
			Request.Builder reqBuilder = originRequest.newBuilder();
			reqBuilder.url(newUrl);

			return reqBuilder.build();
		}
		else{
			if(dnsResult.values().contains(originHost)){
				return originRequest;
			}
		}

		return originRequest;
	}

	/**
	 * @desc 先走IP,后走端点
	 */
	private Response getRetryPortResponse(Interceptor.Chain chain, Request originRequest) throws IOException{
		Response response = null;
		IOException failure = null;
		boolean needRetry = true;
		try{
			//域名
			response = chain.proceed(originRequest);
			// isSuccessful covers codes 200 to 299, so for example a 504 triggers the port retry.
			needRetry = !response.isSuccessful();
		}catch (IOException e){
			e.printStackTrace();
			failure = e;
		}

		if(needRetry){
			//拿端口重试
			LogUtil.e("netport" , originRequest);
			int port = NetPortManager.get().newTask(originRequest, NetStateDetailUtil.getCurrentNetId()).syncExecute();
			if(port == -1){
				if (response == null) {
					throw failure;
				}
				return response;
			}

			HttpUrl.Builder urlBuilder = originRequest.url().newBuilder();
			urlBuilder.port(port);
			HttpUrl reqUrl = urlBuilder.build();

			if (response != null) {
				// Releases the first response before the chain is called a second time.
				response.close();
			}
			Request.Builder reqBuilder = originRequest.newBuilder();
			reqBuilder.url(reqUrl);

			originRequest = reqBuilder.build();

			return chain.proceed(originRequest);
		}else{
			return response;
		}
	}

	/**
	 * Sent through LocalBroadcastManager, so only receivers inside this app see the disconnect
	 * action.
	 */
	private void sendNetworkDisconnectedBroadCast(){
		Intent intent = new Intent("com.velravik.video.network_disconnected");
		LocalBroadcastManager.getInstance(Velravik.get().getBuilder().getContext()).sendBroadcast(intent);
	}
}
