package util001.notification;

/**
 * Polls once a second until error data is available, then reports it once.
 */
public final class PendingReportSender implements Runnable {
    /**
     * An interrupt only restarts polling, so the run ends after one report is sent, never before.
     */
    @Override
    public final void run() {
        ErrReport.Data it;
        while (true) {
            try {
                while (true) {
                    it = ErrReport.loadErrorData();
                    if (it != null) {
                        break;
                    }
                    Thread.sleep(1000L);
                }
            } catch (InterruptedException ignored) {
                continue;
            }
            ErrReport.reportError(it);
            return;
        }
    }
}
