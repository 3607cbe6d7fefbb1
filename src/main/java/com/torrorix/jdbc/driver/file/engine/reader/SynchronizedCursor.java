/*
 * Wraps a cursor so that its nextRow and close run one call at a time under a single-permit
 * semaphore; a close waits for a read in progress to end.
 */
package com.torrorix.jdbc.driver.file.engine.reader;

import com.torrorix.jdbc.driver.file.FileCursor;
import com.torrorix.jdbc.driver.file.FileRowSource;
import com.torrorix.jdbc.driver.file.memory.CountingSemaphore;
import com.torrorix.jdbc.driver.file.memory.Semaphore;

import java.io.IOException;

/**
 * Lets one thread at a time read from a cursor.
 */
public class SynchronizedCursor implements FileCursor {

	private FileCursor cursor;

	private Semaphore lock = new CountingSemaphore(1);

	/**
	 * @param cursor the cursor to share
	 */
	public SynchronizedCursor(FileCursor cursor) {
		this.cursor = cursor;
	}

	public FileRowSource nextRow() throws IOException {
		lock.acquire();
		try {
			return cursor.nextRow();
		} finally {
			// Released in finally, so an IOException from the cursor does not keep the permit
			// taken.
			lock.release();
		}
	}

	public void close() throws IOException {
		lock.acquire();
		try {
			cursor.close();
		} finally {
			lock.release();
		}
	}

}
