package com.selratro.ccks;

import com.selratro.ccks.exceptions.SecurityLibExecption;
import com.selratro.ccks.utils.MD5Util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

/**
 * ccks的实例化，对外的恒一接口，支持单例.
 */
public class SEFactory {

	/** 默认日志等级. */
	private static final int DEFAULT_LOG_LEVEL = 4;

	/** The lock. */
	private static ReentrantLock lock = new ReentrantLock();

	/** The log started. */
	private static AtomicBoolean logStarted = new AtomicBoolean(false);

	/**
	 * 开始log，需要在 {@link #init(String,String)}之前先调用本方法
	 * <p>
	 * 只会执行一次，只有第一次调用本方法{@link #startLog(String, int)}会有效果，后续调用都无效.
	 *
	 * @param fileName 日志地址
	 * @param logLvl   日志等级
	 */
	public static void startLog(String fileName, int logLvl) {
		// getAndSet makes only the first caller start native logging, even under concurrent calls;
		// every later call is a no-op.
		if (!logStarted.getAndSet(true)) {
			ISoftkey.INSTANCE.softkey_start_log(fileName, logLvl);
		}
	}

	/**
	 * 每次调用本方法都会刷新日志文件.
	 *
	 * @param fileName the file name
	 * @param logLvl   日志等级
	 */
	public static void restartLog(String fileName, int logLvl) {
		// Unlike startLog, this calls the native logger every time, reopening the log with the
		// given file and level.
		ISoftkey.INSTANCE.softkey_start_log(fileName, logLvl);
	}

	/**
	 * 获取读取pack,mse包装并初始化安全要素.
	 *
	 * @param SEfile the se file
	 * @param MSEfile the mse file
	 * @param logfile
	 *            日志文件
	 * @return the se
	 * @throws SecurityLibExecption the security lib execption
	 * @throws IOException          Signals that an I/O exception has occurred.
	 * @deprecated 已作废
	 */
	@Deprecated
	public static SE init(String SEfile, String MSEfile, String logfile)
			throws SecurityLibExecption, IOException {
		byte[] com_packages = Files.readAllBytes(Paths.get(SEfile));
		byte[] com_mse = null;
		if (MSEfile != null) {
			com_mse = Files.readAllBytes(Paths.get(MSEfile));
		}
		startLog(logfile, DEFAULT_LOG_LEVEL);
		// The timestamp suffix gives each temporary MSE wrapper its own name, so its storage hash
		// rarely collides with another one.
		String mseKey = "tmp mse" + String.valueOf(System.currentTimeMillis());
		if (com_mse != null) {
			SE mse = new SEWrapper(com_mse, null, mseKey);
			SE se;
			try {
				// The SE keeps no use of the MSE wrapper after construction here, because the
				// wrapper is closed in the finally block even when init fails.
				se = initMemory(com_packages, mse, SEfile);

			} finally {
				mse.close();
			}
			return se;
		} else {
			return initMemory(com_packages, null, SEfile);
		}
	}

	/**
	 * 实例化SE.
	 *
	 * @param seFileName 要素文件地址
	 * @param mse        mse
	 * @return 安全要素对象
	 * @throws SecurityLibExecption 通用加密盒子异常
	 * @throws IOException          IO 异常
	 */
	public static SE init(String seFileName, SE mse) throws SecurityLibExecption, IOException {
		byte[] com_packages = Files.readAllBytes(Paths.get(seFileName));
		return initInternal(com_packages, mse, seFileName);
	}


	/**
	 * 实例化，不包含证书包，通常用作调用{@link SE#loadIdPack(byte[], SE)}.
	 *
	 * @param fileName 要素文件地址
	 * @param mseName  mse 文件地址
	 * @return the se
	 * @throws SecurityLibExecption 通用加密盒子异常
	 * @throws IOException          IO 异常
	 */
	public static SE init(String fileName, String mseName) throws SecurityLibExecption, IOException {
		byte[] com_packages = Files.readAllBytes(Paths.get(fileName));
		byte[] com_mse = null;
		if (mseName != null) {
			com_mse = Files.readAllBytes(Paths.get(mseName));
		}
		// Same temporary-MSE pattern as the deprecated init: build the wrapper, initialise with
		// it, then close it.
		String mseKey = "tmp mse" + String.valueOf(System.currentTimeMillis());
		if (com_mse != null) {
			SE mse = new SEWrapper(com_mse, null, mseKey);
			SE se;
			try {
				se = initInternal(com_packages, mse, fileName);

			} finally {
				// Closing the temporary MSE also removes it from SE_MAP through SEWrapper.close.
				mse.close();
			}
			return se;
		} else {
			return initInternal(com_packages, null, fileName);
		}

	}

	/**
	 * 实例化，包含证书包.
	 *
	 * @param fileName 证书包地址
	 * @return the se
	 * @throws SecurityLibExecption 通用加密盒子异常
	 * @throws IOException          IO 异常
	 */
	public static SE init(String fileName) throws SecurityLibExecption, IOException {
		// The cast picks the String overload; a bare null would be ambiguous with init(String,
		// SE).
		return init(fileName, (String) null);
	}


	/**
	 * 通过证书包数据实例化.
	 *
	 * @param packData 证书包的原始数据
	 * @param seName   要素名称，也就是要素的标识
	 * @return SE 对象
	 * @throws SecurityLibExecption 通用加密盒子异常
	 */
	public static SE initMemory(byte[] packData, String seName)
			throws SecurityLibExecption {
		return initInternal(packData, null, seName);
	}

	/**
	 * 初始化，同时载入mse，更之与上面方法的差别在于，这样会把盒子中的前置扩充包载入内存.
	 *
	 * @param packData 证书包的原始数据
	 * @param mse      前置扩充包数据
	 * @param seName   要素名称，也就是要素的标识
	 * @return SE 对象
	 * @throws SecurityLibExecption 通用加密盒子异常
	 */
	public static SE initMemory(byte[] packData, SE mse, String seName)
			throws SecurityLibExecption {
		return initInternal(packData, mse, seName);

	}

	/**
	 * 使用已实例化的安全要素，进行SE实例化
	 * 本方法是本类中基础的开放的实例化方式，其他的实例化方式，最铁制作成一个统一的包装形式.
	 *
	 * @param SEfile  用于实例化的SE文件名
	 * @param cur_SE  已实例化的安全要素
	 * @param logfile 日志文件
	 * @return 实例化之后的新安全要素的实例
	 * @throws SecurityLibExecption the security lib execption
	 * @throws IOException          Signals that an I/O exception has occurred.
	 * @deprecated 已作废
	 */
	@Deprecated
	public static SE initBySE(String SEfile, SE cur_SE, String logfile)
			throws SecurityLibExecption, IOException {
		// The log level here is 3, not DEFAULT_LOG_LEVEL, and it only takes effect if logging was
		// never started.
		startLog(logfile, Const.LOG_LEVEL_INFO);
		byte[] com_packages = Files.readAllBytes(Paths.get(SEfile));
		return initMemory(com_packages, cur_SE, SEfile);
	}

	/**
	 * 实例化.
	 *
	 * @param packData the pack data
	 * @param mse      the mse
	 * @param seNmae 要素的名称，不是文件名，调用方需要保证在进行其他操作时不能破坏其中的要素数据
	 * @return the se
	 * @throws SecurityLibExecption the security lib execption
	 */
	private static SE initInternal(byte[] packData, SE mse, String seNmae)
			throws SecurityLibExecption {
		SE se;
		try {
			// The lock covers lookup, creation and store together, so two threads with the same
			// pack and name share one SE instead of building two.
			lock.lock();
			// The cache key is derived from both the pack bytes and the name. The same pack under
			// another name gives a separate SE, and the MSE plays no part in the key.
			String key = getSeHash(packData, seNmae);
			se = getFromStorage(key);
			// A cached SE is returned as is, even if a different mse is passed this time.
			if (se == null) {
				if (mse != null) {
					se = new SEWrapper(packData, mse, seNmae);
				} else {
					se = new SEWrapper(packData, null, seNmae);
				}
				saveToStorage(key, se);
			}
		} finally {
			lock.unlock();
		}
		return se;
	}

	/**
	 * 通过证书包的MD5和要素名称来计算.
	 *
	 * @param packData the pack data
	 * @param seNmae   要素名称
	 * @return the se hash
	 */
	static String getSeHash(byte[] packData, String seNmae) {
		String md5 = MD5Util.md5(packData);
		// Second hash over the pack MD5 joined with the name. SEWrapper recomputes this same key
		// to remove itself on close.
		String key = MD5Util.md5Digest(md5 + seNmae);
		return key;
	}

	/**
	 * 从{@link CcksConstants#SE_MAP}获取.
	 *
	 * @param key the key
	 * @return the from storage
	 */
	private static SE getFromStorage(String key) {
		return CcksConstants.SE_MAP.containsKey(key) ? CcksConstants.SE_MAP.get(key) : null;
	}

	/**
	 * 保存到{@link CcksConstants#SE_MAP}中.
	 *
	 * @param key the key
	 * @param se  the se
	 */
	private static void saveToStorage(String key, SE se) {
		// putIfAbsent keeps any entry already present. Under the lock in initInternal there is
		// none.
		CcksConstants.SE_MAP.putIfAbsent(key, se);
	}

	/**
	 * 内部方法，SE close时将要素的实例从Map移除.
	 *
	 * @param seKey se key
	 */
	static void removeFromStorage(String seKey) {
		CcksConstants.SE_MAP.remove(seKey);
	}

	/**
	 * 清除无用的要素.
	 *
	 * @deprecated 废弃的方法
	 */
	@Deprecated
	public static void clearUseless() {
		Iterator<String> iter = CcksConstants.SE_MAP.keySet().iterator();
		while (iter.hasNext()) {
			String name = iter.next();
			// Removal only drops the map entries; the SEs are not closed here.
			CcksConstants.SE_MAP.remove(name);
		}
	}

}
