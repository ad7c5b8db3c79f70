/*
 * Extends the Shiro Guice AOP module so that, once the Shiro interceptors are configured,
 * ShiroExceptionHandler is bound as a singleton and an overridable servlet hook runs. A helper can
 * also scan given packages for classes carrying the JAX-RS @Path annotation, using the nested
 * PathScannerListener, and bind each class it finds.
 */
package cn.com.quameren.aop.shiro.guice;

import com.google.inject.Scopes;
import com.sun.jersey.api.core.ScanningResourceConfig;
import com.sun.jersey.core.spi.scanning.PackageNamesScanner;
import com.sun.jersey.core.spi.scanning.Scanner;
import com.sun.jersey.spi.scanning.AnnotationScannerListener;

import java.util.Set;

import javax.ws.rs.Path;

import org.apache.shiro.aop.AnnotationResolver;
import org.apache.shiro.guice.aop.ShiroAopModule;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * @description AOP的guice安全框架绑定类
 *
 */
public class QuamerenShiroAopModule extends ShiroAopModule {
	private static final Logger logger = LoggerFactory.getLogger(ScanningResourceConfig.class);
	
	protected void scanAndBindResourceClasses(String[] packages) {
        Scanner scanner = new PackageNamesScanner(packages);

        AnnotationScannerListener asl = new PathScannerListener();
        scanner.scan(asl);

        Set<Class<?>> annotatedPathClasses = asl.getAnnotatedClasses();
        if (!annotatedPathClasses.isEmpty()) {
            // Bind service classes
            for (Class c : annotatedPathClasses){
            	bind(c);
            }
            logClasses("classes found and binded:", annotatedPathClasses);
        } else {
            logger.info("No classes found to bind.");
        }
	}
	
	@Override
	protected void configureInterceptors(AnnotationResolver resolver) {
		super.configureInterceptors(resolver);
		bindExceptionHandlers();
		configureServelets();
	}
	
	protected void bindExceptionHandlers(){
		bind(ShiroExceptionHandler.class).in(Scopes.SINGLETON);
	}
	
	/**
	 * Empty hook, called last from configureInterceptors; subclasses override it to add servlet
	 * bindings.
	 */
	protected void configureServelets(){
	}
	
    private void logClasses(String s, Set<Class<?>> classes) {
        final StringBuilder b = new StringBuilder();
        b.append(s);
        for (Class c : classes) b.append('\n').append("  ").append(c);
        logger.info(b.toString());
    }
    
    public final class PathScannerListener extends AnnotationScannerListener {

        public PathScannerListener() {
            super(Path.class);
        }

        public PathScannerListener(ClassLoader classloader) {
            super(classloader, Path.class);
        }
    }
}
