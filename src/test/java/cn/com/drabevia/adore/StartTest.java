/*
 * Checks the display's start and its UI thread: tasks run on Adore_UI_Thread once init has loaded
 * the home page, a failing task reaches the exception handler without stopping the thread, and an
 * interrupt does not stop it either.
 */
package cn.com.drabevia.adore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class StartTest extends AdoreTestSupport {

	@Test
	public void initLoadsThePageAndRunsTasksOnTheUiThreadOnceReady() throws Exception {
		// Starts a fresh display, so the ready callback comes from a new browser; later tests keep
		// this display because newPage finds it current.
		start();
		AtomicReference<String> syncThread = new AtomicReference<>();
		display.syncExec(() -> syncThread.set(Thread.currentThread().getName()));
		assertEquals("Adore_UI_Thread", syncThread.get());
		// INIT releases the UI thread before it calls jsReadyCallback, so the callback may come
		// a moment after the first task has run.
		for (int i = 0; i < 500 && browser.getReadyAttributes() == null; i++) {
			Thread.sleep(10);
		}
		assertEquals("home", browser.getReadyAttributes().getString("page"));

		CountDownLatch async = new CountDownLatch(1);
		display.asyncExec(() -> async.countDown());
		CountDownLatch timer = new CountDownLatch(1);
		AtomicReference<Thread> timerThread = new AtomicReference<>();
		// timerExec runs its task after 20 ms on the display's own thread, as the thread check
		// below shows.
		display.timerExec(20, () -> {
			timerThread.set(Thread.currentThread());
			timer.countDown();
		});
		assertTrue(async.await(5, TimeUnit.SECONDS));
		assertTrue(timer.await(5, TimeUnit.SECONDS));
		assertSame(display.getThread(), timerThread.get());
	}

	@Test
	public void aFailingTaskReachesTheExceptionHandlerAndTheThreadGoesOn() throws Exception {
		AtomicReference<Throwable> caught = new AtomicReference<>();
		// The handler is set statically, so it is reset to null in finally to keep it out of other
		// tests.
		AdoreDisplay.setExceptionHandler(caught::set);
		try {
			IllegalStateException failure = new IllegalStateException("task failed");
			display.asyncExec(() -> {
				throw failure;
			});
			CountDownLatch after = new CountDownLatch(1);
			display.asyncExec(after::countDown);
			assertTrue(after.await(5, TimeUnit.SECONDS));
			assertSame(failure, caught.get());
		} finally {
			AdoreDisplay.setExceptionHandler(null);
		}
	}

	@Test
	public void theUiThreadKeepsServingAfterAnInterrupt() throws Exception {
		// Interrupting the UI thread must not end it: a later task still runs.
		display.getThread().interrupt();
		CountDownLatch ran = new CountDownLatch(1);
		display.asyncExec(ran::countDown);
		assertTrue(ran.await(5, TimeUnit.SECONDS));
		assertNotNull(browser.getReadyAttributes());
	}
}
