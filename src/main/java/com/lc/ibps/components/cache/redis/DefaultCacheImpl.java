/*
 * ICache backed by Redis: each operation delegates to the RedisUtil singleton and passes the
 * configured database index. That index defaults to RedisConstants.DB.DEFAULT_DB and can be
 * changed through setDb, which then applies to every later call.
 */
package com.lc.ibps.components.cache.redis;

import com.lc.ibps.api.base.cache.ICache;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.components.cache.redis.constants.RedisConstants;

/**
 * 使用redis缓存配置类。
 */
public class DefaultCacheImpl implements ICache<Object> {

    /**
     * Database index used by every call below.
     */
    private Integer db = RedisConstants.DB.DEFAULT_DB;

    public void setDb(Integer db) {
        this.db = db;
    }

    /* (non-Javadoc)
     * @see com.lc.ibps.api.base.cache.ICache#add(java.lang.String, java.lang.Object, int)
     */
    @Override
    public void add(String key, Object obj, int timeout) {
        // Storing and setting the expiry are two separate calls, so the key exists without a
        // timeout until the second one runs.
        RedisUtil.Singleton.getInstance().setObject(key, obj, db);
        RedisUtil.Singleton.getInstance().expire(key, timeout, db);
    }

    /* (non-Javadoc)
     * @see com.lc.ibps.api.base.cache.ICache#add(java.lang.String, java.lang.Object)
     */
    @Override
    public void add(String key, Object obj) {
        // No expiry is set here.
        RedisUtil.Singleton.getInstance().setObject(key, obj, db);
    }

    /* (non-Javadoc)
     * @see com.lc.ibps.api.base.cache.ICache#delByKey(java.lang.String)
     */
    @Override
    public void delByKey(String key) {
        RedisUtil.Singleton.getInstance().delByKey(key, db);
    }

    /* (non-Javadoc)
     * @see com.lc.ibps.api.base.cache.ICache#delKeysLike(java.lang.String)
     */
    @Override
    public void delKeysLike(String key) {
        // Pattern deletion, used when a clean event has like set.
        RedisUtil.Singleton.getInstance().delKeysLike(key, db.intValue());
    }

    /* (non-Javadoc)
     * @see com.lc.ibps.api.base.cache.ICache#clearAll()
     */
    @Override
    public void clearAll() {
        // Clears only the configured database.
        RedisUtil.Singleton.getInstance().flushDB(db);
    }

    /* (non-Javadoc)
     * @see com.lc.ibps.api.base.cache.ICache#getByKey(java.lang.String)
     */
    @Override
    public Object getByKey(String key) {
        return RedisUtil.Singleton.getInstance().getObject(key, db);
    }

    /* (non-Javadoc)
     * @see com.lc.ibps.api.base.cache.ICache#containKey(java.lang.String)
     */
    @Override
    public boolean containKey(String key) {
        // Reads the value, as no separate existence check is made.
        Object obj = RedisUtil.Singleton.getInstance().getObject(key, db);
        // A stored value that BeanUtils.isEmpty treats as empty reports false, the same as a
        // missing key.
        return !BeanUtils.isEmpty(obj);
    }

}
