/*
 * Pins the key formats of the generator: a namespace made of the full prefix and a type name, a
 * real key of class, method and arguments, and a plain string key that can be hashed.
 */
package com.lc.ibps.components.cache;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Test;

public class CacheKeyGeneratorTest {

	/**
	 * Type-argument shapes for the namespace tests; SubUserService has no type arguments of its
	 * own.
	 */
	static abstract class BaseService<A, B> {
	}

	static class UserService extends BaseService<String, Integer> {
		public void find(String name, Object other) {
		}
	}

	static class SubUserService extends UserService {
	}

	private final CacheKeyGenerator generator = TestContext.get().getBean(CacheKeyGenerator.class);

	/**
	 * Reset so the hashed mode set by one test does not leak into others.
	 */
	@After
	public void clearSettings() {
		System.clearProperty("cache.key.hash");
	}

	@Test
	public void generateFromMethodUsesSecondTypeArgumentAndArguments() throws Exception {
		Method find = UserService.class.getMethod("find", String.class, Object.class);
		CacheKeyVo key = (CacheKeyVo) generator.generate(new UserService(), find, "u1", null);

		String namespace = "app:ibps:java.lang.Integer";
		assertEquals(namespace, key.getNamespace());
		assertEquals(UserService.class.getName() + ":find:u1:null", key.getRealKey());
		assertEquals(namespace + ":" + UserService.class.getName() + ":find:u1:null", key.getDefKey());
	}

	@Test
	public void generateFromMethodKeepsThePrefixWithoutTypeArguments() throws Exception {
		Method find = SubUserService.class.getMethod("find", String.class, Object.class);
		CacheKeyVo key = (CacheKeyVo) generator.generate(new SubUserService(), find, "u1");

		assertEquals("app:ibps:java.lang.Object", key.getNamespace());
		assertEquals("app:ibps:java.lang.Object:" + SubUserService.class.getName() + ":find:u1", key.getDefKey());
	}

	@Test
	public void methodSignatureNamesTheDeclaringClass() throws Exception {
		Method find = SubUserService.class.getMethod("find", String.class, Object.class);
		CacheKeyVo key = (CacheKeyVo) generator.methodSignature(find, "u1", 2);

		assertEquals("app:ibps:" + UserService.class.getName() + ":find:u1:2", key.getDefKey());
	}

	@Test
	public void generateFromStringAndItsHashedForm() {
		assertEquals("app:ibps:user", generator.generate("user").getDefKey());

		System.setProperty("cache.key.hash", "true");
		assertEquals("741f19dfeb8cec3d557ad3304f52b371:ee11cbb19052e40b07aac0ca060c23ee",
				generator.generate("user").getDefKey());
	}

}
