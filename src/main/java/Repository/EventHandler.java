/*
 * Registered as a servlet listener, this code manages one shared Retry held in the static
 * Subscribe.retry field. Context start creates and initializes it, each HTTP request passes
 * through computeURL and is logged, and context shutdown calls end. Request handling relies on
 * context initialization having already run.
 */
package Repository;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.ServletRequest;
import javax.servlet.ServletRequestEvent;
import javax.servlet.ServletRequestListener;
import javax.servlet.http.HttpServletRequest;

public class EventHandler implements ServletContextListener, ServletRequestListener {
    static boolean isRequestListener = true;
    
    public EventHandler() {
        // empty
    }
    
    public void contextInitialized(ServletContextEvent servletContextEvent) {
        ServletContext servletContext = servletContextEvent.getServletContext();
        synchronized(Subscribe.class) {  // avoid two threads both constructing
            // A later contextInitialized keeps the existing Retry rather than replacing it.
            if ( Subscribe.retry == null ) {
                Subscribe.retry = new Retry();
                Subscribe.retry.init(servletContext);
            }
        }
    }
                                     
    public void contextDestroyed (ServletContextEvent servletContextEvent) {
        // Skips shutdown when no Retry was ever created.
        if ( Subscribe.retry != null ) {
            Subscribe.retry.log.info("Repository", Subscribe.retry.downloadURL,
                "EventHandler.contextDestroyed");
            Subscribe.retry.end();
        }
    }

    public void requestInitialized(ServletRequestEvent servletRequestEvent) {
        ServletRequest servletRequest = servletRequestEvent.getServletRequest();
        // Non-HTTP requests are logged by class name and otherwise ignored, since computeURL takes
        // an HttpServletRequest.
        if ( !(servletRequest instanceof HttpServletRequest) ) {
            Subscribe.retry.log.info("Repository", Subscribe.retry.downloadURL,
                "EventHandler.requestInitialized "+
                "ServletRequest class "+servletRequest.getClass().getName() );
            return;
        }
        HttpServletRequest httpServletRequest = (HttpServletRequest) servletRequest;
        // If Subscribe.retry is still null here, this throws NullPointerException.
        Subscribe.retry.computeURL(httpServletRequest);
        Subscribe.retry.log.info("Repository", Subscribe.retry.downloadURL,
            "EventHandler.requestInitialized");
        return;
    }

    public void requestDestroyed(ServletRequestEvent servletRequestEvent) {
        // Nothing
    }
    
    /**
     * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
     * same message, so callers need no try/catch.
     */
    static Class classForName(String n) {
        try {
            return Class.forName(n);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
