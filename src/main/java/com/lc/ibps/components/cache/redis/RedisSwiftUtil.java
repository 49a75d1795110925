/*
 * Builds serial-number strings from a Redis-backed counter. The period methods append the current
 * day, month or year to the prefix, use that text as the counter key, pass the end of the period
 * as a date, then left-pad the returned number with zeros. make instead builds the counter key
 * from an optional tenant prefix, the config's cache key and alias, then fills the config's
 * template with the number.
 */
package com.lc.ibps.components.cache.redis;

import cn.hutool.core.date.DateUtil;

import com.lc.ibps.api.base.constants.StateEnum;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.string.StringFormater;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.core.util.time.DateFormatUtil;
import com.lc.ibps.base.saas.context.TenantContext;
import com.lc.ibps.components.cache.redis.entity.SwiftConfig;

import java.util.Date;

/**
 * Redis Swift Util
 */
public class RedisSwiftUtil {

    /**
     * 单子模式。
     */
    public static class Singleton {
        /**
         * One shared instance, created when the nested class is initialized.
         */
        private static RedisSwiftUtil instance = new RedisSwiftUtil(200);
        public static RedisSwiftUtil getInstance() {
            return instance;
        }
    }
    private RedisSwiftUtil(int level) {
    }

    /**
     * @Title: makeDay
     * @Description: (按天规则流水模式ID)
     * @param prefix 前缀
     * @param numLen 流水长度
     * @return
     */
    public String makeDay(String prefix, int numLen) {
        StringBuilder result = new StringBuilder(prefix);
        // The date text becomes part of the counter key, so each day gets its own counter.
        String ymd = DateFormatUtil.getNowYMD();
        result.append(ymd);

        // 得到当天最后一秒Date
        long id = RedisUtil.Singleton.getInstance().makeId(result.toString(), 1, DateUtil.endOfDay(new Date()).toJdkDate());
        int size = String.valueOf(id).length();
        // Example: numLen 5 and id 42 give size 2, so three zeros are added, making "00042"; when
        // the id already has numLen digits or more, nothing is added.
        if (size < numLen) {
            for (int i = 0; i < numLen - size; i++) {
                result.append("0");
            }
        }
        result.append(id);
        return result.toString();
    }

    /**
     * @Title: makeMonth
     * @Description: (按月规则流水模式ID)
     * @param prefix 前缀
     * @param numLen 流水长度
     * @return
     */
    public String makeMonth(String prefix, int numLen) {
        StringBuilder result = new StringBuilder(prefix);
        String ym = DateFormatUtil.getNowYM();
        result.append(ym);

        // 获取当月最后一秒Date
        long id = RedisUtil.Singleton.getInstance().makeId(result.toString(), 1, DateUtil.endOfMonth(new Date()).toJdkDate());
        int size = String.valueOf(id).length();
        if (size < numLen) {
            for (int i = 0; i < numLen - size; i++) {
                result.append("0");
            }
        }
        result.append(id);
        return result.toString();
    }

    /**
     * @Title: makeYear
     * @Description: (按年规则流水模式ID)
     * @param prefix 前缀
     * @param numLen 流水长度
     * @return
     */
    public String makeYear(String prefix, int numLen) {
        StringBuilder result = new StringBuilder(prefix);
        String year = DateFormatUtil.getNowY();
        result.append(year);

        // 获取当年最后一秒Date
        long id = RedisUtil.Singleton.getInstance().makeId(result.toString(), 1, DateUtil.endOfYear(new Date()).toJdkDate());
        int size = String.valueOf(id).length();
        if (size < numLen) {
            for (int i = 0; i < numLen - size; i++) {
                result.append("0");
            }
        }
        result.append(id);
        return result.toString();
    }

    /**
     * @Title: make
     * @Description: (按规则流水模式ID)
     * @param swiftConfig
     * @return
     */
    public String make(SwiftConfig swiftConfig) {
        // A config that is not marked as data-passing is rejected with the SQL placeholder error.
        if (swiftConfig.isDataPass()) {

            String cacheKey = swiftConfig.getCacheKey();

            String prefix = "";
            // With tenancy on, the key starts with the tenant id and "_", giving each tenant its
            // own counter.
            if (TenantContext.isTenantEnabled()) {
                prefix = StringUtil.build(TenantContext.getCurrentTenantId(), "_");
            }
            long id = RedisUtil.Singleton.getInstance().makeId(StringUtil.build(prefix, cacheKey, swiftConfig.getAlias()), swiftConfig.getInitNumber(), swiftConfig.getStep(), swiftConfig.getExpireDate(), swiftConfig.getChangeType());
            // The number is put into the config's parameters before the template is filled, so the
            // template can refer to it.
            swiftConfig.setIdToParams(String.valueOf(id));

            return StringFormater.replaceByMap(swiftConfig.getTpl(), swiftConfig.getAllParams());
        } else {
            throw new BaseException(StateEnum.ERROR_SQL_PLACEHOLDER.getCode(), StateEnum.ERROR_SQL_PLACEHOLDER.getText());
        }
    }

}
