/*
 * Runs a demo in which a GET on admin logs in with the user and password query parameters and then
 * calls the role-guarded welcome. Guice supplies Admin instances with Shiro's checks applied, and
 * Jersey obtains them from the injector.
 */
package example;

import cn.com.quameren.aop.shiro.guice.QuamerenShiroAopModule;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.sun.jersey.api.container.ContainerFactory;
import com.sun.jersey.api.container.httpserver.HttpServerFactory;
import com.sun.jersey.api.core.DefaultResourceConfig;
import com.sun.jersey.guice.spi.container.GuiceComponentProviderFactory;
import com.sun.net.httpserver.HttpHandler;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.QueryParam;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.authz.annotation.RequiresRoles;
import org.apache.shiro.mgt.DefaultSecurityManager;
import org.apache.shiro.realm.SimpleAccountRealm;
import org.apache.shiro.subject.Subject;
import org.codehaus.jackson.jaxrs.JacksonJsonProvider;

/**
 * The application: Shiro over an in-memory realm, the module in Guice, Jersey 1 on
 * http://localhost:8080/ in the JDK's own HTTP server.
 */
public class Example {
	@Path("admin")
	public static class Admin {
		@GET
		public String login(@QueryParam("user") String user, @QueryParam("password") String password) {
			Subject subject = SecurityUtils.getSubject();
			// Logout clears any identity left from an earlier login, so only this request's
			// credentials decide the subject.
			subject.logout();
			// A failed login throws a Shiro authentication exception, so welcome is not reached.
			subject.login(new UsernamePasswordToken(user, password));
			// root has role admin and gets the greeting; guest logs in but fails the admin role
			// check.
			return welcome();
		}
		
		@RequiresRoles("admin")
		public String welcome() {
			return "welcome, " + SecurityUtils.getSubject().getPrincipal();
		}
	}
	
	public static void main(String[] args) throws Exception {
		SimpleAccountRealm realm = new SimpleAccountRealm();
		realm.addAccount("root", "secret", "admin");
		realm.addAccount("guest", "guest");
		// Set globally before the injector is built, so every SecurityUtils.getSubject call works
		// against this realm.
		SecurityUtils.setSecurityManager(new DefaultSecurityManager(realm));
		Injector injector = Guice.createInjector(new QuamerenShiroAopModule() {
			@Override
			protected void configureServelets() {
				scanAndBindResourceClasses(new String[] {"example"});
			}
		});
		// The Jackson provider lets Jersey write object entities as JSON.
		DefaultResourceConfig config = new DefaultResourceConfig(JacksonJsonProvider.class);
		// The Guice component provider makes Jersey take resource instances from the injector,
		// which keeps the Shiro interception on Admin.
		HttpServerFactory.create("http://localhost:8080/", ContainerFactory.createContainer(HttpHandler.class,
				config, new GuiceComponentProviderFactory(config, injector))).start();
	}
}
