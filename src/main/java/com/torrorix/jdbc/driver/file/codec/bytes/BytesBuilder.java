package com.torrorix.jdbc.driver.file.codec.bytes;

import com.torrorix.jdbc.driver.file.ByteValue;

import java.io.ByteArrayOutputStream;

/**
 * A byte value that grows: a byte put at {@link #size()} is appended.
 */
public class BytesBuilder implements ByteValue {

	private byte[] bytes = new byte[0];

	public byte[] getBytes() {
		return bytes;
	}

	public void put(int index, byte b) {
		if (index == bytes.length) {
			ByteArrayOutputStream out = new ByteArrayOutputStream(bytes.length + 1);
			out.write(bytes, 0, bytes.length);
			out.write(b);
			bytes = out.toByteArray();
		} else {
			bytes[index] = b;
		}
	}

	public int size() {
		return bytes.length;
	}

}
