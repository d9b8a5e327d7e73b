// Stand-in for the configuration application's logger, over java.util.logging.
package css.core.util;

import java.util.logging.Level;
import java.util.logging.Logger;

public class CssLogger {
    private final Logger m_logger;

    private CssLogger(Class<?> owner) {
        m_logger = Logger.getLogger(owner.getName());
    }

    public static CssLogger getCssLogger(Class<?> owner) {
        return new CssLogger(owner);
    }

    public void enter(String method) {
        m_logger.entering(m_logger.getName(), method);
    }

    public void enter(String method, Object args) {
        m_logger.entering(m_logger.getName(), method, args);
    }

    public void exit(String method) {
        m_logger.exiting(m_logger.getName(), method);
    }

    public void exit(String method, Object result) {
        m_logger.exiting(m_logger.getName(), method, result);
    }

    public void warn(String message, Throwable cause) {
        m_logger.log(Level.WARNING, message, cause);
    }

    public void error(String message) {
        m_logger.severe(message);
    }

    public void error(String message, Throwable cause) {
        m_logger.log(Level.SEVERE, message, cause);
    }
}
