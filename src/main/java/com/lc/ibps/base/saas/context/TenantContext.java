/*
 * Holds the tenant of the running thread and reads the tenant switch from configuration.
 */
package com.lc.ibps.base.saas.context;

import com.lc.ibps.base.core.util.AppUtil;

/**
 * 租户上下文：当前线程的租户ID
 */
public class TenantContext {

	/**
	 * One value per thread; it stays on that thread until replaced.
	 */
	private static final ThreadLocal<String> CURRENT_TENANT_ID = new ThreadLocal<String>();

	private TenantContext() {
	}

	/**
	 * 是否启用多租户：tenant.enabled
	 */
	public static boolean isTenantEnabled() {
		// Read on every call, so a property change applies at once; only "true" in any letter case
		// enables tenants.
		return Boolean.valueOf(AppUtil.getProperty("tenant.enabled", "false"));
	}

	public static String getCurrentTenantId() {
		return CURRENT_TENANT_ID.get();
	}

	public static void setCurrentTenantId(String tenantId) {
		CURRENT_TENANT_ID.set(tenantId);
	}

}
