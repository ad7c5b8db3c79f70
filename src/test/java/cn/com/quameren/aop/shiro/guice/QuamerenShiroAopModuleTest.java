/*
 * Checks that the module, given a package to scan, binds that package's Path classes with Shiro's
 * annotation checks in force and binds the exception handler as a singleton. Scanning a package
 * with no such classes must add no bindings.
 */
package cn.com.quameren.aop.shiro.guice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;

import example.Example;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authz.UnauthenticatedException;
import org.apache.shiro.mgt.DefaultSecurityManager;
import org.apache.shiro.realm.SimpleAccountRealm;
import org.junit.Test;

public class QuamerenShiroAopModuleTest {
	@Test
	public void bindsPathClassesGuardedByShiroAndOneExceptionHandler() {
		// With an empty realm the current subject can never be authenticated, so any role check
		// fails.
		SecurityUtils.setSecurityManager(new DefaultSecurityManager(new SimpleAccountRealm()));
		Injector injector = injector("example");
		assertNotNull(injector.getExistingBinding(Key.get(Example.Admin.class)));
		// On a plain instance welcome would run unchecked; through the injector the RequiresRoles
		// check runs first and rejects the anonymous subject.
		assertThrows(UnauthenticatedException.class, () -> injector.getInstance(Example.Admin.class).welcome());
		assertSame(injector.getInstance(ShiroExceptionHandler.class), injector.getInstance(ShiroExceptionHandler.class));
		// No Path class: nothing bound, no failure.
		assertEquals(injector.getBindings().size() - 1, injector("cn.com.quameren.exception").getBindings().size());
	}
	
	/**
	 * Builds a fresh injector whose module scans only the given package.
	 */
	private Injector injector(final String resourcePackage) {
		return Guice.createInjector(new QuamerenShiroAopModule() {
			@Override
			protected void configureServelets() {
				scanAndBindResourceClasses(new String[] {resourcePackage});
			}
		});
	}
}
