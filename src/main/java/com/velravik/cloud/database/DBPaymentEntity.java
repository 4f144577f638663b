/*
 * Holds one payment notification record. Every value is kept as text except status, which is
 * STATUS_FAIL (0) or STATUS_SUCCESS (1). The string constants give key names that match the
 * fields. Nothing is validated, so any content passed to the constructor or setters is stored as
 * given.
 */
package com.velravik.cloud.database;

/**
 * Payment
 * 
 * 
 */
public class DBPaymentEntity {

	/**
	 * Stores all ten values unchecked. Nine of the parameters are adjacent Strings, so passing two
	 * of them in the wrong order still compiles and silently swaps the fields.
	 */
	public DBPaymentEntity(String order_id, String seller_id, String seller_email, String buyer_id,
			String buyer_email, String notify_time, String notify_type, String total_fee,
			String payment_fee, int status) {
		this.order_id = order_id;
		this.seller_id = seller_id;
		this.seller_email = seller_email;
		this.buyer_id = buyer_id;
		this.buyer_email = buyer_email;
		this.notify_time = notify_time;
		this.notify_type = notify_type;
		this.total_fee = total_fee;
		this.payment_fee = payment_fee;
		this.status = status;
	}

	public static final int STATUS_FAIL = 0;

	public static final int STATUS_SUCCESS = 1;

	/**
	 * Each constant equals the name of one field. NITIFY_TIME holds the key for notify_time.
	 */
	public static final String ORDER_ID = "order_id";
	public static final String SELLER_ID = "seller_id";
	public static final String SELLER_EMAIL = "seller_email";
	public static final String BUYER_ID = "buyer_id";
	public static final String BUYER_EMAIL = "buyer_email";
	public static final String NITIFY_TIME = "notify_time";
	public static final String NOTIFY_TYPE = "notify_type";
	public static final String TOTAL_FEE = "total_fee";
	public static final String PAYMENT_FEE = "payment_fee";
	public static final String STATUS = "status";

	private String order_id;

	private String seller_id;

	private String seller_email;

	private String buyer_id;

	private String buyer_email;

	/**
	 * Kept as text. Nothing here parses or compares it as a time.
	 */
	private String notify_time;

	private String notify_type;

	/**
	 * total_fee and payment_fee are stored as strings. This class does no arithmetic on them and
	 * no number format check.
	 */
	private String total_fee;

	private String payment_fee;

	/**
	 * Meant to hold STATUS_FAIL or STATUS_SUCCESS, but the constructor and setStatus accept any
	 * int.
	 */
	private int status;

	public String getBuyer_email() {
		return buyer_email;
	}

	public String getBuyer_id() {
		return buyer_id;
	}

	public String getNotify_time() {
		return notify_time;
	}

	public String getNotify_type() {
		return notify_type;
	}

	public String getOrder_id() {
		return order_id;
	}

	public String getPayment_fee() {
		return payment_fee;
	}

	public String getSeller_email() {
		return seller_email;
	}

	public String getSeller_id() {
		return seller_id;
	}

	public int getStatus() {
		return status;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public void setBuyer_email(String buyer_email) {
		this.buyer_email = buyer_email;
	}

	public void setBuyer_id(String buyer_id) {
		this.buyer_id = buyer_id;
	}

	public void setNotify_time(String notify_time) {
		this.notify_time = notify_time;
	}

	public void setNotify_type(String notify_type) {
		this.notify_type = notify_type;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public void setPayment_fee(String payment_fee) {
		this.payment_fee = payment_fee;
	}

	public void setSeller_email(String seller_email) {
		this.seller_email = seller_email;
	}

	public void setSeller_id(String seller_id) {
		this.seller_id = seller_id;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}

}
