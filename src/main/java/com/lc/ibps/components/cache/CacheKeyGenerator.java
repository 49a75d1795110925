/*
 * Builds cache keys from three strings, a namespace, a real key and a full key, and wraps them in
 * a CacheKeyVo. The reflective path uses the full prefix from CacheUtil plus the second generic
 * argument of the target's superclass as the namespace. It joins class name, method name and
 * argument strings for the real key. The signature path takes the namespace from the method's
 * declaring class instead, and the string path uses the prefix alone. In every path the full key
 * is the namespace, a colon and the real key, and each helper recomputes its parts from the
 * inputs.
 */
package com.lc.ibps.components.cache;

import com.lc.ibps.api.base.cache.CacheKey;
import com.lc.ibps.api.base.cache.ICacheKeyGenerator;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ibps缓存key生成器
 */
public class CacheKeyGenerator implements ICacheKeyGenerator {
	/**
	 * 日志记录器
	 */
	protected Logger logger = LoggerFactory.getLogger(getClass());

	/**
	 * setNamespace and setRealKey also compute the MD5 forms that CacheKeyVo returns when key
	 * hashing is switched on.
	 */
	public CacheKey generate(Object target, Method method, Object... objects) {
		CacheKeyVo vo = new CacheKeyVo();
		vo.setNamespace(namespace( target));
		vo.setRealKey(realKey( target, method, objects));
		vo.setKey(key( target, method, objects));
		return vo;
	}
	/**
	 * 根据目标类父类的第二个泛型参数生成缓存命名空间
	 * 
	 * @param target
	 * @return
	 */
	private String namespace(Object target) {
		StringBuilder namespace = new StringBuilder();
		namespace.append(CacheUtil.getFullPrefix()).append(":");

		// A ParameterizedType comes back only when the target's direct superclass is declared with
		// type arguments, such as a class extending Base<K, User>. A raw or Object superclass
		// takes the early return.
		Type genericSuper = target.getClass().getGenericSuperclass();
		if (!(genericSuper instanceof ParameterizedType)) {
			// Without type arguments the namespace is the full prefix plus java.lang.Object.
			return namespace.append(Object.class.getName()).toString();
		}
		ParameterizedType pType = (ParameterizedType) genericSuper;
		Type[] actTypeArgs = pType.getActualTypeArguments();

		// Only the second type argument is used, and the cast requires it to be a plain class.
		// With Base<K, com.a.User> and full prefix app:ibps the result is app:ibps:com.a.User.
		// With a single type argument nothing is appended and the trim leaves just app:ibps.
		if (actTypeArgs.length > 1) {
			Class<?> actTypeClass = (Class<?>) actTypeArgs[1];
			namespace.append(actTypeClass.getName()).append(":");
		}
		// 删除最后的":"
		namespace.setLength(namespace.length() - 1);
		if (logger.isTraceEnabled()) {
			logger.trace("cache namespace [{}].", namespace.toString());
		}
		return namespace.toString();
	}

	/**
	 * 摘要：
	 *     根据方法参数生成缓存key：包类名＋方法名＋参数值
	 * 
	 * @param target
	 * @param method
	 * @param objects
	 * @return
	 */
	private String realKey(Object target, Method method, Object... objects) {
		StringBuilder key = new StringBuilder();

		// 构建类名
		key.append(target.getClass().getName()).append(":");
		// 方法名称
		key.append(method.getName()).append(":");
		// Each argument adds its toString text, or the word null, and a colon, so find(1, null) on
		// com.a.Svc gives com.a.Svc:find:1:null. With no arguments the trim leaves com.a.Svc:find.
		// Arguments whose texts coincide map to the same key.
		for (Object obj : objects) {
			if(null==obj){
				key.append("null").append(":");
			}else{
				key.append(obj.toString()).append(":");
			}
		}

		// 删除最后的":"
		key.setLength(key.length() - 1);
		if (logger.isTraceEnabled()) {
			logger.trace("cache realkey [{}].", key.toString());
		}
		return key.toString();
	}

	/**
	 * 摘要：
	 *     生成缓存key：命名空间＋包类名＋方法名＋参数值
	 * 
	 * @param target
	 * @param method
	 * @param objects
	 * @return
	 */
	private String key(Object target, Method method, Object... objects) {
		StringBuilder key = new StringBuilder();
		
		String namespace=namespace(target);
		String realKey=realKey(target, method, objects);
		
		key.append(namespace).append(":").append(realKey);
		
		if (logger.isTraceEnabled()) {
			logger.trace("cache key [{}].", key.toString());
		}
		return key.toString();
	}
	/**
	 * 摘要：
	 *     根据方法上签名生成缓存key：包类名＋方法名＋参数值
	 * 
	 * @param method
	 * @param objects
	 * @return
	 */
	public CacheKey methodSignature(Method method, Object... objects){
		CacheKeyVo vo = new CacheKeyVo();
		// The declaring class is used instead of a runtime instance, so a method inherited by
		// several subclasses gets one namespace, and no generic lookup is done.
		Class<?> target = method.getDeclaringClass();
		
		vo.setNamespace(signatureNamespace( target));
		vo.setRealKey(signatureRealKey(method,objects));
		vo.setKey(signatureKey( target, method,objects));
		return vo;
	}
	/**
	 * 摘要：
	 *     根据方法上类名生成缓存key
	 * 
	 * @param target
	 * @return
	 */
	private String signatureNamespace(Class<?> target) {
		StringBuilder namespace = new StringBuilder();
		namespace.append(CacheUtil.getFullPrefix()).append(":");
		namespace.append(target.getName());
		if (logger.isTraceEnabled()) {
			logger.trace("signature namespace [{}].", namespace.toString());
		}
		return namespace.toString();
	}

	/**
	 * 摘要：
	 *     根据方法上签名生成缓存key：方法名＋参数值
	 * 
	 * @param method
	 * @param objects
	 * @return
	 */
	private String signatureRealKey(Method method, Object... objects) {
		StringBuilder key = new StringBuilder();

		// 方法名称
		key.append(method.getName()).append(":");
		// This is the same joining as realKey but without the class name: find(1, null) gives
		// find:1:null, and an empty argument list leaves just the method name.
		for (Object obj : objects) {
			if(null==obj){
				key.append("null").append(":");
			}else{
				key.append(obj.toString()).append(":");
			}
		}

		// 删除最后的":"
		key.setLength(key.length() - 1);
		
		if (logger.isTraceEnabled()) {
			logger.trace("signature realkey [{}].", key.toString());
		}
		return key.toString();
	}

	/**
	 * 摘要：
	 *     根据方法上签名生成缓存key：包类名＋方法名＋参数值
	 * 
	 * @param target
	 * @param method
	 * @param objects
	 * @return
	 */
	private String signatureKey(Class<?> target, Method method, Object... objects) {
		StringBuilder key = new StringBuilder();
		
		String namespace=signatureNamespace( target);
		String realKey=signatureRealKey( method,objects);
		
		key.append(namespace).append(":").append(realKey);
		
		if (logger.isTraceEnabled()) {
			logger.trace("signature key [{}].", key.toString());
		}
		return key.toString();
	}

	@Override
	public CacheKey generate(String originKey) {
		// The namespace is only the full prefix and the caller's string is kept unchanged as the
		// real key, so the full key is prefix:originKey.
		CacheKeyVo vo = new CacheKeyVo();
		vo.setNamespace(CacheUtil.getFullPrefix());
		vo.setRealKey(originKey);
		vo.setKey(key(originKey));
		return vo;
	}
	
	private String key(String originKey) {
		StringBuilder key = new StringBuilder();
		String namespace=CacheUtil.getFullPrefix();
		
		key.append(namespace).append(":").append(originKey);
		
		if (logger.isTraceEnabled()) {
			logger.trace("cache key [{}].", key.toString());
		}
		return key.toString();
	}
	
}
