package app.valtarix.xml.util;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

/**
 * The executors the repositories and view models hand their work to. By default disk and network
 * work go to the architecture components' disk-IO pool, the same one Room's LiveData queries use,
 * and main-thread work is posted to the main looper.
 */
public final class AppExecutors {
    public static final Executor ARCH_DISK_IO = new Executor() {
        @Override
        public void execute(Runnable command) {
            ArchTaskExecutor.getInstance().executeOnDiskIO(command);
        }
    };

    public static final Executor ARCH_MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            ArchTaskExecutor.getInstance().postToMainThread(command);
        }
    };

    public final Executor diskIO;
    public final Executor networkIO;
    public final Executor mainThread;

    public AppExecutors(Executor diskIO, Executor networkIO, Executor mainThread) {
        this.diskIO = diskIO;
        this.networkIO = networkIO;
        this.mainThread = mainThread;
    }

    public AppExecutors() {
        this(ARCH_DISK_IO, ARCH_DISK_IO, ARCH_MAIN_THREAD);
    }

    public Executor getBackgroundExecutor() {
        return diskIO;
    }

    public Executor getMainThread() {
        return mainThread;
    }
}
