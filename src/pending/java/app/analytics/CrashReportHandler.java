package app.analytics;

import gf.CrashReport;
import gf.CrashSession;

/**
 * Implementations must handle both callbacks: one for a report and one for a session.
 */
public abstract class CrashReportHandler {
    public abstract void handleReport(CrashReport report);
    public abstract void handleSession(CrashSession session);
}
