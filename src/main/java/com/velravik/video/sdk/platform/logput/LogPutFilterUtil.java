/*
 * Decides from a request/response JSON pair whether a log entry matches the upload filter. It
 * extracts the response code with Gson and the request cmd with org.json. It checks the code
 * against a global list first and, failing that, against per-command code lists.
 */
package com.velravik.video.sdk.platform.logput;

import android.text.TextUtils;

import com.velravik.video.sdk.platform.base.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志上传过滤工具
 * 如果新加cemd记得在这里care一下~
 */
public class LogPutFilterUtil {


	private static final String CODES_ALL = "all";

	private static String[] LogCodesFilterMap = {
			"0",
			"1005",
			"5015",
			"2650"};

	/**
	 * Each row pairs a cmd with one code, or with CODES_ALL to match any code for that cmd.
	 */
	private static String[][] LogCmdMatchCodesFilterMap = {
			{"PutLogs",CODES_ALL},
			{"GetFreeService","2020"},
			{"ObjectAdd","9025"}
	};



	public static String getCmd(String request){
		if(TextUtils.isEmpty(request)){
			return null;
		}
		String cmd = null;
		try {
			JSONObject jsonObject = new JSONObject(request);
			cmd = jsonObject.getString("cmd");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cmd;
	}


	public static String getCode(String response){
		if(TextUtils.isEmpty(response)){
			return null;
		}
		Gson gson = new Gson();
		BaseResponse baseResponse;
		try {
			baseResponse = gson.fromJson(response, BaseResponse.class);
		} catch (JsonParseException e) {
			e.printStackTrace();
			return null;
		}
		return String.valueOf(baseResponse.code);
	}

	/**
	 * Both arguments must be non-null because they are trimmed first. An empty or unparseable
	 * response returns true. Example: code 1005 matches for any cmd, while code 2020 matches only
	 * when cmd is GetFreeService.
	 */
	public static boolean isMatchFilter(String request,String response){
		request = request.trim();
		response = response.trim();

		String code = getCode(response);

		if(code == null){
			return true;
		}
		for (String matchCode : LogCodesFilterMap){
			if(matchCode.equals(code)){
				return true;
			}
		}

		String cmd = getCmd(request);
		for(String[] array : LogCmdMatchCodesFilterMap) {
			if ((array[0].equals(cmd))
					&& (array[1].equals(code)||array[1].equals(CODES_ALL))) {
				return true;
			}
		}

		return false;

	}
}
