package com.torrorix.jdbc.driver.file.impl.writer;

import com.torrorix.jdbc.driver.file.ByteValue;
import com.torrorix.jdbc.driver.file.OpenFile;
import com.torrorix.jdbc.driver.file.memory.CountingSemaphore;
import com.torrorix.jdbc.driver.file.memory.Semaphore;

import java.io.IOException;

/**
 * Lets one thread at a time write to an open file.
 */
public class SynchronizedFileWriter implements OpenFile {

	private OpenFile file;

	private Semaphore lock = new CountingSemaphore(1);

	/**
	 * @param file the file to share
	 */
	public SynchronizedFileWriter(OpenFile file) {
		this.file = file;
	}

	public void write(ByteValue record) throws IOException {
		lock.acquire();
		try {
			file.write(record);
		} finally {
			lock.release();
		}
	}

	public void close() throws IOException {
		lock.acquire();
		try {
			file.close();
		} finally {
			lock.release();
		}
	}

}
