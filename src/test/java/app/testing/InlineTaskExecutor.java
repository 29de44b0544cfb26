package app.testing;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;

import org.veltator.valtarix.data.local.ValtaRixDatabase;

/**
 * Runs the architecture components' disk-IO work and main-thread posts inline on the calling
 * thread, so Room queries, repository writes and LiveData updates finish before a test goes on.
 * Work inside executeOnDiskIO counts as off the main thread, as Room requires.
 */
public final class InlineTaskExecutor extends TaskExecutor {
    private final ThreadLocal<Boolean> inDiskIO = ThreadLocal.withInitial(() -> false);

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        run(runnable, true);
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        run(runnable, false);
    }

    @Override
    public boolean isMainThread() {
        return !inDiskIO.get();
    }

    private void run(Runnable runnable, boolean diskIO) {
        boolean was = inDiskIO.get();
        inDiskIO.set(diskIO);
        try {
            runnable.run();
        } finally {
            inDiskIO.set(was);
        }
    }

    /**
     * Runs the given work as disk-IO work, for a test's own direct writes.
     */
    public static void onDiskIO(Runnable runnable) {
        ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
    }

    /**
     * Installs the inline executor and drops the database and repositories a previous test left
     * behind, so each test starts on an empty database.
     */
    public static void install() {
        ArchTaskExecutor.getInstance().setDelegate(new InlineTaskExecutor());
        if (ValtaRixDatabase.instance != null) {
            ValtaRixDatabase.instance.close();
            ValtaRixDatabase.instance = null;
        }
        org.robolectric.RuntimeEnvironment.getApplication().deleteDatabase("ValtaRix.db");
    }

    public static void uninstall() {
        ArchTaskExecutor.getInstance().setDelegate(null);
    }
}
