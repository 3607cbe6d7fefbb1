package com.torrorix.jdbc.driver.file.impl.writer;

import com.torrorix.jdbc.driver.file.ByteValue;
import com.torrorix.jdbc.driver.file.OpenFile;
import com.torrorix.jdbc.driver.file.impl.buffer.ByteBuf;
import com.torrorix.jdbc.driver.file.memory.DriverFlags;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Appends records to a table's file. Each record is written over a copy of the record template,
 * so that a fixed-width record has the template's length; the trailer bytes end the record, in
 * the last bytes of the template when the record fits in it. A record of a table without a
 * template nor trailer ends with a line feed in the file's encoding.
 */
public class BufferedFileWriter implements OpenFile {

	private OutputStream out;

	private ByteBuf template;

	private byte[] trailer;

	private String encoding;

	/**
	 * @param out the file, opened to append
	 * @param bufferSize the size of the write buffer, or 0 for the default
	 * @param template the record template
	 * @param trailer the bytes that end each record, or null
	 * @param encoding the file's encoding, or null for the platform's
	 */
	public BufferedFileWriter(OutputStream out, int bufferSize, ByteBuf template, byte[] trailer,
			String encoding) {
		this.out = bufferSize > 0 ? new BufferedOutputStream(out, bufferSize) : new BufferedOutputStream(out);
		this.template = template;
		this.trailer = trailer;
		this.encoding = encoding;
	}

	public void write(ByteValue record) throws IOException {
		byte[] data = record.getBytes();
		byte[] end = trailer;
		if (end == null && template.size() == 0)
			end = DriverFlags.encode("\n", encoding);
		int endLength = end == null ? 0 : end.length;
		int endAt = Math.max(data.length, template.size() - endLength);
		byte[] bytes = new byte[Math.max(template.size(), endAt + endLength)];
		System.arraycopy(template.getBytes(), 0, bytes, 0, template.size());
		System.arraycopy(data, 0, bytes, 0, data.length);
		if (end != null)
			System.arraycopy(end, 0, bytes, endAt, endLength);
		out.write(bytes);
		out.flush();
	}

	public void close() throws IOException {
		out.close();
	}

}
