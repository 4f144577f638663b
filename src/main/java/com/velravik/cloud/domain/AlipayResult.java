/*
 * Parses a payment result string into public fields in two passes. First the string is split on
 * ';', and the resultStatus, result and memo entries are read from their key={value} form. Then
 * the result text is split on '&', and each key="value" pair is copied into the matching field.
 * Any exception, such as a null input or a missing result entry, is caught and printed, and every
 * field not yet reached stays null.
 */
package com.velravik.cloud.domain;

/**
 * alipay 支付结果解析
 */
public class AlipayResult {
	public String resultStatus;
	public String memo;
	public String partner;
	public String seller_id;
	public String out_trade_no;
	public String subject;
	public String body;
	public String total_fee;
	public String notify_url;
	public String service;
	public String payment_type;
	public String _input_charset;
	public String it_b_pay;
	public String success;
	public String sign_type;
	public String sign;
	
	public String result;
	/**
	 * 解析支付结果字符串
	 * 
	 * @param result
	 */
	public AlipayResult(String result) {
		try {
			String[] ss = result.split(";");
			for (int i = 0; i < ss.length; i++) {
				String s = ss[i];
				if (s.startsWith("resultStatus"))
					resultStatus = getValue(s,"resultStatus");
				if (s.startsWith("result"))
					this.result=getValue(s,"result");
				if (s.startsWith("memo"))
					this.memo=getValue(s,"memo");
			}	
			
			// Example: the result text subject="abc"&total_fee="1.00" sets subject to abc and
			// total_fee to 1.00.
			String[] children = this.result.split("&");
			for (int i = 0; i < children.length; i++) {
				String s = children[i];
				
				// The keys are tested in else-if order. sign_type must stay before sign because
				// "sign_type" also starts with "sign".
				if (s.startsWith("partner"))
					partner=getChildValue(s,"partner");
				else if (s.startsWith("seller_id"))
					seller_id=getChildValue(s,"seller_id");
				else if (s.startsWith("out_trade_no"))
					out_trade_no=getChildValue(s,"out_trade_no");
				else if (s.startsWith("subject"))
					subject=getChildValue(s,"subject");
				else if (s.startsWith("body"))
					body=getChildValue(s,"body");
				else if (s.startsWith("total_fee"))
					total_fee=getChildValue(s,"total_fee");
				else if (s.startsWith("notify_url"))
					notify_url=getChildValue(s,"notify_url");
				else if (s.startsWith("service"))
					service=getChildValue(s,"service");
				else if (s.startsWith("payment_type"))
					payment_type=getChildValue(s,"payment_type");
				else if (s.startsWith("_input_charset"))
					_input_charset=getChildValue(s,"_input_charset");
				else if (s.startsWith("it_b_pay"))
					it_b_pay=getChildValue(s,"it_b_pay");
				else if (s.startsWith("success"))
					success=getChildValue(s,"success");
				else if (s.startsWith("sign_type"))
					sign_type=getChildValue(s,"sign_type");
				else if (s.startsWith("sign"))
					sign=getChildValue(s,"sign");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}
	
	/**
	 * Takes the text after key=" up to the last double quote in the piece. For subject="abc" the
	 * start index is 9 and the end index is 12, which gives abc.
	 */
	private String getChildValue(String content,String start) {
		start=start+ "=\"";
		int start_index = content.indexOf(start)+start.length();
		int end_index = content.lastIndexOf("\"");
		String res = content.substring(start_index, end_index);
		return res;
	}
	
	/**
	 * Works the same way with braces: the value runs from after key={ to the last closing brace,
	 * so any braces nested inside stay part of the value.
	 */
	private String getValue(String content, String prefix) {
		prefix += "={";
		int start_index = content.indexOf(prefix) + prefix.length();
		int end_index = content.lastIndexOf("}");
		String res = content.substring(start_index, end_index);
		return res;
	}

	@Override
	public String toString() {
		return "AlipayResult [resultStatus=" + resultStatus + ", memo=" + memo + ", partner=" + partner + ", seller_id=" + seller_id + ", out_trade_no=" + out_trade_no + ", subject=" + subject + ", body=" + body + ", total_fee=" + total_fee + ", notify_url=" + notify_url + ", service=" + service + ", payment_type=" + payment_type + ", _input_charset=" + _input_charset + ", it_b_pay=" + it_b_pay + ", success=" + success + ", sign_type=" + sign_type + ", sign=" + sign + ", result=" + result + "]";
	}

}
