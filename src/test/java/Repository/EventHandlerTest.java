/*
 * Starts the webapp in embedded Jetty and checks Subscribe.retry across its life: present with no
 * URL after startup, URL set by the first real request, unchanged by a later synthetic request
 * event, and null after shutdown.
 */
package Repository;

import static org.junit.Assert.*;

import java.net.HttpURLConnection;
import java.net.URL;
import javax.servlet.ServletRequestEvent;
import javax.servlet.ServletRequestWrapper;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.Test;

public class EventHandlerTest {
    @Test
    public void webAppComputesDownloadURLAndEndsRetry() throws Exception {
        // Port 0 lets the OS pick a free port, read back from the connector below.
        Server server = new Server(0);
        WebAppContext webAppContext = new WebAppContext("src/main/webapp", "/repo");
        // Parent-first loading makes the webapp share this test's Subscribe class, so its static
        // field is visible here.
        webAppContext.setParentLoaderPriority(true);
        server.setHandler(webAppContext);
        server.start();
        assertNull(Subscribe.retry.downloadURL);
        String url = "http://localhost:"+((ServerConnector) server.getConnectors()[0]).getLocalPort()+"/repo/";
        ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
        assertEquals(url, Subscribe.retry.downloadURL);
        new EventHandler().requestInitialized(new ServletRequestEvent(webAppContext.getServletContext(),
            new ServletRequestWrapper(new Request(null, null))));
        assertEquals(url, Subscribe.retry.downloadURL);
        server.stop();
        assertNull(Subscribe.retry);
    }
}
