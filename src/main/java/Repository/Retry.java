/*
 * Builds a base download URL from a request's scheme, host, port and context path, and clears the
 * shared Subscribe.retry on end.
 */
package Repository;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

public class Retry {
    Log log = null;
    String downloadURL = null;

    void init(ServletContext servletContext) {
        log = new Log(servletContext);
    }

    void computeURL(HttpServletRequest httpServletRequest) {
        downloadURL = httpServletRequest.getScheme()+"://"+
            httpServletRequest.getServerName()+":"+httpServletRequest.getServerPort()+
            httpServletRequest.getContextPath()+"/";
    }

    void end() {
        Subscribe.retry = null;
    }
}
