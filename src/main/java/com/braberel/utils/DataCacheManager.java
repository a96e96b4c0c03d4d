/*
 * Keeps two lists in memory, search history strings and IconBean entries, and stores each one as a
 * single Java-serialized object in its own file under the app's files directory. The singleton
 * loads both files once, in its constructor; each setter replaces the list in memory and rewrites
 * that list's whole file. A missing or unreadable file leaves the list null, so callers of the
 * getters must handle null.
 */
package com.braberel.utils;

import android.util.Log;

import com.braberel.MainApp;
import com.braberel.R;
import com.belvabex.common.entity.IconBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class DataCacheManager {
	private static DataCacheManager mInstance;
	private static final String SEARCH_HISTORY = "/searchHistory.se";
	private static final String MINE_APP_HISTORY = "/mineAppHistory.se";
	private ArrayList<String> searchHistory = new ArrayList<>();
	private List<IconBean> mineAppHistory = new ArrayList<>();

	/**
	 * Locks on the class on every call; the first call creates the instance and reads both files
	 * on the calling thread.
	 */
	public static DataCacheManager getInstance() {
		synchronized (DataCacheManager.class) {
			if (mInstance == null) {
				mInstance = new DataCacheManager();
			}
		}
		return mInstance;
	}

	private DataCacheManager() {
		this.readSearchHistory();
		this.readMineAppHistory();
	}

	private void readSearchHistory() {
		String searchHistoryFilePath = getSearchHistoryPath();
		// readObject returns null for a missing or unreadable file, which replaces the empty list
		// from the field initializer.
		searchHistory = (ArrayList<String>) readObject(searchHistoryFilePath);
	}

	private void readMineAppHistory() {
		String mineAppHistoryFilePath = getMineAppHistoryPath();
		mineAppHistory = (ArrayList<IconBean>) readObject(mineAppHistoryFilePath);
	}

	public void setSearchHistory(ArrayList<String> histories) {
		this.searchHistory = histories;
		this.saveSearchHistory();
	}

	/**
	 * Returns the stored reference itself, so a caller's changes reach the cache but reach disk
	 * only through a later setter call.
	 */
	public ArrayList<String> getSearchHistory() {
		return searchHistory;
	}

	public void setMineAppHistory(List<IconBean> histories) {
		this.mineAppHistory = histories;
		this.saveMineAppHistory();
	}

	public List<IconBean> getMineAppHistory() {
		return mineAppHistory;
	}

	private void saveSearchHistory() {
		// A null list writes nothing, so any existing file stays as it is.
		if (searchHistory != null) {
			this.saveObject(this.getSearchHistoryPath(), searchHistory);
		}
	}

	private void saveMineAppHistory() {
		if (mineAppHistory != null) {
			this.saveObject(this.getMineAppHistoryPath(), mineAppHistory);
		}
	}

	private String getSearchHistoryPath() {
		String filePath = MainApp.getInstance().getFilesDir().getPath();
		return filePath + SEARCH_HISTORY;
	}

	private String getMineAppHistoryPath() {
		String filePath = MainApp.getInstance().getFilesDir().getPath();
		return filePath + MINE_APP_HISTORY;
	}

	private Object readObject(String filePath) {
		if (!FileUtil.isFileExist(filePath)) {
			return null;
		}

		FileInputStream fis = null;
		ObjectInputStream ois = null;
		File file = new File(filePath);
		Object obj = null;
		try {
			fis = new FileInputStream(file);
			ois = new ObjectInputStream(fis);
			// One object per file: the whole list written by saveObject comes back in one call.
			obj = ois.readObject();
		} catch (ClassNotFoundException | IOException e) {
			Log.i("dataCache", "error:" + MainApp.getInstance().getString(R.string.tip_read_user_failure));
		} finally {
			try {
				if (ois != null) {
					ois.close();
				}
				if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				Log.i("dataCache", "error:" + MainApp.getInstance().getString(R.string.tip_read_user_failure));
			}
		}
		return obj;
	}

	private void saveObject(String filePath, Object obj) {
		FileOutputStream fos = null;
		ObjectOutputStream oos = null;
		File file = new File(filePath);
		try {
			// FileOutputStream truncates an existing file, so each save replaces the previous
			// contents; IO errors are only logged.
			fos = new FileOutputStream(file);
			oos = new ObjectOutputStream(fos);
			oos.writeObject(obj);
		} catch (IOException e) {
			Log.i("dataCache", "error:" + MainApp.getInstance().getString(R.string.tip_save_user_failure));
		} finally {
			try {
				if (oos != null) {
					oos.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				Log.i("dataCache", "error:" + MainApp.getInstance().getString(R.string.tip_save_user_failure));
			}
		}
	}

	public void deleteAllSearchHistoryData() {
		File file = new File(getSearchHistoryPath());
		if (file.delete()) {
			Log.i("dataCache", MainApp.getInstance().getString(R.string.tip_delete_user_success));
		}
		// getSearchHistory returns null from here until setSearchHistory supplies a new list.
		searchHistory = null;
	}
}
