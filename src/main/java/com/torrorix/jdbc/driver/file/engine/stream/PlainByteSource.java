package com.torrorix.jdbc.driver.file.engine.stream;

import com.torrorix.jdbc.driver.file.ByteSource;

/**
 * Bytes given as they are.
 */
public class PlainByteSource implements ByteSource {

	private byte[] bytes;

	/**
	 * @param bytes the bytes
	 */
	public PlainByteSource(byte[] bytes) {
		this.bytes = bytes;
	}

	public byte[] getBytes() {
		return bytes;
	}

}
