package billing;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BillingThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    /**
     * Numbering starts at 1 and is shared by every thread from this factory, so names stay unique
     * within it.
     */
    public final AtomicInteger threadCounter = new AtomicInteger(1);

    public final Thread newThread(Runnable runnable) {
        Thread newThread = this.defaultFactory.newThread(runnable);
        String valueOf = String.valueOf(this.threadCounter.getAndIncrement());
        // Capacity 21 is the prefix length plus one spare; for the first thread the name is
        // PlayBillingLibrary-1.
        newThread.setName(new StringBuilder(valueOf.length() + 21).append("PlayBillingLibrary-").append(valueOf).toString());
        return newThread;
    }

    /**
     * The client argument is not used.
     */
    public BillingThreadFactory(BillingClientImpl client) {
    }
}
