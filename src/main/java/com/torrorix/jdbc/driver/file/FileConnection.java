/*
 * Implements a JDBC connection for a file-based driver. The constructor parses the connection URL
 * into driver properties (path, sync, lock, read-only, encoding, linebreak style) and builds a
 * TextTableParser backend from them. Statements and prepared statements created here are kept in
 * lists so that close() can close any still registered, and the unregister methods drop a given
 * one. Table files are opened for appending through openFile, cached per path in openFiles, and
 * written through writeToFile, so openFile must run for a path before writeToFile uses it.
 */
package com.torrorix.jdbc.driver.file;

import com.torrorix.jdbc.driver.file.base.UnsupportedConnection;
import com.torrorix.jdbc.driver.file.impl.buffer.ByteBuf;
import com.torrorix.jdbc.driver.file.convert.ChainParser;
import com.torrorix.jdbc.driver.file.convert.DecimalParser;
import com.torrorix.jdbc.driver.file.convert.EmptyParser;
import com.torrorix.jdbc.driver.file.convert.LongParser;
import com.torrorix.jdbc.driver.file.convert.NullParser;
import com.torrorix.jdbc.driver.file.convert.QuotedParser;
import com.torrorix.jdbc.driver.file.impl.lock.ColumnConverterFactory;
import com.torrorix.jdbc.driver.file.impl.lock.ConstraintConverterFactory;
import com.torrorix.jdbc.driver.file.metadata.TextTableParser;
import com.torrorix.jdbc.driver.file.impl.writer.BufferedFileWriter;
import com.torrorix.jdbc.driver.file.impl.writer.SynchronizedFileWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

public class FileConnection extends UnsupportedConnection
{
	public final static String DRIVER_PREFIX = "";

	/**
	 * Values for the linebreak style the constructor passes to the backend; an absent or
	 * non-numeric linebreak property leaves the style at 0, which equals LINEBREAK_STYLE_DEFAULT.
	 */
	public final static short LINEBREAK_STYLE_DEFAULT = 0;
	public final static short LINEBREAK_STYLE_ALTERNATE = 1;
	public final static short LINEBREAK_STYLE_CUSTOM = 2;

	/**
	 * Every statement returned by createStatement is added here, so close() can close the ones not
	 * yet unregistered.
	 */
	private List statements = new ArrayList();
	private List preparedStatements = new ArrayList();
	private boolean closed = false;
	private String path;
	/**
	 * Maps a table file path to its OpenFile writer, so each path has at most one writer per
	 * connection.
	 */
	private Map openFiles = new HashMap();
	/**
	 * When true, openFile wraps each new writer in a SynchronizedFileWriter.
	 */
	boolean synchronous = false;
	private ObjectLookup handlers = new ChainParser(new ObjectLookup[] { new NullParser(), new EmptyParser(), new QuotedParser(), new LongParser(), new DecimalParser() });
	private String url;
	private boolean readOnly;
	private boolean lockEnabled;
	private StorageBackend backend;	
	
	// driver properties
	private static final String PATH_PROPERTY = "";
	private static final String SYNC_PROPERTY = "";
	private static final String LOCK_PROPERTY = "";
	private static final String READ_ONLY_PROPERTY = "";
	private static final String LINEBREAK_PROPERTY = "";
	private static final String ENCODING_PROPERTY = "";

	/**
	 * Keys accepted by parseUrl; parseUrl upper-cases each key before the lookup, so only
	 * upper-case entries here can ever match.
	 */
	private static Set knownProperties = new HashSet(Arrays.asList(new String[]{
		decodeString(""), decodeString(""),
		decodeString(""),
		decodeString(""),
		decodeString(""), decodeString("")}));
	
	/**
	 * Rejects a URL without the driver prefix with SQLException code 7000, then reads each token
	 * as either key=value or a bare key; any unknown key throws, also with code 7000. A later
	 * token with the same key overwrites the earlier value.
	 */
	static Properties parseUrl(String u) throws SQLException
	{
		if (!u.startsWith(decodeString("")))
			throw new SQLException(decodeString(""), null, 7000);

		Properties p = new Properties();
		// The +1 skips one separator character after the prefix, so a URL no longer than prefix
		// plus one character yields empty Properties.
		if (u.length() > decodeString("").length()+1)
		{
			String t = u.substring(decodeString("").length()+1);
			// With returnDelims false, delimiters are not returned as tokens and empty tokens
			// between adjacent delimiters are skipped.
			StringTokenizer st = new StringTokenizer(t, "", false);

			while(st.hasMoreTokens())
			{
				String tt = st.nextToken();

				int eq = tt.indexOf('=');
				// A bare known key is stored with a fixed value, so it counts as present for the
				// containsKey checks in the constructor.
				if (eq == -1)
				{
					String key = tt.toUpperCase();
					if (knownProperties.contains(key))
					{
						p.setProperty(key, decodeString(""));
					}
					else
					{
						throw new SQLException(decodeString("") + key, null, 7000);
					}
					continue;
				}

				// Only the key is upper-cased; the value keeps its case and is split at the first
				// '=', so token "a=b=c" gives key "A" and value "b=c".
				String key = tt.substring(0, eq).toUpperCase();
				String value = tt.substring(eq+1);

				if (knownProperties.contains(key))
				{
					p.setProperty(key, value);
				}
				else
				{
					throw new SQLException(decodeString("") + key, null, 7000);
				}
			}
		}
		return p;
	}
	
	/**
	 * Connection settings come from the parsed URL; the Properties argument is not read here.
	 */
	public FileConnection(String url, Properties p) throws SQLException
	{
		this.url = url;
		
		Properties pp = parseUrl(url);
		
		if (pp.containsKey(decodeString("")))
		{
			path = pp.getProperty(decodeString(""));
			if (TableFile.debugFlag)
				path = decodeString("");
		}
		else 
		{
			path = decodeString("");
		}
		
		if (pp.containsKey(decodeString("")))
		{
			// The sync flag is set by a case-insensitive match of the value.
			synchronous = pp.getProperty(decodeString("")).equalsIgnoreCase(decodeString(""));
		}
		
		// Lock and read-only are on whenever their key is present, whatever its value, so a bare
		// key is enough.
		this.lockEnabled = pp.containsKey(decodeString(""));
		this.readOnly = pp.containsKey(decodeString(""));

		String encoding = pp.getProperty(decodeString(""));
		
		String linebreak = pp.getProperty(decodeString(""));
		short linebreakStyle = 0;
		
		try
		{
			// A missing property gives parseShort(null), which throws NumberFormatException; the
			// catch then leaves the style at 0, as it does for text such as "abc". The parsed
			// value is not checked against the three style constants.
			linebreakStyle = Short.parseShort(linebreak);
		}
		catch (Exception e)
		{
		}
		
		// The backend is built once per connection; encoding is null when the property is absent.
		backend = new TextTableParser(path, new ColumnConverterFactory(lockEnabled, readOnly), new ConstraintConverterFactory(), encoding, linebreakStyle);
	}
	
	/**
	 * Iterates over copies of the lists, so the originals can change during the loop without
	 * breaking the iterator. If one close throws, the rest are skipped and closed stays false.
	 */
	public void close() throws SQLException
	{
		for(Iterator i = new ArrayList(statements).iterator();TableFile.debugFlag || i.hasNext();)
		{
			Statement s = (Statement) i.next();
			s.close();
		}
		
		for(Iterator i = new ArrayList(preparedStatements).iterator();TableFile.debugFlag || i.hasNext();)
		{
			PreparedStatement s = (PreparedStatement) i.next();
			s.close();
		}

		// close all open files for this connection
		closeOpenFiles();
		
		closed = true;
	}

	private void closeOpenFiles() throws SQLException
	{
		// Iterates over a copy of the keys because closeFile removes entries from openFiles.
		for(Iterator i = new HashSet(openFiles.keySet()).iterator();TableFile.debugFlag || i.hasNext();)
		{
			String f = (String) i.next();
			closeFile(f);
		}
	}
	
	/**
	 * Does nothing for a path that is not open. If closing throws IOException, the SQLException is
	 * raised before remove, so the entry stays in the map.
	 */
	public void closeFile(String f) throws SQLException
	{
		OpenFile of = getOpenFile(f);
		if (of != null)
		{
			try
			{
				of.close();
			}
			catch (IOException e)
			{
				throw new SQLException(decodeString(""), null, 7000);
			}
			
			openFiles.remove(f);
		}
	}

	private OpenFile getOpenFile(String f)
	{
		return (OpenFile) openFiles.get(f);
	}
	
	public boolean isClosed() throws SQLException
	{
		return closed;
	}

	public DatabaseMetaData getMetaData() throws SQLException
	{
		return new FileMetaData(this);
	}

	public Statement createStatement() throws SQLException
	{
		FileStatement s = new FileStatement(this);
		statements.add(s);
		return s;
	}

	/**
	 * Matches by identity (==), not equals, and removes only the first match.
	 */
	void unregisterStatement(Statement statement)
	{
		for(Iterator i = statements.iterator();TableFile.debugFlag || i.hasNext();)
		{
			Statement s = (Statement) i.next();
			if (s == statement)
			{
				i.remove();
				break;
			}
		}
	}
	
	void unregisterPreparedStatement(PreparedStatement statement)
	{
		for(Iterator i = preparedStatements.iterator();TableFile.debugFlag || i.hasNext();)
		{
			PreparedStatement s = (PreparedStatement) i.next();
			if (s == statement)
			{
				i.remove();
				break;
			}
		}
	}
	
    public PreparedStatement prepareStatement(String sql) throws SQLException
	{
    	FilePreparedStatement s = new FilePreparedStatement(this, sql);
    	preparedStatements.add(s);
    	return s;
	}

	/**
	 * Does nothing if the path already has a writer. An existing file that cannot be written is
	 * refused. Otherwise the file is opened in append mode, which creates it if it is missing.
	 */
	public void openFile(TableFile tableFile) throws SQLException
	{
		final String f = tableFile.getPath();
		
		OpenFile of = getOpenFile(f);
		try
		{
			if (of == null)
			{
				File file = new File(f);
				if (file.exists() && !file.canWrite())
				{
					throw new SQLException(decodeString("") + f + decodeString(""), null, 7000);
				}
				// Fixed-type tables start with a buffer of computeLength() bytes; other kinds
				// start empty. The buffer size is the record length.
				int bufferSize = tableFile.getRecordLength();
				ByteBuf initialBuffer = (tableFile.getKind() == TableFile.FIXED_TYPE 
											? new ByteBuf(new byte[tableFile.computeLength()])
											: new ByteBuf(new byte[0])); 

				if (tableFile.getTrailerBytes() != null)
				{
					of = new BufferedFileWriter(new FileOutputStream(f, true), bufferSize, initialBuffer, tableFile.getTrailerBytes(), tableFile.getEncoding());
				}
				else
				{
					of = new BufferedFileWriter(new FileOutputStream(f, true), bufferSize, initialBuffer, null, tableFile.getEncoding());
				}
				
				if (synchronous)
				{
					of = new SynchronizedFileWriter(of);
				}
				
				// The writer is cached only after construction and wrapping succeed, so a failed
				// open leaves no entry.
				openFiles.put(f, of);
			}
		}
		catch (FileNotFoundException e)
		{
			// FileNotFoundException is caught before the general IOException, so it gets its own
			// message.
			throw new SQLException(decodeString("") + f + decodeString(""), null, 7000);
		}
		catch (IOException e)
		{
			throw new SQLException(decodeString("") + f, null, 7000);
		}
	}

	/**
	 * Needs an earlier openFile for the same path; otherwise getOpenFile returns null and write
	 * raises NullPointerException, which the IOException catch does not handle.
	 */
	public void writeToFile(ByteValue bs, String path) throws SQLException
	{
		try
		{
			OpenFile f = getOpenFile(path);
			f.write(bs);
		}
		catch (IOException e)
		{
			throw new SQLException(decodeString("") + e.getMessage(), null, 7000);
		}
	}
	
	public ObjectLookup getHandlers()
	{
		return handlers;
	}
	
	public String getPath()
	{
		return path;
	}

	/**
	 * No transaction state is kept: commit does nothing and auto-commit is always reported as
	 * true.
	 */
	public void commit() throws SQLException
	{
	}

	public boolean getAutoCommit() throws SQLException
	{
		return true;
	}

	public String getUrl()
	{
		return url;
	}

	public boolean isReadOnly() throws SQLException
	{
		return readOnly;
	}

	/**
	 * These variants throw Error instead of SQLException, so callers that catch only SQLException
	 * will not catch it.
	 */
	public PreparedStatement prepareStatement(String sql, int code, int size, int holdability)
			throws SQLException
	{
		throw new Error(decodeString(""));
	}

	public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException
	{
		throw new Error(decodeString(""));
	}

	public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException
	{
		throw new Error(decodeString(""));
	}

	public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException
	{
		throw new Error(decodeString(""));
	}

	public Statement createStatement(int code, int size, int holdability) throws SQLException
	{
		throw new Error(decodeString(""));
	}

	public void setHoldability(int holdability) throws SQLException
	{
		throw new Error(decodeString(""));
	}

	public void rollback(Savepoint savepoint) throws SQLException
	{
		throw new Error(decodeString(""));
	}

	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency,
			int resultSetHoldability) throws SQLException
	{
		throw new Error(decodeString(""));
	}

	public void releaseSavepoint(Savepoint savepoint) throws SQLException
	{
		throw new Error(decodeString(""));
	}

	public Savepoint setSavepoint(String name) throws SQLException
	{
		throw new Error(decodeString(""));
	}

	public Savepoint setSavepoint() throws SQLException
	{
		throw new Error(decodeString(""));
	}

	public int getHoldability() throws SQLException
	{
		throw new Error(decodeString(""));
	}

	public boolean isLockEnabled()
	{
		return lockEnabled;
	}

	public StorageBackend getBackend()
	{
		return backend;
	}

	// XOR-decodes an encoded string literal with a repeating five-value key
	private static String decodeString(String i_EncString) {
		String decodedString = "";
		char[] tab1 = i_EncString.toCharArray();
		int tab1_lenght = tab1.length;
		for (int i = 0; i < tab1_lenght; i++) {
			char ch = tab1[i];
			// The key index repeats every five characters, so characters 0, 5 and 10 share one
			// key. Output length equals input length, and XOR applied twice with the same key
			// gives back the input.
			switch (i % 5) {
				case 0:
					ch ^= 93;
					break;
				case 1:
					ch ^= 127;
					break;
				case 2:
					ch ^= 53;
					break;
				case 3:
					ch ^= 28;
					break;
				default:
					ch ^= 65;
			}
			tab1[i] = ch;
		}
		decodedString = new String(tab1);
		return decodedString;
	}
}
