package com.torrorix.jdbc.driver.file.impl.buffer;

import com.torrorix.jdbc.driver.file.ByteValue;

/**
 * A byte value of fixed size over a byte array.
 */
public class ByteBuf implements ByteValue {

	private byte[] bytes;

	/**
	 * @param bytes the array held; it is not copied
	 */
	public ByteBuf(byte[] bytes) {
		this.bytes = bytes;
	}

	public byte[] getBytes() {
		return bytes;
	}

	public void put(int index, byte b) {
		bytes[index] = b;
	}

	public int size() {
		return bytes.length;
	}

}
