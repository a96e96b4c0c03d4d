package com.selratro.ccks;

import com.selratro.ccks.exceptions.SecurityLibExecption;

/**
 * SE 的包装，调用{@link #close()}，会清理内存和map表.
 */
public class SEWrapper extends SoftKeySE {
	
	/** 该SE的标识. */
	private String seKey;

	/**
	 * 区别与soft的实例化，SE实例化方式通过{@link SEFactory#init(String, String)},{@link SEFactory#initBySE(String, SE, String)}
	 * 这样的初始化要素的方法，这个是只需要知道byte [] 来进行初始化.
	 *
	 * @param se_pack the se pack
	 * @param mse     the mse
	 * @param ctxID the ctx id
	 * @throws SecurityLibExecption the security lib execption
	 */
	public SEWrapper(byte[] se_pack, SE mse, String ctxID)
			throws SecurityLibExecption {
		super(se_pack, mse, ctxID);
		// Same key as SEFactory.initInternal uses, so close removes exactly the entry this wrapper
		// was stored under.
		this.seKey = SEFactory.getSeHash(se_pack, ctxID);
	}

	/** {@inheritDoc} */
	@Override
	public void close() {
		// Native cleanup runs first, then the map entry goes, so the factory never returns this
		// closed instance again.
		super.close();
		SEFactory.removeFromStorage(this.seKey);
	}

}
