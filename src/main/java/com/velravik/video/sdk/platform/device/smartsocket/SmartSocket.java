/*
 * Keeps a local model of a smart socket device (its numbered jack and USB outlets, their names,
 * on/off states and a list of timer tasks) and keeps it in step with the platform through Session
 * calls. Loading starts in getSocketItemList. The device command info builds the outlets from the
 * product config and names them from the public device config. The on/off report and the timer
 * report are then requested without waiting for each other, and a Counter reports the caller's
 * success once both have answered. Control methods send on/off or timer commands and rebuild local
 * state from each response; every timer add, remove or update uploads the whole task list as
 * 5-byte records, so timeTasks must hold the current list first.
 */
package com.velravik.video.sdk.platform.device.smartsocket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.v4.ProductType;
import com.velravik.video.sdk.platform.device.hub.HubDevice;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.entity.v4.DeviceCmdInfo;
import com.velravik.video.sdk.platform.entity.v4.DeviceConfig;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.v4.GetDeviceCmdResult;
import com.velravik.video.sdk.platform.result.v4.GetDeviceConfigResult;
import com.velravik.video.sdk.platform.result.v4.GetDeviceReportDataResult;
import com.velravik.video.sdk.platform.result.v4.GetPrivateDeviceConfigResult;
import com.velravik.video.sdk.platform.result.v4.IotRunCmdResult;
import com.velravik.video.sdk.utils.DanaLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标准智能插座，可以是包括插座、USB充电和定时功能的产品。
 */
@SuppressLint("NewApi")
public class SmartSocket extends HubDevice {

	private static final long serialVersionUID = -6955793955600464508L;

	private static final String TAG = "SmartSocket";

	/**
	 * Outlets built by handleDeviceConfig: jacks take numbers 1 to jackNumber and USB ports
	 * continue after them. Stays null until a non-null product config has been processed.
	 */
	private List<SocketItem> socketItems;
	private DeviceCmdInfo deviceCmdInfo;
	private SmartSocktProductConfig smartSocketProductConfig;
	private String deviceConfig;
	/**
	 * Last task list decoded from a timer report or a timer command response. Every timer upload
	 * serializes this list, so it is the base for add, remove and update.
	 */
	private List<TimeTask> timeTasks;
	/**
	 * Becomes true when the command info carries no product config; in that case socketItems is
	 * not built.
	 */
	private boolean isOnlyMainSocket = false;
	/**
	 * Taken from position 0 of the decoded on/off words.
	 */
	private boolean isMainSocketOn;

	/**
	 * Latch for the current load, replaced on every getSocketItemList call. The load callbacks
	 * read this field when they fire, not the counter that existed when the call began.
	 */
	private Counter mCounter;

	/**
	 * Runs the full load and reports success with a null result only after both the on/off and the
	 * timer reports have arrived. Failures reach the handler through SmartSocketHandler and the
	 * inner callbacks.
	 */
	public void activate(final PlatformResultHandler handler) {
		getSocketItemList(new SmartSocketHandler(handler) {

			@Override
			public void onSuccess(PlatformResult result) {
				if (handler != null) {
					handler.onSuccess(null);
				}
			}
		});

	}

	/**
	 * 获取按位解析所有状态，并按照positio值顺序 放置Integer到LinkedList .
	 * 如,0000 0000 0000 0000 0000 0000 0000 0101将会被转化成Integer的集合：
	 * position=0值为1；position=1值为0；position=2值为1；其余position的值都为0.
	 * 
	 * @param value
	 * @return
	 */
	private LinkedList<Integer> decodeIntArg(int value) {
		// Bits are taken from 31 down to 0 and each is pushed to the front, so index p ends up
		// holding bit p. For 5 the list starts 1, 0, 1 and has 32 entries in all.
		int bit_start = 32;
		LinkedList<Integer> intList = new LinkedList<Integer>();

		for (int i = bit_start - 1; i >= 0; i--)
			intList.addFirst((value >> i) & 0x1);
		return intList;
	}

	/**
	 * 逻辑参考协议
	 * 
	 * @param argList
	 */
	private void doDecodeOnOffState(List<Integer> argList) {
		// Every int contributes 32 positions in order, so bit 0 of the second int becomes position
		// 32. Position j is then matched against socket numbers.
		final List<Integer> intList = new ArrayList<>();
		for (int i = 0; argList != null && i < argList.size(); i++) {
			int value = argList.get(i);
			LinkedList<Integer> valueDecodeList = decodeIntArg(value);
			intList.addAll(valueDecodeList);
		}

		DanaLog.i(TAG, "doDecodeOnOffState_intList = " + intList + " / size=" + intList.size());
		for (int j = 0; j < intList.size(); j++) {
			try {
				int intOnOffValue = intList.get(j);
				boolean isOn = intOnOffValue == 1 ? true : false;

				// Position 0 is the main switch state, not an outlet.
				if (j == 0) {
					isMainSocketOn = isOn;
					continue;
				}

				// Positions with no outlet of that number are ignored.
				for (SocketItem item : socketItems) {
					if (item.getSocketNumber() == j) {
						item.setOn(isOn);
						break;
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * @see SupportControlCmd#CONTROL_ON_OFF
	 */
	private void doRunCmdOnOff(final int seq, final PlatformResultHandler handler,
			ArrayList<Integer> integerArg) {
		// The response carries the new on/off words, which are decoded into isMainSocketOn and the
		// items' isOn before the caller's success fires.
		Session session = Session.getSession();
		session.iotRunCmdV4(seq, getHubId(), SupportControlCmd.CONTROL_ON_OFF.getCmd(), getSubId(), integerArg,
				null, null, null, new SmartSocketHandler(handler) {
					@Override
					public void onSuccess(PlatformResult result) {
						IotRunCmdResult iotRunCmdResult = (IotRunCmdResult) result;
						List<Integer> argList = iotRunCmdResult.getIntArgs();
						doDecodeOnOffState(argList);
						if (handler != null) {
							handler.onSuccess(null);
						}
					}
				});
	}

	/**
	 * @see SupportControlCmd#CONTROL_SMARTSOCKET_DEFINITE_TIME
	 */
	private List<TimeTask> doUpdateDefiniteTime(byte[] byteArgs) {
		// Each timer record is 5 bytes: time high, time low, period bits, on flag and socket
		// number, the same layout handleAllTimeTasks writes. Bytes after the last full record are
		// dropped by the integer division.
		List<TimeTask> itemList = new ArrayList<TimeTask>();
		try {
			for (int i = 0; i < byteArgs.length / 5; i++) {
				byte highTimeByte = byteArgs[i * 5 + 0];
				// Bytes are masked with 0xff so values above 127 stay positive; for 0x01 and 0x2C
				// the time is 256 + 44 = 300.
				int highTime = ((0xff & byteArgs[i * 5 + 0]) * 256);
				int lowTime = (0xff & byteArgs[i * 5 + 1]);
				int periodArgs = (0xff & byteArgs[i * 5 + 2]);
				// 2 + i * 5 + 1 and 2 + i * 5 + 2 are offsets 3 and 4 of the record.
				int isOn = (0xff & byteArgs[2 + i * 5 + 1]);
				int scoketNo = (0xff & byteArgs[2 + i * 5 + 2]);

				DanaLog.i(TAG, "doUpdateDefiniteTime_byte_highTime=" + highTimeByte);
				DanaLog.i(TAG, "doUpdateDefiniteTime_highTime=" + highTime);
				DanaLog.i(TAG, "doUpdateDefiniteTime_byte_lowTime=" + byteArgs[1 + i * 5 + 0]);
				DanaLog.i(TAG, "doUpdateDefiniteTime_lowTime=" + lowTime);
				DanaLog.i(TAG, "doUpdateDefiniteTime_week=" + periodArgs);
				DanaLog.i(TAG, "doUpdateDefiniteTime_isOn=" + isOn);
				DanaLog.i(TAG, "doUpdateDefiniteTime_scoketNo=" + scoketNo);

				TimeTask task = new TimeTask();
				// A fresh random uuid is made on every decode, so uuids from an earlier list stop
				// matching after any reload or timer command response.
				task.uuid = UUID.randomUUID().toString();
				task.time = highTime + lowTime;
				task.isOn = isOn == 1 ? true : false;
				task.socketItemNo = scoketNo;
				// 将协议int转换为LinkedList
				LinkedList<Integer> timeTaskIntArgList = decodeIntArg(periodArgs);
				DanaLog.i(TAG, "doUpdateDefiniteTime_time_task_intArg=" + timeTaskIntArgList);
				// 将LinkedList转化为WeekEnum
				List<Week> timeTaskWeekArgList = new ArrayList<Week>();
				// Only bits 0 to 7 of the period byte are read. Bit 0 is the task's open flag, the
				// same low bit calWeekOne writes.
				for (int j = 0; j < 8; j++) {
					int timeTaskIntArg = timeTaskIntArgList.get(j);
					if (j == 0) {
						task.isTaskOpen = timeTaskIntArg == 1 ? true : false;
					}
					DanaLog.i(TAG, "doUpdateDefiniteTime_time_task_j:" + j
							+ "  doUpdateDefiniteTime_time_task_intArg:" + timeTaskIntArg);
					Week week = Week.getType(j, timeTaskIntArg);
					if (week != null)
						timeTaskWeekArgList.add(week);

				}
				task.week = timeTaskWeekArgList;
				// A task counts as one-shot when Week.getType gives no day for any of the eight
				// bits.
				task.isOnce = timeTaskWeekArgList.size() != 0 ? false : true;
				itemList.add(task);
			}
		} catch (Exception e) {
			// An error stops decoding, but the records already read are still returned.
			e.printStackTrace();
		}

		return itemList;

	}

	private void getSocketItemList(final PlatformResultHandler handler) {
		// The latch task reports success once both report keys have counted down to zero.
		mCounter = new Counter(new Runnable() {

			@Override
			public void run() {
				if (handler != null) {
					handler.onSuccess(null);
				}

			}
		});
		// DeviceCmnd
		Session session = Session.getSession();
		List<String> deviceIds = Arrays.asList(deviceId);
		// The command info is fetched with a fixed sequence number.
		session.getDeviceCmdV4(1001, deviceIds, new SmartSocketHandler(handler) {
			@Override
			public void onSuccess(PlatformResult result) {
				GetDeviceCmdResult getDeviceCmdResult = (GetDeviceCmdResult) result;
				if (getDeviceCmdResult.getDeviceCmds() != null
						&& getDeviceCmdResult.getDeviceCmds().size() != 0) {
					// Only the first entry is used. setDeviceCmdInfo rebuilds the outlets before
					// the state queries below run.
					DeviceCmdInfo deviceCmdInfo = (DeviceCmdInfo) getDeviceCmdResult.getDeviceCmds().get(0);
					setDeviceCmdInfo(deviceCmdInfo);

				}

				// 设置状态监听
				mCounter.count(20010);
				mCounter.count(20020);

				obtainScoketItemOnOffState(20010, null, new PlatformResultHandler() {

					@Override
					public void onSuccess(PlatformResult result) {
						mCounter.countDown(20010);
					}

					// A failure is passed on but this key is never counted down, so the success
					// callback does not run for this load.
					@Override
					public void onOtherFailure(PlatformResult result, HttpException exception) {
						if (handler != null) {
							handler.onOtherFailure(result, exception);
						}

					}

					@Override
					public void onCommandExecFailure(PlatformResult result, int errorCode) {
						if (handler != null) {
							handler.onCommandExecFailure(result, errorCode);
						}
					}
				});

				obtainDefiniteTime(20020, new PlatformResultHandler() {

					@Override
					public void onSuccess(PlatformResult result) {
						mCounter.countDown(20020);
					}

					@Override
					public void onOtherFailure(PlatformResult result, HttpException exception) {
						if (handler != null) {
							handler.onOtherFailure(result, exception);
						}

					}

					@Override
					public void onCommandExecFailure(PlatformResult result, int errorCode) {
						if (handler != null) {
							handler.onCommandExecFailure(result, errorCode);
						}
					}
				});

			}

		});

	}

	/**
	 * @see SupportControlCmd#CONTROL_SMARTSOCKET_DEFINITE_TIME
	 */
	private List<byte[]> handleAllTimeTasks() {
		// Writes each task as the 5-byte record doUpdateDefiniteTime reads; a time of 300 gives
		// bytes 1 and 44. An empty or null list gives no records.
		List<byte[]> bytArrayList = new ArrayList<byte[]>();
		for (int timeTaskIndex = 0; timeTasks != null && timeTaskIndex < timeTasks.size(); timeTaskIndex++) {
			TimeTask task = timeTasks.get(timeTaskIndex);
			byte[] taskBytes = new byte[5];
			taskBytes[0] = (byte) (task.time / 256);
			taskBytes[1] = (byte) (task.time % 256);
			taskBytes[2] = calWeekOne(task.week, task.isOnce, task.isTaskOpen);
			taskBytes[3] = (byte) (task.isOn == true ? 1 : 0);
			taskBytes[4] = (byte) (task.socketItemNo);
			bytArrayList.add(taskBytes);
		}

		return bytArrayList;
	}

	private void handleDeviceCmdInfo(DeviceCmdInfo deviceCmdInfo) {
		// The product config must be stored before setDeviceConfig, because handleDeviceConfig
		// reads it to build the outlets.
		setSmartSocketProductConfig((SmartSocktProductConfig) deviceCmdInfo.getProductConfig());
		setDeviceConfig(deviceCmdInfo.getDeviceConfig());
	}

	/**
	 * 根据prodcutconfig生成、更新品牌定义的SocketItems、初始化SocketItem名称（公共or私有存储空间）、
	 * 初始化是否只有主插座.
	 * 
	 * @param deviceConfig
	 * @param isPublic
	 */
	private void handleDeviceConfig(String deviceConfig, boolean isPublic) {
		// New SocketItem objects are built each time, so on/off states and private names held by
		// the old items are gone until they are queried again.
		List<SocketItem> sItems = new ArrayList<SocketItem>();
		DanaLog.i(TAG, "handleDeviceConfig_productconfig:" + smartSocketProductConfig);

		/* 智能插座 */
		if (smartSocketProductConfig != null) {

			int jack_number = smartSocketProductConfig.getJackNumber();
			for (int i = 1; i <= jack_number; i++) {
				SocketItem jackSocketItem = new SocketItem();
				jackSocketItem.setSocketInitName(smartSocketProductConfig.getJackNamePrefix() + i);
				jackSocketItem.setSocketNumber(i);
				jackSocketItem.setSocketType(SocketType.JACK);
				jackSocketItem.setSocketPrdfix(smartSocketProductConfig.getJackNamePrefix());
				sItems.add(jackSocketItem);
			}

			int usb_number = smartSocketProductConfig.getUsbNumber();
			for (int i = 1; i <= usb_number; i++) {
				SocketItem usbSocketItem = new SocketItem();
				usbSocketItem.setSocketInitName(smartSocketProductConfig.getUsbNamePrefix() + i);
				// With 3 jacks and 2 USB ports the jacks get numbers 1 to 3 and the USB ports 4
				// and 5, while USB default names restart at the prefix plus 1.
				usbSocketItem.setSocketNumber(i + jack_number);
				usbSocketItem.setSocketType(SocketType.USB);
				usbSocketItem.setSocketPrdfix(smartSocketProductConfig.getUsbNamePrefix());
				sItems.add(usbSocketItem);
			}

			isOnlyMainSocket = false;

			DanaLog.i(TAG, "handleDeviceConfig_deviceConfig:" + deviceConfig + "  /isempty:"
					+ TextUtils.isEmpty(deviceConfig));
			if (!TextUtils.isEmpty(deviceConfig)) {
				// 设置智能插座名称
				try {
					// Names are applied as public names here. A JSON error leaves the items
					// unnamed, but they are still stored.
					handleUpdateSocketName(sItems, deviceConfig, isPublic);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			DanaLog.i(TAG, "handleDeviceConfig_sItems:" + sItems);
			setSocketItems(sItems);

		} else {
			/* 只有主插座 */
			isOnlyMainSocket = true;
		}

	}

	/**
	 * Produces an object keyed by the smart socket product type that holds jack_customer_name and
	 * usb_customer_name maps, each keyed by socket number as a string. USB keys use the overall
	 * number, such as 4 for the first USB port after 3 jacks.
	 */
	private String handleEncodeDeviceConfigJson(SocketItem socketItem, String newItemName, boolean isPublic)
			throws JSONException {
		JSONObject jackJson = new JSONObject();
		JSONObject usbJson = new JSONObject();
		// The full name maps are rebuilt from the current socketItems. Only the item matching both
		// number and type gets the new name, and every other entry takes its name of the same
		// config (its public name while it has no private one). If
		// socketItems is null, both maps are sent empty.
		for (int socketItemIndex = 0; socketItems != null && socketItemIndex < socketItems.size(); socketItemIndex++) {
			SocketItem item = socketItems.get(socketItemIndex);
			if (SocketType.JACK.equals(item.getSocketType())) {
				if (item.getSocketNumber() == socketItem.getSocketNumber()
						&& item.getSocketType() == socketItem.getSocketType()) {
					jackJson.put(item.getSocketNumber() + "", newItemName);
				} else {
					jackJson.put(item.getSocketNumber() + "", isPublic || item.getPrivateSocketName() == null ? item.getSocketName() : item.getPrivateSocketName());
				}

			} else if (SocketType.USB.equals(item.getSocketType())) {
				if (item.getSocketNumber() == socketItem.getSocketNumber()
						&& item.getSocketType() == socketItem.getSocketType()) {
					usbJson.put(item.getSocketNumber() + "", newItemName);
				} else {
					usbJson.put(item.getSocketNumber() + "", isPublic || item.getPrivateSocketName() == null ? item.getSocketName() : item.getPrivateSocketName());
				}

			}
		}
		JSONObject socketJson = new JSONObject();
		socketJson.put("jack_customer_name", jackJson);
		socketJson.put("usb_customer_name", usbJson);
		JSONObject configJson = new JSONObject();
		configJson.put(ProductType.SMART_SOCKET.getType(), socketJson);

		String json_deviceConfig = configJson.toString();
		DanaLog.i(TAG, "handleEncodeDeviceConfigJson_json_deviceConfig:" + json_deviceConfig);
		return json_deviceConfig;
	}

	/**
	 * 初始化SocketName
	 * 
	 * @param items
	 * @param deviceConfig
	 */
	private void handleUpdateSocketName(List<SocketItem> items, String deviceConfig, boolean isPublic)
			throws JSONException {
		// Jack names are read first. If either map cannot be read, a JSONException goes to the
		// caller, so a bad jack map also leaves USB names untouched.
		JSONObject jackNameJson = handlerDcodeJackNameJson(deviceConfig, true);
		DanaLog.i(TAG, "handleUpdateSocketName_jackNames:" + jackNameJson);
		if (jackNameJson != null) {
			for (SocketItem item : items) {
				if (SocketType.JACK.equals(item.getSocketType())) {
					// optString gives an empty string for a number that is not in the map, so such
					// outlets get an empty name rather than keeping their old one.
					String socketItemName = jackNameJson.optString(item.getSocketNumber() + "");
					DanaLog.i(TAG, "handleUpdateSocketName_item.getSocketNumber():" + item.getSocketNumber()
							+ "  socketItemName:" + socketItemName);
					// isPublic chooses which name field is written, matching the public or private
					// config the JSON came from.
					if (isPublic) {
						item.setSocketName(socketItemName);

					} else {
						item.setPrivateSocketName(socketItemName);
					}

				}
			}
		}

		JSONObject usbNameJson = handlerDcodeJackNameJson(deviceConfig, false);
		DanaLog.i(TAG, "handleUpdateSocketName_usbNames:" + usbNameJson);
		if (usbNameJson != null) {
			for (SocketItem item : items) {
				if (SocketType.USB.equals(item.getSocketType())) {
					String socketItemName = usbNameJson.optString(item.getSocketNumber() + "");
					if (isPublic) {
						item.setSocketName(socketItemName);

					} else {
						item.setPrivateSocketName(socketItemName);
					}

				}
			}
		}

	}

	private JSONObject handlerDcodeJackNameJson(String deviceConfig, boolean isJack)
			throws JSONException {
		JSONObject jackNameJson = null;
		// deviceConfig must be a JSON object string, or this constructor throws.
		JSONObject deviceConfigJson = new JSONObject(deviceConfig);
		String customerNamekey = "60609";
		// Names are looked up under this fixed key. When it is absent the method returns null and
		// callers skip that map.
		JSONObject smartSocketJson = deviceConfigJson.optJSONObject(customerNamekey);
		if (smartSocketJson == null) {
			return jackNameJson;
		}
		// The map value is read as text and parsed again; if the map is missing, optString gives
		// an empty string and the parse throws JSONException.
		String jackNameStr = smartSocketJson.optString(isJack ? "jack_customer_name"
				: "usb_customer_name");
		jackNameJson = new JSONObject(jackNameStr);
		return jackNameJson;
	}

	/**
	 * 跟新定时时间任务规则
	 * 
	 * @see SupportControlCmd#CONTROL_SMARTSOCKET_DEFINITE_TIME
	 */
	private void updateTimeTask(int seq, ArrayList<byte[]> byteArg, final PlatformResultHandler handler) {
		Session session = Session.getSession();
		// The device answers with its full timer list, which replaces timeTasks. An empty answer
		// leaves the local list as it was.
		session.iotRunCmdV4(seq, getHubId(), SupportControlCmd.CONTROL_SMARTSOCKET_DEFINITE_TIME.getCmd(),
				getSubId(), null, null, null, byteArg, new SmartSocketHandler(handler) {
					@Override
					public void onSuccess(PlatformResult result) {
						IotRunCmdResult iotRunCmdResult = (IotRunCmdResult) result;
						List<byte[]> byteArgList = iotRunCmdResult.getByteArgs();
						if (byteArgList != null && byteArgList.size() != 0) {
							timeTasks = doUpdateDefiniteTime(byteArgList.get(0));
						}
						if (handler != null) {
							handler.onSuccess(null);
						}

					}
				});
	}

	public boolean addScoketTimeTask(int seq, int timeSum, List<Week> week, boolean isOpen, boolean isOnce,
			boolean isOn, PlatformResultHandler handler) {
		// Socket number 0 targets the main socket.
		return addScoketTimeTask(seq, 0, timeSum, week, isOpen, isOnce, isOn, handler);
	}

	public boolean addScoketTimeTask(int seq, SocketItem socketItem, int timeSum, List<Week> week,
			boolean isOpen, boolean isOnce, boolean isOn, PlatformResultHandler handler) {
		// socketItem must be non-null.
		return addScoketTimeTask(seq, socketItem.getSocketNumber(), timeSum, week, isOpen, isOnce, isOn,
				handler);
	}

	/**
	 * 跟新插座时间定时;socketItemNo==0即代表只有主插座，将默认更新主插座.
	 * 
	 * isOpen(isTaskOpen)字段只为开启/关闭任务。
	 * 当isOnce对象为true时，无论如何均在完成一次任务之后关闭本次任务；
	 * 当isOnce对象为false时，若isOpen(isTaskOpen)字段为true，任务执行至week周期数，保持开启状态；
	 * 当isOnce对象为false时，若isOpen(isTaskOpen)字段为false，任务执行至week周期数，保持关闭状态；
	 * 
	 * @param seq
	 * @param socketItemNo
	 * @param timeSum
	 * @param week
	 * @param isOpen
	 * @param isOnce
	 * @param isOn
	 * @param handler
	 * @return
	 */
	public boolean addScoketTimeTask(int seq, int socketItemNo, int timeSum, List<Week> week,
			boolean isOpen, boolean isOnce, boolean isOn, PlatformResultHandler handler) {

		// A repeating task needs at least one day. A one-shot task may pass a null week, since
		// calWeekOne returns before reading it.
		if (!isOnce && (week == null || week.size() == 0)) {
			if (handler != null) {
				HttpClientException httpClientException = new HttpClientException(
						HttpClientException.ClientException.ParameterException);
				handler.onOtherFailure(null, httpClientException);
			}

			return false;
		}

		// Existing tasks are sent again with the new one, so the device receives the whole list.
		List<byte[]> bytArrayList = handleAllTimeTasks();
		// 定时任务总时间 = 高字节*256+低字节
		// 定时任务 周期设定 计算
		byte[] timeTaskBytes = new byte[5 * (bytArrayList.size() + 1)];
		timeTaskBytes[0] = (byte) (timeSum / 256);
		timeTaskBytes[1] = (byte) (timeSum % 256);
		timeTaskBytes[2] = calWeekOne(week, isOnce, isOpen);
		timeTaskBytes[3] = (byte) (isOn == true ? 1 : 0);
		timeTaskBytes[4] = (byte) (socketItemNo);
		for (int i = 0; i < bytArrayList.size(); i++) {
			byte[] taskBytes = bytArrayList.get(i);
			timeTaskBytes[5 * (i + 1) + 0] = taskBytes[0];
			timeTaskBytes[5 * (i + 1) + 1] = taskBytes[1];
			timeTaskBytes[5 * (i + 1) + 2] = taskBytes[2];
			timeTaskBytes[5 * (i + 1) + 3] = taskBytes[3];
			timeTaskBytes[5 * (i + 1) + 4] = taskBytes[4];
		}
		// 测试输出
		for (int i = 0; i < timeTaskBytes.length; i++)
			DanaLog.i(TAG, "addScoketTimeTask_byt[" + i + "]" + timeTaskBytes[i]);

		// 开始跟新定时任务
		ArrayList<byte[]> byteArg = new ArrayList<byte[]>();
		byteArg.add(timeTaskBytes);
		updateTimeTask(seq, byteArg, handler);
		// true only means the request was sent; the outcome reaches the handler.
		return true;
	}

	/**
	 * 通过deviceConfig设置SocketItem配置，并且初始化SocketItem的SocketName
	 * 
	 * @param deviceConfig
	 */
	private void setDeviceConfig(String deviceConfig) {
		this.deviceConfig = deviceConfig;
		// The stored string is treated as the public config, so names land in socketName.
		handleDeviceConfig(this.deviceConfig, true);
	}

	private void setSmartSocketProductConfig(SmartSocktProductConfig productconfig) {
		this.smartSocketProductConfig = productconfig;

	}

	private void setSocketItems(List<SocketItem> sItems) {
		this.socketItems = sItems;
	}

	@Override
	public void setDeviceId(String deviceId) {
		super.setDeviceId(deviceId);
		// Changing the device id reloads everything with no handler, so no caller is told when
		// that load ends.
		getSocketItemList(null);
	}

	/**
	 * One outlet. socketNumber is the position used in on/off bits, name-map keys and the timer
	 * socket byte. socketName and privateSocketName hold names from the public and private
	 * configs, and socketInitName holds the prefix-plus-index default.
	 */
	public class SocketItem implements Serializable {

		private static final long serialVersionUID = -8992347767102194506L;

		private int socketNumber;
		private String privateSocketName;
		private String socketName;
		private String socketPrdfix;
		private SocketType socketType;
		private String socketInitName;

		/**
		 * Set from the on/off bit at this socket number.
		 */
		private boolean isOn;

		public String getPrivateSocketName() {
			return privateSocketName;
		}

		public String getSocketInitName() {
			return socketInitName;
		}

		public String getSocketName() {
			return socketName;
		}

		public int getSocketNumber() {
			return socketNumber;
		}

		public String getSocketPrdfix() {
			return socketPrdfix;
		}

		public SocketType getSocketType() {
			return socketType;
		}

		public boolean isOn() {
			return isOn;
		}

		public void setOn(boolean isOn) {
			this.isOn = isOn;
		}

		public void setPrivateSocketName(String privateSocketName) {
			this.privateSocketName = privateSocketName;
		}

		public void setSocketInitName(String socketInitName) {
			this.socketInitName = socketInitName;
		}

		public void setSocketName(String socketName) {
			this.socketName = socketName;
		}

		public void setSocketNumber(int socketNumber) {
			this.socketNumber = socketNumber;
		}

		public void setSocketPrdfix(String socketPrdfix) {
			this.socketPrdfix = socketPrdfix;
		}

		public void setSocketType(SocketType socketType) {
			this.socketType = socketType;
		}

		@Override
		public String toString() {
			return "SocketItem [socketNumber=" + socketNumber + ", privateSocketName=" + privateSocketName
					+ ", socketName=" + socketName + ", socketPrdfix=" + socketPrdfix + ", socketType="
					+ socketType + ", isOn=" + isOn + "]";
		}

	}

	/**
	 * 查询定时任务设置时间表
	 * 
	 * @param seq
	 * @param handler
	 * @return
	 */
	public boolean obtainDefiniteTime(int seq, PlatformResultHandler handler) {
		Session session = Session.getSession();
		// Reads the last reported timer list and replaces timeTasks with its first byte array.
		// Returns true once the request is sent.
		session.getDeviceReportDataV4(seq, getHubId(), SupportControlCmd.CONTROL_SMARTSOCKET_DEFINITE_TIME.getCmd(),
				new SmartSocketHandler(handler) {
					@Override
					public void onSuccess(PlatformResult result) {
						GetDeviceReportDataResult reportResult = (GetDeviceReportDataResult) result;
						ArrayList<byte[]> byteList = reportResult.getByteDatas();
						if (byteList != null && byteList.size() != 0) {
							timeTasks = doUpdateDefiniteTime(byteList.get(0));
						}
						if (handler != null) {
							handler.onSuccess(null);
						}
					}

				});
		return true;
	}

	/**
	 * 查询所有插座item的开关状态<br>
	 * ps:若只有主插座，则仅有主插座的开关状态
	 * 
	 * @param seq
	 * @param socketItems
	 * @param handler
	 * @return
	 */
	public boolean obtainScoketItemOnOffState(int seq, List<SocketItem> socketItems,
			PlatformResultHandler handler) {
		Session session = Session.getSession();
		// Reads the reported on/off words and decodes them the same way as a command response,
		// updating every outlet from one report.
		session.getDeviceReportDataV4(seq, getHubId(), SupportControlCmd.CONTROL_ON_OFF.getCmd(),
				new SmartSocketHandler(handler) {
			@Override
			public void onSuccess(PlatformResult result) {
				GetDeviceReportDataResult reportResult = (GetDeviceReportDataResult) result;
				List<Integer> argList = reportResult.getIntDatas();
				doDecodeOnOffState(argList);
				if (handler != null) {
					handler.onSuccess(null);
				}
			}
		});
		return true;
	}

	/**
	 * 删除定时任务。 <br>
	 * 从本地列表删除，并且重新上传
	 */
	public boolean removeSocketTimeTask(int seq, String uuid, PlatformResultHandler handler) {
		// The task is removed from timeTasks before the upload, so the local list already lacks it
		// even if the request fails. On success the response list replaces it.
		TimeTask removeTask = null;
		for (int i = 0; timeTasks != null && i < timeTasks.size(); i++) {
			TimeTask task = timeTasks.get(i);
			DanaLog.i(TAG, "removeSocketTimeTask_equlals_uuid:" + task.uuid + "==" + uuid);
			if (TextUtils.equals(task.uuid, uuid)) {
				removeTask = task;
				break;
			}
		}

		DanaLog.i(TAG, "removeSocketTimeTask_removeTask:" + removeTask);
		if (removeTask == null) {
			if (handler != null) {
				HttpClientException httpClientException = new HttpClientException(
						HttpClientException.ClientException.ParameterException);
				handler.onOtherFailure(null, httpClientException);
			}
			return false;
		}
		DanaLog.i(TAG, "removeSocketTimeTask_removeTask:" + timeTasks.remove(removeTask) + "//size="
				+ timeTasks.size());

		List<byte[]> bytArrayList = handleAllTimeTasks();

		// Removing the last task uploads an empty byte array.
		byte[] timeTaskBytes = new byte[5 * bytArrayList.size()];
		for (int i = 0; i < bytArrayList.size(); i++) {
			byte[] taskBytes = bytArrayList.get(i);
			timeTaskBytes[5 * (i) + 0] = taskBytes[0];
			timeTaskBytes[5 * (i) + 1] = taskBytes[1];
			timeTaskBytes[5 * (i) + 2] = taskBytes[2];
			timeTaskBytes[5 * (i) + 3] = taskBytes[3];
			timeTaskBytes[5 * (i) + 4] = taskBytes[4];
		}
		// 测试输出
		for (int i = 0; i < timeTaskBytes.length; i++)
			DanaLog.i(TAG, "addScoketTimeTask_byt[" + i + "]" + timeTaskBytes[i]);

		// 开始跟新定时任务
		ArrayList<byte[]> byteArg = new ArrayList<byte[]>();
		byteArg.add(timeTaskBytes);
		updateTimeTask(seq, byteArg, handler);

		return true;
	}

	public boolean contrlAllScoketItemOnOff(int seq, boolean isOn, PlatformResultHandler handler) {
		// The arguments are the on flag and then the socket number, where 0 means all sockets.
		ArrayList<Integer> integerArg = new ArrayList<Integer>();
		// 开/关电源
		integerArg.add(isOn == true ? 1 : 0);
		// 0代表全部插座
		integerArg.add(0);
		doRunCmdOnOff(seq, handler, integerArg);
		return true;
	}

	public boolean contrlScoketItemOnOff(int seq, SocketItem socketItem, boolean isOn,
			PlatformResultHandler handler) {

		// Only checks that outlets have been loaded; socketItem itself must be non-null.
		if (socketItems == null) {
			if (handler != null) {
				HttpClientException httpClientException = new HttpClientException(
						HttpClientException.ClientException.ParameterException);
				handler.onOtherFailure(null, httpClientException);
			}
			return false;
		}

		ArrayList<Integer> integerArg = new ArrayList<Integer>();
		// 开/关电源
		integerArg.add(isOn == true ? 1 : 0);
		// 插座序号
		integerArg.add(socketItem.getSocketNumber());
		doRunCmdOnOff(seq, handler, integerArg);
		return true;
	}

	/**
	 * 更新定时任务状态<br>
	 * ps：!!!(P.S 该方法目前视为更新所有定时任务)
	 */
	public boolean updateScoketTimeTaskState(int seq, TimeTask upTask, PlatformResultHandler handler) {
		// 遍历所有当前任务
		for (int timeTaskIndex = 0; timeTasks != null && timeTaskIndex < timeTasks.size(); timeTaskIndex++) {
			// Fields are copied into the stored task with the same uuid. If none matches, the
			// unchanged list is still uploaded.
			TimeTask task = timeTasks.get(timeTaskIndex);
			if (!TextUtils.equals(task.uuid, upTask.uuid))
				continue;
			task.isOn = upTask.isOn;
			task.isOnce = upTask.isOnce;
			task.isTaskOpen = upTask.isTaskOpen;
			task.socketItemNo = upTask.socketItemNo;
			task.time = upTask.time;
			// The stored task now refers to upTask's week list.
			task.week = upTask.week;
			break;
		}
		// 根据最新列表上传
		List<byte[]> bytArrayList = handleAllTimeTasks();
		// 定时任务总时间 = 高字节*256+低字节
		// 定时任务 周期设定 计算
		byte[] timeTaskBytes = new byte[5 * bytArrayList.size()];
		for (int i = 0; i < bytArrayList.size(); i++) {
			byte[] taskBytes = bytArrayList.get(i);
			timeTaskBytes[5 * (i) + 0] = taskBytes[0];
			timeTaskBytes[5 * (i) + 1] = taskBytes[1];
			timeTaskBytes[5 * (i) + 2] = taskBytes[2];
			timeTaskBytes[5 * (i) + 3] = taskBytes[3];
			timeTaskBytes[5 * (i) + 4] = taskBytes[4];

		}
		// 测试输出
		for (int i = 0; i < timeTaskBytes.length; i++)
			DanaLog.i(TAG, "updateScoketTimeTaskState_byt[" + i + "]" + timeTaskBytes[i]);

		// 开始跟新定时任务列表
		ArrayList<byte[]> byteArg = new ArrayList<byte[]>();
		byteArg.add(timeTaskBytes);
		updateTimeTask(seq, byteArg, handler);
		return true;
	}

	/**
	 * 跟新item名
	 * 
	 * @param socketItem
	 *            被更新item
	 * @param newItemName
	 *            新的item名
	 * @param isPublic
	 *            true 保存到公共配置，false 保存到私有配置
	 * @param hanlder
	 * @return
	 */
	public boolean updateSocketItemName(int seq, final SocketItem socketItem,
			final String newItemName, boolean isPublic, final PlatformResultHandler hanlder) {
		// Sends the full name map for one config with only socketItem's entry changed. Public
		// names go through setDeviceConfig and private names through setPrivateDeviceConfig.
		if (socketItem == null) {
			if (hanlder != null) {
				HttpClientException httpClientException = new HttpClientException(
						HttpClientException.ClientException.ParameterException);
				hanlder.onOtherFailure(null, httpClientException);
			}
			return false;
		}

		try {
			// 重新生成json并上传
			String json_deviceConfig = handleEncodeDeviceConfigJson(socketItem, newItemName, isPublic);
			Session session = Session.getSession();
			if (isPublic) {
				session.setDeviceConfig(seq, deviceId, json_deviceConfig, new SmartSocketHandler(hanlder) {

					@Override
					public void onSuccess(PlatformResult result) {
						// The local name changes only after the server accepts the config. The
						// private branch updates the private name instead.
						socketItem.setSocketName(newItemName);
						if (hanlder != null) {
							hanlder.onSuccess(null);
						}
					}
				});
			} else {
				session.setPrivateDeviceConfig(seq, deviceId, json_deviceConfig, new SmartSocketHandler(
						hanlder) {

					@Override
					public void onSuccess(PlatformResult result) {
						socketItem.setPrivateSocketName(newItemName);
						if (hanlder != null) {
							hanlder.onSuccess(null);
						}
					}
				});
			}

			// true means the request was sent.
			return true;

		} catch (Exception e) {
			e.printStackTrace();
			// A JSON error while building the map is reported as a parameter failure, and false is
			// returned.
			if (hanlder != null) {
				HttpClientException httpClientException = new HttpClientException(
						HttpClientException.ClientException.ParameterException);
				hanlder.onOtherFailure(null, httpClientException);
			}

		}
		return false;
	}

	/**
	 * Tracks how many answers are still owed for each key and runs the latch task once none is
	 * owed.
	 */
	private static class Counter {

		private Context context;
		private Runnable latchRunnable;
		/**
		 * Maps each key to its outstanding count.
		 */
		private HashMap<Integer, Integer> intMap = new HashMap<Integer, Integer>();

		public Counter(Runnable runnable) {
			this.latchRunnable = runnable;
		}

		private void checkMapLatch() {
			// The latch runs only when no key has a count above zero.
			for (Integer keyInt : intMap.keySet()) {
				int countValue = intMap.get(keyInt);
				if (countValue > 0)
					return;
			}
			onLatch();
		}

		/**
		 * Each call adds one, so a key counted twice needs two countDown calls.
		 */
		public void count(int keyInt) {
			Integer countValue = intMap.get(keyInt);
			if (countValue == null)
				countValue = (new Integer(0));
			Integer value = countValue.intValue() + 1;
			intMap.put(keyInt, value);
		}

		public void countDown(int keyInt) {
			Integer countDownValueInt = intMap.get(keyInt);
			// Counting down a key that was never counted is ignored.
			if (countDownValueInt == null) {
				// 错误：没有匹配CountDown的键值
				onCountDownError();
				return;
			}
			Integer value = countDownValueInt.intValue() - 1;
			intMap.put(keyInt, value);
			// Only the step to zero checks the other keys.
			if (value == 0) {
				checkMapLatch();
			}
		}

		private void onCountDownError() {
		}

		// 所有计数归零后执行任务
		private void onLatch() {
			if (latchRunnable != null) {
				latchRunnable.run();
			}
		}
	}

	/**
	 * Passes both failure callbacks to the wrapped handler and leaves onSuccess to each request.
	 * With a null wrapped handler, failures are dropped.
	 */
	private abstract class SmartSocketHandler implements PlatformResultHandler {

		private PlatformResultHandler mHandler;

		public SmartSocketHandler(PlatformResultHandler handler) {
			this.mHandler = handler;
		}

		@Override
		public void onCommandExecFailure(PlatformResult result, int errorCode) {
			if (mHandler != null) {
				mHandler.onCommandExecFailure(result, errorCode);
			}

		}

		@Override
		public void onOtherFailure(PlatformResult result, HttpException exception) {
			if (mHandler != null) {
				mHandler.onOtherFailure(result, exception);
			}
		}

	}

	/**
	 * Null before loading, or when only the main socket exists.
	 */
	public List<SocketItem> getSocketItems() {
		return socketItems;
	}

	public DeviceCmdInfo getDeviceCmdInfo() {
		return deviceCmdInfo;
	}

	public SmartSocktProductConfig getSmartSocketProductConfig() {
		return smartSocketProductConfig;
	}

	public String getDeviceConfig() {
		return deviceConfig;
	}

	public enum SocketType {
		JACK, USB;
	}

	/**
	 * @see SupportControlCmd#CONTROL_SMARTSOCKET_DEFINITE_TIME
	 */
	public List<TimeTask> getTimeTasks() {
		return timeTasks;
	}

	public boolean isOnlyMainSocket() {
		return isOnlyMainSocket;
	}

	/**
	 * Only changes the local flag; nothing is sent.
	 */
	public void setOnlyMainSocket(boolean isOnlyMainSocket) {
		this.isOnlyMainSocket = isOnlyMainSocket;
	}

	public boolean isMainSocketOn() {
		return isMainSocketOn;
	}

	public void setMainSocketOn(boolean isMainSocketOn) {
		this.isMainSocketOn = isMainSocketOn;
	}

	/**
	 * Fetches the public or private config and writes names into the existing socketItems, then
	 * gives the handler the raw result rather than null.
	 */
	public boolean getSocketItemNames(final int seq, final boolean isPublicName,
			final PlatformResultHandler handler) {
		if (isPublicName) {
			Session session = Session.getSession();
			session.getDeviceConfig(seq, Arrays.asList(deviceId), new SmartSocketHandler(handler) {

				@Override
				public void onSuccess(PlatformResult result) {
					GetDeviceConfigResult config = (GetDeviceConfigResult) result;
					DeviceConfig deviceConfig = null;
					if (config.getDeviceConfigs() != null && !config.getDeviceConfigs().isEmpty()) {
						deviceConfig = (DeviceConfig) config.getDeviceConfigs().get(0);
					}
					DanaLog.i(TAG, "getSocketItemNames_DeviceConfig: " + deviceConfig);
					if (deviceConfig != null && !TextUtils.isEmpty(deviceConfig.getDeviceConfig())) {
						try {
							// Names are written into the current items; the outlet list is not
							// rebuilt.
							handleUpdateSocketName(socketItems, deviceConfig.getDeviceConfig(), true);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					if (handler != null) {
						handler.onSuccess(result);
					}

				}

			});

		} else {
			Session session = Session.getSession();
			session.getPrivateDeviceConfig(seq, Arrays.asList(deviceId), new SmartSocketHandler(handler) {

				@Override
				public void onSuccess(PlatformResult result) {
					GetPrivateDeviceConfigResult config = (GetPrivateDeviceConfigResult) result;
					DeviceConfig deviceConfig = null;
					if (config.getDeviceConfigs() != null && !config.getDeviceConfigs().isEmpty()) {
						deviceConfig = (DeviceConfig) config.getDeviceConfigs().get(0);
					}
					if (deviceConfig != null && !TextUtils.isEmpty(deviceConfig.getDeviceConfig())) {
						try {
							handleUpdateSocketName(socketItems, deviceConfig.getDeviceConfig(), false);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					if (handler != null) {
						handler.onSuccess(result);
					}

				}

			});
		}
		return true;
	}

	/**
	 * @see SupportControlCmd#CONTROL_SMARTSOCKET_DEFINITE_TIME
	 * 
	 */
	private byte calWeekOne(List<Week> week, boolean isOnce, boolean isOpen) {
		// 每周 周期条件 byte
		int on_off_count = (isOpen == true ? 1 : 0);
		if (isOnce) {
			// A one-shot task keeps only the open bit, with no days.
			return (byte) on_off_count;
		}
		if (week.contains(Week.SUNDAY)) {
			// 128 becomes a negative byte after the cast, but the bits are kept and decoding masks
			// with 0xff.
			on_off_count = on_off_count + 128;
			DanaLog.i(TAG, "calWeekOne_weeks:" + Week.SUNDAY + "  128 /count=" + on_off_count);
		}
		if (week.contains(Week.MONDAY)) {
			on_off_count = on_off_count + 2;
			DanaLog.i(TAG, "calWeekOne_weeks:" + Week.MONDAY + "  2 /count=" + on_off_count);
		}
		if (week.contains(Week.TUESDAY)) {
			on_off_count = on_off_count + 4;
			DanaLog.i(TAG, "calWeekOne_weeks:" + Week.TUESDAY + "  4 /count=" + on_off_count);
		}
		if (week.contains(Week.WEDNESDAY)) {
			on_off_count = on_off_count + 8;
			DanaLog.i(TAG, "calWeekOne_weeks:" + Week.WEDNESDAY + "  8 /count=" + on_off_count);
		}
		if (week.contains(Week.THURSDAY)) {
			on_off_count = on_off_count + 16;
			DanaLog.i(TAG, "calWeekOne_weeks:" + Week.THURSDAY + "  16 /count=" + on_off_count);
		}
		if (week.contains(Week.FRIDAY)) {
			on_off_count = on_off_count + 32;
			DanaLog.i(TAG, "calWeekOne_weeks:" + Week.FRIDAY + "  32 /count=" + on_off_count);
		}
		if (week.contains(Week.SATURDAY)) {
			on_off_count = on_off_count + 64;
			DanaLog.i(TAG, "calWeekOne_weeks:" + Week.SATURDAY + "  64 /count=" + on_off_count);
		}
		DanaLog.i(TAG, "calWeekOne_weeks:" + week);
		DanaLog.i(TAG, "calWeekOne_on_off_count:" + on_off_count);
		return (byte) on_off_count;
	}

	@Override
	public String toString() {
		return "SmartSocket [socketItems=" + socketItems + ", deviceCmdInfo=" + deviceCmdInfo
				+ ", smartSocketProductConfig=" + smartSocketProductConfig + ", deviceConfig="
				+ deviceConfig + ", timeTasks=" + timeTasks + ", isMainSocketOn=" + isMainSocketOn + "]";
	}

	/**
	 * Public; each call rebuilds the outlets and their public names from the given info.
	 */
	public void setDeviceCmdInfo(DeviceCmdInfo deviceCmdInfo) {
		this.deviceCmdInfo = deviceCmdInfo;
		handleDeviceCmdInfo(this.deviceCmdInfo);
	}

	/**
	 * The next add, remove or update uploads this list as given.
	 */
	public void setTimeTasks(List<TimeTask> timeTasks) {
		this.timeTasks = timeTasks;
	}

}
