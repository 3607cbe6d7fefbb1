package com.torrorix.jdbc.driver.file.engine.spec;

import com.torrorix.file1.convert.error.ConversionException;
import com.torrorix.jdbc.driver.file.ColumnDescriptor;
import com.torrorix.jdbc.driver.file.FileRowSource;
import com.torrorix.jdbc.driver.file.TableFile;
import com.torrorix.jdbc.driver.file.engine.record.FlaggedTextRecord;
import com.torrorix.jdbc.driver.file.engine.record.RecordLayout;
import com.torrorix.jdbc.driver.file.engine.record.TextRecord;

import java.io.IOException;

/**
 * What the readers know of a table: where each column lies in a record, the record's length,
 * its trailer, the column delimiters and the encoding. A column starts at its descriptor's length
 * (from 0) and spans its descriptor's precision, as TableFile.computeLength reads them.
 */
public class ColumnSpec {

	/**
	 * One column of the table.
	 */
	public static class Part {

		private ColumnDescriptor column;

		Part(ColumnDescriptor column) {
			this.column = column;
		}

		/**
		 * @return the column's index
		 */
		public int getIndex() {
			return column.getIndex();
		}

		/**
		 * @return the column's offset; 0 when the descriptor gives none
		 */
		public int getOffset() {
			return column.getOffset();
		}

		/**
		 * @return where the column starts in a record, from 0
		 */
		public int getStart() {
			return column.getLength();
		}

		/**
		 * @return the number of bytes the column spans
		 */
		public int getWidth() {
			return column.getPrecision();
		}

	}

	private TableFile table;

	private RecordLayout layout;

	private Part[] parts;

	/**
	 * @param table the table to read
	 */
	public ColumnSpec(TableFile table) {
		this.table = table;
		this.layout = new RecordLayout(table);
		ColumnDescriptor[] columns = layout.getColumns();
		this.parts = new Part[columns.length];
		for (int i = 0; i < columns.length; i++) {
			parts[i] = new Part(columns[i]);
		}
	}

	/**
	 * @return one part per column, in order
	 */
	public Part[] getParts() {
		return parts;
	}

	/**
	 * @return the length of a fixed-width record, trailer included
	 */
	public int getRecordLength() {
		return table.computeLength();
	}

	/**
	 * @return the bytes that end each record, or null
	 */
	public byte[] getTrailer() {
		return table.getTrailerBytes();
	}

	/**
	 * @return the bytes that open a delimited column, or null
	 */
	public byte[] getStartDelimiter() {
		return table.getStartDelimiter();
	}

	/**
	 * @return the bytes that close a delimited column, or null
	 */
	public byte[] getEndDelimiter() {
		return table.getEndDelimiter();
	}

	/**
	 * Turns bytes of the file into text.
	 *
	 * @param bytes the bytes
	 * @param offset where the text starts
	 * @param length the number of bytes
	 * @return the text
	 * @throws IOException if the table's encoding is not known
	 */
	public String text(byte[] bytes, int offset, int length) throws IOException {
		if (table.getEncoding() == null)
			return new String(bytes, offset, length);
		return new String(bytes, offset, length, table.getEncoding());
	}

	/**
	 * Cuts each column out of a fixed-width record.
	 *
	 * @param record the bytes of the record
	 * @param length how many of them belong to the record
	 * @param number the number of the record in its file, from 0
	 * @return the row
	 * @throws IOException if the table's encoding is not known
	 */
	public FileRowSource cut(byte[] record, int length, int number) throws IOException {
		Object[] texts = new Object[parts.length];
		for (int i = 0; i < parts.length; i++) {
			int start = Math.min(parts[i].getStart(), length);
			int end = Math.min(parts[i].getStart() + parts[i].getWidth(), length);
			texts[i] = text(record, start, end - start);
		}
		return row(texts, number);
	}

	/**
	 * Makes a row of the stored texts of a record.
	 *
	 * @param texts the stored text of each column
	 * @param number the number of the record in its file, from 0
	 * @return the row
	 * @throws IOException never for a record read from a file
	 */
	public FileRowSource row(Object[] texts, int number) throws IOException {
		try {
			if (table.getKind() == TableFile.FIXED_TYPE)
				return new FlaggedTextRecord(layout, texts, number, true);
			return new TextRecord(layout, texts, number);
		} catch (ConversionException e) {
			throw new IOException(e.getMessage());
		}
	}

}
