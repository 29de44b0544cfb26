package app.testing;

import android.os.Looper;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;

import app.bill.data.BillRepositoryImpl;
import app.bill.data.DebtorRepositoryImpl;
import app.bill.data.GroupRepositoryImpl;
import app.bill.data.MemberRepositoryImpl;
import app.valtarix.xml.bills.data.GroupMemberRepositoryImpl;

import org.veltator.valtarix.data.local.ValtaRixDatabase;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the architecture components' disk-IO work and main-thread posts before the caller goes on,
 * so Room queries, repository writes and LiveData updates finish before a test goes on. Room 2.2.5
 * asks the Looper whether it is on the main thread, so disk-IO work asked for on the main thread
 * runs on one background thread while the main thread waits; the main-thread posts it makes run on
 * the main thread right after. Room's LiveData queries with inTransaction true would deadlock here
 * (its TransactionExecutor holds its lock while it hands work over): the DAOs pass false.
 */
public final class InlineTaskExecutor extends TaskExecutor {
    private final ExecutorService diskIO = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "inline-disk-io");
        thread.setDaemon(true);
        return thread;
    });
    private final Queue<Runnable> mainThreadPosts = new ConcurrentLinkedQueue<>();

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        if (!isMainThread()) {
            runnable.run();
            return;
        }
        try {
            diskIO.submit(runnable).get();
        } catch (ExecutionException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        } finally {
            for (Runnable post; (post = mainThreadPosts.poll()) != null; ) {
                post.run();
            }
        }
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            mainThreadPosts.add(runnable);
        }
    }

    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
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
        BillRepositoryImpl.instance = null;
        DebtorRepositoryImpl.instance = null;
        GroupRepositoryImpl.instance = null;
        MemberRepositoryImpl.instance = null;
        GroupMemberRepositoryImpl.instance = null;
        org.robolectric.RuntimeEnvironment.getApplication().deleteDatabase("ValtaRix.db");
    }

    public static void uninstall() {
        ArchTaskExecutor.getInstance().setDelegate(null);
    }
}
