package com.torrorix.jdbc.driver.file.engine.stream;

import com.torrorix.jdbc.driver.file.ByteSource;

import java.io.ByteArrayOutputStream;

/**
 * Bytes enclosed between a start and an end delimiter.
 */
public class DelimitedByteSource implements ByteSource {

	private byte[] bytes;

	/**
	 * @param bytes the bytes
	 * @param start the start delimiter
	 * @param end the end delimiter, or null
	 */
	public DelimitedByteSource(byte[] bytes, byte[] start, byte[] end) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(start, 0, start.length);
		out.write(bytes, 0, bytes.length);
		if (end != null)
			out.write(end, 0, end.length);
		this.bytes = out.toByteArray();
	}

	public byte[] getBytes() {
		return bytes;
	}

}
