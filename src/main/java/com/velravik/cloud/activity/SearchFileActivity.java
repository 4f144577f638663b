/*
 * Searches the signed-in user's cloud files by keyword and lets the user open, download, move,
 * rename or delete the results. It also keeps up to five recent search terms per user in
 * SharedPreferences. onCreate loads the stored terms into listViewAdapterData, builds the header
 * and a drop-down PopupWindow of those terms, then attaches listeners; typing filters the terms
 * and reruns the edit text's click handler to show the popup again. A search, started from the
 * button or a tapped term, first records the term and then queries VelravikCloud; results are
 * written through DBService and shown in a SearchResultAdapter, whose row actions come back
 * through onChildSelected. listViewAdapterData is one shared list: resolvePrefsToList refills it
 * in place, the history adapter reads it, and the delete and clear actions edit it before writing
 * it back to preferences.
 */
package com.velravik.cloud.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velravik.cloud.R;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.cloud.adapter.CloudFileAdapter;
import com.velravik.cloud.adapter.SearchResultAdapter;
import com.velravik.cloud.database.DBCloudFileEntity;
import com.velravik.cloud.database.DBCloudTransportEntity;
import com.velravik.cloud.database.util.DBService;
import com.velravik.cloud.dialog.VelravikAlertDialog;
import com.velravik.cloud.dialog.ReNameDialog;
import com.velravik.cloud.domain.DownEntity;
import com.velravik.cloud.service.DownService;
import com.velravik.cloud.utils.FileUtils;
import com.velravik.cloud.utils.HandlerUtils;
import com.velravik.cloud.utils.IntentUtils;
import com.velravik.cloud.utils.OSSUtil;
import com.velravik.cloud.utils.ParseErrorCodeUtil;
import com.velravik.cloud.utils.StringUtils;
import com.velravik.cloud.utils.ToastUtil;
import com.velravik.video.sdk.cloud.storage.VelravikCloud;
import com.velravik.video.sdk.cloud.storage.constant.FileObjectReqType;
import com.velravik.video.sdk.cloud.storage.constant.FileObjectSortMethod;
import com.velravik.video.sdk.cloud.storage.constant.ModifyState;
import com.velravik.video.sdk.cloud.storage.entity.FileObject;
import com.velravik.video.sdk.cloud.storage.result.GetObjectsListResult;
import com.velravik.video.sdk.cloud.storage.result.ObjectModifyResult;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts both as the click handler for the header views and as the listener for row actions raised
 * by SearchResultAdapter.
 */
public class SearchFileActivity extends BaseActivity implements View.OnClickListener,
		CloudFileAdapter.OnChildSelectedListener {

	private View headerDivider;
	private ListView searchResultListView;
	private PopupWindow popupWindow;
	/**
	 * Recent search terms, newest first, capped at RECORD_MAX_AMOUNT by addSearchRecord. The same
	 * object backs HistoryRecordAdapter, so code edits it in place and calls notifyDataSetChanged
	 * instead of replacing it.
	 */
	private List<String> listViewAdapterData = new ArrayList<String>(5);
	private EditText headerSearchEdit;
	private TextView headerCancelOrSearch;
	private View popupWindowView;
	private ListView popupWindowListView;
	private View popupWindowListViewFooter;
	private ImageView headerBackImg;
	private HistoryRecordAdapter listViewAdapter;
	private SearchResultAdapter searchResultAdapter;
	private Context mContext;
	/**
	 * When true, the popup shows the clear-history footer and each row's history and delete icons;
	 * it is set only through setPopupWindowFooter and read by HistoryRecordAdapter.getView.
	 */
	private boolean showCompletePop = true;
	private static final int RECORD_MAX_AMOUNT = 5;
	/**
	 * Entities of the latest non-empty search result, in list order, so a result row position
	 * indexes straight into it; null until such a search succeeds.
	 */
	private List<DBCloudFileEntity> entityList;
	private VelravikCloud mVelravikCloud;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.velravik_cloud_search_file_activity);
		init();
	}

	/**
	 * Order matters: initData loads the stored terms the popup reads when it is created, and
	 * intView builds the views that setListener then attaches to.
	 */
	private void init() {
		initData();
		intView();
		setListener();
	}

	private void initData() {
		mContext = this;
		// Must be set before resolvePrefsToList, which names the preferences file after this
		// object's user name.
		mVelravikCloud = VelravikCloud.getVelravikCloud();
		resolvePrefsToList();
	}

	private void setListener() {
		headerBackImg.setOnClickListener(this);
		headerSearchEdit.setOnClickListener(this);
		headerSearchEdit.addTextChangedListener(new EditTextChangedListener());
		headerCancelOrSearch.setOnClickListener(this);
		popupWindowListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// setText fires onTextChanged, which filters the terms again and may show the
				// popup, so the dismiss at the end has to run last to close it.
				String item = listViewAdapterData.get(position);
				headerSearchEdit.setText(item);
				headerSearchEdit.setSelection(item.length());
				addSearchRecord(item);
				doSearch(item);

				popupWindow.dismiss();
			}
		});

		searchResultListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// The position maps directly to entityList because the result adapter was
						// built from that list.
						DBCloudFileEntity entity = entityList.get(position);
						// Both folder types end the search: the folder's real id goes back to the
						// caller under "search_return" with RESULT_OK.
						if (entity.getFile_type() == DBCloudFileEntity.FILE_TYPE_NORMAL
								|| entity.getFile_type() == DBCloudFileEntity.FILE_TYPE_SPECIAL) {
							// cur Entity is folder
							Intent intent = new Intent();
							intent.putExtra("search_return", entity.getReal_id());
							setResult(RESULT_OK, intent);
							finish();
						} else {
							// cur entity is file,open the file
							if (StringUtils.isPhotoRes(entity
									.getCloud_file_name())) {
								// open Picture
								ArrayList<DBCloudFileEntity> picFileList = HandlerUtils
										.getPicTypeDbFile(entityList);
								// The viewer receives the clicked entity plus every picture
								// HandlerUtils picks out of the current results.
								ImageDetailActivity
										.startActivity(SearchFileActivity.this,
												entity, picFileList);
							} else if (StringUtils.isVideoRes(entity
									.getCloud_file_name())) {
								// open video
								DBCloudTransportEntity transportEntity = DBService
										.getTranportEntityByLocalID(entity
												.getLocal_id());
								// A video plays from disk only when it has a transport record with
								// a stored local path and that file still exists; in every other
								// case it streams from the URL OSSUtil builds from the cloud file
								// name.
								if (transportEntity != null
										&& !TextUtils.isEmpty(transportEntity
												.getLocal_path())) {

									String videoPath = transportEntity
											.getLocal_path();
									File vfile = new File(videoPath);
									if (vfile.exists())// if the file exists,
														// play the local file
										IntentUtils.playLocalVideo(
												SearchFileActivity.this,
												videoPath);
									else {
										// play the net file
										String url = OSSUtil
												.getVideoUrl(entity
														.getCloud_file_name());
										IntentUtils.playNetVideo(
												SearchFileActivity.this, url);
									}
								} else {
									String url = OSSUtil.getVideoUrl(entity
											.getCloud_file_name());
									IntentUtils.playNetVideo(
											SearchFileActivity.this, url);
								}
							} else {
								// Entities that are neither folders, pictures nor videos are not
								// opened; only a toast is shown.
								ToastUtil
										.showToast(R.string.velravik_cloud_not_support_open_file);
								return;
							}
						}
					}

				});

		popupWindowListViewFooter.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing needs confirmation. The confirm handler empties the shared list,
				// refreshes the adapter, stores the empty list (an empty string in preferences)
				// and closes the popup.
				new AlertDialog.Builder(mContext).setTitle(R.string.velravik_cloud_warning).setMessage(R.string.velravik_cloud_sure_to_clear_history_records)
				.setPositiveButton(R.string.velravik_cloud_sure_to_clear, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listViewAdapterData.clear();
						listViewAdapter.notifyDataSetChanged();
						storeDataToPrefs(listViewAdapterData);
						popupWindow.dismiss();
					}
				}).setNegativeButton(R.string.velravik_cloud_cancel, null).create().show();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Both the back image and the cancel label leave the same way: they start MainActivity and
		// finish this activity.
		if (v == headerBackImg) {
			startActivity(new Intent(mContext, MainActivity.class));
			finish();
		} else if (v == headerSearchEdit) {
			// With no stored terms there is nothing to list, so the popup stays hidden.
			if (listViewAdapterData.size() == 0) {
				return;
			}
			// Keeps the popup from taking focus, so typing stays in the edit text while the list
			// is open.
			if (popupWindow != null) {
				popupWindow.setFocusable(false);
			}

			// The footer and icons appear only when the box is empty, that is, for the full
			// history; while the user types, the filtered matches show without them.
			if (headerSearchEdit.getText().toString().trim().length() == 0
					&& listViewAdapterData.size() != 0) {
				setPopupWindowFooter(true);

			} else {
				setPopupWindowFooter(false);
			}

			// Refreshes first, so the rows pick up the new showCompletePop before the popup is
			// shown under the divider.
			listViewAdapter.notifyDataSetChanged();
			popupWindow.showAsDropDown(headerDivider);
			popupWindow.update();
		} else if (v == headerCancelOrSearch) {
			// The label serves as both cancel and search. Its current text, compared with the
			// cancel string, picks the action; onTextChanged and doSearch keep that text in step
			// with the box.
			if (headerCancelOrSearch.getText().toString()
					.equals(getResources().getString(R.string.velravik_cloud_cancel))) {
				startActivity(new Intent(mContext, MainActivity.class));
				finish();
			} else {
				// The trimmed text is recorded in history before the request goes out.
				String item = headerSearchEdit.getText().toString().trim();
				addSearchRecord(item);
				doSearch(item);
			}
		}
	}

	/**
	 * Drives the history popup from what is typed: blank text restores the full history and the
	 * cancel label, while other text switches the label to search and narrows the history to
	 * matching terms.
	 */
	class EditTextChangedListener implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			// Blank input hides the previous results and reloads every stored term into the shared
			// list.
			if (s.toString().trim().length() == 0) {
				searchResultListView.setVisibility(View.GONE);
				headerCancelOrSearch.setText(R.string.velravik_cloud_cancel);
				resolvePrefsToList();
			} else {
				headerCancelOrSearch.setText(R.string.velravik_cloud_go_search);

				String hit = s.toString().trim();

				// Reloads first, so each keystroke filters the full history and not what the
				// previous keystroke left behind.
				resolvePrefsToList();

				if (listViewAdapterData.size() == 0) {
					return;
				}

				// keep only records that contain the input and start with its first character
				List<String> listViewAdapterCopyData = new ArrayList<String>(
						listViewAdapterData);
				// Iterates over a copy because removing from the list being iterated would throw
				// ConcurrentModificationException. Example: input "ca" keeps "cat" and "car",
				// drops "scab" (its first character differs) and drops "cb" (it has no "ca").
				for (String str : listViewAdapterCopyData) {
					if (!(str.contains(hit) && (str.charAt(0) == hit.charAt(0)))) {
						listViewAdapterData.remove(str);
					}
				}
				// If nothing matches the popup closes, and performClick below then returns early
				// on the empty list, so it stays closed.
				if (listViewAdapterData.size() == 0) {
					popupWindow.dismiss();
				}
			}
			// Runs onClick's edit-text branch, which sets the footer state and shows the popup for
			// the current text.
			headerSearchEdit.performClick();
		}

	}

	/**
	 * Sends one keyword query and, on a non-empty answer, replaces the result list. The label
	 * stays disabled and shows the searching text until a callback restores it.
	 */
	private void doSearch(String inputKeyWord) {

		// request sever
		headerCancelOrSearch.setText(R.string.searching);
		headerCancelOrSearch.setEnabled(false);

		final String keyWord = inputKeyWord;

		// The request id 623 is checked again in onSuccess, so only this query's result is handled
		// there.
		VelravikCloud.getVelravikCloud().getObjectsList(
				623, "0",
				FileObjectReqType.ALL, FileObjectSortMethod.SORT_BY_SYS,
				keyWord, 1, 65535, new PlatformResultHandler() {

					@Override
					public void onCommandExecFailure(PlatformResult result,
							int errorCode) {
						// Each failure path enables the label again and shows the message
						// ParseErrorCodeUtil maps to the code, falling back to "unknown error".
						resetSearchTextState();
						ToastUtil.showToast(ParseErrorCodeUtil
								.getErrorCodeMap(SearchFileActivity.this).get(
										errorCode, "unknown error"));
					}

					@Override
					public void onOtherFailure(PlatformResult result,
							HttpException e) {
						resetSearchTextState();
						// A transport failure carries no server code, so the message stored under
						// 404 is shown.
						ToastUtil.showToast(ParseErrorCodeUtil
								.getErrorCodeMap(SearchFileActivity.this).get(
										404));

					}

					@Override
					public void onSuccess(PlatformResult result) {
						if (623 == result
								.getRequestId()) {
							String userName = VelravikCloud.getVelravikCloud()
									.getUserName();
							GetObjectsListResult fileResult = (GetObjectsListResult) result;
							List<FileObject> obList = fileResult
									.getFileObjectList();
							// The returned objects are written to the local database for this
							// user, and the entities that call returns become the list shown.
							List<DBCloudFileEntity> newEntityList = DBService.insertSearchFileList(
									obList, userName);
							// An empty result leaves the previous results and entityList as they
							// were. The label goes back to the cancel text, so tapping it now
							// returns to MainActivity even with text in the box.
							if (newEntityList.size() == 0) {
								new AlertDialog.Builder(mContext)
										.setTitle(R.string.velravik_cloud_warning)
										.setMessage(
												R.string.velravik_cloud_search_result_null)
										.setPositiveButton(
												R.string.velravik_cloud_sure, null)
										.create().show();
								headerCancelOrSearch
										.setText(R.string.velravik_cloud_cancel);
								headerCancelOrSearch.setEnabled(true);
								return;
							}
							// Each search builds a new adapter, sends its row actions to this
							// activity, and puts it in place of the old one.
							entityList = newEntityList;
							searchResultListView.setVisibility(View.VISIBLE);
							searchResultAdapter = new SearchResultAdapter(
									mContext, entityList, searchResultListView);
							searchResultAdapter
									.setOnChildSelectedListener(SearchFileActivity.this);
							searchResultListView
									.setAdapter(searchResultAdapter);
							resetSearchTextState();
						}
					}
				});
	}

	/**
	 * Puts the label back to its search text and enables it; the empty-result path in doSearch
	 * sets the cancel text instead.
	 */
	private void resetSearchTextState() {
		headerCancelOrSearch.setText(R.string.velravik_cloud_go_search);
		headerCancelOrSearch.setEnabled(true);
	}

	/**
	 * Writes every term prefixed by the three-character separator "%&^", so ["a","b"] is stored as
	 * "%&^a%&^b" and an empty list as "". commit writes synchronously, so a reload right
	 * afterwards sees the new value.
	 */
	private void storeDataToPrefs(List<String> data) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < data.size(); ++i) {
			buffer.append("%&^");
			buffer.append(data.get(i));
		}
		// History is per user: the preferences file is named after the signed-in user name, and
		// the terms sit under one key.
		SharedPreferences preferences = getSharedPreferences(
				mVelravikCloud.getUserName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();
		edit.putString("history_record_key", buffer.toString());
		edit.commit();
	}

	/**
	 * Reloads from preferences, moves the term to the front without duplicates, trims to
	 * RECORD_MAX_AMOUNT and saves. Example: history [a,b,c,d,e] plus "c" becomes [c,a,b,d,e]; plus
	 * "f" it becomes [f,a,b,c,d,e], and removing index 5 drops "e".
	 */
	private void addSearchRecord(String searchRecord) {
		// 1.取出listadapterData
		listViewAdapterData = resolvePrefsToList();

		if (listViewAdapterData.contains(searchRecord)) {
			listViewAdapterData.remove(searchRecord);
		}

		listViewAdapterData.add(0, searchRecord);
		if (listViewAdapterData.size() > RECORD_MAX_AMOUNT) {
			listViewAdapterData.remove(RECORD_MAX_AMOUNT);
		}
		storeDataToPrefs(listViewAdapterData);
	}

	/**
	 * Refills the shared list in place from preferences and returns that same object. substring(3)
	 * strips the leading separator, and the split pattern escapes "^" because split takes a regex:
	 * "%&^a%&^b" becomes "a%&^b", then [a,b]. When nothing is stored, the list is left as it is.
	 */
	private List<String> resolvePrefsToList() {
		SharedPreferences prefs = getSharedPreferences(
				mVelravikCloud.getUserName(), Context.MODE_PRIVATE);
		String string = prefs.getString("history_record_key", "");
		if (!string.equals("")) {
			listViewAdapterData.clear();
			string = string.substring(3);
			for (String str : string.split("%&\\^")) {
				listViewAdapterData.add(str);
			}
		}
		return listViewAdapterData;
	}

	/**
	 * initHeaderView must come first because showPopupWindow anchors on headerDivider.
	 * initFooterView must precede initPopupWindowView, whose setPopupWindowFooter call adds that
	 * footer view.
	 */
	private void intView() {
		initHeaderView();
		initFooterView();
		initPopupWindowView();
	}

	/**
	 * Builds the history popup around the shared list. The footer is attached before setAdapter
	 * because ListView on older platform versions rejects footers added after an adapter is set.
	 */
	private void initPopupWindowView() {
		popupWindowView = View.inflate(mContext,
				R.layout.velravik_cloud_show_history_record_popupwin, null);
		popupWindowListView = (ListView) popupWindowView
				.findViewById(R.id.show_history_reco_lv);

		if (listViewAdapterData.size() == 0) {
			setPopupWindowFooter(false);
		} else {
			setPopupWindowFooter(true);
		}
		listViewAdapter = new HistoryRecordAdapter();
		popupWindowListView.setAdapter(listViewAdapter);
		popupWindow = new PopupWindow(popupWindowView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setFocusable(false);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		// A non-null background drawable, here one with no bitmap, lets outside touches dismiss
		// the popup.
		popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),
				(Bitmap) null));

		// Lets the popup sit alongside the soft keyboard, with the window resizing for it, so the
		// list stays usable while the user types.
		popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		// Shows the history once at startup.
		showPopupWindow();
	}

	/**
	 * Stores the flag for getView and adds or removes the single footer; the count checks keep it
	 * from being added twice or removed when it is absent.
	 */
	private void setPopupWindowFooter(boolean showCompletePop) {
		this.showCompletePop = showCompletePop;
		if (this.showCompletePop) {
			if (popupWindowListView.getFooterViewsCount() == 0) {
				popupWindowListView.addFooterView(popupWindowListViewFooter);
			}
		} else {
			if (popupWindowListView.getFooterViewsCount() > 0) {
				popupWindowListView.removeFooterView(popupWindowListViewFooter);
			}
		}

	}

	private void initHeaderView() {
		headerBackImg = (ImageView) findViewById(R.id.header_back_img);
		headerSearchEdit = (EditText) findViewById(R.id.velravik_cloud_clear_et);
		headerCancelOrSearch = (TextView) findViewById(R.id.header_cancel_or_search_tv);
		headerDivider = findViewById(R.id.header_divider);
		searchResultListView = (ListView) findViewById(R.id.search_result_lv);

	}

	private void initFooterView() {
		popupWindowListViewFooter = View.inflate(mContext,
				R.layout.velravik_cloud_search_del_history_reco_footer, null);

	}

	/**
	 * Posted so that showAsDropDown runs after the divider is attached and laid out; showing a
	 * popup against a view that has no window token fails.
	 */
	private void showPopupWindow() {
		headerDivider.post(new Runnable() {

			@Override
			public void run() {
				if (popupWindow != null) {
					popupWindow.showAsDropDown(headerDivider);
					popupWindow.update();
				}
			}
		});
	}

	/**
	 * Lists the shared search terms directly, so positions are indexes into listViewAdapterData.
	 */
	class HistoryRecordAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return listViewAdapterData.size();
		}

		@Override
		public Object getItem(int position) {
			return listViewAdapterData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int currentPosition, View convertView,
				ViewGroup parent) {
			HistoryRecordViewHolder holder = null;

			// Reuses recycled rows through the view holder stored as the tag; child views are
			// inflated and looked up only for a new row.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.velravik_cloud_search_history_listview_item,
						parent, false);
				holder = new HistoryRecordViewHolder();
				holder.itemHistoryImg = (ImageView) convertView
						.findViewById(R.id.item_history_img);
				holder.itemText = (TextView) convertView
						.findViewById(R.id.item_text);
				holder.itemDelRecordImg = (ImageView) convertView
						.findViewById(R.id.item_delrecord_img);
				convertView.setTag(holder);
			} else {
				holder = (HistoryRecordViewHolder) convertView.getTag();
			}

			// The icons follow showCompletePop: filtered matches show plain text, and the full
			// history shows the history and delete icons.
			if (!showCompletePop) {
				holder.itemHistoryImg.setVisibility(View.GONE);
				holder.itemDelRecordImg.setVisibility(View.GONE);
			} else {
				holder.itemHistoryImg.setVisibility(View.VISIBLE);
				holder.itemDelRecordImg.setVisibility(View.VISIBLE);

				// The listener is set on every bind, so a recycled row deletes the position it
				// currently shows. Deleting saves the list and closes the popup once the list is
				// empty.
				holder.itemDelRecordImg
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								listViewAdapterData.remove(currentPosition);
								storeDataToPrefs(listViewAdapterData);
								notifyDataSetChanged();
								if (listViewAdapterData.size() == 0) {
									popupWindow.dismiss();
								}

							}
						});
			}

			holder.itemText.setText(listViewAdapterData.get(currentPosition));
			return convertView;
		}

		class HistoryRecordViewHolder {
			ImageView itemHistoryImg;
			TextView itemText;
			ImageView itemDelRecordImg;
		}

	}

	/**
	 * Receives row actions from SearchResultAdapter and routes each type to its handler; any other
	 * type is ignored.
	 */
	@Override
	public void onChildSelected(DBCloudFileEntity entity,
			CloudFileAdapter.HandlerType handlerType) {
		if (CloudFileAdapter.HandlerType.DOWNLOAD == handlerType) {
			doDownload(entity);
		} else if (CloudFileAdapter.HandlerType.MOVE == handlerType) {
			doMove(entity);
		} else if (CloudFileAdapter.HandlerType.DELETE == handlerType) {
			doDelFile(entity);
		} else if (CloudFileAdapter.HandlerType.RENAME == handlerType) {
			doReName(entity);
		}
	}

	/**
	 * Opens the folder chooser in modify-dir mode with the file's real id as a one-element JSON
	 * array, the owner's user name, and the file's current dir id under the "real_id" key.
	 */
	private void doMove(DBCloudFileEntity entity) {
		// get user_name and real_id
		String dirId = entity.getDir_id();
		String userName = entity.getUser_name();

		Intent intent = new Intent(mContext, FileUploadDirChooseActivity.class);
		Gson gson = new Gson();
		List<String> list = new ArrayList<String>();
		list.add(entity.getReal_id());

		String json = gson.toJson(list, new TypeToken<List<String>>() {}.getType());
		intent.putExtra(FileUploadDirChooseActivity.INTENT_KEY, FileUploadDirChooseActivity.INTENT_VALUE_MODIFY_DIR);
		intent.putExtra("json", json);
		intent.putExtra("user_name", userName);
		intent.putExtra("real_id", dirId);
		startActivity(intent);
	}

	/**
	 * Checks the file's transport record first. An upload record or a completed download goes to
	 * handleConfict, which stops here while the local copy exists; an unstarted, running or paused
	 * download only shows a toast; other states, or no record, start a new download.
	 */
	private void doDownload(DBCloudFileEntity entity) {
		if (DBService.getTranportEntityByLocalID(entity.getLocal_id()) != null) {
			DBCloudTransportEntity queryEntity = DBService.getTranportEntityByLocalID(entity
					.getLocal_id());
			switch (queryEntity.getTransport_type()) {
			case DBCloudTransportEntity.TRANSPORT_TYPE_UPLOAD:
				int state = queryEntity.getTransport_state();
				if (handleConfict(queryEntity)) {
					return;
				}

				break;
			case DBCloudTransportEntity.TRANSPORT_TYPE_DOWNLOAD:
				int downLoadState = queryEntity.getTransport_state();
				if (downLoadState == DBCloudTransportEntity.TRANSPORT_UNSTART || downLoadState == DBCloudTransportEntity.TRANSPORT_RUNNING
						|| downLoadState == DBCloudTransportEntity.TRANSPORT_PAUSE) {
					ToastUtil
							.showToast(R.string.velravik_cloud_download_task_already_running);
					return;
				}
				if (downLoadState == DBCloudTransportEntity.TRANSPORT_COMPLETE) {
					if (handleConfict(queryEntity)) {
						return;
					}
				}
				break;
			}

		}

		// The DownEntity sent to DownService has the folder flag false only for user-uploaded
		// files, a local path built from the user and file names, a thumbnail URL and zeroed
		// progress. It travels as a one-element JSON list with the download-list action.
		Intent intent = new Intent(mContext, DownService.class);
		Gson gson = new Gson();
		DownEntity downEntity = new DownEntity();
		downEntity.setCloud_file_name(entity.getCloud_file_name());
		downEntity.setFile_name(entity.getFile_name());
		downEntity.setFile_size(entity.getFile_size());

		downEntity.setFile_type(DownEntity.getFileType(entity.getFile_name()));
		if (entity.getFile_type() == DBCloudFileEntity.FILE_TYPE_USER_UPLOAD) {
			downEntity.setFolder(false);
		} else {
			downEntity.setFolder(true);
		}

		downEntity.setLocal_id((int) entity.getLocal_id());
		downEntity.setLocal_path(FileUtils.getDownloadFilePath(VelravikCloud.getVelravikCloud().getUserName(),
				downEntity.getFile_name()));
		downEntity.setReal_id(entity.getReal_id());
		downEntity.setSelected(false);
		String thumbUrl = OSSUtil.getPhotoUrl(entity.getCloud_file_name(), true);
		downEntity.setThumbUrl(thumbUrl);
		downEntity.setTransfer_size(0.0);
		downEntity.setSpeed(0.0);
		List<DownEntity> list = new ArrayList<DownEntity>();
		list.add(downEntity);
		intent.putExtra("JSON_LIST_OF_DONWENTITY_KEY",
				gson.toJson(list, new TypeToken<List<DownEntity>>() {
				}.getType()));
		intent.setAction("TRANSPORTATION_DOWNLOAD_LIST_ACTION");
		startService(intent);
	}

	/**
	 * Asks what to do with a file already on disk: open it, download it again, or cancel. It shows
	 * itself from the constructor, and mReturn is set only when a button is pressed.
	 */
	class MyDialog extends Dialog implements View.OnClickListener {

		TextView mOpenLocalFileTV;
		TextView mReDownTV;
		TextView mCancelTV;
		private DBCloudTransportEntity mTransFileEntity;
		private boolean mReturn;

		public MyDialog(Context context, DBCloudTransportEntity e) {
			super(context, R.style.velravik_cloud_dialog);
			setContentView(R.layout.velravik_cloud_dialog);
			mTransFileEntity = e;
			mOpenLocalFileTV = (TextView) findViewById(R.id.velravik_cloud_dialog_open_local_file);
			mReDownTV = (TextView) findViewById(R.id.velravik_cloud_dialog_redownload_file);
			mCancelTV = (TextView) findViewById(R.id.velravik_cloud_dialog_cancel);
			mOpenLocalFileTV.setOnClickListener(this);
			mReDownTV.setOnClickListener(this);
			mCancelTV.setOnClickListener(this);
			show();
			setCancelable(true);
			setCanceledOnTouchOutside(true);
		}

		/**
		 * handleConfict reads this right after construction, before any button can be pressed, so
		 * at that point it returns the default false.
		 */
		public boolean getReturnFlag() {
			return mReturn;
		}

		@Override
		public void onClick(View v) {
			// Opens the local copy with an ACTION_VIEW intent whose type comes from
			// FileUtils.getMIMEType.
			if (v == mOpenLocalFileTV) {
				String filepath = mTransFileEntity.getLocal_path();
				File file = new File(filepath);
				Intent open = new Intent(Intent.ACTION_VIEW);
				open.setDataAndType(Uri.fromFile(file),
						FileUtils.getMIMEType(file));
				SearchFileActivity.this.startActivity(open);
				mReturn = true;
				cancel();
			} else if (v == mReDownTV) {
				// Looks up the file record by the transport's local id, deletes the old transport
				// record, and queues the download again.
				DBCloudFileEntity entity = DBService
						.getFileByLocalID(mTransFileEntity.getLocal_id());
				DBService.deleteTransport(mTransFileEntity.getLocal_id());
				mReturn = false;
				sendDownServcie(entity);
				cancel();
			} else if (v == mCancelTV) {
				mReturn = true;
				cancel();
			}
		}
	}

	/**
	 * When the stored local file is gone, it deletes the transport record and returns false, so
	 * the caller starts a fresh download; otherwise it shows MyDialog and returns true.
	 */
	private boolean handleConfict(DBCloudTransportEntity queryEntity) {

		String local_path = queryEntity.getLocal_path();
		File file = new File(local_path);
		if (!file.exists()) {
			DBService.deleteTransport(queryEntity.getLocal_id());
			return false;
		}
		MyDialog myDl = new MyDialog(mContext, queryEntity);
		Log.i("handleConfict ", "" + myDl.getReturnFlag());
		// The dialog does not block: its buttons open the file or download it again, so the
		// caller must not start a download now.
		return true;
	}

	/**
	 * send download file service
	 * 
	 * @param entity
	 */
	private void sendDownServcie(DBCloudFileEntity entity) {
		// Builds and sends the same one-element DownEntity list as doDownload, for a file the
		// dialog is downloading again.
		Intent intent = new Intent(mContext, DownService.class);
		Gson gson = new Gson();
		DownEntity downEntity = new DownEntity();
		downEntity.setCloud_file_name(entity.getCloud_file_name());
		downEntity.setFile_name(entity.getFile_name());
		downEntity.setFile_size(entity.getFile_size());

		downEntity.setFile_type(DownEntity.getFileType(entity.getFile_name()));
		if (entity.getFile_type() == DBCloudFileEntity.FILE_TYPE_USER_UPLOAD) {
			downEntity.setFolder(false);
		} else {
			downEntity.setFolder(true);
		}

		downEntity.setLocal_id((int) entity.getLocal_id());
		downEntity.setLocal_path(FileUtils.getDownloadFilePath(VelravikCloud.getVelravikCloud().getUserName(),
				downEntity.getFile_name()));
		downEntity.setReal_id(entity.getReal_id());
		downEntity.setSelected(false);
		String thumbUrl = OSSUtil.getPhotoUrl(entity.getCloud_file_name(), true);
		downEntity.setThumbUrl(thumbUrl);
		downEntity.setTransfer_size(0.0);
		downEntity.setSpeed(0.0);
		List<DownEntity> list = new ArrayList<DownEntity>();
		list.add(downEntity);
		intent.putExtra("JSON_LIST_OF_DONWENTITY_KEY",
				gson.toJson(list, new TypeToken<List<DownEntity>>() {
				}.getType()));
		intent.setAction("TRANSPORTATION_DOWNLOAD_LIST_ACTION");
		startService(intent);
	}

	/**
	 * Shows the rename dialog. A confirmed name becomes a FileObject list that keeps the file's
	 * dir id, and requestObjectModify sends it.
	 */
	private void doReName(final DBCloudFileEntity fileEntity) {
		final ReNameDialog reNameDialog = new ReNameDialog(mContext, R.style.velravik_cloud_dialog);
		reNameDialog.setDBCloudEntity(fileEntity);
		reNameDialog.setOnReNameListener(new ReNameDialog.OnReNameListener() {
			@Override
			public void onConfirm(ReNameDialog dialog, String newName) {
				dialog.dismiss();
				List<FileObject> fileList = HandlerUtils
						.parseFileEntity2FileObjects(fileEntity, newName, fileEntity.getDir_id());
				requestObjectModify(fileEntity, fileList);
			}

			@Override
			public void onCancel(ReNameDialog dialog) {
				dialog.dismiss();
			}
		});
		reNameDialog.show();
	}

	private void requestObjectModify(final DBCloudFileEntity fileEntity,
			final List<FileObject> fileList) {
		// Returns at once when checkNetState is false; otherwise a progress dialog stays up until
		// a callback dismisses it.
		if (!checkNetState()) {
			return;
		}
		showProgDialog(getString(R.string.velravik_cloud_waiting));

		mVelravikCloud.objectModify(2, fileList, 1, Integer.MAX_VALUE,
				new PlatformResultHandler() {
					@Override
					public void onCommandExecFailure(PlatformResult result, int statusCode) {
						dismissProgDialog();
						ToastUtil.showToast(ParseErrorCodeUtil
								.getErrorCodeMap(SearchFileActivity.this).get(
										statusCode, "unknown error"));

					}

					@Override
					public void onOtherFailure(PlatformResult result, HttpException e) {
						dismissProgDialog();
						ToastUtil
								.showToast(ParseErrorCodeUtil
										.getErrorCodeMap(SearchFileActivity.this)
										.get(404));
					}

					@Override
					public void onSuccess(PlatformResult result) {
						dismissProgDialog();
						ObjectModifyResult modifyResult = (ObjectModifyResult) result;
						// Success is read from the modify-state map under the first object's id,
						// since doReName passes one object. On success the database and the shown
						// entity take the new name; either way the list refreshes.
						if (modifyResult.getModifyStateMap().get(fileList.get(0).getId()) == ModifyState.MODIFY_SUCCESS) {
							changeDB(fileList);
							fileEntity.setFile_name(fileList.get(0).getFileName());
						} else {
							ToastUtil.showToast(fileList.get(0).getFileName()
									+ " " + getString(R.string.velravik_cloud_rename_failed));
						}
						searchResultAdapter.notifyDataSetChanged();
					}

					private void changeDB(List<FileObject> fileList) {
						DBService.updateObjectModify(fileList);
					}
				});
	}

	/**
	 * Deletion goes through a confirmation dialog, and only confirm sends the request.
	 */
	private void doDelFile(final DBCloudFileEntity fileEntity) {
		VelravikAlertDialog dialog = new VelravikAlertDialog(mContext,
				R.style.velravik_cloud_dialog);
		dialog.setMsg(getString(R.string.velravik_cloud_delete_this_files));
		dialog.setPositionMsg(getString(R.string.velravik_cloud_confirm));
		dialog.setCancelMsg(getString(R.string.velravik_cloud_cancel));
		dialog.setOnHandListener(new VelravikAlertDialog.OnHandListener() {
			@Override
			public void onConfirm(VelravikAlertDialog dialog) {
				dialog.dismiss();
				requestDelFile(fileEntity);
			}

			@Override
			public void onCancel(VelravikAlertDialog dialog) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void requestDelFile(final DBCloudFileEntity fileEntity) {
		if (!checkNetState()) {
			return;
		}
		showProgDialog(getString(R.string.velravik_cloud_waiting));
		// A one-element list of the file's real id, which is also used to delete the matching
		// local rows on success.
		final List<String> objIds = Arrays.asList(fileEntity.getReal_id());
		mVelravikCloud.objectDel(1, objIds, new PlatformResultHandler() {
					@Override
					public void onCommandExecFailure(PlatformResult result, int errorCode) {
						dismissProgDialog();
						ToastUtil.showToast(ParseErrorCodeUtil
								.getErrorCodeMap(SearchFileActivity.this).get(
										errorCode, "unknown error"));
					}

					@Override
					public void onOtherFailure(PlatformResult result, HttpException e) {
						dismissProgDialog();
						ToastUtil.showToast(ParseErrorCodeUtil
								.getErrorCodeMap(SearchFileActivity.this).get(
										404));
					}

					@Override
					public void onSuccess(PlatformResult result) {
						// After the server deletes the file, the local rows are removed, then the
						// entity leaves entityList and the result list refreshes.
						DBService.deleteFileByRealId(objIds);
						dismissProgDialog();
						entityList.remove(fileEntity);
						searchResultAdapter.notifyDataSetChanged();
					}
				});
	}

}
