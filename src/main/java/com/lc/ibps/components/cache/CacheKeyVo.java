/*
 * Holds one generated cache key in plain and MD5 forms and chooses between them on each read from
 * the cache.key.hash property. setNamespace and setRealKey store the value and its hash together.
 * The hashed full key is not stored by setKey but rebuilt from the two hashes on every getKeyHash
 * call, so both of those setters must run before it is read. The length fields are only held and
 * returned here.
 */
package com.lc.ibps.components.cache;

import com.lc.ibps.api.base.cache.CacheKey;
import com.lc.ibps.base.core.encrypt.EncryptUtil;
import com.lc.ibps.base.core.util.AppUtil;

/**
 * Key值对象
 */
public class CacheKeyVo implements CacheKey {
	/**
	 * 缓存空间
	 */
	private String namespace;
	/**
	 * 缓存key
	 */
	private String realKey;
	/**
	 * 缓存key
	 */
	private String key;
	
	/**
	 * 保存空间长度
	 */
	private int namespaceLen;
	/**
	 * 缓存key长度
	 */
	private int realKeyLen;
	/**
	 * 缓存key长度
	 */
	private int keyLen;
	

	/**
	 * 缓存空间MD5值
	 */
	private String namespaceHash;
	/**
	 * 缓存key MD5值
	 */
	private String realKeyHash;
	/**
	 * 缓存key MD5值
	 */
	private String keyHash;
	
	/**
	 * 保存空间长度：MD5后
	 */
	private int namespaceHashLen;
	/**
	 * 缓存key长度：MD5后
	 */
	private int realKeyHHashLen;
	/**
	 * 缓存key长度：MD5后
	 */
	private int keyHashLen;

	/**
	 * Boolean.valueOf treats any value but true, in any case, as false. The property is read again
	 * on every call, so a changed setting applies to later reads.
	 */
	public String getDefNamespace(){
		//得到是否Hash配置
		boolean isHash= Boolean.valueOf(AppUtil.getProperty("cache.key.hash", "false"));
		if(isHash) return getNamespaceHash();
		return this.namespace;
	}
	public String getDefRealKey(){
		//得到是否Hash配置
		boolean isHash= Boolean.valueOf(AppUtil.getProperty("cache.key.hash", "false"));
		if(isHash) return getRealKeyHash();
		return this.realKey;
	}
	@Override
	public String getDefKey(){
		//得到是否Hash配置
		boolean isHash= Boolean.valueOf(AppUtil.getProperty("cache.key.hash", "false"));
		if(isHash) return getKeyHash();
		return this.key;
	}

	public CacheKeyVo() {
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
		// If hashing throws, the hash field falls back to the raw namespace, so the hashed form is
		// still set after this setter.
		try {
			this.namespaceHash=EncryptUtil.encryptMd5(namespace);
		} catch (Exception e) {
			this.namespaceHash=namespace;
		}
	}

	public String getRealKey() {
		return realKey;
	}

	public void setRealKey(String realKey) {
		this.realKey = realKey;
		try {
			this.realKeyHash=EncryptUtil.encryptMd5(realKey);
		} catch (Exception e) {
			this.realKeyHash=realKey;
		}
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getNamespaceLen() {
		return namespaceLen;
	}

	public void setNamespaceLen(int namespaceLen) {
		this.namespaceLen = namespaceLen;
	}

	public int getRealKeyLen() {
		return realKeyLen;
	}

	public void setRealKeyLen(int realKeyLen) {
		this.realKeyLen = realKeyLen;
	}

	public int getKeyLen() {
		return keyLen;
	}

	public void setKeyLen(int keyLen) {
		this.keyLen = keyLen;
	}
	public String getNamespaceHash() {
		return namespaceHash;
	}
	public String getRealKeyHash() {
		return realKeyHash;
	}

	public String getKeyHash() {
		// The result is the namespace hash, a colon and the real-key hash. If either setter has
		// not run, string concatenation writes null for that part.
		this.keyHash=namespaceHash+":"+realKeyHash;
		return keyHash;
	}

	public int getNamespaceHashLen() {
		return namespaceHashLen;
	}

	public void setNamespaceHashLen(int namespaceHashLen) {
		this.namespaceHashLen = namespaceHashLen;
	}
	public int getRealKeyHHashLen() {
		return realKeyHHashLen;
	}

	public void setRealKeyHHashLen(int realKeyHHashLen) {
		this.realKeyHHashLen = realKeyHHashLen;
	}
	public int getKeyHashLen() {
		return keyHashLen;
	}

	public void setKeyHashLen(int keyHashLen) {
		this.keyHashLen = keyHashLen;
	}
}
