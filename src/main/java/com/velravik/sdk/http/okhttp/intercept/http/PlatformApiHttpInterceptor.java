package com.velravik.sdk.http.okhttp.intercept.http;

import android.content.Intent;
import android.support.v4.content.d_2;

import com.velravik.analysis.google.AnalysisUtil;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.dns.host.DnsManager;
import com.velravik.sdk.netport.NetPortManager;
import com.velravik.sdk.netstate.util.NetStateBaseUtil;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;
import com.velravik.sdk.throwable.NetworkDisconnectedError;
import com.velravik.sdk.utils.LogUtil;

import f.a0;
import f.b0;
import f.s;
import f.t;
import f.z;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class PlatformApiHttpInterceptor extends AbstractHttpInterceptor {

	public abstract Map<String, String> getHeaders(a0 body);
	private boolean mCurrentUrl = true;

	@Override
	public b0 intercept(t.a_2 chain) {
		if(!NetStateBaseUtil.isConnected()){
			sendNetworkDisconnectedBroadCast();
			throw new NetworkDisconnectedError();
		}else{
			z request = chain.request();
			//添加header
			z routeReq = addHeader(request, getHeaders(request.a()));
			//补充url
			routeReq = supplementUrl(routeReq);

			b0 response = null;

			try {
				//先做DNS解析,成功就走解析出来的IP,失败走域名
				if(checkDnsParsed()){
					//将URL替换成IP,走端口请求,第一遍走域名，出现504，重试走端点
					response = getRetryPortResponse(chain, convertRequest(routeReq));
				}else{
					response = chain.a(routeReq);
				}

				AnalysisUtil.reportNormalResult(routeReq , response);
			}catch (IOException e){
				e.printStackTrace();
				AnalysisUtil.reportExceptionResult(routeReq , response);
			}

			return response;
		}

	}

	/**
	 * @desc 补充URL
	 */
	public z supplementUrl(z request){

		return request;
	}


	/**
	 * @desc 添加请求头
	 */
	private z addHeader(z request, Map<String, String> existHeaders) {
		if (existHeaders == null || existHeaders.size() == 0) return request;
		z.b_2 newRequestBuilder = request.f();
		for (Map.Entry<String ,String> stringStringEntry : existHeaders.entrySet()) {
			newRequestBuilder.a(stringStringEntry.getKey() , stringStringEntry.getValue());
		}
		return newRequestBuilder.a();

	}

	// 解析状态: 1 解析中, 2 解析成功, 3 解析失败
	private boolean checkDnsParsed(){
		while (DnsManager.getInstance().getParseState() != 2){
			if(DnsManager.getInstance().getParseState() == 1){
				try {
					TimeUnit.MILLISECONDS.sleep(5);
				} catch (InterruptedException e) {
					return false;
				}
			}else if(DnsManager.getInstance().getParseState() == 3){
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


	private z convertRequest(z originRequest){
		//拿出原来请求URL的域名
		String originHost = originRequest.g().g();
		Map<String ,String> dnsResult = DnsManager.getInstance().getDnsResult();
		//判断这个域名是否基础服务器的域名

		if(dnsResult.keySet().contains(originHost)){
			String ip = dnsResult.get(originHost);
			//替换url的域名
			s.b_2 strBuilder = originRequest.g().i();
			strBuilder.b(ip);
			s newUrl = strBuilder.a();
			//替换域名之后的请求
			z.b_2 reqBuilder = originRequest.f();
			reqBuilder.a(newUrl);

			return reqBuilder.a();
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
	private b0 getRetryPortResponse(t.a_2 chain, z originRequest) throws IOException{
		b0 response = null;
		boolean needRetry = true;
		try{
			//域名
			response = chain.a(originRequest);
			needRetry = !response.s();
		}catch (IOException e){
			e.printStackTrace();
		}

		if(needRetry){
			//拿端口重试
			LogUtil.e("netport" , originRequest);
			int port = NetPortManager.get().newTask(originRequest, NetStateDetailUtil.getCurrentNetId()).syncExecute();
			if(port == -1){
				return response;
			}

			s.b_2 b = originRequest.g().i();
			b.a(port);
			s reqUrl = b.a();

			z.b_2 reqBuilder = originRequest.f();
			reqBuilder.a(reqUrl);

			originRequest = reqBuilder.a();

			return chain.a(originRequest);
		}else{
			return response;
		}
	}

	private void sendNetworkDisconnectedBroadCast(){
		Intent intent = new Intent("com.velravik.video.network_disconnected");
		d_2.a(Velravik.get().getBuilder().getContext()).a(intent);
	}
}
