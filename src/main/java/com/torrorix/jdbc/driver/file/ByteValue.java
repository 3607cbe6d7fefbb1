package com.torrorix.jdbc.driver.file;

/**
 * A run of bytes that can be read whole and written byte by byte: a record, or a field of it.
 */
public interface ByteValue {

	/**
	 * @return the bytes held, as many as {@link #size()}
	 */
	public byte[] getBytes();

	/**
	 * Sets the byte at a position.
	 *
	 * @param index the position, from 0
	 * @param b the byte
	 */
	public void put(int index, byte b);

	/**
	 * @return the number of bytes held
	 */
	public int size();

}
