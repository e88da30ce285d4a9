/*
 * Writes application, URL and message as one space-separated line to the servlet container's log.
 */
package Repository;

import javax.servlet.ServletContext;

public class Log {
    ServletContext servletContext;

    Log(ServletContext servletContext) {
        this.servletContext = servletContext;
    }

    void info(String application, String url, String message) {
        servletContext.log(application+" "+url+" "+message);
    }
}
