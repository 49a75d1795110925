/*
 * Describes one serial-number series: template, parameter values, start, step, direction and
 * expiry. isDataPass checks that the template can be filled, getCacheKey names the counter for
 * this parameter set, and once setIdToParams stores the generated number, getAllParams supplies
 * every value the template needs.
 */
package com.lc.ibps.components.cache.redis.entity;

import com.lc.ibps.base.core.util.string.StringFormater;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * 流水号配置：模板如HT{dept}{NO}，{NO}为流水号，其余占位符取params中的值
 */
public class SwiftConfig {

	/**
	 * 流水号占位符名称
	 */
	public static final String NO = "NO";

	private String tpl;
	/**
	 * Live map, filled by callers through getParams.
	 */
	private Map<String, String> params = new HashMap<String, String>();
	private String alias;
	private long initNumber = 1;
	private long step = 1;
	/**
	 * incr或decr
	 */
	private String changeType = "incr";
	/**
	 * 计数器过期时间，为空时不过期
	 */
	private Date expireDate;
	private String id;

	/**
	 * 模板含{NO}，且其余占位符都有参数
	 */
	public boolean isDataPass() {
		// "HT{dept}{NO}" passes only with a dept entry; a null template or one lacking {NO} fails.
		if (tpl == null || !tpl.contains("{" + NO + "}")) {
			return false;
		}
		Matcher matcher = StringFormater.PLACEHOLDER.matcher(tpl);
		while (matcher.find()) {
			String name = matcher.group(1);
			if (!NO.equals(name) && !params.containsKey(name)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 填入参数、保留{NO}的模板：每组参数各有一个计数器
	 */
	public String getCacheKey() {
		// NO is not in params, so replaceByMap keeps {NO}: dept D1 gives "HTD1{NO}" and D2 a
		// separate counter.
		return StringFormater.replaceByMap(tpl, params);
	}

	public void setIdToParams(String id) {
		this.id = id;
	}

	/**
	 * 参数及流水号NO
	 */
	public Map<String, String> getAllParams() {
		// Copied so that adding NO leaves params unchanged; with id "5", filling the template from
		// this map yields "HTD15".
		Map<String, String> all = new HashMap<String, String>(params);
		all.put(NO, id);
		return all;
	}

	public String getTpl() {
		return tpl;
	}

	public void setTpl(String tpl) {
		this.tpl = tpl;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public long getInitNumber() {
		return initNumber;
	}

	public void setInitNumber(long initNumber) {
		this.initNumber = initNumber;
	}

	public long getStep() {
		return step;
	}

	public void setStep(long step) {
		this.step = step;
	}

	public String getChangeType() {
		return changeType;
	}

	public void setChangeType(String changeType) {
		this.changeType = changeType;
	}

	public Date getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(Date expireDate) {
		this.expireDate = expireDate;
	}

}
